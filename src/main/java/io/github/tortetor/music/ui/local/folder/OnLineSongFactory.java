/*
 * Builds five category lists of downloadable audio entries from a fixed in-code table, once per
 * process, and marks which entries already exist in local storage. The first getInstance call runs
 * the private constructor. The constructor resolves a host, calls getLocalSongs to scan category
 * folders under external storage, turns each table row into a SongOnline with an mp3 link and an
 * lrc link, and sets its local flag by matching display name and category label against the
 * scanned songs. Each entry is then appended to the list for its label. The five getters hand out
 * those same lists, so every caller shares one set of objects whose state was fixed when the
 * instance was built.
 */
package io.github.tortetor.music.ui.local.folder;

import android.content.Context;
import android.os.Environment;

import com.lorverex.silence.utils.MyConfig;

import io.github.tortetor.music.data.model.Song;
import io.github.tortetor.music.data.model.SongOnline;
import io.github.tortetor.music.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the single shared instance and the five category lists. All the work happens in the
 * constructor, so the thread that first calls getInstance pays for building every row and for
 * scanning storage; later calls only read the cached reference.
 */
public class OnLineSongFactory {
    /**
     * Declared volatile so that, under the Java memory model, the unlocked read in getInstance
     * cannot see the reference before the constructor's writes to the lists are visible. It stays
     * null until the first getInstance call finishes construction, and nothing in this class
     * resets it afterwards.
     */
    private static volatile OnLineSongFactory onLineFactory;

    Context context;
    /**
     * These five lists are filled only in the constructor, one for each label accepted by the if
     * chain at the end of the row loop. Each holds its entries in table order, and a row whose
     * label matches none of the five strings lands in none of them.
     */
    List<SongOnline> qingyins;
    List<SongOnline> shuqings;
    List<SongOnline> fanyins;
    List<SongOnline> shenghaos;
    List<SongOnline> songjings;

