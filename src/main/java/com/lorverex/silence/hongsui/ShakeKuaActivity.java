/*
 * A phone shake becomes six random throws, which are packed into two six-bit numbers and handed to
 * KuaActivity together with today's date. On each shake, the callback starts the split-image
 * animation, fills baseArray and stops the listener. It then plays a sound, vibrates and posts
 * message 1 to update the counter. Two seconds later it posts message 2, which packs the throws,
 * starts KuaActivity and finishes this screen. Stopping the listener during that wait keeps a
 * second shake from overwriting baseArray before it is read. onDestroy clears anything still
 * queued.
 */
package com.lorverex.silence.hongsui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.lorverex.silence.R;
import com.lorverex.silence.utils.ShakeListener;

import java.util.Calendar;
import java.util.Random;

public class ShakeKuaActivity extends Activity{
	
	private RelativeLayout mImgUp;
	private RelativeLayout mImgDn;
	private SlidingDrawer mDrawer;
	private Button mDrawerBtn;
	private TextView num_times;
	
	private RelativeLayout mTitle;
	
	Vibrator mVibrator;
	ShakeListener mShakeListener = null;
	
	/**
	 * Holds six throws, each 0 to 3. Index 0 becomes bit 5 (the highest) and index 5 becomes bit
	 * 0.
	 */
	int[] baseArray = {0,0,0,0,0,0};
	int baseNum = 0, changeNum = 0;
	/**
	 * Counts shakes since creation and is shown by message 1.
	 */
	int shakeIndex = 0;
	
	// handler
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    int time = msg.arg1;
                    num_times.setText(time+"");
                    break;
                // Example: throws [1,0,2,3,1,0] have parities [1,0,0,1,1,0] read from index 0, and
                // these pack to 32 + 4 + 2 = 38.
                case 2:
                	// base and changing-line numbers from the six throws
                	baseNum = getYinYang(baseArray[5])
                			+ (getYinYang(baseArray[4])<<1)
                			+ (getYinYang(baseArray[3])<<2)
                			+ (getYinYang(baseArray[2])<<3)
                			+ (getYinYang(baseArray[1])<<4)
                			+ (getYinYang(baseArray[0])<<5);

                	// For the same throws [1,0,2,3,1,0], the values 0 or 3 sit at indexes 1, 3 and
                	// 5, giving 16 + 4 + 1 = 21.
                	changeNum = getPian(baseArray[5])
                			+ (getPian(baseArray[4])<<1)
                			+ (getPian(baseArray[3])<<2)
                			+ (getPian(baseArray[2])<<3)
                			+ (getPian(baseArray[1])<<4)
                			+ (getPian(baseArray[0])<<5);
                	
                	// The date sent is the moment of the result, with a zero-based month.
                	Calendar c = Calendar.getInstance();
                	
                	Intent intent = new Intent();
                	intent.setClass(ShakeKuaActivity.this, KuaActivity.class);
                	intent.putExtra("numBase", baseNum);
                	intent.putExtra("changeNguas", changeNum);
                	intent.putExtra("year", c.get(Calendar.YEAR));
                	intent.putExtra("month", c.get(Calendar.MONTH));
                	intent.putExtra("day", c.get(Calendar.DAY_OF_MONTH));
                    startActivity(intent);
                    // Finishing here removes the shake screen, so going back from KuaActivity does
                    // not return to it.
                    finish();
            		
