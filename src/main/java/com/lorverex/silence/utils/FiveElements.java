/*
 * Scores the five elements for one chart held by a Lunar. STEM_FIVE_ELEMENTS maps each of the four
 * stems to an element slot, and calBranFiveValue splits each of the four branches across slots.
 * The month branch's row of TIME_STRONG_TABLE then scales every slot, and the totals are
 * normalised to percentages. The constructor does all of this once, so every getter and text
 * builder reads finished state. Most builders pick elements by offsets from the day stem's
 * element, wrapping modulo 5. The returned arrays are the live fields, so a caller's writes change
 * later results.
 */
package com.lorverex.silence.utils;

public class FiveElements {
    final int WOOD_INDEX=0;
    final int FIRE_INDEX=1;
    final int EARTH_INDEX=2;
    final int METAL_INDEX=3;
    final int WATER_INDEX=4;

    /**
     * Stem index 0–9 maps to element slot stem/2, so stem 5 gives slot 2; a stem index outside 0–9
     * throws ArrayIndexOutOfBoundsException.
     */
    final int[] STEM_FIVE_ELEMENTS={
            0, //甲
            0, //乙
            1, //丙
            1, //丁
            2, //戊
            2, //己
            3, //庚
            3, //辛
            4, //壬
            4 //癸
    };
    /**
     * Set only by initFiveElementValues, as labels taken from ELEMENTS_STRS by index.
     */
    String useFiveElement;
    String xiFiveElement;
    String jiFiveElement;
    String chouFiveElement;
    final String[] ELEMENTS_STRS={
        "","","","",""
    };


    //月令 旺度
    float[][] TIME_STRONG_TABLE = {
            //木   火 土   金  水
            {1.414f,0.5f,0.707f,1,2.0f},//子
            {0.898f,0.821f,1.512f,1.348f,1.041f},//丑
            {1.571f,1.548f,0.924f,0.716f,0.862f},//寅
            {2.000f,1.414f,0.5f,0.707f,1.0f},//卯
            {1.166f,1.074f,1.421f,1.161f,0.8f},//辰
            {0.862f,1.571f,1.548f,0.924f,0.716f},//巳
            {0.912f,1.7f,1.59f,0.774f,0.645f},//午
            {0.924f,1.341f,1.674f,1.069f,0.612f},//未
            {0.795f,0.674f,1.012f,1.641f,1.498f},//申
            {0.500f,0.707f,1.000f,2.000f,1.414f},//酉
            {0.674f,1.012f,1.641f,1.498f,0.795f},//戌
            {1.590f,0.774f,0.645f,0.912f,1.7f},//亥
    };

    //将天干，地支转换为陰阳五行
    float[] elementValue={0,0,0,0,0};
    /**
     * Every addition to elementValue also goes to exactly one of these two arrays, and all three
     * get the same scaling, so elementValueYin[i]+elementValueYang[i] always equals
     * elementValue[i].
     */
    float[] elementValueYin={0,0,0,0,0};
    float[] elementValueYang={0,0,0,0,0};
    Lunar lunar;

    /**
     * All computation happens here, so lun must be non-null and return valid stem (0–9) and branch
     * (0–11) indices.
     */
    public FiveElements(Lunar lun){
        lunar=lun;
        initFiveElementValues();
    }

