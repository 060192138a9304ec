/*
 * Runs a timed listening session. A one-second Timer counts secondsLeft down while isPlaying is
 * set and hands each value to the main-thread handler. The handler shows the value and, at zero,
 * pauses playback and shows a completion dialog. The chosen background track is an mp3 on external
 * storage, and it loops without a gap through two MediaPlayers on the same file: a coarse
 * CountDownTimer hands off to a fine one near the track's end, and the fine one crossfades into
 * the idle player and flips mediaplayIndex. Missing mp3 or mp4 files are fetched with the DUtil
 * download manager, and loadingFlag lets only one download run at a time.
 */
package com.lorverex.silence.hypnosis;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorverex.silence.R;
import com.lorverex.silence.widget.CircleProgress;
import com.lorverex.silence.utils.MyConfig;

import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.download.DownloadManger;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for all five tappable views, and onClick dispatches on the view id.
 */
public class HypnosisActivity extends AppCompatActivity implements View.OnClickListener{


    ImageView buttonPlayToggle;
    TextView tv_time_display;
    TextView tv_play_video;
    TextView tv_song_name;
    CircleProgress circleProgress;

    RelativeLayout rl_bar;
    LinearLayout rl_main;

    /**
     * 是否启动音乐定时器
     */
    boolean isPlaying = false;

    /**
     * Created in onCreate and cancelled in onDestroy, it fires on its own thread. Ticks are
     * ignored while isPlaying is false, so pausing freezes secondsLeft.
     */
    Timer timer = null;

    /**
     * 预设的时间
     */
    int timesMax = 60*5;
    /**
     * 剩余秒数
     */
    int secondsLeft = timesMax;

    /**
     * 选中音乐的下标
     */
    int itemMusicIndex = 0;

    /**
     * Track base names. Each is the file name, without extension, of both the mp3 and the mp4
     * under appsilence/music/hypnosis on external storage, and itemMusicIndex indexes this array.
     */
    String[] musicBg = {"听雨","钵音","碰铃"};
    /**
     * Both players hold the same track. mediaplayIndex says which one is audible, and the other
     * waits for the crossfade.
     */
    MediaPlayer mediaPlayerOne;
    MediaPlayer mediaPlayerTwo;
    /**
     * 获取SD卡权限
     */
    boolean storePermission = false;
    /**
     * 是否有音乐
     */
    boolean enMusic = true;


    private VideoView videoView;

    /**
     * Pads each time field to two digits for displayTime.
     */
    DecimalFormat df = new DecimalFormat("00");

    Context mContext;

    /**
     * Preferences named hypnosis; only the musicIndex key is read and written here.
     */
    SharedPreferences sp;

    /**
     * Coarse watcher that checks the audible player's remaining time each second and hands over to
     * timerSleepMil in the last five seconds.
     */
    CountDownTimer timerSleep;
    /**
     * Fine watcher that runs every 10 ms to do the crossfade, then hands control back to
     * timerSleep.
     */
    CountDownTimer timerSleepMil;