                	break;
            }
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before setContentView; after it, the framework throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shake_kua);
		mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		mImgUp = findViewById(R.id.shakeImgUp);
		mImgDn = findViewById(R.id.shakeImgDown);
		mTitle = findViewById(R.id.shake_title_bar);
		num_times = findViewById(R.id.num_times);
		
		mDrawer = findViewById(R.id.slidingDrawer1);
		mDrawerBtn = findViewById(R.id.handle);
		mDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() { 

			@Override
			public void onDrawerOpened() {
				// When the drawer opens, the title bar slides up by its own height in 200 ms and
				// stays there because of fillAfter(true).
				mDrawerBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shake_report_dragger_down));
				TranslateAnimation animation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF,-1.0f);
				animation.setDuration(200);
				animation.setFillAfter(true);
				mTitle.startAnimation(animation);
			}
		});
		
		mDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			
			@Override
			public void onDrawerClosed() {
				// On close, the title slides back down. fillAfter(false) leaves it at its layout
				// position once the animation ends.
				mDrawerBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shake_report_dragger_up));
				TranslateAnimation animation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF,-1.0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0);
				animation.setDuration(200);
				animation.setFillAfter(false);
				mTitle.startAnimation(animation);
			}
		});

	    //摇动手机后，再伴随震动提示~~
	    mShakeListener = new ShakeListener(this);
	    mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
	    	public void onShake() {
	    		startAnim(); //开始 摇一摇手机动画，筛子合并~~
	    		
	    		// Each throw is an independent draw from getShakeRandom.
	    		baseArray[0] = getShakeRandom();
    			baseArray[1] = getShakeRandom();
    			baseArray[2] = getShakeRandom();
    			baseArray[3] = getShakeRandom();
    			baseArray[4] = getShakeRandom();
    			baseArray[5] = getShakeRandom();
    			
    			shakeIndex++;

	    		// Stopping the listener here blocks further shakes until the delayed runnable
	    		// restarts it.
	    		mShakeListener.stop();
	            startVibrato(); //开始 震动
	            
	            // Message 1 updates the counter at once, before the 2-second wait.
	            Message message = new Message();
                message.what = 1;
                message.arg1 = shakeIndex;
                mHandler.sendMessage(message);

                // The 2000 ms delay matches the animation: each half moves for 1000 ms and returns
                // during the next 1000 ms.
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Message message = new Message();
                        message.what = 2;
                        mHandler.sendMessage(message);
                        mVibrator.cancel(); //停止震动
                        mShakeListener.start();
                    }
                }, 2000);
			}
		});
	}
	
	// return 0~3
	private int getShakeRandom() {
		// Three 0-or-1 draws summed give 0, 1, 2 and 3 with chances 1/8, 3/8, 3/8 and 1/8.
		Random rand = new Random();
		return rand.nextInt(2)+rand.nextInt(2)+rand.nextInt(2);
	}

    //摇一摇动画
 	public void startAnim () { //定义摇一摇动画动画
 			 // The upper image rises half its height over one second, then drops back over the
 			 // next second. The lower image does the mirror image, so both end where they started
 			 // after 2000 ms.
 			 AnimationSet animup = new AnimationSet(true);
 			 TranslateAnimation mytranslateAnimup0 = new TranslateAnimation(
 						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 						TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
 			   mytranslateAnimup0.setDuration(1000);
 			 TranslateAnimation mytranslateAnimup1 = new TranslateAnimation(
 						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 						TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
 				   mytranslateAnimup1.setDuration(1000);
 				   mytranslateAnimup1.setStartOffset(1000);
 			   animup.addAnimation(mytranslateAnimup0);
 			   animup.addAnimation(mytranslateAnimup1);
 		   mImgUp.startAnimation(animup);

 	        AnimationSet animdn = new AnimationSet(true);
 	        TranslateAnimation mytranslateAnimdn0 = new TranslateAnimation(
 	  					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 	  					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 	  					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 	  					TranslateAnimation.RELATIVE_TO_SELF,0.5f);
 			   mytranslateAnimdn0.setDuration(1000);
 			 TranslateAnimation mytranslateAnimdn1 = new TranslateAnimation(
 	  					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 	  					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 	  					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
 	  					TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
 				   mytranslateAnimdn1.setDuration(1000);
 				   mytranslateAnimdn1.setStartOffset(1000);
 			   animdn.addAnimation(mytranslateAnimdn0);
 			   animdn.addAnimation(mytranslateAnimdn1);
 		   mImgDn.startAnimation(animdn);
 	   }

 	public void startVibrato(){
		  // The player releases itself when playback completes, so each shake creates and frees
		  // its own instance.
		  MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.awe);
	      mediaPlayer.setLooping(false);
	      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	          @Override
	          public void onCompletion(MediaPlayer mp) {
	              mp.release();
	          }
	      });
	      mediaPlayer.start();
		  // The pattern alternates off and on, starting with off: wait 500 ms, buzz 200 ms, wait
		  // 500 ms, buzz 200 ms.
		  mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);   //第一个｛｝里是节奏数组， 第二个参数是重复起始下标，-1为不重复，非-1则从pattern的指定下标开始重复
	  }

 	// 返回
 	public void shake_activity_back(View view){
 		this.finish();
 	}
 	
   public void linshi(View view){
	   // Plays the shake animation without throwing, counting or vibrating.
	   startAnim();
   }

   @Override
	 protected void onDestroy() {
	 	super.onDestroy();
	 	// A result still pending would start the listener again and open KuaActivity.
	 	mHandler.removeCallbacksAndMessages(null);
	 	// The field is null until onCreate has assigned the listener.
	 	if(mShakeListener != null){
	 		mShakeListener.stop();
	 	}
	 }

   /**
    * Returns 1 only for the extreme sums 0 and 3, where all three draws matched; 1 and 2 give 0.
    */
   private int getPian(int val) {
		if(val == 0 || val == 3) {
			return 1;
		}
		return 0;
	}

	/**
	 * Odd sums give 1 and even sums give 0, so for 0 to 3 the result equals val & 1.
	 */
	private int getYinYang(int val) {
		if(val == 0 || val == 2) {
			return 0;
		}
		else if(val == 1 || val == 3){
			return 1;
		}
		return 0;
	}
   
}