    private void initFiveElementValues(){
        //根据天干 计算 五行

        int yearStem = STEM_FIVE_ELEMENTS[lunar.getSolarYearStem()];
        int monthStem = STEM_FIVE_ELEMENTS[lunar.getSolarMonthStem()];
        int dayStem= STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
        int hourStem= STEM_FIVE_ELEMENTS[lunar.getHourStem()];
        // Equal elements accumulate: two wood stems put 200 into slot 0 before branches are added.
        elementValue[yearStem]+=100.0f;
        elementValue[monthStem]+=100.0f;
        elementValue[dayStem]+=100.0f;
        elementValue[hourStem]+=100.0f;

        // The raw stem index, not its element slot, chooses the side: even goes to yang, odd to
        // yin.
        this.calStemFiveValueYinYang(lunar.getSolarYearStem(),yearStem);
        this.calStemFiveValueYinYang(lunar.getSolarMonthStem(),monthStem);
        this.calStemFiveValueYinYang(lunar.getDayStemIdx(),dayStem);
        this.calStemFiveValueYinYang(lunar.getHourStem(),hourStem);
        //地支 阴阳

        calBranFiveValue(lunar.getSolarYearBran());
        // Each branch adds at most 100 in total, so the four stems and four branches contribute at
        // most 800 before month scaling.
        calBranFiveValue(lunar.getSolarMonthBran());
        calBranFiveValue(lunar.getDayBranIdx());
        calBranFiveValue(lunar.getHourBran());


        //计算旺度
        float[] timeValue=TIME_STRONG_TABLE[lunar.getSolarMonthBran()];

        // Month scaling, e.g. month branch 3 doubles wood: a wood score of 160 becomes 320 while
        // earth is halved.
        for(int i=0;i<5;i++){
            elementValue[i]*=timeValue[i];
            elementValueYin[i]*=timeValue[i];
            elementValueYang[i]*=timeValue[i];
        }
        // Weakest and second-weakest slots are taken before normalisation; dividing by a positive
        // total later cannot change their order.
        int minindexes[]= getMinIndex(elementValue);
        useFiveElement=ELEMENTS_STRS[minindexes[0]];
        xiFiveElement=ELEMENTS_STRS[minindexes[1]];

        // Slot two before the weakest, wrapping: 1 gives 4, 0 gives 3.
        int jiIdx=minindexes[0]-2;
        if(jiIdx<0) jiIdx+=5;
        jiFiveElement=ELEMENTS_STRS[jiIdx];
        int chouIdx=minindexes[1]-2;
        if(chouIdx<0) chouIdx+=5;
        chouFiveElement=ELEMENTS_STRS[chouIdx];


        float total=0.0f;
        //把八字五行 归1
        total=elementValue[0]+elementValue[1]+elementValue[2]+elementValue[3]+elementValue[4];
        // Dividing by total/100 makes the five values sum to 100; e.g. a total of 800 gives
        // divisor 8, so 160 becomes 20. Yin and yang use the same divisor, so together they also
        // sum to 100.
        total/=100.0f;
        for(int i=0;i<5;i++){
            elementValue[i]/=total;
            elementValueYin[i]/=total;
            elementValueYang[i]/=total;
        }
    }

    public String getCharacterUseful(String idStr,String typeStr){
        String resultStr="";
        if(idStr.contains(typeStr)){
            resultStr="";
        }else{
            resultStr="";
        }
        return resultStr;
    }


    public String getUseFiveElement() {
        return useFiveElement;
    }

    public String getXiFiveElement() {
        return xiFiveElement;
    }

    public String getJiFiveElement() {
        return jiFiveElement;
    }

    public String getChouFiveElement() {
        return chouFiveElement;
    }

    /**
     * Returns the lowest index and the next-lowest other index. Strict < keeps the earlier index
     * on ties, so {5,3,3,9,9} gives {1,2}. Scaled inputs never exceed 1600 (800 times the table
     * maximum of 2.0), so the 10000 start for the second pass is above any value.
     */
    private int[] getMinIndex(float[] values){
        int[] results={0,0};
        int minIndex = 0;
        float min = values[0];
        for(int i=0;i<values.length;i++){
            if(values[i]<min){
                min=values[i];
                minIndex=i;
            }
        }
        int minIndex2 = 0;
        float min2 = 10000.0f;

        for(int i=0;i<values.length;i++){
            if(i==minIndex) continue;
            if(values[i]<min2){
                min2=values[i];
                minIndex2=i;
            }
        }

        results[0]=minIndex;results[1]=minIndex2;
        return results;
    }

