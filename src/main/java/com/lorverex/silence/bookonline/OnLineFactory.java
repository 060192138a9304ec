/*
 * Builds a fixed catalog of downloadable text books, sorts it by category, and marks which entries
 * already exist in local storage. A single lazily created instance does all the work in its
 * constructor. It scans the device's book folder once through getLocalBooks. It then turns each
 * row of the hard-coded table into a BookOnline with two download URLs, flags the entry as local
 * when a scanned book has the same display name, and appends it to the list for its category
 * string. The getters only hand out those prebuilt lists, and nothing in this class rebuilds them,
 * so the local flags show storage as it was when getInstance first ran.
 */
package com.lorverex.silence.bookonline;

import android.content.Context;
import android.os.Environment;

import com.lorverex.silence.model.Book;
import com.lorverex.silence.model.BookOnline;
import com.lorverex.silence.utils.MyConfig;

import io.github.tortetor.music.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OnLineFactory  {
    /**
     * Entries whose category key is "jingshu", kept in the same order as their rows appear in the
     * table; filled once by the constructor.
     */
    List<BookOnline> booksjingshu;
    /**
     * Entries whose category key is "guji", in table order.
     */
    List<BookOnline> booksguji;
    /**
     * Entries whose category key is "yiwen"; filled only by rows carrying exactly that key.
     */
    List<BookOnline> booksyiwen;
    /**
     * Entries whose category key is "zhouyu", in table order.
     */
    List<BookOnline> bookszhouyu;
    /**
     * Entries whose category key is "xueshu", in table order.
     */
    List<BookOnline> booksxueshu;

    Context context;

    /**
     * Private so that the only way to get an instance is getInstance. The body reads external
     * storage and walks the whole table, so the first getInstance call pays that cost on whichever
     * thread makes it.
     */
    private OnLineFactory() {
        // Each row is {display name, category key, server directory, size, 100}. The loop below
        // reads columns 0 to 3 by index and casts them, so every row must keep that order and
        // those types. The size must be an int literal so that it autoboxes to Integer and the
        // cast at the size read succeeds. Row order becomes the order inside each category list. A
        // few names appear in more than one row; each such row still becomes its own entry, with
        // the same URLs as its twin.
        onlinebooks = new Object[][]{
                {"心经", "jingshu","/copyking/book/jingshu",980,100},
                {"金刚经", "jingshu","/copyking/book/jingshu",19780,100},
                {"地藏菩萨本愿经", "jingshu","/copyking/book/jingshu",62530,100},
                {"楞严经", "jingshu","/copyking/book/jingshu",233150,100},
                {"佛说阿弥陀经", "jingshu","/copyking/book/jingshu",7120,100},
                {"金刚般若波罗蜜经", "jingshu","/copyking/book/jingshu",19760,100},
                {"大般若波罗蜜经", "jingshu","/copyking/book/jingshu",14790,100},
                {"妙法莲华经", "jingshu","/copyking/book/jingshu",273290,100},
                {"佛说父母恩难报经", "jingshu","/copyking/book/jingshu",1200,100},
                {"佛说观无量寿经", "jingshu","/copyking/book/jingshu",27660,100},
                {"观世音菩萨普门品", "jingshu","/copyking/book/jingshu",7610,100},
                {"六祖坛经", "jingshu","/copyking/book/jingshu",74280,100},
                {"药师经", "jingshu","/copyking/book/jingshu",18190,100},
                {"佛说伏淫经", "jingshu","/copyking/book/jingshu",3910,100},
                {"大悲心陀罗尼经", "jingshu","/copyking/book/jingshu",76020,100},
                {"无量寿经", "jingshu","/copyking/book/jingshu",64080,100},
                {"佛说四十二章经", "jingshu","/copyking/book/jingshu",8780,100},
                {"大方广佛华严经", "jingshu","/copyking/book/jingshu",2070000,100},
                {"圆觉经", "jingshu","/copyking/book/jingshu",43170,100},
                {"占察善恶业报经", "jingshu","/copyking/book/jingshu",48350,100},
                {"金刚能断般若波罗蜜经", "jingshu","/copyking/book/jingshu",26810,100},
                {"佛说离睡经", "jingshu","/copyking/book/jingshu",3750,100},
                {"普贤行愿品", "jingshu","/copyking/book/jingshu",19850,100},
                {"佛说盂兰盆经", "jingshu","/copyking/book/jingshu",2710,100},
                {"大般涅槃经", "jingshu","/copyking/book/jingshu",78950,100},
                {"佛说八大人觉经", "jingshu","/copyking/book/jingshu",1510,100},
                {"大乘起信论", "jingshu","/copyking/book/jingshu",39170,100},
                {"佛遗教经", "jingshu","/copyking/book/jingshu",8710,100},
                {"僧伽吒经", "jingshu","/copyking/book/jingshu",80000,100},
                {"一切如来心秘密全身舍利宝箧印陀罗尼经", "jingshu","/copyking/book/jingshu",5700,100},
                {"十善业道经", "jingshu","/copyking/book/jingshu",8700,100},
                {"佛说信佛功德经", "jingshu","/copyking/book/jingshu",12870,100},
                {"佛说雨宝陀罗尼经", "jingshu","/copyking/book/jingshu",5260,100},
                {"佛说人本欲生经", "jingshu","/copyking/book/jingshu",21130,100},
                {"长阿含经", "jingshu","/copyking/book/jingshu",725540,100},
                {"佛说人仙经", "jingshu","/copyking/book/jingshu",11630,100},
                {"佛顶尊胜陀罗尼经", "jingshu","/copyking/book/jingshu",18140,100},
                {"佛说斋经", "jingshu","/copyking/book/jingshu",13070,100},
                {"佛说百佛名经", "jingshu","/copyking/book/jingshu",8250,100},
                {"佛说求欲经", "jingshu","/copyking/book/jingshu",15640,100},
                {"大势至菩萨念佛圆通章", "jingshu","/copyking/book/jingshu",980,100},
                {"佛说四谛经", "jingshu","/copyking/book/jingshu",12220,100},
                {"佛说七佛经", "jingshu","/copyking/book/jingshu",18050,100},
                {"中阿含经", "jingshu","/copyking/book/jingshu",1880000,100},
                {"维摩诘经", "jingshu","/copyking/book/jingshu",96920,100},
                {"大乘大集地藏十轮经", "jingshu","/copyking/book/jingshu",34500,100},
                {"佛说戒消灾经", "jingshu","/copyking/book/jingshu",5810,100},
                {"大通方广忏悔灭罪庄严成佛经", "jingshu","/copyking/book/jingshu",96940,100},
                {"吉祥经", "jingshu","/copyking/book/jingshu",1160,100},
                {"六祖大师法宝坛经", "jingshu","/copyking/book/jingshu",74920,100},
                {"杂阿含经", "jingshu","/copyking/book/jingshu",1740000,100},
                {"三十五佛名礼忏文", "jingshu","/copyking/book/jingshu",2500,100},
                {"大乘离文字普光明藏经", "jingshu","/copyking/book/jingshu",6690,100},
                {"成唯识论", "jingshu","/copyking/book/jingshu",263460,100},
                {"起世经", "jingshu","/copyking/book/jingshu",261340,100},
                {"瑜珈师地论", "jingshu","/copyking/book/jingshu",2610000,100},
                {"佛说清净心经", "jingshu","/copyking/book/jingshu",1030,100},
                {"佛说八关斋经", "jingshu","/copyking/book/jingshu",2200,100},
                {"佛说善生子经", "jingshu","/copyking/book/jingshu",11230,100},
                {"佛说魔娆乱经", "jingshu","/copyking/book/jingshu",12280,100},
                {"佛说苦阴经", "jingshu","/copyking/book/jingshu",7630,100},
                {"佛说疗痔病经", "jingshu","/copyking/book/jingshu",2140,100},
                {"七佛父母姓字经", "jingshu","/copyking/book/jingshu",4750,100},
                {"浴佛功德经", "jingshu","/copyking/book/jingshu",4760,100},
                {"佛说古来世时经", "jingshu","/copyking/book/jingshu",6990,100},
                {"佛母大孔雀明王经", "jingshu","/copyking/book/jingshu",91370,100},
                {"金刚经-弘化社版", "jingshu","/copyking/book/jingshu",19560,100},
                {"大乘百法明门论", "jingshu","/copyking/book/jingshu",2050,100},
                {"法海经", "jingshu","/copyking/book/jingshu",4400,100},
                {"佛说食施获五福报经", "jingshu","/copyking/book/jingshu",1920,100},
                {"增一阿含经", "jingshu","/copyking/book/jingshu",1320000,100},
                {"解深密经", "jingshu","/copyking/book/jingshu",1320000,100},
                {"般舟三昧经", "jingshu","/copyking/book/jingshu",79280,100},
                {"摄大乘论", "jingshu","/copyking/book/jingshu",91830,100},
                {"佛说护身命经", "jingshu","/copyking/book/jingshu",5280,100},
                {"百业经", "jingshu","/copyking/book/jingshu",646840,100},
                {"佛说是法非法经", "jingshu","/copyking/book/jingshu",4690,100},
                {"唯识三十论颂", "jingshu","/copyking/book/jingshu",4750,100},
                {"佛说入胎经", "jingshu","/copyking/book/jingshu",54370,100},
                {"佛说转女身经", "jingshu","/copyking/book/jingshu",29710,100},
                {"佛说七知经", "jingshu","/copyking/book/jingshu",2980,100},
                {"药师琉璃光七佛本愿功德经", "jingshu","/copyking/book/jingshu",41970,100},
                {"楞伽阿跋多罗宝经", "jingshu","/copyking/book/jingshu",161830,100},
                {"佛说苦阴因事经", "jingshu","/copyking/book/jingshu",7690,100},
                {"佛说阎罗王五天使者经", "jingshu","/copyking/book/jingshu",4150,100},
                {"佛说十吉祥经", "jingshu","/copyking/book/jingshu",2030,100},
                {"毗婆尸佛经", "jingshu","/copyking/book/jingshu",21340,100},
                {"金光明最胜王经", "jingshu","/copyking/book/jingshu",244380,100},
                {"佛说乐想经", "jingshu","/copyking/book/jingshu",1490,100},
                {"佛说戒香经", "jingshu","/copyking/book/jingshu",1740,100},
                {"优婆塞五戒相经", "jingshu","/copyking/book/jingshu",21730,100},
                {"长阿含十报法经", "jingshu","/copyking/book/jingshu",36290,100},
                {"佛说大集法门经", "jingshu","/copyking/book/jingshu",31320,100},
                {"佛说梵网六十二见经", "jingshu","/copyking/book/jingshu",32390,100},
                {"佛说诸法本经", "jingshu","/copyking/book/jingshu",1140,100},
                {"佛说无常经", "jingshu","/copyking/book/jingshu",7870,100},
                {"阿毗达磨俱舍论", "jingshu","/copyking/book/jingshu",694730,100},
                {"佛说帝释所问经", "jingshu","/copyking/book/jingshu",19580,100},
                {"大智度论", "jingshu","/copyking/book/jingshu",3670000,100},
                {"鸠摩罗什法师大义", "jingshu","/copyking/book/jingshu",103600,100},
                {"佛说能净一切眼疾病陀罗尼经", "jingshu","/copyking/book/jingshu",2000,100},
                {"弥勒菩萨所问本愿经", "jingshu","/copyking/book/jingshu",11930,100},
                {"释禅波罗蜜次第法门", "jingshu","/copyking/book/jingshu",355910,100},
                {"般泥洹经", "jingshu","/copyking/book/jingshu",73640,100},
                {"佛说施灯功德经", "jingshu","/copyking/book/jingshu",21920,100},
                {"高僧传", "jingshu","/copyking/book/jingshu",449280,100},
                {"悲华经", "jingshu","/copyking/book/jingshu",296290,100},
                {"贤愚经", "jingshu","/copyking/book/jingshu",464520,100},
                {"佛说海八德经", "jingshu","/copyking/book/jingshu",3980,100},
                {"波梨经", "jingshu","/copyking/book/jingshu",18610,100},
                {"佛说恒水经", "jingshu","/copyking/book/jingshu",4910,100},
                {"正法念处经", "jingshu","/copyking/book/jingshu",1900000,100},
                {"佛说智慧海藏经", "jingshu","/copyking/book/jingshu",53610,100},
                {"佛说受岁经", "jingshu","/copyking/book/jingshu",6520,100},
                {"佛说一切流摄守因经", "jingshu","/copyking/book/jingshu",6240,100},
                {"法句经", "jingshu","/copyking/book/jingshu",67150,100},
                {"大爱道比丘尼经", "jingshu","/copyking/book/jingshu",45710,100},
                {"佛说大生义经", "jingshu","/copyking/book/jingshu",10350,100},
                {"佛说轮王七宝经", "jingshu","/copyking/book/jingshu",5750,100},
                {"佛说阿那律八念经", "jingshu","/copyking/book/jingshu",5610,100},
                {"佛为首迦长者说业报差别经", "jingshu","/copyking/book/jingshu",19880,100},
                {"佛说园生树经", "jingshu","/copyking/book/jingshu",2570,100},
                {"佛说漏分布经", "jingshu","/copyking/book/jingshu",9590,100},
                {"佛说解夏经", "jingshu","/copyking/book/jingshu",3980,100},
                {"禅秘要法经", "jingshu","/copyking/book/jingshu",135840,100},
                {"佛说大三摩惹经", "jingshu","/copyking/book/jingshu",7020,100},
                {"佛说寂志果经", "jingshu","/copyking/book/jingshu",26330,100},
                {"佛说新岁经", "jingshu","/copyking/book/jingshu",9370,100},
                {"大正句王经", "jingshu","/copyking/book/jingshu",21680,100},
                {"佛说大如意宝珠轮牛王守护神咒经", "jingshu","/copyking/book/jingshu",2480,100},
                {"一切如来心秘密全身舍利宝箧印陀罗尼经", "jingshu","/copyking/book/jingshu",10960,100},
                {"佛说频婆娑罗王经", "jingshu","/copyking/book/jingshu",7890,100},
                {"佛说未曾有因缘经", "jingshu","/copyking/book/jingshu",65400,100},
                {"佛般泥洹经", "jingshu","/copyking/book/jingshu",75750,100},
                {"胜鬘经", "jingshu","/copyking/book/jingshu",29210,100},
                {"佛说顶生王故事经", "jingshu","/copyking/book/jingshu",8160,100},
                {"佛说善生经", "jingshu","/copyking/book/jingshu",11140,100},
                {"佛说铁城泥犁经", "jingshu","/copyking/book/jingshu",7030,100},
                {"佛说大坚固婆罗门缘起经", "jingshu","/copyking/book/jingshu",28310,100},
                {"佛说释摩男本四子经", "jingshu","/copyking/book/jingshu",5650,100},
                {"梵网经菩萨戒本", "jingshu","/copyking/book/jingshu",31790,100},
                {"大楼炭经", "jingshu","/copyking/book/jingshu",158670,100},
                {"佛说救拔焰口饿鬼陀罗尼经", "jingshu","/copyking/book/jingshu",5050,100},
                {"佛说白衣金幢二婆罗门缘起经", "jingshu","/copyking/book/jingshu",27170,100},
                {"法苑珠林", "jingshu","/copyking/book/jingshu",3430000,100},
                {"佛说碱水喻经", "jingshu","/copyking/book/jingshu",2360,100},
                {"佛说尼拘陀梵志经", "jingshu","/copyking/book/jingshu",20700,100},
                {"佛说阿耨风经", "jingshu","/copyking/book/jingshu",8420,100},
                {"佛说受岁经", "jingshu","/copyking/book/jingshu",4890,100},
                {"佛说本相猗致经", "jingshu","/copyking/book/jingshu",2810,100},
                {"佛说瞿昙弥记果经", "jingshu","/copyking/book/jingshu",9800,100},
                {"佛说未曾有经", "jingshu","/copyking/book/jingshu",4300,100},
                {"佛开解梵志阿颰经", "jingshu","/copyking/book/jingshu",21610,100},
                {"佛说梵志计水净经", "jingshu","/copyking/book/jingshu",2730,100},
                {"佛说尸迦罗越六方礼经", "jingshu","/copyking/book/jingshu",6850,100},
                {"佛说庄严王陀罗尼咒经", "jingshu","/copyking/book/jingshu",4850,100},
                {"慈悲地藏菩萨忏法", "jingshu","/copyking/book/jingshu",53570,100},
                {"佛说文陀竭王经", "jingshu","/copyking/book/jingshu",4510,100},
                {"佛说大集会正法经", "jingshu","/copyking/book/jingshu",94190,100},
                {"佛说瞻婆比丘经", "jingshu","/copyking/book/jingshu",4670,100},
                {"佛说萨钵多酥哩踰捺野经", "jingshu","/copyking/book/jingshu",5090,100},
                {"大方便佛报恩经", "jingshu","/copyking/book/jingshu",194860,100},
                {"佛说佛名经", "jingshu","/copyking/book/jingshu",276120,100},
                {"佛说玉耶女经", "jingshu","/copyking/book/jingshu",4890,100},
                {"佛说大乘圣无量寿决定光明王如来陀罗尼经", "jingshu","/copyking/book/jingshu",8210,100},
                {"佛说大吉祥天女十二名号", "jingshu","/copyking/book/jingshu",1700,100},
                {"优婆塞戒经", "jingshu","/copyking/book/jingshu",224500,100},
                {"月灯三昧经（又名三摩地王经）", "jingshu","/copyking/book/jingshu",317700,100},
                {"佛说大吉祥天女十二契一百八名无垢大乘经", "jingshu","/copyking/book/jingshu",9500,100},
                {"实相般若波罗蜜经", "jingshu","/copyking/book/jingshu",10720,100},
                {"拔济苦难陀罗尼经", "jingshu","/copyking/book/jingshu",2170,100},
                {"百喻经", "jingshu","/copyking/book/jingshu",49010,100},
                {"大乘阿毗达磨集论", "jingshu","/copyking/book/jingshu",143260,100},
                {"无垢净光陀罗尼经", "jingshu","/copyking/book/jingshu",18320,100},
                {"佛说分别经", "jingshu","/copyking/book/jingshu",7950,100},
                {"菩萨璎珞本业经", "jingshu","/copyking/book/jingshu",58830,100},
                {"仁王护国般若波罗蜜多经", "jingshu","/copyking/book/jingshu",58830,100},
                {"佛说齿咒经", "jingshu","/copyking/book/jingshu",400,100},
                {"思益梵天所问经", "jingshu","/copyking/book/jingshu",140650,100},
                {"三字经", "guji","/copyking/book/guji",6190,100},
                {"道德经", "guji","/copyking/book/guji",23180,100},
                {"论语", "guji","/copyking/book/guji",69410,100},
                {"弟子规", "guji","/copyking/book/guji",17270,100},
                {"二十四孝", "guji","/copyking/book/guji",8810,100},
                {"周易", "guji","/copyking/book/guji",90660,100},
                {"了凡四训", "guji","/copyking/book/guji",34490,100},
                {"大学", "guji","/copyking/book/guji",49060,100},
                {"孟子", "guji","/copyking/book/guji",145840,100},
                {"太上感应篇", "guji","/copyking/book/guji",4650,100},
                {"富贵之道", "guji","/copyking/book/guji",31360,100},
                {"关圣帝君戒淫经", "guji","/copyking/book/guji",48270,100},
                {"中庸", "guji","/copyking/book/guji",39690,100},
                {"冥罚淫律", "guji","/copyking/book/guji",7520,100},
                {"春秋", "guji","/copyking/book/guji",76090,100},
                {"家庭宝筏", "guji","/copyking/book/guji",121630,100},
                {"醒世诗词选", "guji","/copyking/book/guji",47510,100},
                {"名贤集", "guji","/copyking/book/guji",7060,100},
                {"德育古鉴", "guji","/copyking/book/guji",307380,100},
                {"常礼举要", "guji","/copyking/book/guji",10410,100},
                {"百过格创命之学", "guji","/copyking/book/guji",29960,100},
                {"清静经", "guji","/copyking/book/guji",2200,100},
                {"黄帝内经：素问", "guji","/copyking/book/guji",327580,100},
                {"诗经", "guji","/copyking/book/guji",122090,100},
                {"度人妙经", "guji","/copyking/book/guji",20920,100},
                {"礼记", "guji","/copyking/book/guji",365970,100},
                {"正气歌", "guji","/copyking/book/guji",1920,100},
                {"尚书", "guji","/copyking/book/guji",99080,100},
                {"北斗经", "guji","/copyking/book/guji",8470,100},
                {"安士全书", "guji","/copyking/book/guji",920210,100},
                {"庄子", "guji","/copyking/book/guji",247540,100},
                {"女戒", "guji","/copyking/book/guji",6090,100},
                {"黄石公素书", "guji","/copyking/book/guji",4700,100},
                {"朱子治家格言", "guji","/copyking/book/guji",1910,100},
                {"黄庭内景经", "guji","/copyking/book/guji",11410,100},
                {"留侯世家", "guji","/copyking/book/guji",14660,100},
                {"周礼", "guji","/copyking/book/guji",377990,100},
                {"黄庭外景经", "guji","/copyking/book/guji",4730,100},
                {"太乙金华宗旨", "guji","/copyking/book/guji",30440,100},
                {"大悲咒", "zhouyu","/copyking/book/zhouyu",12320,100},
                {"椤严咒", "zhouyu","/copyking/book/zhouyu",27280,100},
                {"观音咒", "zhouyu","/copyking/book/zhouyu",6810,100},
                {"药师咒", "zhouyu","/copyking/book/zhouyu",7020,100},
                {"南无阿弥陀佛", "zhouyu","/copyking/book/zhouyu",2220,100},
                {"南无观世音菩萨", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无地藏王菩萨", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无本师释迦牟尼佛", "zhouyu","/copyking/book/zhouyu",3170,100},
                {"南无药师琉璃光佛", "zhouyu","/copyking/book/zhouyu",2850,100},
                {"南无大智文殊师利菩萨", "zhouyu","/copyking/book/zhouyu",3480,100},
                {"南无莲华生佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无月光佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无大精进佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无大庄严佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无莲花幢佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无宝聚佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无阿伽楼香佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无海佛", "zhouyu","/copyking/book/zhouyu",1580,100},
                {"南无常照曜佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无金刚王佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无巨海佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无最上佛", "zhouyu","/copyking/book/zhouyu",2250,100},
                {"南无多伽罗香佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无清净王佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无栴檀德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无大爱佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无莲花德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无大念佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无梵德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无戒王佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无幢德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无大香佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无舍花佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无常乐德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无德智佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无言无尽佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无精进德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无养德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无无忧德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无宝辋佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无大地佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无帝释火炎佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无断一切众生疑王佛", "zhouyu","/copyking/book/zhouyu",3480,100},
                {"南无大施德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无大龙德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无千供养佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无寂灭幢佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无师子华德佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无普德像佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无大金柱佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无厚德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无广念佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无善住佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"地藏十轮咒（长咒）", "zhouyu","/copyking/book/zhouyu",2350,100},
                {"南无大龙德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无师子香胜佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无大强精进勇猛佛", "zhouyu","/copyking/book/zhouyu",3160,100},
                {"南无优波罗香佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无花聚佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无常观佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无德生佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无大生佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无德婆\u7473子佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无一切世间乐见上大精进佛", "zhouyu","/copyking/book/zhouyu",4430,100},
                {"南无摩尼藏佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无须弥力佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无善见佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无师子幢佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无摩尼幢佛", "zhouyu","/copyking/book/zhouyu",2850,100},
                {"南无无边德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无佛天佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无大悲光佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无跋\u7473德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无日藏佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无龙护救济佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无常散花佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无大供养德佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无德藏佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无无坏佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无威德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无花幢佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无普净佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无金刚牢强普散金光佛", "zhouyu","/copyking/book/zhouyu",3800,100},
                {"南无宝德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无尼瞿\u56a7陀王佛", "zhouyu","/copyking/book/zhouyu",2850,100},
                {"南无无上王佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无月德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无月光如来咒轮", "zhouyu","/copyking/book/zhouyu",260,100},
                {"南无海德光明佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无普明佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无慈藏佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无尼瞿\u56a7陀婆\u7473王佛", "zhouyu","/copyking/book/zhouyu",3480,100},
                {"南无常德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无宝多罗佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无香象佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无欢喜藏摩尼宝积佛", "zhouyu","/copyking/book/zhouyu",3480,100},
                {"南无栴檀林佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无毗头德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无普莲花佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无普光佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无正作佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无宝月德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无覆娑罗树佛", "zhouyu","/copyking/book/zhouyu",2530,100},
                {"南无慈力王佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无慧炬照佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无平等德佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无旃檀光佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无宝莲花奋迅佛", "zhouyu","/copyking/book/zhouyu",2850,100},
                {"南无胜德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无论义佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无摩尼幢佛", "zhouyu","/copyking/book/zhouyu",2210,100},
                {"南无多摩罗跋旃檀香佛", "zhouyu","/copyking/book/zhouyu",3480,100},
                {"南无旃檀窟庄严胜佛", "zhouyu","/copyking/book/zhouyu",3160,100},
                {"南无智幢佛", "zhouyu","/copyking/book/zhouyu",86700,100},
                {"南无普盖佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无普舍佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无大盖佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无象德佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无大网佛", "zhouyu","/copyking/book/zhouyu",1900,100},
                {"南无莲花尊丰如来", "zhouyu","/copyking/book/zhouyu",2370,100},
                {"修习止观坐禅法要", "xueshu","/copyking/book/xueshu",61780,100},
                {"佛说大乘无量寿庄严清净平等觉经", "xueshu","/copyking/book/xueshu",60980,100},
                {"千手眼大悲心咒行法", "xueshu","/copyking/book/xueshu",26540,100},
                {"佛说三世因果经", "xueshu","/copyking/book/xueshu",4400,100},
                {"忏悔的力量", "xueshu","/copyking/book/xueshu",1950,100},
                {"佛说长寿灭罪护诸童子陀罗尼经", "xueshu","/copyking/book/xueshu",31890,100},
                {"往生论注", "xueshu","/copyking/book/xueshu",17760,100},
                {"六妙法门", "xueshu","/copyking/book/xueshu",33240,100},
                {"净土十要", "xueshu","/copyking/book/xueshu",863550,100},
                {"四种决定清净明诲", "xueshu","/copyking/book/xueshu",6150,100},
                {"大乘百法明门论解", "xueshu","/copyking/book/xueshu",31890,100},
                {"佛说大乘金刚经论", "xueshu","/copyking/book/xueshu",33110,100},
                {"中论", "xueshu","/copyking/book/xueshu",158910,100},
                {"印光法师嘉言录", "xueshu","/copyking/book/xueshu",932120,100},
                {"印光法师文钞三编", "xueshu","/copyking/book/xueshu",1600000,100},
                {"十二门论", "xueshu","/copyking/book/xueshu",38850,100},
                {"增广印光法师文钞", "xueshu","/copyking/book/xueshu",1220000,100},
                {"印光法师文钞续编", "xueshu","/copyking/book/xueshu",894920,100},
                {"沙门日用", "xueshu","/copyking/book/xueshu",58550,100},
                {"诸经佛说地狱集要", "xueshu","/copyking/book/xueshu",844080,100},
                {"菩提道次第广论", "xueshu","/copyking/book/xueshu",497680,100},
                {"随念三宝经", "xueshu","/copyking/book/xueshu",246540,100},
                {"净修捷要", "xueshu","/copyking/book/xueshu",11840,100},
        };
        // All five lists are created before the loop adds to them. They exist before the
        // constructor returns, so a getter never returns null.
        booksjingshu = new ArrayList<BookOnline>();
        booksguji = new ArrayList<BookOnline>();
        booksyiwen = new ArrayList<BookOnline>();
        bookszhouyu = new ArrayList<BookOnline>();
        booksxueshu = new ArrayList<BookOnline>();

        // The local scan runs once, before the loop, rather than once per catalog row. The disk is
        // therefore listed a single time no matter how long the table is.
        List<Book> localBooks = getLocalBooks();
        // Holds the result of the name search for the current row; it is reset at the top of each
        // iteration.
        boolean notfind = true;
        // Walks every table row in order, building exactly one BookOnline per row.
        for (int i = 0; i < onlinebooks.length; i++) {
            final String name = (String) onlinebooks[i][0];
            final String type = (String) onlinebooks[i][1];
            final String url = (String) onlinebooks[i][2];
            // The Integer cast unboxes the autoboxed size literal. A row whose size column held
            // another type would throw ClassCastException here and abort construction of the
            // singleton.
            final int size = (Integer) onlinebooks[i][3];

            final BookOnline bookOnline = new BookOnline();
            // The title carries a ".txt" suffix. The display name stays bare, because the bare
            // name is what gets compared with local books below.
            bookOnline.setTitle(name + ".txt");
            bookOnline.setDisplayName(name);

            bookOnline.setPath("http://" + MyConfig.httpHost("books.example") + url + "/" + name + "_w.txt");
            bookOnline.setPath2("http://" + MyConfig.httpHost("books.example") + url + "/" + name + "_r.txt");
            // The category key is stored as the album, so each entry records which of the five
            // lists it belongs to.
            bookOnline.setAlbum(type);
            // Size is copied from column 3; for the 心经 row it is 980.
            bookOnline.setSize(size);
            // Every entry gets the same download count of 100, set here as a literal rather than
            // read from the row.
            bookOnline.setDownloadTimes(100);
            // Must be reset for each row. Without the reset, one match would leave the flag false,
            // and every later row would be marked local.
            notfind = true;
            // Linear search of the scanned books, stopping at the first match. The total cost is
            // the number of catalog rows times the number of local books.
            for (Book book : localBooks) {
                // Exact String.equals comparison between the catalog name and the display name
                // produced for the local file. A difference in suffix or spacing means no match.
                if (bookOnline.getDisplayName().equals(book.getDisplayName())) {
                    notfind = false;
                    break;
                }
            }
            // The flag is inverted on purpose: notfind == false means a local book with the same
            // display name was found, so hasLocal becomes true.
            bookOnline.setHasLocal(!notfind);
            // Routes the entry by its category key. A row whose key equals none of the five
            // strings is built but added to no list, so it is dropped.
            if ("jingshu".equals(type)) {
                booksjingshu.add(bookOnline);
            } else if ("guji".equals(type)) {
                booksguji.add(bookOnline);
            } else if ("yiwen".equals(type)) {
                booksyiwen.add(bookOnline);
            } else if ("zhouyu".equals(type)) {
                bookszhouyu.add(bookOnline);
            } else if ("xueshu".equals(type)) {
                booksxueshu.add(bookOnline);
            }
        }

    }

    /**
     * Keeps the full table after construction. The constructor assigns it, and Java lets the
     * constructor refer to a field declared below it.
     */
    private Object[][] onlinebooks;

    /**
     * The field is volatile so that the double-checked locking in getInstance never lets another
     * thread see a reference to a half-built instance.
     */
    private static volatile OnLineFactory onLineFactory;

    /**
     * Returns the single shared instance, building it on the first call.
     */
    public static OnLineFactory getInstance() {

        // The unsynchronized check lets every call after the first skip the lock.
        if (onLineFactory == null) {
            // Locking on the class object serializes threads that all saw null at the first check.
            synchronized (OnLineFactory.class) {
                // Re-checked under the lock: two threads can both pass the outer check, and
                // without this second test each would run the expensive constructor and one result
                // would overwrite the other.
                if (onLineFactory == null) {
                    onLineFactory = new OnLineFactory();
                }
            }
        }
        return onLineFactory;
    }

    /**
     * Collects a Book for every file whose name contains "_w.txt" exactly one folder level below
     * <external storage>/appsilence/book. It returns an empty list when the storage root or that
     * directory cannot be listed.
     */
    private List<Book> getLocalBooks() {
        // The result list is created first so that every early return still hands back a non-null,
        // empty list.
        final List<Book> list = new ArrayList<Book>();
        // 获取SD卡目录
        File fileExternal = Environment.getExternalStorageDirectory();
        // With no storage root there is nothing to scan, so the result is empty and every catalog
        // entry ends up marked as not local.
        if (fileExternal == null) {
            return list;
        }
        // Concatenating the File uses its path string, giving <root>/appsilence/book.
        String storagePath = fileExternal + "/appsilence/book";
        File externalDir = new File(storagePath);
        // listFiles returns null when the path is missing, is not a directory, or cannot be read.
        File[] files = externalDir.listFiles();
        // Treats a missing or unreadable book directory the same as an empty one.
        if (files == null) {
            return list;
        }
        // Each entry of the book directory is treated as a category folder.
        for (int i = 0; i < files.length; i++) {
            File folder = files[i];
            // listFiles on a plain file returns null. Loose files placed directly in the book
            // directory are therefore skipped, and folders nested deeper than one level are never
            // searched.
            File[] fs = folder.listFiles();
            // Skips entries that could not be listed, instead of dereferencing a null array.
            if (fs != null) {
                for (int j = 0; j < fs.length; j++) {
                    final File file = fs[j];
                    // Only the "_w.txt" files count, so a book whose "_r.txt" companion is also
                    // stored is still counted once; "心经_w.txt" matches and "心经_r.txt" does not.
                    // The test is contains rather than endsWith, so the marker may appear anywhere
                    // in the file name.
                    if (file.getName().contains("_w.txt")) {

                        // Conversion is left to FileUtils.fileToBook. Whatever display name it
                        // assigns decides whether a catalog entry is seen as local.
                        Book book = FileUtils.fileToBook(file);
                        // Books are added in directory listing order; duplicates across folders
                        // are kept, which does not affect the any-match search in the constructor.
                        list.add(book);
                    }
                }
            }
        }
        // The list may hold several books with the same display name; the constructor only asks
        // whether at least one matches.
        return list;
    }

    /**
     * Returns the instance's own list, not a copy, so any change a caller makes is seen by every
     * other caller of the singleton.
     */
    public List<BookOnline> getBooksJingshu() {
        return booksjingshu;
    }

    /**
     * Returns the shared "guji" list built in the constructor; caller edits change the singleton's
     * state.
     */
    public List<BookOnline> getBooksGuji() {
        return booksguji;
    }

    /**
     * Returns the shared "yiwen" list, which holds only rows whose key is exactly "yiwen".
     */
    public List<BookOnline> getBooksYiwen() {
        return booksyiwen;
    }

    /**
     * Returns the shared "zhouyu" list in table order; caller edits are visible to all users.
     */
    public List<BookOnline> getBooksZhouyu() {
        return bookszhouyu;
    }

    /**
     * Returns the shared "xueshu" list in table order; the hasLocal flags in it are fixed at
     * construction time.
     */
    public List<BookOnline> getBooksXueshu() {
        return booksxueshu;
    }
}