    /**
     * Created on the main thread, so handleMessage runs on the UI thread and may touch views, even
     * though the messages are sent from the Timer's thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // arg1 holds secondsLeft as it was before the Timer decremented it, so it is the value
            // to show now.
            int count = msg.arg1;
            if(count==0){
                displayTime(count);
                stopTiming();
                // Both players are rewound so the next start plays the track from the beginning;
                // stopTiming above has already paused the audible one.
                if(mediaPlayerOne!=null) {
                    mediaPlayerOne.seekTo(0);
                }
                if(mediaPlayerTwo!=null) {
                    mediaPlayerTwo.seekTo(0);
                }
                // Only the dialog's button restores secondsLeft to timesMax, so the countdown
                // stays finished until it is pressed.
                setTimeComplete();
            }
            else {
                displayTime(count);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hypnosis);
        mContext = this;
        ImageView backButton = findViewById(R.id.back);
        tv_time_display = findViewById(R.id.tv_time_display);
        tv_play_video = findViewById(R.id.tv_play_video);
        tv_song_name = findViewById(R.id.tv_song_name);
        TextView tv_sleep_effect = findViewById(R.id.btn_music);
        buttonPlayToggle = findViewById(R.id.button_play_toggle);
        rl_bar = findViewById(R.id.rl_bar);
        rl_main = findViewById(R.id.rl_main);
        videoView = findViewById(R.id.videoView);

        tv_time_display.setOnClickListener(this);
        tv_play_video.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tv_sleep_effect.setOnClickListener(this);
        buttonPlayToggle.setOnClickListener(this);

        timer = new Timer();
        // The first tick comes one second after creation, then one every second. With timesMax 300
        // the posted values run 300, 299 and so on down to 0, so zero is reached on the 301st
        // counted tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //未播放时不计时
                if (!isPlaying) {
                    return;
                }
                Message message = new Message();
                message.arg1 = secondsLeft;
                // After 0 is posted, secondsLeft becomes -1 and no more ticks are posted until it
                // is reset to timesMax.
                if (secondsLeft != -1) {
                    secondsLeft--;//秒钟数减1
                    handler.sendMessage(message);
                }
            }
        }, 1000, 1000);

        //下载动画
        circleProgress = findViewById(R.id.circleProgress);
        // Relabels the ring with the integer percent; for example, progress 42 shows 42%.
        circleProgress.setOnCircleProgressListener(new CircleProgress.OnCircleProgressListener() {
            @Override
            public void onProgressChange(int progress) {
                circleProgress.setCircleText(String.valueOf(progress) + "%");
            }
        });

        //绑定媒体
        sp = mContext.getSharedPreferences("hypnosis", Context.MODE_PRIVATE);
        // Index of the last chosen track, 0 on first run.
        itemMusicIndex = sp.getInt("musicIndex",0);
        SharedPreferences spUser = mContext.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
        // Read from the userInfo preferences. When it is false the method returns here, no players
        // or watchers are created, and the play and music buttons check it again before acting.
        storePermission = spUser.getBoolean("storePermission",false);
        if(!storePermission){
            Toast.makeText(getApplicationContext(),"无法获取存储权限，应用可能无法正常使用！",Toast.LENGTH_LONG).show();
            return;
        }
        // Builds the players for the saved track and starts the coarse watcher. Playback waits for
        // the play button because isPlaying is still false.
        initMedia(musicBg[itemMusicIndex]);
    }
    @Override
    protected void onDestroy() {
        if (mediaPlayerOne != null) {
            mediaPlayerOne.stop();
            mediaPlayerOne.release();
            mediaPlayerOne = null;
        }
        if (mediaPlayerTwo != null) {
            mediaPlayerTwo.stop();
            mediaPlayerTwo.release();
            mediaPlayerTwo = null;
        }
        super.onDestroy();
        // Cancelling the Timer stops its thread from posting to the handler after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        // The same for the two player watchers, which would otherwise tick for 24 hours.
        if (timerSleep != null) {
            timerSleep.cancel();
        }
        if (timerSleepMil != null) {
            timerSleepMil.cancel();
        }
    }
    /**
     * Plays the mp4 with the given base name from the same folder as the tracks, with on-screen
     * controls. The completion listener restarts it, so the video repeats.
     */
    void setVideo(String videoName){
        Uri video = Uri.parse(Environment.getExternalStorageDirectory() + "/appsilence/music/hypnosis/"+videoName+".mp4");
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(HypnosisActivity.this));
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(video);
        videoView.start();
    }
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            videoView.start();
        }
    }
    /**
     * Splits seconds into hours, minutes and seconds. For example, 3725 gives 3725/3600 = 1,
     * (3725/60)%60 = 62%60 = 2 and 3725%60 = 5, shown as 01:02:05.
     */
    void displayTime(int time){
        String txt =  df.format(time/3600) + ":" + df.format((time/60)%60)+":"+df.format(time%60);
        tv_time_display.setText(txt);
    }
    /**
     * A null mediaPlayerOne means setSong found no playable file. Instead of playing, the method
     * downloads the current track's mp3, or only shows a toast while another download runs.
     * isPlaying stays false, so the countdown does not move.
     */
    void startTiming(){
        if (mediaPlayerOne == null) {
            if(loadingFlag){
                Toast.makeText(mContext, "正在加载内容，请稍候！",Toast.LENGTH_SHORT).show();
            }
            else{
                download(musicBg[itemMusicIndex] + ".mp3");
            }
            return;
        }
        isPlaying = true;
        buttonPlayToggle.setImageResource(R.drawable.ic_pause_sleep);
        // The bar is hidden while playing, and stopTiming shows it again.
        rl_bar.setVisibility(View.INVISIBLE);
        // Starts only the audible player; the other one is started by the fine watcher when the
        // crossfade begins.
        if(mediaplayIndex==0){
            if(mediaPlayerOne!=null) {
                mediaPlayerOne.start();
            }
        }
        else{
            if(mediaPlayerTwo!=null) {
                mediaPlayerTwo.start();
            }
        }
    }
    /**
     * Clearing isPlaying freezes the countdown, and only the audible player is paused.
     */
    void stopTiming(){
        isPlaying = false;
        buttonPlayToggle.setImageResource(R.drawable.ic_play_sleep);
        rl_bar.setVisibility(View.VISIBLE);
        if(mediaplayIndex==0){
            if(mediaPlayerOne!=null) {
                mediaPlayerOne.pause();
            }
        }
        else{
            if(mediaPlayerTwo!=null) {
                mediaPlayerTwo.pause();
            }
        }
    }
    /**
     * The dialog cannot be cancelled, so its button is the only way out. The button refills and
     * redraws the time, and playback stays paused until play is tapped again.
     */
    void setTimeComplete(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("完成播放");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                secondsLeft = timesMax;
                displayTime(secondsLeft);
            }
        });
        builder.show();
    }
    /**
     * Lets the user set the session length in minutes. The field starts with the current value;
     * for example, timesMax 300 shows 5.
     */
    void setTimeDialog(){
        final Dialog dialog = new Dialog(this, R.style.copykingDialogTheme);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_chakra_time, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        final EditText editText = layout.findViewById(R.id.edit_text);
        editText.setText(""+timesMax/60);
        Button ok_btn = layout.findViewById(R.id.ok);
        Button cancel_btn = layout.findViewById(R.id.cancel);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = String.valueOf(editText.getText());
                if(min!=null){
                    try {
                        // Minutes become seconds and the countdown restarts from the new length,
                        // even mid-session: entering 10 gives timesMax 600 and shows 00:10:00.
                        // Text that is not an integer throws before anything is assigned.
                        timesMax = Integer.parseInt(min)*60;
                        secondsLeft = timesMax;
                        displayTime(secondsLeft);
                    } catch (NumberFormatException e) {
                        // 输入不是有效的分钟数时保持原设定
                    }
                }
                dialog.cancel();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
    /**
     * Labels for the choice dialog, rebuilt each time it opens. A label gets the download suffix
     * when its mp3 is missing.
     */
    String[] songChoices = {"","",""};
    /**
     * Lists the tracks with the saved one checked. The check here is existence only, while setSong
     * also needs a non-empty file. Tapping a missing track starts its download; tapping a stored
     * one persists the index and rebuilds the players.
     */
    public void musicSingleChoiceDialog(){
        android.app.AlertDialog.Builder builder = new  android.app.AlertDialog.Builder(this);
        for(int i=0;i<musicBg.length;i++){
            String url = Environment.getExternalStorageDirectory() + "/appsilence/music/hypnosis/"+musicBg[i]+".mp3";
            File songFile = new File(url);
            if(songFile.exists()){
                songChoices[i] = musicBg[i];
            }
            else{
                songChoices[i] = musicBg[i]+ "   下载";
            }
        }
        builder.setSingleChoiceItems(songChoices, itemMusicIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label decides here, not the file, so the result reflects the files as they
                // were when the dialog opened.
                if(songChoices[which].contains("下载")){
                    if(loadingFlag){
                        Toast.makeText(mContext, "正在加载内容，请稍候！",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        download(musicBg[which]+".mp3");
                    }
                }
                else{
                    // Writes only when the index changes, and commit writes synchronously.
                    if (itemMusicIndex != which) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("musicIndex", which);
                        editor.commit();
                    }
                    itemMusicIndex = which;
                    if(mediaPlayerOne!=null){
                        if (mediaPlayerOne.isPlaying()) {
                            mediaPlayerOne.pause();
                        }
                    }
                    if(mediaPlayerTwo!=null){
                        if (mediaPlayerTwo.isPlaying()) {
                            mediaPlayerTwo.pause();
                        }
                    }
                    // Setting isPlaying here makes the prepared listener in setSong start the new
                    // track and lets the Timer count, without going through startTiming.
                    enMusic = true;
                    isPlaying = true;
                    setSong(musicBg[which]);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * When the mp3 exists and is non-empty, replaces both players with fresh ones on that file. A
     * missing or empty file leaves the old players as they were, possibly null, while the title
     * still changes.
     */
    private void setSong(String songName){
        String url = Environment.getExternalStorageDirectory() +"/appsilence/music/hypnosis/"+songName+".mp3";
        File songFile = new File(url);
        if (songFile.exists()&&songFile.length()>0) {
            // The players of the earlier song are released, so they fall silent, and the new
            // first player is the one heard.
            if (mediaPlayerOne != null) {
                mediaPlayerOne.release();
            }
            if (mediaPlayerTwo != null) {
                mediaPlayerTwo.release();
            }
            // The new pair starts with mediaPlayerOne as the audible player, so the watchers look
            // at it first.
            mediaplayIndex = 0;
            //第一步 实例化 实例
            mediaPlayerOne = new MediaPlayer();
            mediaPlayerTwo = new MediaPlayer();

            try {
                //第二步 定义路径
                mediaPlayerOne.setDataSource(url);
                mediaPlayerTwo.setDataSource(url);

                //第三步 缓冲流 加载后面的内容
                mediaPlayerOne.prepareAsync();
                // Both players are prepared, but only mediaPlayerOne gets a prepared listener,
                // because mediaPlayerTwo is started later by the fine watcher.
                mediaPlayerTwo.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //播放类型  //媒体流类型，音乐：   AudioManager.STREAM_MUSIC
            mediaPlayerOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayerTwo.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //缓冲完成后的回调
            mediaPlayerOne.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                //准备播放
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //第四步 正在计时则开始播放
                    if(isPlaying){
                        buttonPlayToggle.setImageResource(R.drawable.ic_pause_sleep);
                        mediaPlayerOne.start();
                    }
                }
            });
        }
        tv_song_name.setText(songName);
    }
    /**
     * Called at first load and after a track download. It rebuilds the players and starts a coarse
     * watcher that replaces any earlier one.
     */
    private void initMedia(String sourceMusicName) {
        //设置定播数据
        setSong(sourceMusicName);
        //设置定时
        setDownTimerByTime(24*60*60*1000, 1000);
    }

    /**
     * CountDownTimer，Android自带的工具类,可以选择使用  Handler取代
     */
    public void setDownTimerByTime(final int timer, int interval) {
        // Cancelling first keeps a single coarse watcher alive. The 24-hour length the callers
        // pass is only a long upper bound, and onFinish does nothing.
        if (timerSleep != null) {
            timerSleep.cancel();
        }
        timerSleep = new CountDownTimer(timer, interval) {
            @Override
            public void onFinish() {
            }
            @Override
            public void onTick(long millisUntilFinished) {
                // Watches the audible player. Once it has 5000 ms or less left, for example at
                // position 55000 of a 60000 ms track, it starts the 10 ms fine watcher and cancels
                // itself.
                if(mediaplayIndex==0){
                    if(mediaPlayerOne!=null) {
                        if (mediaPlayerOne.isPlaying()) {
                            int current = mediaPlayerOne.getCurrentPosition();
                            int duration = mediaPlayerOne.getDuration();
                            int time = duration - current;
                            if(time<=5000){
                                setTimeMil(24*60*60*1000, 10);
                                if(timerSleep!=null) {
                                    timerSleep.cancel();
                                }
                            }
                        }
                    }
                }
                else
                    {
                    if(mediaPlayerTwo!=null) {
                        if (mediaPlayerTwo.isPlaying()) {
                            int current = mediaPlayerTwo.getCurrentPosition();
                            int duration = mediaPlayerTwo.getDuration();
                            int time = duration - current;
                            if(time<=5000){
                                setTimeMil(24*60*60*1000, 10);
                                if(timerSleep!=null) {
                                    timerSleep.cancel();
                                }
                            }
                        }
                    }
                }
            }
        };
        timerSleep.start();
    }

    /**
     * Wrapper the fine watcher uses to hand control back to the coarse one.
     */
    public void setTimeSleep(int timer, int interval){
        setDownTimerByTime(timer,interval);
    }
    /**
     * 0 when mediaPlayerOne is audible and 1 when mediaPlayerTwo is. The fine watcher flips it at
     * the end of each crossfade, and setSong resets it to 0.
     */
    int mediaplayIndex = 0;
    /**
     * Fine watcher that performs the crossfade every 10 ms. The two branches mirror each other
     * with the players swapped, and only mediaPlayerOne is null-checked because setSong creates
     * the pair together.
     */
    public void setTimeMil(final int timer,int inter){
        if (timerSleepMil != null) {
            timerSleepMil.cancel();
        }
        timerSleepMil = new CountDownTimer(timer, inter) {
            @Override
            public void onFinish() {}
            @Override
            public void onTick(long millisUntilFinished) {
                if(mediaPlayerOne!=null){
                if(mediaplayIndex==0){
                    if(mediaPlayerOne.isPlaying()){
                        int current = mediaPlayerOne.getCurrentPosition();
                        int duration = mediaPlayerOne.getDuration();
                        int time = duration - current;
                        // With 1800 ms or less left, the idle player starts quietly at 0.25 so it
                        // overlaps the outgoing tail.
                        if(time<=1800){
                            if(!mediaPlayerTwo.isPlaying()) {
                                mediaPlayerTwo.setVolume(0.25f, 0.25f);
                                mediaPlayerTwo.start();
                            }
                        }
                        if(time<=1800&&time>=300){
                            // g2 rises linearly from 0 at 1800 ms to 0.75 at 300 ms. The outgoing
                            // volume 1-g2 falls from 1 to 0.25 while the incoming .25+g2 rises
                            // from 0.25 to 1; at 1050 ms left, g2 is 0.375 and both players sit at
                            // 0.625.
                            float g2 = 0.75f-(time-300)/2000f;
                            mediaPlayerOne.setVolume(1-g2,1-g2);
                            mediaPlayerTwo.setVolume(.25f+g2, .25f+g2);
                        }
                        // With 300 ms or less left, the outgoing player is rewound and paused so
                        // it is ready to come in on the next cycle. The roles then swap and the
                        // coarse watcher takes over again.
                        if(time<=300){
                            if(mediaPlayerOne.isPlaying()){
                                mediaPlayerOne.seekTo(0);
                            }
                            if(mediaPlayerOne.isPlaying()){
                                mediaPlayerOne.pause();
                            }
                            mediaplayIndex = 1;
                            if (timerSleepMil != null) {
                                timerSleepMil.cancel();
                            }
                            // Cancelling inside its own onTick and restarting the coarse watcher
                            // keeps only one watcher running at a time.
                            setTimeSleep(24*60*60*1000, 1000);
                        }
                    }
                }else {
                    // Same steps with mediaPlayerTwo outgoing and mediaPlayerOne incoming.
                    if(mediaPlayerTwo.isPlaying()){
                        int current = mediaPlayerTwo.getCurrentPosition();
                        int duration = mediaPlayerTwo.getDuration();
                        int time = duration - current;
                        if(time<=1800){
                            if(!mediaPlayerOne.isPlaying()) {
                                mediaPlayerOne.setVolume(0.25f, 0.25f);
                                mediaPlayerOne.start();
                            }
                        }
                        if(time<=1800&&time>=300){
                            float g2 = 0.75f-(time-300)/2000f;
                            mediaPlayerTwo.setVolume(1-g2,1-g2);
                            mediaPlayerOne.setVolume(.25f+g2, .25f+g2);
                        }
                        if(time<=300){
                            if(mediaPlayerTwo.isPlaying()){
                                mediaPlayerTwo.seekTo(0);
                            }
                            if(mediaPlayerTwo.isPlaying()){
                                mediaPlayerTwo.pause();
                            }
                            mediaplayIndex = 0;
                            if (timerSleepMil != null) {
                                timerSleepMil.cancel();
                            }
                            setTimeSleep(24*60*60*1000, 1000);
                        }
                    }
                }}

            }
        };
        timerSleepMil.start();
    }

    void showDownloadProgress(){
        circleProgress.setVisibility(View.VISIBLE);
    }
    void setDownloadProgress(int progress){
        circleProgress.setProgress(progress);
    }
    void hideDownloadProgress(){
        circleProgress.setVisibility(View.GONE);
    }
    boolean loadingFlag = false;
    /**
     * Fetches a track or video by file name into the same folder the players and setVideo read
     * from. onFinish then plays the result.
     */
    void download(final String fileName){
        // Set from the call on, so a second trigger before onStart starts no second download.
        loadingFlag = true;
        // The file name is appended unchanged to both the remote path and the local folder.
        String url = "http://" + MyConfig.httpHost("music-host.example") + "/copyking/music/hypnosis/"+fileName;
        String path = Environment.getExternalStorageDirectory() + "/appsilence/music/hypnosis/";

        File folder = new File(path);
        // Creates the target folder on the first download.
        if(!folder.exists()){
            folder.mkdir();
        }

        // The transfer is split into three child tasks. The file keeps the requested name, so the
        // existence checks elsewhere find it.
        final DownloadManger manger = DUtil.init(mContext)
                .url(url)
                .path(path)
                .name(fileName)//文件名
                .childTaskCount(3)
                .build();

        manger.innerCancel(url, false);
        manger.start(new DownloadCallback() {
            @Override
            public void onStart(long curByte, long totalByte, float progress) {
                // loadingFlag is true until finish, cancel or error. While it is set,
                // every download trigger shows a toast instead of starting another download.
                loadingFlag = true;
                showDownloadProgress();
            }
            @Override
            public void onWait() {

            }

            @Override
            public void onProgress(long curByte, long totalByte, float progress) {
                // The float is truncated for the ring; for example, 37.8 becomes 37.
                setDownloadProgress((int) progress);
            }

            @Override
            public void onPause() {
                Toast.makeText(mContext, "文件:"+fileName+" 暂停中", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                loadingFlag = false;
            }

            @Override
            public void onFinish(File file) {
                loadingFlag = false;
                hideDownloadProgress();
                // A screen already closed plays nothing: its players were released at destroy.
                if (isDestroyed()) {
                    return;
                }
                // Strips the extension to get the base name. Every caller passes a musicBg name
                // plus an extension, so the indexOf below finds it in the array.
                String name = fileName.substring(0, fileName.lastIndexOf('.'));
                if (fileName.endsWith(".mp4")) {
                    // Shows the video, as tapping it does once it is stored.
                    stopTiming();
                    videoView.setVisibility(View.VISIBLE);
                    setVideo(name);
                } else {
                    // The downloaded song becomes the choice, as picking it in the dialog does.
                    // Rebuilds the players, restarts the coarse watcher and starts playback.
                    itemMusicIndex = Arrays.asList(musicBg).indexOf(name);
                    sp.edit().putInt("musicIndex", itemMusicIndex).commit();
                    initMedia(musicBg[itemMusicIndex]);
                    startTiming();
                }
                Toast.makeText(mContext, "文件:" + file.getName() + " 下载完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorInfo) {
                loadingFlag = false;
                hideDownloadProgress();
                Toast.makeText(mContext, fileName+" 下载出错:" + errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Taps on all five registered views land here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_music:
                if(!storePermission){
                    Toast.makeText(getApplicationContext(),"无存储权限，不能选择音乐！",Toast.LENGTH_LONG).show();
                    return;
                }
                musicSingleChoiceDialog();
                break;
            case R.id.button_play_toggle:
                if(!storePermission){
                    Toast.makeText(getApplicationContext(),"无存储权限，不能播放！",Toast.LENGTH_LONG).show();
                    return;
                }
                if (isPlaying) {
                    stopTiming();
                } else {
                    startTiming();
                }
                break;
            case R.id.tv_play_video:
                // The video for the current track shares its base name. If it is stored, it plays
                // at once and pauses the session; otherwise it is downloaded and onFinish plays
                // it.
                String fileName = Environment.getExternalStorageDirectory() + "/appsilence/music/hypnosis/"+musicBg[itemMusicIndex]+".mp4";
                File videoFile = new File(fileName);
                if(videoFile.exists()){
                    stopTiming();
                    videoView.setVisibility(View.VISIBLE);
                    setVideo(musicBg[itemMusicIndex]);
                }
                else{
                    if(loadingFlag){
                        Toast.makeText(mContext, "正在加载内容，请稍候！",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        download(musicBg[itemMusicIndex]+".mp4");
                    }
                }
                break;
            case R.id.tv_time_display:
                setTimeDialog();
                break;
        }
    }
    /**
     * Pauses the audible player and the countdown before leaving; onDestroy then releases the
     * players and timers.
     */
    @Override
    public void onBackPressed() {
        stopTiming();
        finish();
    }

}