    /**
     * 最旺的五行（并列者皆列出）
     */
    public String getStrongElementsStr(){
        // Uses exact float equality, so only values computed identically count as tied.
        float max=Math.max(Math.max(Math.max(elementValue[0],elementValue[1]),Math.max(elementValue[2],elementValue[3])),elementValue[4]);
        String retStr="";
        for(int i=0;i<5;i++){
            if(elementValue[i]==max) retStr+=ELEMENTS_STRS[i];
        }
        return retStr;
    }

    /**
     * 日干的五行序号
     */
    public int getDayElementIndex(){
        // This slot is the reference for the offset-based methods below.
        return STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
    }

    public float[] getFiveElementValues() {
        return elementValue;
    }

    public float[] getFiveElementValuesYin() {
        return elementValueYin;
    }

    public float getFiveElementYinTotal(){
        return elementValueYin[0]+elementValueYin[1]+elementValueYin[2]+elementValueYin[3]+elementValueYin[4];
    }

    public float getFiveElementYangTotal(){
        return elementValueYang[0]+elementValueYang[1]+elementValueYang[2]+elementValueYang[3]+elementValueYang[4];
    }


    public String getSameFiveElementsStr(){
        int mStem = STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
        // The element before the day element, wrapping 0 to 4.
        int mStem1=(mStem-1)<0?4:(mStem-1);
        return ELEMENTS_STRS[mStem1]+" "+ELEMENTS_STRS[mStem];
    }

    public float getSameFiveElementsValue(){
        int mStem = STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
        int mStem1=(mStem-1)<0?4:(mStem-1);
        // Uses normalised percentages; together with getOtherFiveElementsValue it sums to 100.
        return elementValue[mStem1]+elementValue[mStem];
    }

    public String getOtherFiveElementsStr(){
        int mStem = STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
        String retStr="";
        // Offsets +1..+3 wrap past 4, e.g. day element 3 gives 4, 0, 1; each label is followed by
        // a space.
        for(int i=1;i<4;i++){
            int index=mStem+i;
            if(index>=5) index=index-5;
            retStr+=(ELEMENTS_STRS[index]+" ");
        }
        return retStr;
    }


    /**
     * Compares two normalised percentages relative to the day element d. Type 0 compares d against
     * d+2; any other type compares d+1 against d-2, e.g. d=4 gives slots 0 and 2. The result is
     * true only when the first exceeds the second by more than 20 points.
     */
    public boolean isElementNotFate(int type){
        int mStem = STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
        int downIdx=0;
        int upIdx=mStem;

        boolean ret=false;
        if(type==0){
            int d=mStem+2;   //down
            downIdx=d>4?d-5:d;
        }else{
            int d=mStem+1; //up
            upIdx=d>4?d-5:d;
            d=mStem-2;    //down
            downIdx=d<0?d+5:d;
        }

        float diff=elementValue[upIdx]-elementValue[downIdx];

        if(diff>20f){
            ret=true;
        }
        return ret;
    }


    public float getOtherFiveElementsValue(){
        int mStem = STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
        float value=0.0f;
        // Sums the three slots that getOtherFiveElementsStr names, in percentage points.
        for(int i=1;i<4;i++){
            int index=mStem+i;

            if(index>4) index=index-5;
            value+=elementValue[index];
        }

        return value;
    }