    /**
     * Creates the instance lazily with double-checked locking. The outer null test lets every
     * later call skip the lock. The inner test, made while holding the class lock, stops a thread
     * that was waiting on the lock from building a second instance after the first has finished.
     * Because construction scans storage, the first call can take noticeable time, and threads
     * that arrive meanwhile wait on the lock until it completes.
     */
    public static OnLineSongFactory getInstance() {

        // Fast path: once the field is set, callers return the cached reference here without
        // synchronizing.
        if (onLineFactory == null) {
            // Locks on the class object, so at most one thread at a time can reach the null check
            // and the construction step inside.
            synchronized (OnLineSongFactory.class) {
                //保证在高并发时的创建的对象唯一
                if (onLineFactory == null) {
                    // The whole constructor, including the storage scan, runs while the lock is
                    // held. If it throws, the assignment does not happen and the field stays null,
                    // so the next getInstance call tries to build the instance again.
                    onLineFactory = new OnLineSongFactory();
                }
            }
        }
        // After the first successful construction, every caller receives this same object and
        // therefore the same five lists.
        return onLineFactory;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance. The steps run in a fixed
     * order: the host and the table come first, the local scan runs once before the loop, and then
     * each row becomes one entry. As a result the lists are complete before the constructor
     * returns and before getInstance publishes the reference to other threads.
     */
    private OnLineSongFactory() {

        String host = MyConfig.httpHost("media-host.example");
        // Each row is read by position: index 0 is the file base name, used for the display name
        // and the links; index 1 is the category label, which picks the target list and forms half
        // of the local match key; index 2 is the folder path appended after the host; index 3 is
        // an Integer passed to setSize. The loop reads no column beyond index 3. The link folder
        // comes from index 2 alone, so a row labelled shuqing whose path is the qingyin folder is
        // listed under shuqing while its files are fetched from that qingyin path.
        onlineSongs = new Object[][]{
                {"Bandari-The-Sounds-Of-Silence", "qingyin", "/copyking/music/qingyin", 1620000, 100},
                {"Bandari-Nebula", "qingyin", "/copyking/music/qingyin", 4490000, 100},
                {"Bandari-Snowdreams", "qingyin", "/copyking/music/qingyin", 4400000, 100},
                {"Bandari-Childhood-Memory-\u94a2\u7434\u7248", "qingyin", "/copyking/music/qingyin", 1530000, 100},
                {"Bandari-New-Morning", "qingyin", "/copyking/music/qingyin", 1330000, 100},
                {"Bandari-Spring-Water-\u94a2\u7434\u7248", "qingyin", "/copyking/music/qingyin", 2210000, 100},
                {"Bandari-RaraAvis-\u7eaf\u97f3\u4e50\u7248", "qingyin", "/copyking/music/qingyin", 4570000, 100},
                {"Bandari-EndlessHorizon", "qingyin", "/copyking/music/qingyin", 4080000, 100},
                {"Bandari-Magic-Winds", "qingyin", "/copyking/music/qingyin", 1550000, 100},
                {"Bandari-African-Sunset", "qingyin", "/copyking/music/qingyin", 4080000, 100},
                {"Bandari-Ortaffa", "qingyin", "/copyking/music/qingyin", 1510000, 100},
                {"Bandari-The-Lady-And-The-Earl", "qingyin", "/copyking/music/qingyin", 2390000, 100},
                {"Bandari-The-Purple-Butterfly", "qingyin", "/copyking/music/qingyin", 2390000, 100},
                {"Bandari-Irish-Lullaby", "qingyin", "/copyking/music/qingyin", 1100000, 100},
                {"Bandari-\u6f7a\u6f7a\u6d41\u6c34", "qingyin", "/copyking/music/qingyin", 6890000, 100},
                {"Bandari-Into-Red-Velvet", "qingyin", "/copyking/music/qingyin", 3960000, 100},
                {"Bandari-The-First-Snowflakes", "qingyin", "/copyking/music/qingyin", 1390000, 100},
                {"Bandari-Shadow-On-The-Sky", "qingyin", "/copyking/music/qingyin", 1390000, 100},
                {"Bandari-Forest-Spring", "qingyin", "/copyking/music/qingyin", 1090000, 100},
                {"Bandari-Adagio-In-C-Minor", "qingyin", "/copyking/music/qingyin", 1550000, 100},
                {"Bandari-The-First-Snowflakes-2001", "qingyin", "/copyking/music/qingyin", 1270000, 100},
                {"Bandari-Mystica", "qingyin", "/copyking/music/qingyin", 1360000, 100},
                {"Bandari-\u6c34\u4e4b\u8f6e\u56de", "qingyin", "/copyking/music/qingyin", 4990000, 100},
                {"Bandari-The-Foggy-Dew", "qingyin", "/copyking/music/qingyin", 3580000, 100},
                {"Bandari-Watermark", "qingyin", "/copyking/music/qingyin", 1120000, 100},
                {"Bandari-\u6d77\u4e0a\u78a7\u6ce2", "qingyin", "/copyking/music/qingyin", 4290000, 100},
                {"Bandari-Danny-Boy", "qingyin", "/copyking/music/qingyin", 1100000, 100},
                {"Bandari-Eternal-Ring", "qingyin", "/copyking/music/qingyin", 3590000, 100},
                {"Bandari-Your-Smile", "qingyin", "/copyking/music/qingyin", 1170000, 100},
                {"Bandari-The-Holy-Flame", "qingyin", "/copyking/music/qingyin", 4160000, 100},
                {"Bandari-Dream-Catcher", "qingyin", "/copyking/music/qingyin", 4150000, 100},
                {"Bandari-Moonlight-Of-Capri", "qingyin", "/copyking/music/qingyin", 4400000, 100},
                {"Bandari-If-You-Leave-Me-Now", "qingyin", "/copyking/music/qingyin", 3640000, 100},
                {"Bandari-Indian-Dreams", "qingyin", "/copyking/music/qingyin", 1510000, 100},
                {"Bandari-Nights-Of-Barcelona", "qingyin", "/copyking/music/qingyin", 5540000, 100},
                {"Bandari-Star-Of-Baghdad", "qingyin", "/copyking/music/qingyin", 4030000, 100},
                {"Bandari-White-Sand-Shore", "qingyin", "/copyking/music/qingyin", 3850000, 100},
                {"Bandari-Song-For-The-Lord", "qingyin", "/copyking/music/qingyin", 1510000, 100},
                {"Bandari-The-Ancient-Book", "qingyin", "/copyking/music/qingyin", 4020000, 100},
                {"Bandari-Hymn", "qingyin", "/copyking/music/qingyin", 5550000, 100},
                {"Bandari-Snow", "qingyin", "/copyking/music/qingyin", 4900000, 100},
                {"Bandari-Temple-Of-Pearl", "qingyin", "/copyking/music/qingyin", 3790000, 100},
                {"Bandari-Amarantine", "qingyin", "/copyking/music/qingyin", 1340000, 100},
                {"Bandari-Sparkling-Raindrops", "qingyin", "/copyking/music/qingyin", 1370000, 100},
                {"Bandari-After-The-Rain", "qingyin", "/copyking/music/qingyin", 4100000, 100},
                {"Bandari-The-Winds-Of-Change", "qingyin", "/copyking/music/qingyin", 5270000, 100},
                {"Bandari-Winter-Dreams", "qingyin", "/copyking/music/qingyin", 3690000, 100},
                {"Bandari-Dragon-Heart.", "qingyin", "/copyking/music/qingyin", 1110000, 100},
                {"Bandari-A-Woodland-Night", "qingyin", "/copyking/music/qingyin", 3960000, 100},
                {"Bandari-Melody-Of-Love", "qingyin", "/copyking/music/qingyin", 3930000, 100},
                {"Bandari-Conquest-Of-Paradise", "qingyin", "/copyking/music/qingyin", 4510000, 100},
                {"Bandari-Careless-Eyes", "qingyin", "/copyking/music/qingyin", 1410000, 100},
                {"Bandari-I-Swear", "qingyin", "/copyking/music/qingyin", 4400000, 100},
                {"Bandari-The-Holy-Garden", "qingyin", "/copyking/music/qingyin", 3720000, 100},
                {"Bandari-River-Of-Dreams", "qingyin", "/copyking/music/qingyin", 1580000, 100},
                {"Bandari-Children-Of-Atlantis", "qingyin", "/copyking/music/qingyin", 1440000, 100},
                {"Bandari-Chariots-Of-Fire", "qingyin", "/copyking/music/qingyin", 1520000, 100},
                {"Bandari-The-Colours-Of-Love", "qingyin", "/copyking/music/qingyin", 1470000, 100},
                {"Bandari-Heaven-On-Earth", "qingyin", "/copyking/music/qingyin", 3830000, 100},
                {"Bandari-Clear-Sky-Over-The-Mountain", "qingyin", "/copyking/music/qingyin", 1280000, 100},
                {"Bandari-Sacrifice", "qingyin", "/copyking/music/qingyin", 5320000, 100},
                {"Bandari-The-Glory-Way", "qingyin", "/copyking/music/qingyin", 1620000, 100},
                {"Bandari-Breakout", "qingyin", "/copyking/music/qingyin", 3820000, 100},
                {"Bandar-The-Soong-Sisters", "qingyin", "/copyking/music/qingyin", 4280000, 100},
                {"Bandari-The-Long-Way-Home", "qingyin", "/copyking/music/qingyin", 4740000, 100},
                {"Bandari-Melody-Of-Love-1", "qingyin", "/copyking/music/qingyin", 3960000, 100},
                {"Bandari-Give-Me-Your-Hand", "qingyin", "/copyking/music/qingyin", 1490000, 100},
                {"Bandari-Morning-Mood", "qingyin", "/copyking/music/qingyin", 1640000, 100},
                {"Bandari-Mountain-Stream", "qingyin", "/copyking/music/qingyin", 3870000, 100},
                {"Bandari-Caribbean-Blue", "qingyin", "/copyking/music/qingyin", 1560000, 100},
                {"Bandari-Incredible-Stars", "qingyin", "/copyking/music/qingyin", 4090000, 100},
                {"buddha-realm", "qingyin", "/copyking/music/qingyin", 10870000, 100},
                {"Bandari-Greek-Meditation", "qingyin", "/copyking/music/qingyin", 4370000, 100},
                {"Bandari-Adagio-Of-The-Highland", "qingyin", "/copyking/music/qingyin", 3570000, 100},
                {"Bandari-Athair-Ar-Neamh", "qingyin", "/copyking/music/qingyin", 2030000, 100},
                {"Bandari-Starry-Sky.", "qingyin", "/copyking/music/qingyin", 4010000, 100},
                {"Bandari-Ballerina", "qingyin", "/copyking/music/qingyin", 4410000, 100},
                {"Bandari-Lonely-Hearts", "qingyin", "/copyking/music/qingyin", 1420000, 100},
                {"Bandari-If-I-Love-Again", "qingyin", "/copyking/music/qingyin", 1480000, 100},
                {"Bandari-Morning-Sun", "qingyin", "/copyking/music/qingyin", 1390000, 100},
                {"Bandari-Law-Of-The-Lord", "qingyin", "/copyking/music/qingyin", 3830000, 100},
                {"Bandari-World-Of-Difference", "qingyin", "/copyking/music/qingyin", 1530000, 100},
                {"Bandari-Limerick", "qingyin", "/copyking/music/qingyin", 3920000, 100},
                {"Bandari-One-Day-In-Spring-1998\u7248", "qingyin", "/copyking/music/qingyin", 4140000, 100},
                {"Bandari-Celtic-Waltz", "qingyin", "/copyking/music/qingyin", 1460000, 100},
                {"Bandari-Little-Mermaid", "qingyin", "/copyking/music/qingyin", 3750000, 100},
                {"Bandari-Serenade-In-Green", "qingyin", "/copyking/music/qingyin", 1590000, 100},
                {"Bandari-Childhood-Memory", "qingyin", "/copyking/music/qingyin", 1400000, 100},
                {"Bandari-Hijo-De-La-Luna", "qingyin", "/copyking/music/qingyin", 3860000, 100},
                {"Bandari-Holy-Spirit", "qingyin", "/copyking/music/qingyin", 3710000, 100},
                {"Bandari-Just-A Littl-Smile", "qingyin", "/copyking/music/qingyin", 3790000, 100},
                {"Bandari-Misty-River", "qingyin", "/copyking/music/qingyin", 1520000, 100},
                {"Bandari-My-Song-For-You", "qingyin", "/copyking/music/qingyin", 4090000, 100},
                {"Bandari-Night-Waltz", "qingyin", "/copyking/music/qingyin", 1410000, 100},
                {"Bandari-One-Day-In-Spring", "qingyin", "/copyking/music/qingyin", 4290000, 100},
                {"Bandari-The-Day-Of-Truth", "qingyin", "/copyking/music/qingyin", 5040000, 100},
                {"Bandari-Garden-Of-Peace", "qingyin", "/copyking/music/qingyin", 3780000, 100},
                {"Bandari-Luna-2004\u7248", "qingyin", "/copyking/music/qingyin", 1250000, 100},
                {"Bandari-Rainbow-River", "qingyin", "/copyking/music/qingyin", 3640000, 100},
                {"\u9ad8\u5c71\u6d41\u6c34", "qingyin", "/copyking/music/qingyin", 5430000, 100},
                {"\u6e14\u821f\u5531\u665a", "qingyin", "/copyking/music/qingyin", 3720000, 100},
                {"\u7435\u7436\u8bed", "qingyin", "/copyking/music/qingyin", 3970000, 100},
                {"\u6c49\u5bab\u79cb\u6708", "qingyin", "/copyking/music/qingyin", 4260000, 100},
                {"\u8549\u7a97\u591c\u96e8", "qingyin", "/copyking/music/qingyin", 5360000, 100},
                {"\u5915\u9633\u7bab\u9f13", "qingyin", "/copyking/music/qingyin", 7140000, 100},
                {"\u7267\u7f8a\u66f2", "qingyin", "/copyking/music/qingyin", 7200000, 100},
                {"\u96cf\u83ca", "qingyin", "/copyking/music/qingyin", 3780000, 100},
                {"\u6b22\u6c81", "qingyin", "/copyking/music/qingyin", 7410000, 100},
                {"\u65e5\u6620\u8377\u82b1", "qingyin", "/copyking/music/qingyin", 6320000, 100},
                {"\u534a\u5f26\u6708", "qingyin", "/copyking/music/qingyin", 3920000, 100},
                {"\u653e\u4e0b-\u674e\u7965\u9706", "qingyin", "/copyking/music/qingyin", 3130000, 100},
                {"\u7a7a\u5c71\u5bc2\u5bc2", "qingyin", "/copyking/music/qingyin", 12200000, 100},
                {"\u6c34\u5728\u74f6-\u53e4\u7b5d", "qingyin", "/copyking/music/qingyin", 7490000, 100},
                {"\u7af9\u6797\u6df1\u5904", "qingyin", "/copyking/music/qingyin", 860000, 100},
                {"\u5fae\u5999\u6e05\u97f3", "qingyin", "/copyking/music/qingyin", 12270000, 100},
                {"\u665a\u98ce\u5915\u971e", "qingyin", "/copyking/music/qingyin", 14260000, 100},
                {"\u65e0\u6765\u65e0\u53bb", "qingyin", "/copyking/music/qingyin", 15010000, 100},
                {"\u7ec6\u96e8\u677e\u6d9b", "qingyin", "/copyking/music/qingyin", 11200000, 100},
                {"\u7075\u52a8", "qingyin", "/copyking/music/qingyin", 7110000, 100},
                {"\u78a7\u7389\u83b2\u534e", "qingyin", "/copyking/music/qingyin", 7030000, 100},
                {"\u5e73\u7b49", "qingyin", "/copyking/music/qingyin", 6920000, 100},
                {"\u5411\u5f80", "qingyin", "/copyking/music/qingyin", 14310000, 100},
                {"\u5b9d\u9f0e\u8d5e", "qingyin", "/copyking/music/qingyin", 24570000, 100},
                {"\u51fa\u6c34\u83b2", "qingyin", "/copyking/music/qingyin", 2310000, 100},
                {"\u767d\u4e91\u81ea\u53bb\u6765", "qingyin", "/copyking/music/qingyin", 9710000, 100},
                {"\u8d64\u58c1\u6000\u53e4", "qingyin", "/copyking/music/qingyin", 4720000, 100},
                {"\u5c71\u6c34\u60c5", "qingyin", "/copyking/music/qingyin", 3520000, 100},
                {"\u5bd2\u7a97\u8bfb\u591c", "qingyin", "/copyking/music/qingyin", 16540000, 100},
                {"\u82cf\u6b66\u7267\u7f8a", "qingyin", "/copyking/music/qingyin", 800000, 100},
                {"\u4e91\u6c34\u7985\u5fc3-\u53e4\u7b5d", "shuqing", "/copyking/music/qingyin", 1480000, 100},
                {"\u4e91\u6c34\u7985\u5fc3", "shuqing", "/copyking/music/qingyin", 7050000, 100},
                {"\u6b63\u89c9", "shuqing", "/copyking/music/qingyin", 3520000, 100},
                {"\u81ea\u5728", "shuqing", "/copyking/music/qingyin", 3640000, 100},
                {"\u6094-\u797a\u4e91\u6cd5\u5e08", "shuqing", "/copyking/music/qingyin", 6930000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u6768\u82ac", "shuqing", "/copyking/music/qingyin", 2280000, 100},
                {"\u5ce8\u7709\u4f5b\u5149", "shuqing", "/copyking/music/qingyin", 5170000, 100},
                {"\u695e\u4e25\u4e00\u7b11", "shuqing", "/copyking/music/qingyin", 3520000, 100},
                {"\u770b\u7834", "shuqing", "/copyking/music/qingyin", 5750000, 100},
                {"\u5ff5\u4f5b\u5fc3\u66f2", "shuqing", "/copyking/music/qingyin", 4680000, 100},
                {"\u4e94\u4f1a\u5ff5\u4f5b", "shuqing", "/copyking/music/qingyin", 8620000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b(\u8303\u73ae\u537f-\u738b\u6052)", "shuqing", "/copyking/music/qingyin", 40670000, 100},
                {"\u67af\u6728\u5bfb\u7985", "shuqing", "/copyking/music/qingyin", 4530000, 100},
                {"\u968f\u7f18-\u674e\u7965\u9706", "shuqing", "/copyking/music/qingyin", 4600000, 100},
                {"\u95ee\u4f5b", "shuqing", "/copyking/music/qingyin", 1000000, 100},
                {"\u7985", "shuqing", "/copyking/music/qingyin", 3520000, 100},
                {"\u89c2\u97f3\u7075\u611f\u6b4c", "shuqing", "/copyking/music/qingyin", 1280000, 100},
                {"\u6768\u679d\u51c0\u6c34\u6d12\u4e09\u5343", "shuqing", "/copyking/music/qingyin", 2450000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b\u5723\u53f7", "shuqing", "/copyking/music/qingyin", 8230000, 100},
                {"\u53e4\u524e\u665a\u949f", "shuqing", "/copyking/music/qingyin", 2170000, 100},
                {"\u516d\u5b57\u5927\u660e\u5492", "shuqing", "/copyking/music/qingyin", 1040000, 100},
                {"\u5357\u65e0\u5927\u60b2\u89c2\u4e16\u97f3\u83e9\u8428\u5723\u8d5e", "shuqing", "/copyking/music/qingyin", 11580000, 100},
                {"\u7a7a\u8c37\u7985\u601d", "shuqing", "/copyking/music/qingyin", 4550000, 100},
                {"\u5535\u561b\u5462\u53ed\u54aa\u543d", "shuqing", "/copyking/music/qingyin", 1700000, 100},
                {"\u6212\u5b9a\u771f\u9999", "shuqing", "/copyking/music/qingyin", 8010000, 100},
                {"\u4e00\u58f0\u4f5b\u53f7\u4e00\u58f0\u5fc3", "shuqing", "/copyking/music/qingyin", 10680000, 100},
                {"\u822c\u82e5\u6ce2\u7f57\u871c\u591a\u5fc3\u7ecf", "shuqing", "/copyking/music/qingyin", 3290000, 100},
                {"\u516d\u5b57\u771f\u8a00-\u6768\u82ac", "shuqing", "/copyking/music/qingyin", 2570000, 100},
                {"\u4f5b\u6b4c-\u7518\u9732\u6b4c", "shuqing", "/copyking/music/shuqing", 3910000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u611f\u6069", "shuqing", "/copyking/music/shuqing", 2690000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u4e91\u6c34\u7985\u5fc3", "shuqing", "/copyking/music/shuqing", 5430000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u4f5b\u5149\u666e\u7167", "shuqing", "/copyking/music/shuqing", 3910000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u89c2\u97f3", "shuqing", "/copyking/music/shuqing", 5940000, 100},
                {"\u4f5b\u6b4c-\u4f17\u751f", "shuqing", "/copyking/music/shuqing", 4220000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u4e09\u4e16\u56e0\u679c\u6b4c", "shuqing", "/copyking/music/shuqing", 8690000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u56e0\u7f18", "shuqing", "/copyking/music/shuqing", 4110000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u8f6e\u56de", "shuqing", "/copyking/music/shuqing", 4670000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u653e\u751f\u6b4c", "shuqing", "/copyking/music/shuqing", 4110000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u56de\u5bb6", "shuqing", "/copyking/music/shuqing", 4620000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u4fe1\u5fc3\u4e00\u67f1\u9999", "shuqing", "/copyking/music/shuqing", 5450000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u7985", "shuqing", "/copyking/music/shuqing", 3380000, 100},
                {"\u738b\u83f2-\u5fc3\u7ecf", "shuqing", "/copyking/music/shuqing", 5760000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u81ea\u7531\u81ea\u5728\u4e16\u95f4\u884c", "shuqing", "/copyking/music/shuqing", 5740000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u666e\u95e8\u9882", "shuqing", "/copyking/music/shuqing", 45650000, 100},
                {"\u9ec4\u6167\u97f3-\u4e00\u7247\u5fc3\u9999", "shuqing", "/copyking/music/shuqing", 3230000, 100},
                {"\u4f5b\u6b4c-\u8d5e\u4f5b\u66f2", "shuqing", "/copyking/music/shuqing", 3530000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u5149\u660e\u6307\u5f15", "shuqing", "/copyking/music/shuqing", 180000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u5fcf\u6094\u6b4c", "shuqing", "/copyking/music/shuqing", 4140000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u83ab\u751f\u6c14", "shuqing", "/copyking/music/shuqing", 3100000, 100},
                {"\u613f\u505a\u83e9\u8428\u90a3\u6735\u83b2-\u8def\u52c7", "shuqing", "/copyking/music/shuqing", 3710000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u83e9\u63d0\u672c\u65e0\u6811", "shuqing", "/copyking/music/shuqing", 9150000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u5fc3\u662f\u83b2\u82b1", "shuqing", "/copyking/music/shuqing", 4910000, 100},
                {"\u516d\u5b57\u771f\u8a00\u9882", "shuqing", "/copyking/music/shuqing", 5920000, 100},
                {"\u4f5b\u6b4c-\u9752\u83b2 \u9ec4\u5e05", "shuqing", "/copyking/music/shuqing", 8160000, 100},
                {"\u5218\u5fb7\u534e-\u609f", "shuqing", "/copyking/music/shuqing", 4190000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u968f\u7f18", "shuqing", "/copyking/music/shuqing", 1680000, 100},
                {"\u89c2\u97f3\u83e9\u8428\u5728\u5fc3\u4e2d", "shuqing", "/copyking/music/shuqing", 9470000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u56de\u5411\u6587", "shuqing", "/copyking/music/shuqing", 4120000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u653e\u4e0b", "shuqing", "/copyking/music/shuqing", 9010000, 100},
                {"\u793c\u4f5b\u5927\u5fcf\u6094\u6587_\u5999\u559c\u5c45\u58eb", "shuqing", "/copyking/music/shuqing", 19100000, 100},
                {"\u534e\u8bed\u7fa4\u661f-\u4e00\u58f0\u4f5b\u53f7\u4e00\u58f0\u5fc3", "shuqing", "/copyking/music/shuqing", 5450000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u5341\u4fee\u6b4c", "shuqing", "/copyking/music/shuqing", 2600000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u4e09\u5b9d\u6b4c", "shuqing", "/copyking/music/shuqing", 11060000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u7a7a\u7a7a\u6b4c", "shuqing", "/copyking/music/shuqing", 6800000, 100},
                {"\u970d\u5c0a-\u4e03\u6735\u83b2\u82b1", "shuqing", "/copyking/music/shuqing", 2980000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u6781\u4e50\u6b4c", "shuqing", "/copyking/music/shuqing", 3950000, 100},
                {"\u8def\u52c7-\u83e9\u63d0\u6811\u4e0b", "shuqing", "/copyking/music/shuqing", 3660000, 100},
                {"\u6851\u5409\u5e73\u63aa-\u963f\u5f25\u9640\u4f5b\u5728\u5fc3\u95f4", "shuqing", "/copyking/music/shuqing", 3860000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u65e0\u5c18", "shuqing", "/copyking/music/shuqing", 5220000, 100},
                {"\u4e91\u6cc9\u6cd5\u5e08-\u653e\u4e0b\u96be\u820d\u7684\u7f18", "shuqing", "/copyking/music/shuqing", 3360000, 100},
                {"\u5219\u65ed\u6cd5\u5e08-\u524d\u4e16\u4eca\u751f", "shuqing", "/copyking/music/shuqing", 3770000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u529d\u4e16\u4f5b\u6b4c-\u5355\u66f2\u7248", "shuqing", "/copyking/music/shuqing", 5510000, 100},
                {"\u6851\u5409\u5e73\u63aa-\u589e\u798f\u6b4c", "shuqing", "/copyking/music/shuqing", 3350000, 100},
                {"\u5370\u80fd\u6cd5\u5e08-\u4f5b\u5728\u7075\u5c71\u83ab\u8fdc\u6c42", "shuqing", "/copyking/music/shuqing", 4680000, 100},
                {"\u5370\u80fd\u6cd5\u5e08-\u5fc3\u4e2d\u7684\u83e9\u63d0", "shuqing", "/copyking/music/shuqing", 4000000, 100},
                {"\u5370\u80fd\u6cd5\u5e08-\u4f5b\u7f18", "shuqing", "/copyking/music/shuqing", 5140000, 100},
                {"\u5370\u80fd\u6cd5\u5e08-\u6148\u60b2\u5fc3", "shuqing", "/copyking/music/shuqing", 3960000, 100},
                {"\u8def\u52c7-\u6211\u4f5b\u6148\u60b2", "shuqing", "/copyking/music/shuqing", 3510000, 100},
                {"\u9f9a\u73a5-\u7985\u662f\u4e00\u679d\u82b1", "shuqing", "/copyking/music/shuqing", 4990000, 100},
                {"\u61a8\u5c71\u5927\u5e08-\u4e16\u95f4\u82e6\u8c01\u77e5\u9053", "shuqing", "/copyking/music/shuqing", 1430000, 100},
                {"\u9ec4\u6167\u97f3-\u5999\u58f0\u529f\u5fb7", "shuqing", "/copyking/music/shuqing", 5380000, 100},
                {"\u4f5b\u6559\u6b4c\u66f2-\u609f", "shuqing", "/copyking/music/shuqing", 3510000, 100},
                {"\u8c22\u6d5b\u9732-\u4fdd\u4f51\u4f60\u963f\u5f25\u9640\u4f5b", "shuqing", "/copyking/music/shuqing", 4230000, 100},
                {"\u9f9a\u73a5-\u5929\u5fc3\u6708\u5706", "shuqing", "/copyking/music/shuqing", 2430000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u89c2\u4e16\u97f3\u83e9\u8428", "shuqing", "/copyking/music/shuqing", 4430000, 100},
                {"\u6167\u666e\u6cd5\u5e08-\u5409\u7965\u83b2\u82b1", "shuqing", "/copyking/music/shuqing", 3830000, 100},
                {"\u4f55\u79b9\u8431-\u767e\u5584\u5b5d\u4e3a\u5148", "shuqing", "/copyking/music/shuqing", 4180000, 100},
                {"\u672c\u5584\u672c\u5e7b-\u7ea2\u5c18\u8d4b", "shuqing", "/copyking/music/shuqing", 5280000, 100},
                {"\u9ec4\u5e05-\u695e\u4e25\u4e00\u7b11", "shuqing", "/copyking/music/shuqing", 1960000, 100},
                {"\u5468\u4eae-\u5fc3\u9759\u5982\u6c34", "shuqing", "/copyking/music/shuqing", 4830000, 100},
                {"\u656c\u5584\u5a9b-\u8ba4\u8bc6\u70e6\u607c\u662f\u4fee\u884c\u7684\u5f00\u59cb", "shuqing", "/copyking/music/shuqing", 3450000, 100},
                {"\u6851\u5409\u5e73\u63aa-\u7985\u97f5", "shuqing", "/copyking/music/shuqing", 3210000, 100},
                {"\u83ab\u70e6\u607c-\u9f9a\u73a5", "shuqing", "/copyking/music/shuqing", 3940000, 100},
                {"\u9ec4\u5e05-\u89c2\u97f3\u83e9\u8428\u5982\u79cb\u6708", "shuqing", "/copyking/music/shuqing", 4440000, 100},
                {"\u5218\u73c2\u77e3-\u534a\u58f6\u7eb1", "shuqing", "/copyking/music/shuqing", 3390000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u4f5b\u9640\u7275\u7740\u6211\u7684\u624b", "shuqing", "/copyking/music/shuqing", 1250000, 100},
                {"\u626b\u5fc3\u5730-\u9f9a\u73a5", "shuqing", "/copyking/music/shuqing", 1540000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u770b\u7834", "shuqing", "/copyking/music/shuqing", 3810000, 100},
                {"\u5468\u4eae-\u83e9\u63d0\u5fc3\u539f", "shuqing", "/copyking/music/shuqing", 4400000, 100},
                {"\u61a8\u5c71\u5927\u5e08-\u4e00\u5fc3\u6c42\u89c9\u609f", "shuqing", "/copyking/music/shuqing", 1550000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u89c2\u97f3\u884c\u613f\u66f2", "shuqing", "/copyking/music/shuqing", 7110000, 100},
                {"\u5218\u73c2\u77e3-\u5fd8\u5c18\u8c37", "shuqing", "/copyking/music/shuqing", 3450000, 100},
                {"\u9648\u661f-\u53cc\u4eb2\u4f5b", "shuqing", "/copyking/music/shuqing", 3850000, 100},
                {"\u4f5b\u5728\u4f60\u5fc3\u91cc-\u9f9a\u73a5", "shuqing", "/copyking/music/shuqing", 1850000, 100},
                {"\u656c\u5584\u5a9b-\u611f\u609f\u4eba\u751f", "shuqing", "/copyking/music/shuqing", 2150000, 100},
                {"\u5fc3\u662f\u83b2\u82b1\u5f00", "shuqing", "/copyking/music/shuqing", 1940000, 100},
                {"\u738b\u5411\u9633-\u4f5b", "shuqing", "/copyking/music/shuqing", 4100000, 100},
                {"\u672c\u5584\u672c\u5e7b-\u964d\u9b54", "shuqing", "/copyking/music/shuqing", 3700000, 100},
                {"\u82cf\u4e9a-\u95ee\u4f5b", "shuqing", "/copyking/music/shuqing", 4120000, 100},
                {"\u6851\u5409\u5e73\u63aa-\u6d74\u4f5b\u6b4c", "shuqing", "/copyking/music/shuqing", 4710000, 100},
                {"\u4f55\u79b9\u8431-\u820d\u4e0b\u5427 \u820d\u4e0b", "shuqing", "/copyking/music/shuqing", 3300000, 100},
                {"\u674e\u5a1c-\u7ed5\u4f5b", "shuqing", "/copyking/music/shuqing", 15950000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u91d1\u7389\u89c2\u4e16\u97f3", "shuqing", "/copyking/music/shuqing", 4940000, 100},
                {"\u4f55\u79b9\u8431-\u9192\u4e16\u6b4c", "shuqing", "/copyking/music/shuqing", 3060000, 100},
                {"\u6768\u7af9\u9752=\u7f18", "shuqing", "/copyking/music/shuqing", 4720000, 100},
                {"\u6e5b\u6770\u6cd5\u5e08=\u70b9\u706f\u7948\u613f\u6587", "shuqing", "/copyking/music/shuqing", 1280000, 100},
                {"\u674e\u73b2\u7389-\u7948\u798f\u5e73\u5b89", "shuqing", "/copyking/music/shuqing", 4390000, 100},
                {"\u5468\u4eae-\u5584\u5fc3\u7684\u4eba", "shuqing", "/copyking/music/shuqing", 4790000, 100},
                {"\u5468\u4eae-\u611f\u6069\u6b4c", "shuqing", "/copyking/music/shuqing", 3540000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u6e05\u51c0\u6cd5\u8eab\u4f5b", "shuqing", "/copyking/music/shuqing", 3310000, 100},
                {"\u6570\u5929\u6570-\u9f9a\u73a5", "shuqing", "/copyking/music/shuqing", 3610000, 100},
                {"\u6851\u5409\u5e73\u63aa-\u7985\u5883", "shuqing", "/copyking/music/shuqing", 4240000, 100},
                {"\u8def\u52c7-\u5510\u4e09\u85cf", "shuqing", "/copyking/music/shuqing", 3890000, 100},
                {"\u8c22\u6d5b\u9732-\u81ea\u5728\u884c", "shuqing", "/copyking/music/shuqing", 4020000, 100},
                {"\u5219\u65ed\u6cd5\u5e08-\u5f7c\u5cb8", "shuqing", "/copyking/music/shuqing", 4780000, 100},
                {"\u5219\u65ed\u6cd5\u5e08-\u6668\u948f\u5048", "shuqing", "/copyking/music/shuqing", 7880000, 100},
                {"\u9648\u661f-\u4fee\u884c\u6b4c", "shuqing", "/copyking/music/shuqing", 4470000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u5982\u6765\u5341\u53f7", "shuqing", "/copyking/music/shuqing", 4500000, 100},
                {"\u6851\u5409\u5e73\u63aa-\u70b9\u706f", "shuqing", "/copyking/music/shuqing", 1470000, 100},
                {"\u5218\u73c2\u77e3-\u6708\u6ee1\u5f26", "shuqing", "/copyking/music/shuqing", 3890000, 100},
                {"\u8000\u4e00\u6cd5\u5e08-\u62a5\u7b54\u4f5b\u7684\u6069", "shuqing", "/copyking/music/shuqing", 1510000, 100},
                {"\u738b\u83f2-\u613f", "shuqing", "/copyking/music/shuqing", 3600000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u83e9\u63d0\u5fc3", "shuqing", "/copyking/music/shuqing", 3530000, 100},
                {"\u5468\u4eae-\u4e00\u5207\u968f\u7f18", "shuqing", "/copyking/music/shuqing", 4120000, 100},
                {"\u83e9\u63d0\u5b50-\u4e0e\u4f5b\u6709\u7f18", "shuqing", "/copyking/music/shuqing", 4250000, 100},
                {"\u4f55\u79b9\u8431-\u7236\u6069", "shuqing", "/copyking/music/shuqing", 3350000, 100},
                {"\u4f55\u79b9\u8431-\u5ea6\u5316\u4eba\u95f4", "shuqing", "/copyking/music/shuqing", 4190000, 100},
                {"\u6731\u54f2\u7434-\u963f\u8028\u591a\u7f57\u4e09\u85d0\u4e09\u83e9\u63d0", "shuqing", "/copyking/music/shuqing", 7020000, 100},
                {"\u4f55\u79b9\u8431-\u751f\u547d\u5982\u82b1", "shuqing", "/copyking/music/shuqing", 3290000, 100},
                {"\u5468\u4eae-\u70b9\u4e00\u76cf\u5fc3\u706f", "shuqing", "/copyking/music/shuqing", 4370000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u5fc3\u9999", "shuqing", "/copyking/music/shuqing", 4490000, 100},
                {"\u5218\u73c2\u77e3-\u8896\u4e91", "shuqing", "/copyking/music/shuqing", 3800000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u81ea\u5728\u6b4c", "shuqing", "/copyking/music/shuqing", 3540000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u83e9\u63d0\u5927\u9053", "shuqing", "/copyking/music/shuqing", 4750000, 100},
                {"\u5c0f\u6148-\u751f\u751f\u4e16\u4e16\u6c38\u4e0d\u79bb", "shuqing", "/copyking/music/shuqing", 4140000, 100},
                {"\u4f55\u79b9\u8431-\u7528\u7231\u611f\u52a8\u4f60\u7684\u5fc3", "shuqing", "/copyking/music/shuqing", 4330000, 100},
                {"\u9ec4\u601d\u5a77-\u60c5\u7f18", "shuqing", "/copyking/music/shuqing", 4140000, 100},
                {"\u5468\u4eae-\u5c45\u5bb6\u541f", "shuqing", "/copyking/music/shuqing", 3590000, 100},
                {"\u4e09\u4e16\u56e0\u679c-\u9648\u661f", "shuqing", "/copyking/music/shuqing", 7970000, 100},
                {"\u4f55\u79b9\u8431-\u5f80\u751f\u7684\u795d\u798f", "shuqing", "/copyking/music/shuqing", 4920000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u6d77\u4f1a\u83b2\u6c60", "shuqing", "/copyking/music/shuqing", 5230000, 100},
                {"\u91ca\u5219\u65ed-\u4e00\u5bb6\u4eba", "shuqing", "/copyking/music/shuqing", 4770000, 100},
                {"\u4f55\u79b9\u8431-\u76f8\u4f9d\u76f8\u4f34", "shuqing", "/copyking/music/shuqing", 3370000, 100},
                {"\u4f55\u79b9\u8431-\u68a6 \u83b2\u82b1\u7f18", "shuqing", "/copyking/music/shuqing", 3310000, 100},
                {"\u8000\u4e00\u6cd5\u5e08-\u61a8\u5c71\u5927\u5e08\u8d39\u95f2\u6b4c", "shuqing", "/copyking/music/shuqing", 8860000, 100},
                {"\u82cf\u4e9a-\u671d\u4f5b", "shuqing", "/copyking/music/shuqing", 4780000, 100},
                {"\u6167\u666e\u6cd5\u5e08-\u548c\u4e4b\u6b4c", "shuqing", "/copyking/music/shuqing", 140000, 100},
                {"\u9f50\u65e6\u5e03-\u4f5b-\u4f26\u5df4\u7248", "shuqing", "/copyking/music/shuqing", 5420000, 100},
                {"\u67ef\u4f69\u78ca-\u4f5b\u9640\u7684\u7231", "shuqing", "/copyking/music/shuqing", 3420000, 100},
                {"\u7fa4\u661f-\u751f\u547d\u4e4b\u6cb3", "shuqing", "/copyking/music/shuqing", 1640000, 100},
                {"\u738b\u84c9-\u5f53\u6211\u8bf4\u662f\u4f5b\u6559\u5f92", "shuqing", "/copyking/music/shuqing", 2900000, 100},
                {"\u6881\u4f73\u7389-\u4f5b\u5fc3", "shuqing", "/copyking/music/shuqing", 3420000, 100},
                {"\u9ec4\u5e05-\u5fc6\u5ff5\u89c2\u4e16\u97f3", "shuqing", "/copyking/music/shuqing", 4000000, 100},
                {"\u516b\u5409\u7965\u9882", "shuqing", "/copyking/music/shuqing", 4890000, 100},
                {"\u8428\u9876\u9876-\u9640\u7f57\u5c3c\uff08\u68b5\u6587\uff09", "shuqing", "/copyking/music/shuqing", 4700000, 100},
                {"\u4f55\u79b9\u8431-\u68a6\u83e9\u63d0\u5fc3", "shuqing", "/copyking/music/shuqing", 3200000, 100},
                {"\u4f55\u79b9\u8431-\u5fc3", "shuqing", "/copyking/music/shuqing", 4050000, 100},
                {"\u4f55\u79b9\u8431-\u95ee\u660e\u6708", "shuqing", "/copyking/music/shuqing", 1200000, 100},
                {"\u8d75\u658c-\u671d\u62dc", "shuqing", "/copyking/music/shuqing", 4290000, 100},
                {"\u90ed\u4e54\u4f0a-\u60f3\u5ff5\u4e0a\u5e08", "shuqing", "/copyking/music/shuqing", 3390000, 100},
                {"\u674e\u6587\u53d1-\u68a6\u5e7b\u4eba\u4e16\u95f4", "shuqing", "/copyking/music/shuqing", 1480000, 100},
                {"\u5f20\u7ea2\u82f1-\u884c\u601d\u793c\u8d5e", "shuqing", "/copyking/music/shuqing", 3820000, 100},
                {"\u8521\u53ef\u8354-\u7686\u5927\u6b22\u559c", "shuqing", "/copyking/music/shuqing", 1310000, 100},
                {"\u672c\u5584\u672c\u5e7b-\u65ad\u8bcd", "shuqing", "/copyking/music/shuqing", 3740000, 100},
                {"\u91ca\u5219\u65ed-\u5927\u4e58\u5929", "shuqing", "/copyking/music/shuqing", 4580000, 100},
                {"\u6148\u6167\u6b4c-\u90ed\u4e54\u4f0a", "shuqing", "/copyking/music/shuqing", 1300000, 100},
                {"\u8521\u53ef\u8354-\u81ea\u5982", "shuqing", "/copyking/music/shuqing", 4450000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u6b63\u89c9\u5929.\u6e5b\u84dd\u84dd", "shuqing", "/copyking/music/shuqing", 3640000, 100},
                {"\u4f55\u79b9\u8431-\u601d\u6e90", "shuqing", "/copyking/music/shuqing", 3320000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u4e03\u91cc\u6d77\u4e0a\u5b9d\u5854\u5bfa", "shuqing", "/copyking/music/shuqing", 3800000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u653e\u4e0b", "shuqing", "/copyking/music/shuqing", 4160000, 100},
                {"\u4f55\u79b9\u8431-\u706f\u821e", "shuqing", "/copyking/music/shuqing", 3300000, 100},
                {"\u516b\u5341\u516b\u4f5b\u5927\u5fcf\u6094\u6587-\u5982\u662f\u6211\u95fb", "fanyin", "/copyking/music/fanyin", 14680000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u91d1\u521a\u8428\u57f5\u767e\u5b57\u660e\u5492", "fanyin", "/copyking/music/fanyin", 13180000, 100},
                {"\u9ec4\u6167\u97f3 - \u91d1\u521a\u7ecf \u7b2c\u5341\u4e94\u90e8\u81f3\u7b2c\u5341\u4e03\u90e8", "fanyin", "/copyking/music/fanyin", 21320000, 100},
                {"\u96e8\u5b9d\u5fc3\u771f\u8a00_\u6d77\u6d9b\u6cd5\u5e08\u6559\u5ff5", "fanyin", "/copyking/music/fanyin", 5650000, 100},
                {"\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 18680000, 100},
                {"\u51c0\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 6970000, 100},
                {"\u695e\u4e25\u5492", "fanyin", "/copyking/music/fanyin", 21060000, 100},
                {"\u516d\u5b57\u5927\u660e\u5492", "fanyin", "/copyking/music/fanyin", 6990000, 100},
                {"\u5f80\u751f\u5492", "fanyin", "/copyking/music/fanyin", 5770000, 100},
                {"\u836f\u5e08\u5492", "fanyin", "/copyking/music/fanyin", 12300000, 100},
                {"\u5730\u85cf\u738b\u83e9\u8428\u8d85\u5ea6\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 12720000, 100},
                {"\u5730\u85cf\u738b\u83e9\u8428\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 111, 100},
                {"\u516b\u5341\u56db\u53e5\u68b5\u5531\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 5630000, 100},
                {"\u5927\u60b2\u5492 - \u7537\u58f0", "fanyin", "/copyking/music/fanyin", 1500000, 100},
                {"\u516d\u9053\u91d1\u521a\u5492", "fanyin", "/copyking/music/fanyin", 4320000, 100},
                {"\u5341\u5c0f\u5492", "fanyin", "/copyking/music/fanyin", 7440000, 100},
                {"\u51c6\u63d0\u5492", "fanyin", "/copyking/music/fanyin", 1310000, 100},
                {"\u4f5b\u6bcd\u51c6\u5907\u63d0\u795e\u5492", "fanyin", "/copyking/music/fanyin", 1840000, 100},
                {"\u5927\u5409\u7965\u5929\u5973\u5492", "fanyin", "/copyking/music/fanyin", 2040000, 100},
                {"\u6d88\u707e\u5409\u7965\u795e\u5492", "fanyin", "/copyking/music/fanyin", 4870000, 100},
                {"\u8d22\u795e\u5492", "fanyin", "/copyking/music/fanyin", 13690000, 100},
                {"\u5730\u85cf\u83e9\u8428\u8d85\u5ea6\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 3840000, 100},
                {"\u89c2\u4e16\u97f3\u83e9\u8428\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 8050000, 100},
                {"\u62a5\u7236\u6bcd\u6069\u5492", "fanyin", "/copyking/music/fanyin", 7230000, 100},
                {"\u6587\u6b8a\u83e9\u8428\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 10090000, 100},
                {"\u5927\u60b2\u5492\u7ae5\u58f0\u7248", "fanyin", "/copyking/music/fanyin", 7440000, 100},
                {"\u836f\u5e08\u4f5b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 11830000, 100},
                {"\u51c6\u63d0\u795e\u5492", "fanyin", "/copyking/music/fanyin", 5100000, 100},
                {"\u5e73\u5b89\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 23910000, 100},
                {"\u5370\u5ea6\u68b5\u8bed\u98ce\u683c\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 11750000, 100},
                {"\u4f5b\u6559\u97f3\u4e50 - \u822c\u82e5\u6ce2\u7f57\u871c\u591a\u5fc3\u7ecf - \u5ff5\u8bf5\u7248", "fanyin", "/copyking/music/fanyin", 1390000, 100},
                {"\u91ca\u8fe6\u725f\u5c3c\u4f5b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 3950000, 100},
                {"\u9664\u4e00\u5207\u75be\u75c5\u5492", "fanyin", "/copyking/music/fanyin", 2030000, 100},
                {"\u767e\u5b57\u660e\u5492", "fanyin", "/copyking/music/fanyin", 24530000, 100},
                {"\u68b5\u5531\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 6890000, 100},
                {"\u4f5b\u6559\u97f3\u4e50 - \u5fc3\u7ecf - \u68b5\u5531", "fanyin", "/copyking/music/fanyin", 1400000, 100},
                {"\u7eff\u5ea6\u6bcd\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 9600000, 100},
                {"\u89e3\u7ed3\u5492-\u4e91\u6cc9\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 3320000, 100},
                {"\u5f25\u52d2\u4f5b\u5492", "fanyin", "/copyking/music/fanyin", 10450000, 100},
                {"\u5f80\u751f\u5492-\u62d4\u4e00\u5207\u4e1a\u969c\u6839\u672c\u5f97\u751f\u51c0\u571f\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 28540000, 100},
                {"\u9ec4\u8d22\u795e\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 2210000, 100},
                {"\u91d1\u521a\u8428\u579b\u767e\u5b57\u660e\u5492", "fanyin", "/copyking/music/fanyin", 29680000, 100},
                {"\u6e05\u97f3\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 13800000, 100},
                {"\u767d\u8863\u89c2\u97f3\u7075\u611f\u795e\u5492", "fanyin", "/copyking/music/fanyin", 1910000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u822c\u82e5\u6ce2\u7f57\u871c\u591a\u5fc3\u7ecf", "fanyin", "/copyking/music/fanyin", 14510000, 100},
                {"\u822c\u82e5\u5fc3\u66f2\u5f80\u751f\u5492", "fanyin", "/copyking/music/fanyin", 24220000, 100},
                {"\u83b2\u82b1\u751f\u5927\u58eb\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 6690000, 100},
                {"\u51c6\u63d0\u4f5b\u6bcd\u5492 -\u656c\u5584\u5a9b", "fanyin", "/copyking/music/fanyin", 3960000, 100},
                {"\u8d22\u5b9d\u5929\u738b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 8410000, 100},
                {"\u767d\u8d22\u795e\u5492", "fanyin", "/copyking/music/fanyin", 13010000, 100},
                {"\u85cf\u4f20\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 5550000, 100},
                {"\u7ea2\u8d22\u795e\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 1870000, 100},
                {"\u666e\u5eb5\u5492", "fanyin", "/copyking/music/fanyin", 10870000, 100},
                {"\u4f5b\u6559\u97f3\u4e50 - \u65e9\u8bfe\u8d5e\u4f5b\u7ecf\u5178\u5ff5\u8bf5", "fanyin", "/copyking/music/fanyin", 6920000, 100},
                {"\u773c\u660e\u5492", "fanyin", "/copyking/music/fanyin", 8800000, 100},
                {"\u6e05\u5fc3\u666e\u5584\u5492", "fanyin", "/copyking/music/fanyin", 1480000, 100},
                {"\u9ec4\u6167\u97f3 - \u5535\u561b\u5462\u53ed\u5f25\u543d", "fanyin", "/copyking/music/fanyin", 21930000, 100},
                {"\u9ec4\u6167\u97f3 - \u89c2\u4e16\u97f3\u83e9\u8428\u5341\u4e5d\u5b57\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 22610000, 100},
                {"\u52a0\u6301\u5492", "fanyin", "/copyking/music/fanyin", 470000, 100},
                {"\u68b5\u6587\u5fc3\u7ecf\u7ecf\u6587 \u5531\u9882", "fanyin", "/copyking/music/fanyin", 3890000, 100},
                {"\u89c2\u97f3\u83e9\u8428\u706d\u4e1a\u969c\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 920000, 100},
                {"\u9ec4\u6167\u97f3 - \u836f\u5e08\u704c\u9876\u771f\u8a00(\u68b5\u97f3\u5531\u8bf5-\u94a2\u7434\u4f34\u594f\u7248)", "fanyin", "/copyking/music/fanyin", 6100000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u5fcf\u6094\u6587", "fanyin", "/copyking/music/fanyin", 6800000, 100},
                {"\u68b5\u5531\u89c2\u97f3\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 1880000, 100},
                {"\u9ec4\u6167\u97f3 - \u6587\u6b8a\u83e9\u8428\u4e94\u5b57\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 16360000, 100},
                {"\u6bd7\u5362\u906e\u90a3\u4f5b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 4800000, 100},
                {"\u9ec4\u6167\u97f3 - \u5730\u85cf\u83e9\u8428\u706d\u5b9a\u4e1a\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 19450000, 100},
                {"\u6bd7\u5362\u906e\u90a3\u4f5b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 4800000, 100},
                {"\u85cf\u97f3\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 4770000, 100},
                {"\u6d1b\u6851\u9640\u7f8e\u4ec1\u6ce2\u5207-\u6587\u6b8a\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 1790000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u89c2\u97f3\u6cbb\u75c5\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 12660000, 100},
                {"\u5fc3\u9640\u7f57\u5c3c\u7ecf\u5927\u60b2\u795e\u5492", "fanyin", "/copyking/music/fanyin", 1500000, 100},
                {"\u9ec4\u6167\u97f3 - \u91d1\u521a\u7ecf \u7b2c\u4e00\u90e8\u81f3\u7b2c\u516d\u90e8", "fanyin", "/copyking/music/fanyin", 7680000, 100},
                {"\u9ec4\u6167\u97f3 - \u5357\u65e0\u963f\u5f25\u9640\u4f5b", "fanyin", "/copyking/music/fanyin", 6270000, 100},
                {"\u4f5b\u6559\u97f3\u4e50 - \u68b5\u5531\u836f\u5e08\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 7960000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u6d88\u707e\u5409\u7965\u795e\u5492", "fanyin", "/copyking/music/fanyin", 13160000, 100},
                {"\u89e3\u6028\u5492-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 190000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u963f\u5f25\u9640\u4f5b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 24880000, 100},
                {"\u865a\u7a7a\u85cf\u83e9\u8428\u5492", "fanyin", "/copyking/music/fanyin", 5010000, 100},
                {"\u6148\u6bcd\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 4120000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u5927\u51c6\u63d0\u5492", "fanyin", "/copyking/music/fanyin", 9460000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u5f80\u751f\u5492 (\u85cf\u97f3)", "fanyin", "/copyking/music/fanyin", 27110000, 100},
                {"\u51c6\u63d0\u795e\u5492\u91ca\u9053\u5fc3", "fanyin", "/copyking/music/fanyin", 1160000, 100},
                {"\u836f\u5e08\u89e3\u51a4\u5492-\u609f\u6f14\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 3570000, 100},
                {"\u7eff\u5ea6\u6bcd\u5fc3\u5492-\u5370\u80fd\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 3450000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u516d\u5b57\u65ad\u9664\u82e6\u96be\u9882", "fanyin", "/copyking/music/fanyin", 7910000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u7089\u9999\u8d5e(\u5bfa\u9662 \u5531\u9882\u7248)", "fanyin", "/copyking/music/fanyin", 1680000, 100},
                {"\u957f\u5bff\u4f5b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 13240000, 100},
                {"\u4f55\u79b9\u8431-\u516b\u5341\u516b\u4f5b\u53f7", "fanyin", "/copyking/music/fanyin", 8360000, 100},
                {"\u897f\u85cf\u6587\u6b8a\u5492", "fanyin", "/copyking/music/fanyin", 3930000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u89c2\u4e16\u97f3\u83e9\u8428\u53d1\u613f\u5048(\u672c\u5584\u672c\u5e7b)", "fanyin", "/copyking/music/fanyin", 5070000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u5370\u5ea6\u5927\u60b2\u5492", "fanyin", "/copyking/music/fanyin", 4560000, 100},
                {"\u5927\u968f\u6c42\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 700000, 100},
                {"\u9ec4\u6167\u97f3 - \u6d88\u707e\u5409\u7965\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 18490000, 100},
                {"\u8d85\u6e21\u8e0f\u6b7b\u866b\u8681\u5492\u3001\u6e21\u8089\u5492-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 130000, 100},
                {"\u4f5b\u8bf4\u7597\u75d4\u75c5\u5492 - \u6167\u5f8b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 4530000, 100},
                {"\u9ec4\u6167\u97f3 - \u4e09\u7688\u4f9d - \u5df4\u5229\u6587 \u5531", "fanyin", "/copyking/music/fanyin", 430000, 100},
                {"\u9ec4\u6167\u97f3 - \u5357\u65e0\u963f\u5f25\u9640\u4f5b\u5723\u53f7\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 160000, 100},
                {"\u6587\u6b8a\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 2600000, 100},
                {"\u9ec4\u6167\u97f3 - \u91d1\u521a\u7ecf \u7b2c\u4e03\u90e8\u81f3\u7b2c\u516b\u90e8", "fanyin", "/copyking/music/fanyin", 820000, 100},
                {"\u91ca\u8fe6\u725f\u5c3c\u4f5b\u706d\u4e00\u5207\u6076\u8da3\u738b\u5492", "fanyin", "/copyking/music/fanyin", 4800000, 100},
                {"\u4e0d\u52a8\u4f5b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 470000, 100},
                {"\u9ec4\u6167\u97f3 - \u91d1\u521a\u7ecf \u7b2c\u4e8c\u5341\u4e00\u90e8\u81f3\u7b2c\u4e8c\u5341\u4e5d\u90e8", "fanyin", "/copyking/music/fanyin", 8230000, 100},
                {"\u9ec4\u6167\u97f3 - \u91d1\u521a\u7ecf \u7b2c\u4e5d\u90e8\u81f3\u7b2c\u5341\u4e8c\u90e8", "fanyin", "/copyking/music/fanyin", 5810000, 100},
                {"\u4f5b\u6559\u97f3\u4e50 - \u68b5\u5531\u89c2\u97f3\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 7450000, 100},
                {"\u9ec4\u6167\u97f3 - \u4f5b\u9876\u5c0a\u80dc\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 25850000, 100},
                {"\u9ed1\u8d22\u795e\u5fc3\u5492-\u6851\u5409\u5e73\u63aa", "fanyin", "/copyking/music/fanyin", 4270000, 100},
                {"\u6bd7\u5362\u906e\u90a3\u4f5b\u5492", "fanyin", "/copyking/music/fanyin", 2170000, 100},
                {"\u9ec4\u6167\u97f3 - \u91d1\u521a\u7ecf \u7b2c\u5341\u516b\u90e8\u81f3\u7b2c\u4e8c\u5341\u90e8", "fanyin", "/copyking/music/fanyin", 4050000, 100},
                {"\u9ec4\u6167\u97f3 - \u83b2\u82b1\u751f\u5927\u58eb\u5fc3\u5492 --\u9759\u4fee", "fanyin", "/copyking/music/fanyin", 30630000, 100},
                {"\u65e0\u91cf\u5bff\u4f5b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 4950000, 100},
                {"\u9ec4\u6167\u97f3 - \u91d1\u521a\u7ecf \u7b2c\u5341\u4e09\u90e8\u81f3\u7b2c\u5341\u56db\u90e8", "fanyin", "/copyking/music/fanyin", 7170000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u7eff\u5ea6\u6bcd\u5fc3\u5492 (\u68b5\u5531)", "fanyin", "/copyking/music/fanyin", 28780000, 100},
                {"\u5927\u5706\u6ee1\u4e2d\u9634\u8eab\u95fb\u5373\u89e3\u8131\u6210\u4f5b\u5492", "fanyin", "/copyking/music/fanyin", 1040000, 100},
                {"\u9ec4\u6167\u97f3 - \u5728\u83e9\u63d0\u6811\u4e0b", "fanyin", "/copyking/music/fanyin", 1340000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u5e7f\u5927\u7075\u611f\u89c2\u97f3\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 13280000, 100},
                {"\u96e8\u5b9d\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 2650000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u65ad\u761f\u5492", "fanyin", "/copyking/music/fanyin", 24860000, 100},
                {"\u91ca\u8fe6\u5982\u6765\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 2130000, 100},
                {"\u9ec4\u6167\u97f3 - \u6781\u4e50\u51c0\u571f", "fanyin", "/copyking/music/fanyin", 3830000, 100},
                {"\u62d4\u4e00\u5207\u4e1a\u969c\u6839\u672c\u5f97\u751f\u51c0\u571f\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 28550000, 100},
                {"\u4f5b\u6559\u97f3\u4e50-\u8d22\u6e90\u4f5b\u6bcd\u5fc3\u5492(\u6851\u5409\u5e73\u63aa)", "fanyin", "/copyking/music/fanyin", 4320000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u5f25\u52d2\u4f5b\u5492", "fanyin", "/copyking/music/fanyin", 27850000, 100},
                {"\u68b5\u5531 - \u4e5d\u672c\u5c0a\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 1460000, 100},
                {"\u8d5e\u4f5b\u5048", "fanyin", "/copyking/music/fanyin", 2110000, 100},
                {"\u4e0a\u6d77\u68b5\u5531\u56e2 - \u4e94\u4f1a\u5ff5\u4f5b(\u68b5\u4e50)", "fanyin", "/copyking/music/fanyin", 20420000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u6c49\u6587\u5fc3\u7ecf", "fanyin", "/copyking/music/fanyin", 6650000, 100},
                {"\u91d1\u521a\u8428\u57f5\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 3190000, 100},
                {"\u53d8\u4ebf\u5492-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 120000, 100},
                {"\u8865\u9619\u771f\u8a00-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 100000, 100},
                {"\u9ec4\u6167\u97f3 - \u4f5b\u9876\u5c0a\u80dc\u9640\u7f57\u5c3c(\u68b5\u97f3\u5531\u8bf5)", "fanyin", "/copyking/music/fanyin", 4710000, 100},
                {"\u534e\u4e25\u7ecf\u9640\u7f57\u5492\u5531\u9882-\u6559\u5ff5", "fanyin", "/copyking/music/fanyin", 690000, 100},
                {"\u9ec4\u6167\u97f3 - \u6148\u7ecf - \u5ff5\u8bf5\u7248", "fanyin", "/copyking/music/fanyin", 24620000, 100},
                {"\u5927\u5b54\u96c0\u660e\u738b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 4070000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u767d\u5ea6\u6bcd\u5fc3\u5492 (\u68b5\u5531)", "fanyin", "/copyking/music/fanyin", 30530000, 100},
                {"\u91d1\u521a\u624b\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 110000, 100},
                {"\u4e09\u6076\u9053\u542c\u95fb\u89e3\u8131\u5492-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 70000, 100},
                {"\u6587\u6b8a\u613f", "fanyin", "/copyking/music/fanyin", 1770000, 100},
                {"\u5fc3\u5b9a\u548c\u5c1a - \u89c2\u97f3\u5723\u53f7 - \u68b5\u6587\u72ec\u5531\u7248", "fanyin", "/copyking/music/fanyin", 6990000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u822c\u82e5\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 11210000, 100},
                {"\u52a0\u6301\u5ff5\u73e0\u5492-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 100000, 100},
                {"\u529f\u5fb7\u5b9d\u5c71\u795e\u5492", "fanyin", "/copyking/music/fanyin", 770000, 100},
                {"\u5927\u5b9d\u6cd5\u738b-\u6210\u5c31\u6240\u613f\u5492", "fanyin", "/copyking/music/fanyin", 1210000, 100},
                {"\u6851\u5409\u5e73\u63aa-\u589e\u798f\u6167\u5ea6\u6bcd\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 2930000, 100},
                {"\u79fd\u8ff9\u91d1\u521a\u5492", "fanyin", "/copyking/music/fanyin", 2370000, 100},
                {"\u9ec4\u6167\u97f3 - \u83b2\u82b1\u751f\u5927\u58eb\u5fc3\u5492 --\u8d5e\u8bf5", "fanyin", "/copyking/music/fanyin", 29740000, 100},
                {"\u7948\u6c42\u987a\u5229\u8bf8\u4e8b\u6ee1\u613f_\u51c6\u63d0\u4f5b\u6bcd\u8d5e", "fanyin", "/copyking/music/fanyin", 10210000, 100},
                {"\u65e9\u8ab2-\u5706\u5149\u4f5b\u5b66\u9662\u7537\u4f17\u5531\u8bf5", "fanyin", "/copyking/music/fanyin", 15150000, 100},
                {"\u7f51\u7edc\u6b4c\u624b - \u83e9\u8428\u56fd\u4e50 \u5492 \u68b5\u5531 \u4f9b\u4f5b \u4f9b\u4f5b\u97f3\u4e50 \u5927\u65e5\u5982\u6765", "fanyin", "/copyking/music/fanyin", 35650000, 100},
                {"\u9ec4\u6167\u97f3 - \u5fc3\u65e0\u7f63\u788d (\u68b5\u6587\u5531\u8bf5-\u8f7b\u5feb\u7248)", "fanyin", "/copyking/music/fanyin", 23240000, 100},
                {"\u9ec4\u6167\u97f3 - \u65e0\u91cf\u5bff\u51b3\u5b9a\u5149\u660e\u738b\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 17450000, 100},
                {"\u963f\u5f25\u9640\u4f5b\u5fc3\u5492-\u672d\u5676\u4ec1\u6ce2\u5207", "fanyin", "/copyking/music/fanyin", 200000, 100},
                {"\u4e09\u8eab\u5492", "fanyin", "/copyking/music/fanyin", 2730000, 100},
                {"\u5982\u610f\u8f6e\u89c2\u97f3\u5492", "fanyin", "/copyking/music/fanyin", 250000, 100},
                {"\u4f5b\u5149\u5c71\u68b5\u5457\u56e2 - \u884c\u4e91\u6d41\u6c34", "fanyin", "/copyking/music/fanyin", 7820000, 100},
                {"\u91d1\u521a\u94e0\u7532\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 550000, 100},
                {"\u5fc3\u5b9a\u548c\u5c1a - \u53d1\u613f\u6587(\u4e00)-\u68b5\u5531\u3001\u7434\u7b5d\u4e50\u56e2", "fanyin", "/copyking/music/fanyin", 7080000, 100},
                {"\u5927\u5149\u660e\u5492\u4ea6\u540d\u5927\u5149\u660e\u704c\u9876\u5492", "fanyin", "/copyking/music/fanyin", 200000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u5149\u660e\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 9520000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u6bd7\u5362\u906e\u90a3\u4f5b\u5492", "fanyin", "/copyking/music/fanyin", 23350000, 100},
                {"\u822c\u7985\u68b5\u5531\u5999\u97f3\u7ec4 - \u83b2\u82b1\u751f\u5927\u58eb\u7948\u8bf7\u6587", "fanyin", "/copyking/music/fanyin", 13790000, 100},
                {"\u963f\u5f25\u9640\u4f5b\u5927\u4e50\u5fc3\u5492-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 130000, 100},
                {"\u738b\u5fc3\u96c5-\u7089\u9999\u8d5e", "fanyin", "/copyking/music/fanyin", 4470000, 100},
                {"\u9ec4\u6167\u97f3 - \u5409\u7965\u80dc\u5229\u5048", "fanyin", "/copyking/music/fanyin", 7360000, 100},
                {"\u56db\u5b57\u660e\u5492", "fanyin", "/copyking/music/fanyin", 2490000, 100},
                {"\u5927\u767d\u4f1e\u76d6\u4f5b\u6bcd\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 2320000, 100},
                {"\u836f\u738b\u5ea6\u6bcd\u5fc3\u5492-\u6851\u5409\u5e73\u63aa", "fanyin", "/copyking/music/fanyin", 4490000, 100},
                {"\u5fc3\u5b9a\u548c\u5c1a - \u53d1\u613f\u6587(\u4e8c)-\u68b5\u5531\u3001\u91c7\u98ce\u4e50\u574a", "fanyin", "/copyking/music/fanyin", 5610000, 100},
                {"\u91ca\u5219\u65ed-\u89c2\u97f3\u83e9\u8428\u5048", "fanyin", "/copyking/music/fanyin", 3650000, 100},
                {"\u65e5\u5149\u83e9\u8428\u9640\u7f57\u5c3c\u548c\u6708\u5149\u83e9\u8428\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 2780000, 100},
                {"\u9664\u969c\u83e9\u8428\u771f\u8a00-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 140000, 100},
                {"\u5999\u97f3\u5929\u5973\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 570000, 100},
                {"\u519b\u837c\u5229\u62a4\u8eab\u5492", "fanyin", "/copyking/music/fanyin", 70000, 100},
                {"\u5341\u4e8c\u56e0\u7f18\u5492\u679c\u6ee8\u5c45\u58eb\u6559\u5ff5", "fanyin", "/copyking/music/fanyin", 130000, 100},
                {"\u6cd5\u62a5\u5316\u4e09\u8eab\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 2710000, 100},
                {"\u609f\u6f14\u6cd5\u5e08 - \u83b2\u5e08\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 3490000, 100},
                {"\u667a\u6167\u6d41\u661f\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 150000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u5982\u610f\u5b9d\u8f6e\u738b\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 4890000, 100},
                {"\u793c\u62dc\u706d\u7f6a\u547d\u7ec8\u8bf8\u4f5b\u6765\u8fce\u5492", "fanyin", "/copyking/music/fanyin", 80000, 100},
                {"\u6551\u707e\u96be\u5ea6\u6bcd\u5fc3\u5492-\u6851\u5409\u5e73\u63aa", "fanyin", "/copyking/music/fanyin", 3000000, 100},
                {"\u65f6\u8f6e\u91d1\u521a\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 2980000, 100},
                {"\u91d1\u5149\u660e\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 120000, 100},
                {"\u62dc\u613f(\u5706\u5149\u4f5b\u5b66\u9662\u5973\u4f17\u5b66\u9662\u5531\u8bf5)", "fanyin", "/copyking/music/fanyin", 13630000, 100},
                {"\u5982\u610f\u8f6e\u5492-\u6d77\u6d9b\u6cd5\u5e08\u5ff5", "fanyin", "/copyking/music/fanyin", 490000, 100},
                {"\u91ca\u5219\u65ed - \u8bc1\u9053\u6b4c", "fanyin", "/copyking/music/fanyin", 22420000, 100},
                {"\u957f\u5bff\u5ea6\u6bcd\u5fc3\u5492-\u6851\u5409\u5e73\u63aa", "fanyin", "/copyking/music/fanyin", 3590000, 100},
                {"\u5370\u826f\u6cd5\u5e08-\u51c6\u63d0\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 4270000, 100},
                {"\u739b\u54c8\u560e\u62c9\u5fc3\u5492 (\u5927\u9ed1\u5929\u795e\u5492)", "fanyin", "/copyking/music/fanyin", 1040000, 100},
                {"\u7eff\u5ea6\u6bcd\u7948\u8bf7\u6587", "fanyin", "/copyking/music/fanyin", 1690000, 100},
                {"\u4e09\u9762\u4e8c\u5341\u516d\u81c2\u51c6\u63d0\u4f5b\u6bcd\u6839\u672c\u5492_\u6301\u6559", "fanyin", "/copyking/music/fanyin", 310000, 100},
                {"\u91d1\u521a\u8428\u579b\u4fee\u6cd5\u4eea\u8f68", "fanyin", "/copyking/music/fanyin", 1500000, 100},
                {"\u5c0a\u52dd\u4f5b\u6bcd\u5fc3\u5492-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 300000, 100},
                {"\u90ed\u4e54\u4f0a-\u4e8c\u5341\u4e00\u5ea6\u6bcd\u8d5e", "fanyin", "/copyking/music/fanyin", 8170000, 100},
                {"\u5495\u565c\u5495\u5217\u4f5b\u6bcd\u5fc3\u5492(\u4f5c\u660e\u4f5b\u6bcd\u5fc3\u5492)", "fanyin", "/copyking/music/fanyin", 10840000, 100},
                {"\u56db\u65e0\u91cf\u5fc3", "fanyin", "/copyking/music/fanyin", 2640000, 100},
                {"\u6089\u6619\u53e4\u97f3\u89c2\u81ea\u5728\u83e9\u8428\u806a\u660e\u5492", "fanyin", "/copyking/music/fanyin", 1080000, 100},
                {"\u5927\u767d\u4f1e\u76d6\u6839\u672c\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 170000, 100},
                {"\u80e1\u529b-\u56db\u7688\u4f9d", "fanyin", "/copyking/music/fanyin", 3570000, 100},
                {"\u822c\u82e5\u4f5b\u6bcd\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 1360000, 100},
                {"\u79fd\u8ff9\u91d1\u521a\u5fc3\u5492-\u7956\u53e4\u767d\u739b\u5965\u8272\u4ec1\u6ce2\u5207", "fanyin", "/copyking/music/fanyin", 2240000, 100},
                {"\u6551\u755c\u96be\u5ea6\u6bcd\u5fc3\u5492-\u6851\u5409\u5e73\u63aa", "fanyin", "/copyking/music/fanyin", 8590000, 100},
                {"\u4f3d\u84dd\u5c0a\u8005\u5492", "fanyin", "/copyking/music/fanyin", 2790000, 100},
                {"\u9ec4\u6167\u97f3-\u5341\u4e00\u9762\u89c2\u81ea\u5728\u83e9\u8428\u6839\u672c\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 49230000, 100},
                {"\u62a4\u751f\u7bb4\u8a00-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 2700000, 100},
                {"\u6551\u6c34\u707e\u5ea6\u6bcd\u5fc3\u5492-\u6851\u5409\u5e73\u63aa", "fanyin", "/copyking/music/fanyin", 8180000, 100},
                {"\u797a\u4e91\u6cd5\u5e08-\u707e\u96be\u7948\u7977\u6587", "fanyin", "/copyking/music/fanyin", 3710000, 100},
                {"\u4e91\u4f9b\u5492", "fanyin", "/copyking/music/fanyin", 180000, 100},
                {"\u5927\u9e4f\u91d1\u7fc5\u9e1f\u5fc3\u5492-\u4e39\u771f\u7ed2\u5e03\u4ec1\u6ce2\u5207", "fanyin", "/copyking/music/fanyin", 200000, 100},
                {"\u797a\u4e91\u6cd5\u5e08-\u5fcf\u62a5\u6094\u5fc3\u4e4b\u6388\u8bb0\u8bed", "fanyin", "/copyking/music/fanyin", 7080000, 100},
                {"\u73c8\u84dd\u5c0a\u8005\u5492", "fanyin", "/copyking/music/fanyin", 2520000, 100},
                {"\u6587\u6b66\u767e\u5c0a", "fanyin", "/copyking/music/fanyin", 2470000, 100},
                {"\u85cf\u6587\u56db\u7688\u4f9d", "fanyin", "/copyking/music/fanyin", 780000, 100},
                {"\u656c\u5584\u5a9b-\u8fa9\u624d\u5929\u5973\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 3710000, 100},
                {"\u7231\u67d3\u660e\u738b\u5fc3\u5492-\u6d77\u6d9b\u6cd5\u5e08", "fanyin", "/copyking/music/fanyin", 170000, 100},
                {"\u5584\u5929\u5973\u5492-\u5999\u559c\u5c45\u58eb", "fanyin", "/copyking/music/fanyin", 870000, 100},
                {"\u4f9b\u9999\u5492-\u4e39\u771f\u7ed2\u5e03\u4ec1\u6ce2\u5207", "fanyin", "/copyking/music/fanyin", 190000, 100},
                {"\u609f\u6f14\u6cd5\u5e08-\u4f9b\u517b\u8c12", "fanyin", "/copyking/music/fanyin", 3470000, 100},
                {"\u5b9d\u5e7f\u535a\u697c\u9601\u5584\u4f4f\u79d8\u5bc6\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 550000, 100},
                {"\u6c42\u95fb\u6301\u5492_\u76f4\u8bf5", "fanyin", "/copyking/music/fanyin", 160000, 100},
                {"\u6167\u666e\u6cd5\u5e08-\u5177\u5fb7\u5929\u76ee\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 3100000, 100},
                {"\u5927\u767d\u4f1e\u76d6\u589e\u957f\u8eab\u5fc3\u5492-\u679c\u6ee8", "fanyin", "/copyking/music/fanyin", 60000, 100},
                {"\u822c\u82e5\u65e0\u5c3d\u85cf\u771f\u8a00-\u6559\u5ff5", "fanyin", "/copyking/music/fanyin", 110000, 100},
                {"\u9664\u76d6\u969c\u83e9\u8428\u6469\u8bc3\u8428\u81ea\u5fc3\u5370\u9640\u7f57\u5c3c", "fanyin", "/copyking/music/fanyin", 1210000, 100},
                {"\u83b2\u5e08\u5fc3\u613f\u4efb\u8fd0\u6210\u5c31\u7948\u8bf7\u6587", "fanyin", "/copyking/music/fanyin", 2240000, 100},
                {"\u4e0a\u5e08\u4e03\u53e5\u7977\u6587-\u743c\u82f1\u5353\u739b", "fanyin", "/copyking/music/fanyin", 2220000, 100},
                {"\u83b2\u534e\u751f\u7eed\u7ecf\u6240\u8bf4\u5492", "fanyin", "/copyking/music/fanyin", 40000, 100},
                {"\u53f6\u8863\u4f5b\u6bcd\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 6180000, 100},
                {"\u589e\u5a01\u6743\u5ea6\u6bcd\u5fc3\u5492-\u6851\u5409\u5e73\u63aa", "fanyin", "/copyking/music/fanyin", 2820000, 100},
                {"\u666e\u5df4\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 1440000, 100},
                {"\u5b9d\u6e90\u5ea6\u6bcd\u5fc3\u5492-\u6851\u5409\u5e73\u63aa", "fanyin", "/copyking/music/fanyin", 2820000, 100},
                {"\u5927\u767d\u4f1e\u76d6\u6444\u53d7\u5492-\u679c\u6ee8", "fanyin", "/copyking/music/fanyin", 180000, 100},
                {"\u5b9d\u9afb\u5982\u6765\u5146\u8f6c\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 150000, 100},
                {"\u72ee\u9762\u7a7a\u884c\u6bcd\u5fc3\u5492", "fanyin", "/copyking/music/fanyin", 200000, 100},
                {"\u8fce\u8bf7\u5048\u53ca\u4e03\u652f\u4f9b\u517b\u5048", "fanyin", "/copyking/music/fanyin", 1490000, 100},
                {"\u5177\u5149\u4f5b\u6bcd\u5fc3\u5492-\u4ec1\u6ce2\u5207\u6559\u5ff5", "fanyin", "/copyking/music/fanyin", 4900000, 100},
                {"\u6bd7\u6c99\u95e8\u5929\u738b\u771f\u8a00", "fanyin", "/copyking/music/fanyin", 60000, 100},
                {"\u5b9d\u77f3\u7ecf(\u5df4\u5229\u6587)-\u9ec4\u6167\u97f3", "fanyin", "/copyking/music/fanyin", 6220000, 100},
                {"\u5b97\u5580\u5df4\u4e0a\u5e08\u8d5e", "fanyin", "/copyking/music/fanyin", 2770000, 100},
                {"\u5676\u739b\u5df4\u5343\u8bfa", "fanyin", "/copyking/music/fanyin", 1880000, 100},
                {"\u4e09\u4e3b\u8981\u9053-\u5b97\u5ba2\u5df4\u5927\u5e08\u9020", "fanyin", "/copyking/music/fanyin", 5610000, 100},
                {"\u7cbe\u534e\u4f1a\u4f9b\u4eea\u8f68", "fanyin", "/copyking/music/fanyin", 760000, 100},
                {"\u8bf5\u8d5e\u5229\u76ca\u5048", "fanyin", "/copyking/music/fanyin", 690000, 100},
                {"\u4f9b\u66fc\u624e\u5492-\u4e39\u771f\u7ed2\u5e03\u4ec1\u6ce2\u5207", "fanyin", "/copyking/music/fanyin", 310000, 100},
                {"\u8fbe\u6ce2\u5676\u4e3e\u4f20\u627f\u7948\u8bf7\u6587", "fanyin", "/copyking/music/fanyin", 2040000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u5370\u5149\u5927\u5e08", "shenghao", "/copyking/music/shenghao", 110000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u4e94\u97f3\u5ff5\u4f5b", "shenghao", "/copyking/music/shenghao", 3620000, 100},
                {"\u5357\u65e0\u5730\u85cf\u738b\u83e9\u8428", "shenghao", "/copyking/music/shenghao", 5070000, 100},
                {"\u5535\u561b\u5462\u53ed\u54aa\u543d-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u89c2\u4e16\u97f3\u83e9\u8428-\u7537\u5973\u58f0", "shenghao", "/copyking/music/shenghao", 3390000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u674e\u5a1c", "shenghao", "/copyking/music/shenghao", 2350000, 100},
                {"\u5357\u65e0\u836f\u5e08\u7409\u7483\u5149\u5982\u6765", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u5218\u5fb7\u534e", "shenghao", "/copyking/music/shenghao", 5940000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u7ae5\u58f0\u7248", "shenghao", "/copyking/music/shenghao", 360000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u6d77\u6d9b\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 6470000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b \u4e1c\u6797\u5bfa\u516d\u5b57", "shenghao", "/copyking/music/shenghao", 490000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u5370\u80fd\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 4580000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u8000\u4e00\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 3830000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u4efb\u9759", "shenghao", "/copyking/music/shenghao", 3910000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u5e7f\u5fc3\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 7780000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u5fc3\u5b9a\u548c\u5c1a", "shenghao", "/copyking/music/shenghao", 170000, 100},
                {"\u5357\u65e0\u5730\u85cf\u738b\u83e9\u8428-\u53f0\u8bed\u5973\u58f0\u7248", "shenghao", "/copyking/music/shenghao", 410000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u91ca\u4ec1\u8fbe\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 2340000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u9ec4\u6167\u97f3", "shenghao", "/copyking/music/shenghao", 220000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b_\u5999\u68b5\u5929\u97f3", "shenghao", "/copyking/music/shenghao", 21480000, 100},
                {"\u5357\u65e0\u89c2\u4e16\u97f3\u83e9\u8428-\u5fc3\u5b9a\u548c\u5c1a", "shenghao", "/copyking/music/shenghao", 22990000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u8bb8\u4fca\u534e\u5531\u8bf5", "shenghao", "/copyking/music/shenghao", 1730000, 100},
                {"\u5357\u65e0\u5730\u85cf\u738b\u83e9\u8428\u5723\u53f7-\u8000\u4e00\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 5110000, 100},
                {"\u5357\u65e0\u89c2\u4e16\u97f3\u83e9\u8428-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u91ca\u8fe6\u725f\u5c3c\u4f5b-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u6587\u6b8a\u5e08\u5229\u83e9\u8428-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u836f\u5e08\u7409\u7483\u5149\u5982\u6765-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u666e\u8d24\u738b\u83e9\u8428-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u6e05\u51c0\u6cd5\u8eab\u4f5b", "shenghao", "/copyking/music/shenghao", 6800000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u5927\u52bf\u81f3\u83e9\u8428", "shenghao", "/copyking/music/shenghao", 7840000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u6768\u8335\u8335", "shenghao", "/copyking/music/shenghao", 6950000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u51c0\u5b97\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 2280000, 100},
                {"\u5357\u65e0\u5f25\u52d2\u5c0a\u4f5b-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u5927\u884c\u666e\u8d24\u738b\u83e9\u8428", "shenghao", "/copyking/music/shenghao", 7210000, 100},
                {"\u5357\u65e0\u71c3\u706f\u5982\u6765-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u4f5b\u6cd5\u50e7\u4e09\u5b9d-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u62a4\u6cd5\u8bf8\u5929\u83e9\u8428-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u591a\u5b9d\u5982\u6765-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u4f3d\u84dd\u83e9\u8428-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u963f\u5f25\u9640\u4f5b-\u6167\u51c0\u4e0a\u4eba", "shenghao", "/copyking/music/shenghao", 2740000, 100},
                {"\u5357\u65e0\u7518\u9732\u738b\u5982\u6765-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u62a4\u6cd5\u97e6\u9a6e\u5c0a\u5929\u83e9\u8428", "shenghao", "/copyking/music/shenghao", 7750000, 100},
                {"\u5357\u65e0\u5b9d\u80dc\u5982\u6765-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u5e7f\u535a\u8eab\u5982\u6765-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u5357\u65e0\u5362\u820d\u90a3\u4f5b-\u4ec1\u709f\u6cd5\u5e08", "shenghao", "/copyking/music/shenghao", 1170000, 100},
                {"\u4f5b\u7ecf-\u5730\u85cf\u7ecf", "songjing", "/copyking/music/songjing", 16830000, 100},
                {"\u836f\u5e08\u7ecf-\u5584\u97f3\u5c45\u58eb\u8bfb\u8bf5", "songjing", "/copyking/music/songjing", 93830000, 100},
                {"\u4f5b\u8bf4\u96e8\u5b9d\u9640\u7f57\u5c3c\u7ecf-\u5bfa\u9662\u5531\u8bf5", "songjing", "/copyking/music/songjing", 19470000, 100},
                {"\u5927\u4e58\u79bb\u6587\u5b57\u666e\u5149\u660e\u85cf\u7ecf", "songjing", "/copyking/music/songjing", 19380000, 100},
                {"\u4f5b\u8bf4\u96e8\u5b9d\u9640\u7f57\u5c3c\u7ecf-\u5973\u58f0\u8bf5\u8bfb", "songjing", "/copyking/music/songjing", 9420000, 100},
                {"\u91d1\u521a\u7ecf", "songjing", "/copyking/music/songjing", 40630000, 100},
                {"\u5927\u60b2\u5492", "songjing", "/copyking/music/songjing", 770000, 100},
                {"\u5fc3\u7ecf", "songjing", "/copyking/music/songjing", 2110000, 100},
                {"\u5730\u85cf\u83e9\u8428\u672c\u613f\u7ecf", "songjing", "/copyking/music/songjing", 12370000, 100},
                {"\u822c\u82e5\u6ce2\u7f57\u5bc6\u591a\u5fc3\u7ecf\u6717\u8bf5\u7248", "songjing", "/copyking/music/songjing", 2650000, 100},
                {"\u695e\u4e25\u5492\u5feb\u8bf5", "songjing", "/copyking/music/songjing", 6690000, 100},
                {"\u963f\u5f25\u9640\u4f5b\u7ecf", "songjing", "/copyking/music/songjing", 3640000, 100},
                {"\u5730\u85cf\u83e9\u8428\u672c\u613f\u7ecf-\u6717\u8bf5\u7248", "songjing", "/copyking/music/songjing", 64310000, 100},
                {"\u5927\u4e58\u65e0\u91cf\u5bff\u7ecf", "songjing", "/copyking/music/songjing", 63290000, 100},
                {"\u4f5b\u8bf4\u963f\u5f25\u9640\u7ecf", "songjing", "/copyking/music/songjing", 13850000, 100},
                {"\u4f5b\u8bf4\u5927\u4e58\u65e0\u91cf\u5bff\u5e84\u4e25\u6e05\u51c0\u5e73\u7b49\u89c9\u7ecf", "songjing", "/copyking/music/songjing", 47870000, 100},
                {"\u666e\u95e8\u54c1-\u5999\u559c\u5c45\u58eb", "songjing", "/copyking/music/songjing", 13770000, 100},
                {"\u4f5b\u7ecf-\u4f5b\u8bf4\u963f\u5f25\u9640\u7ecf(\u5973\u58f0\u5ff5\u8bf5)", "songjing", "/copyking/music/songjing", 2750000, 100},
                {"\u4f5b\u7ecf-\u4f5b\u8bf4\u65e0\u91cf\u5bff\u7ecf(\u4e0b)", "songjing", "/copyking/music/songjing", 12450000, 100},
                {"\u91d1\u521a\u7ecf\u679c\u5982", "songjing", "/copyking/music/songjing", 19950000, 100},
                {"\u4f5b\u7ecf-\u4f5b\u8bf4\u65e0\u91cf\u5bff\u7ecf(\u4e0a)", "songjing", "/copyking/music/songjing", 11620000, 100},
                {"\u836f\u5e08\u7ecf-\u5973\u58f0\u5ff5\u8bf5", "songjing", "/copyking/music/songjing", 6220000, 100},
                {"\u5927\u822c\u82e5\u6ce2\u7f57\u5bc6\u591a\u7ecf\u7b2c001\u5377", "songjing", "/copyking/music/songjing", 39960000, 100},
                {"\u4f5b\u7ecf-\u5927\u60b2\u5492\u68b5\u6587\u53d1\u97f3\u5ff5\u8bf5", "songjing", "/copyking/music/songjing", 6760000, 100},
                {"\u6cd5\u534e\u7ecf\u7b2c1\u5377", "songjing", "/copyking/music/songjing", 20600000, 100},
                {"\u4f5b\u8bf4\u4f0f\u6deb\u7ecf", "songjing", "/copyking/music/songjing", 1850000, 100},
                {"\u793c\u4f5b\u5927\u5fcf\u6094\u6587-\u5999\u559c\u5c45\u58eb", "songjing", "/copyking/music/songjing", 19100000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c01\u5377", "songjing", "/copyking/music/songjing", 17420000, 100},
                {"\u5341\u5584\u4e1a\u9053\u7ecf", "songjing", "/copyking/music/songjing", 3380000, 100},
                {"\u534e\u4e25\u7ecf\u5377\u7b2c\u4e09", "songjing", "/copyking/music/songjing", 26590000, 100},
                {"\u6cd5\u534e\u7ecf\u7b2c2\u5377", "songjing", "/copyking/music/songjing", 22670000, 100},
                {"\u666e\u8d24\u83e9\u8428\u884c\u613f\u54c1-\u6ee1\u6708\u83e9\u63d0\u606d\u8bf5", "songjing", "/copyking/music/songjing", 8550000, 100},
                {"\u516d\u7956\u575b\u7ecf(\u7b2c1\uff5e3\u54c1)", "songjing", "/copyking/music/songjing", 14080000, 100},
                {"\u5fc3\u7ecf\u7ca4\u8bed\u7248", "songjing", "/copyking/music/songjing", 2460000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c02\u5377", "songjing", "/copyking/music/songjing", 22850000, 100},
                {"\u91d1\u521a\u7ecf\u7b2c\u4e8c\u5341\u4e00\u54c1", "songjing", "/copyking/music/songjing", 1650000, 100},
                {"\u6cd5\u534e\u7ecf\u7b2c3\u5377", "songjing", "/copyking/music/songjing", 20130000, 100},
                {"\u4e86\u51e1\u56db\u8bad\u7ecf\u5178\u8bfb\u8bf5", "songjing", "/copyking/music/songjing", 26450000, 100},
                {"\u5706\u89c9\u7ecf", "songjing", "/copyking/music/songjing", 39750000, 100},
                {"\u6cd5\u534e\u7ecf\u7b2c4\u5377", "songjing", "/copyking/music/songjing", 24710000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c03\u5377", "songjing", "/copyking/music/songjing", 22610000, 100},
                {"\u6cd5\u534e\u7ecf\u7b2c5\u5377", "songjing", "/copyking/music/songjing", 23850000, 100},
                {"\u50e7\u4f3d\u5412\u7ecf1", "songjing", "/copyking/music/songjing", 10940000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c04\u5377", "songjing", "/copyking/music/songjing", 24670000, 100},
                {"\u6cd5\u534e\u7ecf\u7b2c6\u5377", "songjing", "/copyking/music/songjing", 22360000, 100},
                {"\u6cd5\u534e\u7ecf\u7b2c7\u5377", "songjing", "/copyking/music/songjing", 18960000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c05\u5377", "songjing", "/copyking/music/songjing", 19030000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c06\u5377", "songjing", "/copyking/music/songjing", 18930000, 100},
                {"\u516d\u7956\u575b\u7ecf(\u7b2c4\uff5e7\u54c1)", "songjing", "/copyking/music/songjing", 16480000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c07\u5377", "songjing", "/copyking/music/songjing", 17780000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c10\u5377", "songjing", "/copyking/music/songjing", 17390000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c08\u5377", "songjing", "/copyking/music/songjing", 22130000, 100},
                {"\u5999\u5370\u6cd5\u5e08-\u695e\u4e25\u7ecf\u7b2c09\u5377", "songjing", "/copyking/music/songjing", 23870000, 100},
                {"\u6709\u58f0\u8bfb\u7269-\u4f5b\u7ecf", "songjing", "/copyking/music/songjing", 4440000, 100},
                {"\u516d\u7956\u575b\u7ecf(\u7b2c8\uff5e10\u54c1)", "songjing", "/copyking/music/songjing", 12600000, 100},
                {"\u6587\u6b8a\u5e08\u5229\u53d1\u613f\u7ecf", "songjing", "/copyking/music/songjing", 3340000, 100},
                {"\u56db\u79cd\u51b3\u5b9a\u6e05\u51c0\u660e\u8bf2", "songjing", "/copyking/music/songjing", 2900000, 100},
                {"\u5927\u52bf\u81f3\u83e9\u8428\u5ff5\u4f5b\u5706\u901a\u7ae0-\u5999\u559c\u5c45\u58eb", "songjing", "/copyking/music/songjing", 3280000, 100},
                {"\u5999\u559c\u5c45\u58eb-\u56de\u5411\u5048", "songjing", "/copyking/music/songjing", 470000, 100},
                {"\u4f5b\u8bf4\u4e8e\u5170\u76c6\u7ecf", "songjing", "/copyking/music/songjing", 1560000, 100},
                {"\u5fc3\u7ecf-\u5999\u5370\u6cd5\u5e08", "songjing", "/copyking/music/songjing", 4020000, 100},
                {"\u738b\u83f2-\u4f5b\u8bf4\u5723\u4f5b\u6bcd\u822c\u82e5\u6ce2\u7f57\u5bc6\u591a\u5fc3\u7ecf", "songjing", "/copyking/music/songjing", 1180000, 100},
                {"\u50e7\u4f3d\u5412\u7ecf2", "songjing", "/copyking/music/songjing", 10700000, 100},
                {"\u4f5b\u8bf4\u8f6e\u8f6c\u4e94\u9053\u7f6a\u798f\u62a5\u5e94\u7ecf", "songjing", "/copyking/music/songjing", 3650000, 100},
                {"\u50e7\u4f3d\u5412\u7ecf3", "songjing", "/copyking/music/songjing", 7330000, 100},
                {"\u5999\u559c\u5c45\u58eb-\u7089\u9999\u8d5e", "songjing", "/copyking/music/songjing", 470000, 100},
                {"\u50e7\u4f3d\u5412\u7ecf4", "songjing", "/copyking/music/songjing", 8120000, 100},
                {"\u4f5b\u8bf4\u8d2b\u7a77\u8001\u516c\u7ecf", "songjing", "/copyking/music/songjing", 1870000, 100},
                {"\u4f5b\u8bf4\u516b\u6b63\u9053\u7ecf", "songjing", "/copyking/music/songjing", 1180000, 100},
                {"\u8c2d\u707f", "songjing", "/copyking/music/songjing", 6220000, 100},
                {"\u5fc3\u7ecf-\u91ca\u6e05\u6167\u6cd5\u5e08", "songjing", "/copyking/music/songjing", 3590000, 100},
                {"\u4f5b\u8bf4\u56db\u5341\u4e8c\u7ae0\u7ecf(\u98ce\u67ef\u6708\u6e1a)", "songjing", "/copyking/music/songjing", 5010000, 100},
                {"\u4f5b\u8bf4\u516b\u5173\u658b\u7ecf", "songjing", "/copyking/music/songjing", 8320000, 100},
                {"\u4f5b\u8bf4\u72af\u6212\u7f6a\u62a5\u8f7b\u91cd\u7ecf", "songjing", "/copyking/music/songjing", 1240000, 100},
                {"\u5f25\u52d2\u83e9\u8428\u6240\u95ee\u672c\u613f\u7ecf", "songjing", "/copyking/music/songjing", 7380000, 100},
                {"\u4f5b\u8bf4\u516b\u5927\u83e9\u8428\u7ecf", "songjing", "/copyking/music/songjing", 1570000, 100},
                {"\u4f5b\u8bf4\u51fa\u5bb6\u7f18\u7ecf", "songjing", "/copyking/music/songjing", 1460000, 100},
                {"\u4f5b\u8bf4\u6cd5\u706d\u5c3d\u7ecf", "songjing", "/copyking/music/songjing", 1770000, 100},
                {"\u4f5b\u8bf4\u4e09\u5f52\u4e94\u6212\u6148\u5fc3\u538c\u79bb\u529f\u5fb7\u7ecf-\u696e\u8a3e", "songjing", "/copyking/music/songjing", 4120000, 100},
                {"\u4f5b\u8bf4\u5e84\u4e25\u83e9\u63d0\u5fc3\u7ecf", "songjing", "/copyking/music/songjing", 5340000, 100},
                {"\u7f57\u4e91\u5fcd\u8fb1\u7ecf", "songjing", "/copyking/music/songjing", 2670000, 100},
                {"\u609f\u80dc\u6cd5\u5e08-\u4f5b\u8bf4\u89c2\u65e0\u91cf\u5bff\u4f5b\u7ecf", "songjing", "/copyking/music/songjing", 15710000, 100},
                {"\u5927\u4e58\u4e94\u8574\u8bba_\u5973\u58f0\u5ff5\u8bf5", "songjing", "/copyking/music/songjing", 25760000, 100},
                {"\u4f5b\u8bf4\u516b\u5927\u4eba\u89c9\u7ecf-\u696e\u8a3e\u5c45\u58eb", "songjing", "/copyking/music/songjing", 4850000, 100},
                {"\u4f5b\u8bf4\u5fe0\u5fc3\u7ecf", "songjing", "/copyking/music/songjing", 4100000, 100},
                {"\u53d7\u6301\u4e03\u4f5b\u540d\u53f7\u6240\u751f\u529f\u5fb7\u7ecf", "songjing", "/copyking/music/songjing", 3320000, 100},
                {"\u6cd5\u534e\u5048-\u5999\u559c\u5c45\u58eb", "songjing", "/copyking/music/songjing", 830000, 100},
                {"\u53d1\u83e9\u63d0\u5fc3\u7ecf\u8bba\u5377\u4e0a", "songjing", "/copyking/music/songjing", 11860000, 100},
                {"\u4f5b\u8bf4\u820d\u5229\u5f17\u6094\u8fc7\u7ecf", "songjing", "/copyking/music/songjing", 3650000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-05\u6587\u6b8a\u5e08\u5229\u95ee\u75be\u54c1\u7b2c\u4e94", "songjing", "/copyking/music/songjing", 6740000, 100},
                {"\u4f5b\u8bf4\u98df\u65bd\u83b7\u4e94\u798f\u62a5\u7ecf_\u696e\u8a3e", "songjing", "/copyking/music/songjing", 6850000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-01\u4f5b\u56fd\u54c1\u7b2c\u4e00", "songjing", "/copyking/music/songjing", 7710000, 100},
                {"\u4f5b\u6bcd\u5927\u5b54\u96c0\u660e\u738b\u7ecf\u5377\u4e0a-\u5531\u8bf5", "songjing", "/copyking/music/songjing", 17520000, 100},
                {"\u552f\u8bc6\u4e09\u5341\u8bba\u9882", "songjing", "/copyking/music/songjing", 3190000, 100},
                {"\u4f5b\u8bf4\u4e03\u77e5\u7ecf", "songjing", "/copyking/music/songjing", 2110000, 100},
                {"\u4f5b\u4e34\u6d85\u69c3\u8bb0\u6cd5\u4f4f\u7ecf", "songjing", "/copyking/music/songjing", 3390000, 100},
                {"\u4f5b\u8bf4\u5206\u522b\u7ecf", "songjing", "/copyking/music/songjing", 4250000, 100},
                {"\u53d1\u83e9\u63d0\u5fc3\u7ecf\u8bba\u5377\u4e0b", "songjing", "/copyking/music/songjing", 10720000, 100},
                {"\u4f5b\u8bf4\u7985\u884c\u4e09\u5341\u4e03\u54c1\u7ecf", "songjing", "/copyking/music/songjing", 1670000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-03\u5f1f\u5b50\u54c1\u7b2c\u4e09", "songjing", "/copyking/music/songjing", 9300000, 100},
                {"\u5929\u8bf7\u95ee\u7ecf", "songjing", "/copyking/music/songjing", 1590000, 100},
                {"\u6742\u963f\u542b\u7ecf\u5377\u4e00", "songjing", "/copyking/music/songjing", 14040000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-02\u65b9\u4fbf\u54c1\u7b2c\u4e8c", "songjing", "/copyking/music/songjing", 2940000, 100},
                {"\u79f0\u8d5e\u5927\u4e58\u529f\u5fb7\u7ecf", "songjing", "/copyking/music/songjing", 4590000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-09\u4e0d\u4e8c\u6cd5\u95e8\u54c1\u7b2c\u4e5d", "songjing", "/copyking/music/songjing", 4130000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-04\u83e9\u8428\u54c1\u7b2c\u56db", "songjing", "/copyking/music/songjing", 7250000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-07\u89c2\u4f17\u54c1\u7b2c\u4e03", "songjing", "/copyking/music/songjing", 6470000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-13\u6cd5\u4f9b\u517b\u54c1\u7b2c\u5341\u4e09", "songjing", "/copyking/music/songjing", 4130000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-12\u963f\u4f5b\u54c1\u7b2c\u5341\u4e8c", "songjing", "/copyking/music/songjing", 3870000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-06\u4e0d\u601d\u8bae\u54c1\u7b2c\u516d", "songjing", "/copyking/music/songjing", 4810000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-10\u9999\u79ef\u4f5b\u54c1\u7b2c\u5341", "songjing", "/copyking/music/songjing", 5200000, 100},
                {"\u4f5b\u6bcd\u5927\u5b54\u96c0\u660e\u738b\u7ecf\u5377\u4e0b-\u5531\u8bf5", "songjing", "/copyking/music/songjing", 12740000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-08\u4f5b\u9053\u54c1\u7b2c\u516b", "songjing", "/copyking/music/songjing", 5010000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-11\u83e9\u8428\u884c\u54c1\u7b2c\u5341\u4e00", "songjing", "/copyking/music/songjing", 5760000, 100},
                {"\u4f5b\u8bf4\u7389\u8036\u5973\u7ecf", "songjing", "/copyking/music/songjing", 2510000, 100},
                {"\u4f5b\u8bf4\u56db\u8f88\u7ecf", "songjing", "/copyking/music/songjing", 2000000, 100},
                {"\u4f5b\u7ecf-\u7ef4\u6469\u8bd8\u7ecf-14\u5631\u7d2f\u54c1\u7b2c\u5341\u56db", "songjing", "/copyking/music/songjing", 2110000, 100},
                {"\u963f\u96be\u4e03\u68a6\u7ecf_\u696e\u8a3e", "songjing", "/copyking/music/songjing", 6470000, 100},
                {"\u4f5b\u8bf4\u6cd5\u5370\u7ecf", "songjing", "/copyking/music/songjing", 1070000, 100},
                {"\u5723\u5999\u5409\u7965\u771f\u5b9e\u540d\u7ecf(\u5ff5\u8bf5.\u85cf\u8bed)", "songjing", "/copyking/music/songjing", 3810000, 100},
                {"\u4f5b\u6bcd\u5927\u5b54\u96c0\u660e\u738b\u7ecf\u5377\u4e2d-\u5531\u8bf5", "songjing", "/copyking/music/songjing", 17430000, 100},
                {"\u6742\u963f\u542b\u7ecf\u5377\u4e8c", "songjing", "/copyking/music/songjing", 17700000, 100},
                {"\u663e\u65e0\u8fb9\u4f5b\u58eb\u529f\u5fb7\u7ecf", "songjing", "/copyking/music/songjing", 1220000, 100},
                {"\u695e\u4f3d\u963f\u8dcb\u591a\u7f57\u5b9d\u7ecf\u5377\u7b2c\u4e00", "songjing", "/copyking/music/songjing", 20590000, 100},
                {"\u4f5b\u8bf4\u516b\u5927\u7075\u5854\u540d\u53f7\u7ecf", "songjing", "/copyking/music/songjing", 1270000, 100},
                {"\u6742\u963f\u542b\u7ecf\u5377\u4e09", "songjing", "/copyking/music/songjing", 16800000, 100},
                {"\u6742\u963f\u542b\u7ecf\u5377\u56db", "songjing", "/copyking/music/songjing", 13890000, 100},
                {"\u4f5b\u8bf4\u5f53\u6765\u53d8\u7ecf", "songjing", "/copyking/music/songjing", 1680000, 100},
                {"\u4f5b\u8bf4\u963f\u542b\u6b63\u884c\u7ecf", "songjing", "/copyking/music/songjing", 3350000, 100},
                {"\u4f5b\u7ecf-\u89e3\u6df1\u5bc6\u7ecf-3\u5fc3\u610f\u8bc6\u76f8\u54c1\u7b2c\u4e09", "songjing", "/copyking/music/songjing", 2340000, 100},
                {"\u4f5b\u8bf4\u65e0\u57a2\u8d24\u5973\u7ecf", "songjing", "/copyking/music/songjing", 2600000, 100},
                {"\u4f5b\u8bf4\u704c\u6d17\u4f5b\u5f62\u50cf\u7ecf", "songjing", "/copyking/music/songjing", 2350000, 100},
                {"\u4f5b\u8bf4\u5e94\u6cd5\u7ecf", "songjing", "/copyking/music/songjing", 3340000, 100},
                {"\u4f5b\u7ecf-\u89e3\u6df1\u5bc6\u7ecf-1\u5e8f\u54c1\u7b2c\u4e00", "songjing", "/copyking/music/songjing", 1770000, 100},
                {"\u4f5b\u8bf4\u5341\u4e8c\u5934\u9640\u7ecf", "songjing", "/copyking/music/songjing", 4090000, 100},
                {"\u4f5b\u8bf4\u8f6e\u738b\u4e03\u5b9d\u7ecf", "songjing", "/copyking/music/songjing", 3510000, 100},
                {"\u4f5b\u7ecf-\u89e3\u6df1\u5bc6\u7ecf-6\u5206\u522b\u745c\u4f3d\u54c1\u7b2c\u516d", "songjing", "/copyking/music/songjing", 21010000, 100},
                {"\u695e\u4f3d\u963f\u8dcb\u591a\u7f57\u5b9d\u7ecf\u5377\u7b2c\u4e8c", "songjing", "/copyking/music/songjing", 15830000, 100},
                {"\u4f5b\u8bf4\u9e7f\u6bcd\u7ecf", "songjing", "/copyking/music/songjing", 2590000, 100},
                {"\u4f5b\u7ecf-\u89e3\u6df1\u5bc6\u7ecf-7\u5730\u6ce2\u7f57\u871c\u54c1\u7b2c\u4e03", "songjing", "/copyking/music/songjing", 17650000, 100},
                {"\u4f5b\u8bf4\u7565\u6559\u8beb\u7ecf", "songjing", "/copyking/music/songjing", 5710000, 100},
                {"\u4f5b\u8bf4\u4e50\u60f3\u7ecf-\u696e\u8a3e", "songjing", "/copyking/music/songjing", 5190000, 100},
                {"\u695e\u4f3d\u963f\u8dcb\u591a\u7f57\u5b9d\u7ecf\u5377\u7b2c\u4e09", "songjing", "/copyking/music/songjing", 15830000, 100},
                {"\u695e\u4f3d\u963f\u8dcb\u591a\u7f57\u5b9d\u7ecf\u5377\u7b2c\u56db", "songjing", "/copyking/music/songjing", 18920000, 100},
                {"\u4f5b\u8bf4\u6cd5\u53d7\u5c18\u7ecf", "songjing", "/copyking/music/songjing", 570000, 100},
                {"\u4f5b\u7ecf-\u89e3\u6df1\u5bc6\u7ecf-8\u5982\u6765\u6240\u6210\u4f5c\u4e8b\u54c1\u7b2c\u516b", "songjing", "/copyking/music/songjing", 11400000, 100},
                {"\u4f5b\u7ecf-\u89e3\u6df1\u5bc6\u7ecf-2\u80dc\u4e49\u8c1b\u76f8\u54c1\u7b2c\u4e8c", "songjing", "/copyking/music/songjing", 11860000, 100},
                {"\u4f5b\u7ecf-\u89e3\u6df1\u5bc6\u7ecf-4\u4e00\u5207\u6cd5\u76f8\u54c1\u7b2c\u56db", "songjing", "/copyking/music/songjing", 2680000, 100},
                {"\u4f5b\u7ecf-\u89e3\u6df1\u5bc6\u7ecf-5\u65e0\u81ea\u6027\u76f8\u54c1\u54c1\u7b2c\u4e94", "songjing", "/copyking/music/songjing", 14250000, 100},
                {"\u4f5b\u8bf4\u5341\u516b\u6ce5\u7281\u7ecf", "songjing", "/copyking/music/songjing", 4470000, 100},
                {"\u4f5b\u8bf4\u8fc7\u53bb\u4e16\u4f5b\u5206\u536b\u7ecf", "songjing", "/copyking/music/songjing", 1500000, 100},
                {"\u4f5b\u8bf4\u9f99\u65bd\u83e9\u8428\u672c\u8d77\u7ecf", "songjing", "/copyking/music/songjing", 3580000, 100},
                {"\u4f5b\u8bf4\u6469\u9093\u5973\u7ecf", "songjing", "/copyking/music/songjing", 2130000, 100},
                {"\u4f5b\u8bf4\u5723\u6cd5\u5370\u7ecf_\u696e\u8a3e", "songjing", "/copyking/music/songjing", 7390000, 100},
                {"\u4f5b\u8bf4\u592a\u5b50\u5893\u9b44\u7ecf", "songjing", "/copyking/music/songjing", 2350000, 100},
                {"\u4f5b\u8bf4\u61c8\u6020\u8015\u8005\u7ecf_\u696e\u8a3e", "songjing", "/copyking/music/songjing", 5950000, 100},
                {"\u83e9\u63d0\u9053\u6b21\u7b2c\u5e7f\u8bba\u524d\u884c\u5ff5\u8bf5\u6587", "songjing", "/copyking/music/songjing", 16690000, 100},
                {"\u4f5b\u8bf4\u54b8\u6c34\u55bb\u7ecf", "songjing", "/copyking/music/songjing", 7290000, 100},
                {"\u4f5b\u8bf4\u68b5\u6469\u96be\u56fd\u738b\u7ecf", "songjing", "/copyking/music/songjing", 5550000, 100},
                {"\u822c\u6ce5\u6d39\u540e\u704c\u814a\u7ecf", "songjing", "/copyking/music/songjing", 1080000, 100}
        };

        // The lists are created here, before any row is added, so each getter returns an empty
        // list rather than null when no row carries its label.
        qingyins = new ArrayList<SongOnline>();
        shuqings = new ArrayList<SongOnline>();
        fanyins = new ArrayList<SongOnline>();
        shenghaos = new ArrayList<SongOnline>();
        songjings = new ArrayList<SongOnline>();
        // Scanned once, before the loop, so storage is read a single time and every row is
        // compared against the same snapshot. When the scan finds nothing, every entry gets a
        // false local flag.
        List<Song> songs = getLocalSongs();
        // Rows are visited in table order and each accepted row is appended, so each category list
        // keeps the relative order its rows have in the table.
        for (int i = 0; i < onlineSongs.length; i++) {
            // The casts depend on the column types in the table. A row holding something other
            // than a String in one of the first three columns would throw ClassCastException and
            // abort construction, leaving getInstance without an instance.
            String name = (String) onlineSongs[i][0];
            // The label decides both the list the entry goes into and half of the key used in the
            // local match below.
            String cls = (String) onlineSongs[i][1];
            // Used only to build the two links; it plays no part in the local match or in the
            // choice of list.
            String url = (String) onlineSongs[i][2];
            // Auto-unboxing turns the Integer into an int. A null in this column would throw
            // NullPointerException, and a value of another type, such as a Long, would throw
            // ClassCastException.
            int size = (Integer) onlineSongs[i][3];
            // A new object is created for every row, even when two rows share a name and a label,
            // so repeated rows produce separate entries in the same list.
            SongOnline songOnline = new SongOnline();
            // The title carries the extension while the display name does not. For a row whose
            // name is N, the title is N.mp3 and the display name is N; only the display name takes
            // part in the local match.
            songOnline.setTitle(name + ".mp3");
            songOnline.setDisplayName(name);
            songOnline.setPath("http://" + host + url + "/" + name + ".mp3");
            songOnline.setPathLrc("http://" + host + url + "/" + name + ".lrc");
            // Storing the label on the entry lets the local match below compare it with each
            // scanned song's folder name, and lets later code tell which category the entry
            // belongs to.
            songOnline.setCls(cls);
            // Copied from the fourth column unchanged; this class does no arithmetic on it.
            songOnline.setSize(size);
            // Starts false and becomes true only when the inner loop finds a scanned song with
            // both the same display name and the same label.
            boolean isLocal = false;
            // A linear search over the whole snapshot for each row, so the total work grows with
            // the number of rows times the number of local mp3 files found.
            for (Song song :
                    songs) {
                // Both keys must match: the display name that FileUtils.fileToMusic produced for a
                // local file, and the label getLocalSongs copied from that file's folder name. A
                // file named like a row but stored in a different category folder therefore does
                // not count as local for that row. Example: a scanned song with display name N in
                // folder qingyin marks the row N labelled qingyin as local, but not a row N
                // labelled fanyin.
                if (songOnline.getDisplayName().equals(song.getDisplayName()) && songOnline.getCls().equals(song.getCls())) {
                    isLocal = true;
                    // Stops at the first match, since one match is enough to set the flag.
                    break;
                }
            }
            // The flag records storage as it was at construction. Nothing in this class updates it
            // when files are later added or removed.
            songOnline.setHasLocal(isLocal);
            // Every entry starts with its loading flag cleared, whatever its local state.
            songOnline.setLoading(false);
            // Each test is an exact, case-sensitive comparison against one of five literal labels,
            // checked in a fixed order, and the first branch that matches wins. Example: a row
            // labelled songjing fails the first four tests and is added by the last branch.
            if ("qingyin".equals(cls)) {
                // Appending keeps each entry's position in this list equal to its order among the
                // table rows that carry this label.
                qingyins.add(songOnline);
            } else if ("shuqing".equals(cls)) {
                shuqings.add(songOnline);
            } else if ("fanyin".equals(cls)) {
                fanyins.add(songOnline);
            } else if ("shenghao".equals(cls)) {
                shenghaos.add(songOnline);
            } else if ("songjing".equals(cls)) {
                songjings.add(songOnline);
            }
        }
    }

    /**
     * Instance field holding the row table. Java runs field initializers before the constructor
     * body, and this field has none, so placing the declaration below the constructor does not
     * undo the assignment made there.
     */
    private Object[][] onlineSongs;
    /**
     * Collects every local mp3 that sits directly inside a first-level folder of the music
     * directory and tags each one with that folder's name as its label; the constructor uses these
     * labels to match entries. The scan goes exactly two levels deep, so files placed straight in
     * the music directory, and files in deeper subfolders, are not returned. A null storage root,
     * a missing music directory or an unreadable one all yield an empty list rather than null.
     */
    private List<Song> getLocalSongs() {
        List<Song> songs = new ArrayList<>();
        // Root of shared external storage. Reading from it may need storage permission; if it
        // cannot be listed, the null checks below turn that into an empty result.
        File SDpath = Environment.getExternalStorageDirectory();
        // String concatenation calls toString on the File, so the result is the root's path string
        // followed by /appsilence/music.
        String filePath = SDpath + "/appsilence/music";
        // A null root returns the empty list without listing anything.
        if (SDpath == null) {
            return songs;
        }
        // Creating a File object does not touch the disk; whether the directory exists only
        // becomes known when listFiles runs.
        File baseFile = new File(filePath);
        // Per java.io.File, this returns null when the path does not exist, is not a directory, or
        // cannot be read.
        File[] baseFiles = baseFile.listFiles();
        // No directory means no local songs, so every entry later gets a false local flag.
        if (baseFiles == null) {
            return songs;
        }
        // Each child of the music directory is treated as a category folder, and its name becomes
        // the label given to every song found inside it.
        for (int i=0; i<baseFiles.length; i++) {
            //不是分类文件夹时跳过
            File[] musicFiles = baseFiles[i].listFiles();
            // listFiles returns null for a plain file, so files lying directly in the music
            // directory are skipped here instead of being treated as folders.
            if (musicFiles == null) {
                continue;
            }
            // Only the direct entries of this category folder are visited; the scan does not
            // descend any further.
            for (int j=0; j<musicFiles.length; j++) {
                // The suffix test is case-sensitive, so a file ending in .MP3 or .Mp3 is skipped,
                // and any other extension, such as .lrc, is ignored as well.
                if (!musicFiles[j].getName().endsWith(".mp3")) {
                    continue;
                }
                // Conversion is delegated to FileUtils.fileToMusic. The display name it produces
                // is what the constructor compares with each row's name, so the two must agree for
                // the file to count as local.
                Song song = FileUtils.fileToMusic(musicFiles[j]);
                // The label comes from the folder name, not from anything inside the file, so
                // moving a file to another category folder changes which row it can match.
                song.setCls(baseFiles[i].getName());
                // Each accepted file adds one song, so two folders holding files with the same
                // name yield two songs with different labels, and each can match a different row.
                songs.add(song);
            }
        }
        // The order follows listFiles, which java.io.File leaves unspecified. The constructor only
        // searches this list for a match, so the order does not change any flag.
        return songs;
    }

    /**
     * Returns the qingyin list object itself, not a copy. Every caller sees the same entries, and
     * any change a caller makes to the list or to its entries is visible to all other callers.
     */
    public List<SongOnline> getQingyin() {
        return qingyins;
    }

    /**
     * Same shared-list contract, for the shuqing label. Entries appear in table order, so the
     * first shuqing row in the table is at index 0.
     */
    public List<SongOnline> getShuqing() {
        return shuqings;
    }

    /**
     * Returns the fanyin list. Each row becomes its own entry, so a name that appears more than
     * once under this label shows up as separate entries at separate indexes.
     */
    public List<SongOnline> getFanyin() {
        return fanyins;
    }

    /**
     * Returns the shenghao list. Its local flags reflect storage as it was when the singleton was
     * built, not as it is when this getter is called.
     */
    public List<SongOnline> getShenghao() {
        return shenghaos;
    }

    /**
     * Returns the songjing list. Construction finishes before getInstance hands out the reference,
     * so by the time a caller reaches this getter the list is already fully filled.
     */
    public List<SongOnline> getSongjing() {
        return songjings;
    }
}
