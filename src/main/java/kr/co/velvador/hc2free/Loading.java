/*
 * Splash screen that fills process-wide values in Constants and then opens InterstitialAd.
 * onCreate stores the screen size and handles GCM registration on the main thread, then appInit
 * starts a worker thread. That thread waits one second, loads sounds, copies saved progress and
 * user fields from the default SharedPreferences into Constants, and sends a history record
 * through UserConnect. The worker posts to handler at the end even if a step threw, and handler
 * starts InterstitialAd and finishes this screen.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gcm.GCMRegistrar;

import kr.co.velvador.connect.UserConnect;
import kr.co.velvador.entity.HistoryEntity;
import kr.co.velvador.util.BgSoundUtil;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.EffectSoundUtil;
import kr.co.velvador.util.Util;

public class Loading extends Activity {
	/**
	 * Created in onCreate before appInit, because the worker thread uses it for insertHistory.
	 */
	UserConnect uConn; 

	/**
	 * Created on the main thread when the activity is built, so handleMessage runs there and may
	 * start the next activity. The message contents are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			startActivity(new Intent(Loading.this, InterstitialAd.class));
			finish();
		}
	};
	private SharedPreferences prefs;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //절전거부
		// Must be assigned before appInit, since the worker thread reads every saved value through
		// it.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		uConn = new UserConnect();
		gcmInit();
		//PHONE_SIZE DIFINE
		Constants.PHONE_WIDTH = super.getWindowManager().getDefaultDisplay().getWidth();
		// Both sizes must be set before appInit, because the worker divides the base size by them.
		Constants.PHONE_HEIGHT = super.getWindowManager().getDefaultDisplay().getHeight();
		DisplayMetrics outMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		Constants.DIF_X = 601;
		Constants.MARGIN = 60;
		appInit();
		
		
	}
	
	/**
	 * Checks that the device and the manifest support GCM, then reuses a stored registration id or
	 * asks for one. getRegistrationId gives an empty string when the app is not registered.
	 */
	private void gcmInit() {
		// GCM (Google Cloud to Messager) 서비스 초기화 처리

			//DEVICE가 GCM 서비스 사용이 가능한지 확인한다.
			GCMRegistrar.checkDevice(this);
			//Manifest 확인
			GCMRegistrar.checkManifest(this);
			//REGISTRATION_ID 가져오기
			Constants.GCM_REG_ID = GCMRegistrar.getRegistrationId(this);

			if (Constants.GCM_REG_ID.equals("")) {
				// Registration finishes asynchronously, so the log on the next line still shows
				// the empty id.
				GCMRegistrar.register(this, "GCM_SENDER_ID");
				Log.i(Constants.TAG, "after Regist GCM_REG_ID:" + Constants.GCM_REG_ID);
			} else {
				Log.i(Constants.TAG, "already rgist GCM_REG_ID:" + Constants.GCM_REG_ID);
			}
		
	}
	
	@Override
    protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onStart() {
		super.onStart();
	} 
	@Override
	protected void onResume() {
		super.onResume();
	} 
	@Override
	protected void onPause() {
		super.onPause();
	} 
	@Override
	protected void onStop() {
		super.onStop();
	}  
	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}  
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * Keeps the sleep, the sound loading and the history call off the main thread. The hand-off
	 * back to the main thread goes through handler.
	 */
	public void appInit(){
		//App 환경변수나 효과음, 전화번호나 USER_NO 가져오기
		Thread thread = new Thread(new Runnable() { 
			@Override
			public void run() {
				try{
					// Keeps the loading screen up for at least one second before the hand-off.
					Thread.sleep(1000L);
					//변수초기화
					Constants.DIE_CHK = "live";
					// Scale factors against the 800x480 base layout, in float: a screen 480 pixels
					// wide gives 800/480 ≈ 1.667.
					Constants.TMP_WIDTH_RATE = Constants.BASIC_PHONE_WIDTH/Constants.PHONE_WIDTH;
					Constants.TMP_HEIGHT_RATE = Constants.BASIC_PHONE_HEIGHT/Constants.PHONE_HEIGHT;
					//EFFECT SOUNG LOADING init
					EffectSoundUtil.getInstance().init(Loading.this);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_GAMEFAIL, R.raw.t_effect_gamefail);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_GAMECLEAR, R.raw.t_effect_gameclear);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_LIFEDECREASE, R.raw.t_effect_lifedecrease);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_ROBOTHELP, R.raw.t_effect_robothelp);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_LASTTIMEALRAM, R.raw.t_effect_lasttimealram);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_TIMEITEMINCREASE, R.raw.t_effect_timeitemincrease);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_ITEMCLICK, R.raw.t_effect_itemclick);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_FINDFAULT, R.raw.t_effect_findfault);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_FINDGOOD, R.raw.t_effect_findgood);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_MENUCLICK, R.raw.t_effect_menuclick);
					EffectSoundUtil.getInstance().addSound(Constants.EFFECT_SOUND_GO, R.raw.t_effect_go);
					
					//BG SOUND LOADING init
					BgSoundUtil.getInstance().init(Loading.this);
					BgSoundUtil.getInstance().addSound(Constants.BG_SOUND_MAIN, R.raw.t_bg_main);
					BgSoundUtil.getInstance().addSound(Constants.BG_SOUND_ENDING, R.raw.t_bg_ending);
					BgSoundUtil.getInstance().addSound(Constants.BG_SOUND_ENGLISH, R.raw.t_bg_english);
					BgSoundUtil.getInstance().addSound(Constants.BG_SOUND_VIRUSKING, R.raw.t_bg_virusking);
					//Pref 값 가져오기
					Constants.STAGE  = prefs.getInt(Constants.PREF_STAGE, 1);			
					Constants.CLASS  = prefs.getInt(Constants.PREF_CLASS, 1);			
					// Keys add a 1-based suffix to the base key; for example, i = 0 reads the key
					// PREF_STAGE1_RESULT + "1" into slot 0. Missing results read as 0.
					for(int i=0;i<Constants.CLASS_CNT;i++){
						Constants.STAGE1_CLASS_RESULT[i] = prefs.getInt(Constants.PREF_STAGE1_RESULT+(i+1), 0);		
						Constants.STAGE2_CLASS_RESULT[i] = prefs.getInt(Constants.PREF_STAGE2_RESULT+(i+1), 0);		
						Constants.STAGE3_CLASS_RESULT[i] = prefs.getInt(Constants.PREF_STAGE3_RESULT+(i+1), 0);		
						Constants.STAGE4_CLASS_RESULT[i] = prefs.getInt(Constants.PREF_STAGE4_RESULT+(i+1), 0);		
						Constants.STAGE5_CLASS_RESULT[i] = prefs.getInt(Constants.PREF_STAGE5_RESULT+(i+1), 0);		
						Constants.STAGE6_CLASS_RESULT[i] = prefs.getInt(Constants.PREF_STAGE6_RESULT+(i+1), 0);	
					}
					// The versus results use the same 1-based key scheme, bounded by VS_CLASS_CTN.
					for(int i=0;i<Constants.VS_CLASS_CTN;i++){
						Constants.VS_CLASS_RESULT[i] = prefs.getInt(Constants.PREF_VS_RESULT+(i+1), 0);			
					}
					// This key is a literal rather than a Constants field, and sound is on by
					// default.
					Constants.SOUND_YN  = prefs.getBoolean("PREF_SOUND_YN", true);	
					TelephonyManager telManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
					// Joins ANDROID_ID with the telephony device id; the result is used only as
					// the fallback value for DEVICE_NO.
					String deviceNo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)+Util.nullTo(telManager.getDeviceId(),"");
					//사용자 pref값 가져오기
					Constants.USER_NO  = prefs.getString(Constants.PREF_USER_NO, "0");			
					// A stored device number wins over the one just computed, and nothing here
					// writes the computed one back.
					Constants.DEVICE_NO  = prefs.getString(Constants.PREF_DEVICE_NO, deviceNo);			
					Constants.EMAIL  = prefs.getString(Constants.PREF_EMAIL, "");			
					Constants.TEL  = prefs.getString(Constants.PREF_TEL, "");			
					Constants.SEX  = prefs.getString(Constants.PREF_SEX, "2");			
					Constants.BIRTHDAY  = prefs.getString(Constants.PREF_BIRTHDAY, "");			
					// Built after the reads above, because it carries the user number, device
					// number and app number they load.
					HistoryEntity his = new HistoryEntity();
					his.setUserNo(Constants.USER_NO);
					his.setDeviceNo(Constants.DEVICE_NO);
					his.setAppNp(Constants.APP_NO);
					uConn.insertHistory(his);
				}catch(Exception e){
					e.printStackTrace();
				}
				// Sits outside the try, so the next screen opens even after a partial failure. The
				// empty Bundle is never read.
				Message msg = handler.obtainMessage();
				Bundle b = new Bundle();
				msg.setData(b);
				handler.sendMessage(msg);
			}
		});
		// onCreate returns right away; nothing waits for this thread.
		thread.start();
		
	}
	// 안드로이드 백버튼 막기
	@Override
	 public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Back is consumed so the loading screen cannot be left before the hand-off, and other
		// keys fall through to the default handling.
		boolean rv = true;
	  switch( keyCode ) {
	   case KeyEvent.KEYCODE_BACK:
	    {
	     return rv;
	    }
	  }
	  return super.onKeyDown( keyCode, event );
	 }
}