    public String getMoneySavings(String useStr){

        String retStr="";
        boolean isRich=false;
        boolean isUsual=false;
        int mStem = STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
        // du is the slot two after the day element and xie the slot one after it; both wrap. The
        // >20 thresholds below are normalised percentages.
        int du= mStem+2;
        if(du>=5) du=du-5;

        boolean useStrCompaiLu=useStr.contains(ELEMENTS_STRS[du]);
        if(useStrCompaiLu){
            retStr+="你的财库旺相，极易成为富翁,";
            isRich=true;
        }

        int xie=mStem+1;
        if(xie>=5) xie=0;//xie

        float mStemValue = elementValue[mStem];
        float xieValue=0.0f;
        float duValue=0.0f;

        xieValue=elementValue[xie];
        duValue=elementValue[du];


        if(mStemValue>20.0f && duValue>20.0f){
            retStr+="";
            isRich=true;
        }

        if(mStemValue>20.0f && xieValue>20.0f){
            retStr+="";
            isRich=true;
        }
        // Any rich condition makes the else text apply, so at most one of the two closing
        // sentences is appended.
        if(!isRich && !isUsual){
            retStr+="你的财富属于比较稳健的，通过一点一滴积蓄财富，可过上幸福富足的生活。";
        }else{
            retStr+="由于你不会乱花钱，即使不能成为富翁，也能成为小富人。";
        }
        return retStr;
    }

    public String getMoneyThink(String useStr){

        String retStr="";
        int mStem = STEM_FIVE_ELEMENTS[lunar.getDayStemIdx()];
        int du= mStem+2;
        if(du>=5) du=du-5;
        int xie=mStem+1;
        if(xie>=5) xie=0;//xie

        float xieValue=0.0f;
        float duValue=0.0f;

        xieValue=elementValue[xie];
        duValue=elementValue[du];

        // Thresholds are in normalised percentage points: more than 5 for du, more than 20 for
        // xie, and more than 30 for the day element itself.
        if("".contains(useStr)){
            if(duValue>5f){
                retStr+="充满朝气，赚钱欲望大，有野心。";
            }
            if(xieValue>20f){
                retStr+="";
            }
        }else{
            if(elementValue[mStem]>30f){
                retStr+="关于整合资源，发展团队。";
            }
            if(duValue<5f){
                retStr+="淡薄钱财，心态乐观，能够开心生活。";
            }
        }

        return retStr;
    }


    /**
     * geju needs at least three characters, or substring throws. Each of its first three
     * characters found in useStr or xiStr is counted and appended in brackets. ycount and xicount
     * then pick the closing text together with type.
     */
    public String getThreeFiveElementDetail(String useStr,String xiStr,String type,String geju){
        int    ycount=0;
        int    xicount=0;
        boolean hasusewu=false;
        String typegeju=geju.substring(0,1);
        String guan=geju.substring(1,2);
        String min=geju.substring(2,3);


        String retStr="天人地三才五行为["+geju+"";
        String geshengStr="";
        if(useStr.contains(typegeju)){
            geshengStr+="["+typegeju+"]";
            ycount++;
            hasusewu=true;
        }
        if(useStr.contains(guan)){
            ycount++;
            geshengStr+="["+guan+"]";
            hasusewu=true;
        }
        if(useStr.contains(min)){
            ycount++;
            geshengStr+="["+min+"]";
            hasusewu=true;
        }
        if(hasusewu){
            geshengStr+="";
        }

        boolean hasxiwu=false;
        String xiStrgeju="";
        if(xiStr.contains(typegeju)){
            xicount++;
            xiStrgeju+="["+typegeju+"]";
            hasxiwu=true;
        }
        if(xiStr.contains(guan)){
            xicount++;
            xiStrgeju+="["+guan+"]";
            hasxiwu=true;
        }
        if(xiStr.contains(min)){
            xicount++;
            xiStrgeju+="["+min+"]";
            hasxiwu=true;
        }
        if(hasxiwu){
            xiStrgeju+="";
        }

        String ByfateStr="";

        if(type.equals("")){
            if(hasusewu) geshengStr+=";";
            if(hasxiwu) xiStrgeju+="";
            if(ycount>=xicount){
                ByfateStr="";
            }else{
                ByfateStr="";
            }
        }else if(type.equals("")){
            if(hasusewu) geshengStr+="";
            if(hasxiwu) xiStrgeju+=";";
            if(ycount<=xicount){
                ByfateStr="";
            }else{
                ByfateStr="";
            }
        }else{
            if(hasusewu) geshengStr+=";";
            if(hasxiwu) xiStrgeju+=";";
            if(ycount==0 || xicount==0){
                ByfateStr="";
            }else{
                ByfateStr="";
            }
        }
        retStr+=geshengStr+xiStrgeju+ByfateStr;
        return retStr;
    }



    void calStemFiveValueYinYang(int stem,int pos){
        // Same even/odd rule as the stem loop, applied to the raw stem index.
        if((stem)%2==0){
            //yan
            elementValueYang[pos]+=100.0f;
        }else{
            //yin
            elementValueYin[pos]+=100.0f;
        }
    }

   //地支 五行 阴阳
    void calBranFiveValue(int id){
        // Branch id 0–11, each case splitting its weight across slots and crediting each part to
        // yin or yang, e.g. id 2 adds 60 wood, 30 fire and 10 earth, all yang. Case 11 adds 80 in
        // total, and any other id adds nothing.
        switch (id){
            case 0:
                elementValue[4]+=100.0f;
                elementValueYin[4]+=100.0f;
                break;
            case 1:
                elementValue[2]+=60.0f;elementValueYin[2]+=60.0f;
                elementValue[4]+=30.0f;elementValueYin[4]+=30.0f;
                elementValue[3]+=10.0f;elementValueYin[3]+=10.0f;
                break;
            case 2:
                elementValue[0]+=60.0f;elementValueYang[0]+=60.0f;
                elementValue[1]+=30.0f;elementValueYang[1]+=30.0f;
                elementValue[2]+=10.0f;elementValueYang[2]+=10.0f;
                break;
            case 3:
                elementValue[0]+=100.0f;elementValueYin[0]+=100.0f;
                break;
            case 4:
                elementValue[2]+=60.0f;elementValueYang[2]+=60.0f;
                elementValue[0]+=30.0f;elementValueYin[0]+=30.0f;
                elementValue[4]+=10.0f;elementValueYin[4]+=10.0f;
                break;
            case 5:
                elementValue[1]+=60.0f;elementValueYang[1]+=60.0f;
                elementValue[2]+=30.0f;elementValueYang[2]+=30.0f;
                elementValue[3]+=10.0f;elementValueYang[3]+=10.0f;
                break;
            case 6:
                elementValue[1]+=70.0f;elementValueYin[1]+=70.0f;
                elementValue[2]+=30.0f;elementValueYin[2]+=30.0f;
                break;
            case 7:
                elementValue[2]+=60.0f;elementValueYin[2]+=60.0f;
                elementValue[1]+=30.0f;elementValueYin[1]+=30.0f;
                elementValue[0]+=10.0f;elementValueYin[0]+=10.0f;
                break;
            case 8:
                elementValue[3]+=60.0f;elementValueYang[3]+=60.0f;
                elementValue[4]+=30.0f;elementValueYang[4]+=30.0f;
                elementValue[2]+=10.0f;elementValueYang[2]+=10.0f;
                break;
            case 9:
                elementValue[3]+=100.0f;elementValueYin[3]+=100.0f;
                break;
            case 10:
                elementValue[2]+=60.0f;elementValueYang[2]+=60.0f;
                elementValue[3]+=30.0f;elementValueYin[3]+=30.0f;
                elementValue[1]+=10.0f;elementValueYin[1]+=10.0f;
                break;
            case 11:
                elementValue[4]+=70.0f;elementValueYang[4]+=70.0f;
                elementValue[0]+=10.0f;elementValueYang[0]+=10.0f;
                break;
            default:
                break;
        }
    }

    public String getFiveElementStrongStr(float val1,float val2){
        // Three bands of val1−val2: above 10, above −10 up to 10, and −10 or below.
        float a = val1-val2;
        if(a>10.0f){
            return "";
        }else if(a>-10.0f){
            return "";
        }

        return "";
    }
}
