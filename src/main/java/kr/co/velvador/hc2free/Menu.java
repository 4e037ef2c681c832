/*
 * The main menu screen scales and wires its buttons, plays looping background sound while sound is
 * on, and 300 ms after creation builds two full-screen popups. It then either asks the server
 * about the user or goes straight to the notice check. User and notice lookups run on worker
 * threads that fill the userInfo and anounceInfo fields, then message checkUserHandler or
 * getAnouncementHandler, which read those fields on the handler side. A successful user check
 * copies the user into static Constants and SharedPreferences. A failed one shows the agreement
 * popup, whose OK path goes through Mypage and returns through onActivityResult into the notice
 * check.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import kr.co.velvador.connect.UserConnect;
import kr.co.velvador.entity.AnouncementEntity;
import kr.co.velvador.entity.UserEntity;
import kr.co.velvador.util.AdMixerUtil;
import kr.co.velvador.util.BgSoundUtil;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.KakaoLink;
import kr.co.velvador.util.MediaVolumUtil;
import kr.co.velvador.util.Util;
import kr.co.velvador.util.ViewUtil;

/**
* 메뉴
**/
public class Menu extends Activity {
	
	/** SharedPreferences */
	private SharedPreferences prefs;
	
	/** 볼륨 조절 유틸 */
	private MediaVolumUtil mvUtil = null;
	/** 핀우 이미지 */
	private ImageView pinwImg;
	/** 핀우 애니메이션 */
	private AnimationDrawable pinwAni; 
	
	/**
	 * The five menu buttons all share mClickListener, which routes on view id.
	 */
	private Button startBtn, helpBtn, vsBtn, compBtn, soundBtn;
	
	/** 사용자 정보 */
	private UserEntity userInfo = null;
	/** 서버와 connect */
	private UserConnect uConn = null;
	/** 공지 정보 */
	private AnouncementEntity anounceInfo = null;
	
	/** 광고 */
	private FrameLayout ad_area;
	
	/** 업체 팝업창 */ 
	private View moreLayout = null;
	/**
	 * Both layouts are inflated once in onCreate and become popup content in popupHandler, so each
	 * show reuses the same views and keeps state such as the checkbox image.
	 */
	private View agreeLayout = null;
	private PopupWindow morePw = null;
	private PopupWindow agreePw = null;
	/** 체크 이미지 */
	private ImageView checkImg = null;
	
	/** 옵션 팝업 애니매이션 */
	private Animation optionUpAni = null;
	private Animation optionDownAni = null;
	
	/**
	 * Ad helper bound to ad_area at the bottom, created as the last widget setup step in onCreate.
	 */
	private AdMixerUtil ad = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.menu);
	    
	    // 화면 켜짐 유지
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    
	    // 볼륨 조절 유틸
	    mvUtil = new MediaVolumUtil(this);
		
	    // Restores the scale rates from their TMP_ copies; this runs ahead of every resizeView
	    // call in this method.
	    Constants.WIDTH_RATE = Constants.TMP_WIDTH_RATE;
		Constants.HEIGHT_RATE = Constants.TMP_HEIGHT_RATE;
	    
	    // SharedPreferences
	 	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		 
		// One connection object serves both the user-check thread and the notice thread.
		uConn = new UserConnect();
		// 버튼
	    startBtn = (Button) ViewUtil.resizeView(this, R.id.btn_start);
	    helpBtn = (Button) ViewUtil.resizeView(this, R.id.btn_help);
	    vsBtn =  (Button) ViewUtil.resizeView(this, R.id.btn_vs);
	    compBtn =  (Button) ViewUtil.resizeView(this, R.id.btn_comp);
	    soundBtn =  (Button) ViewUtil.resizeView(this, R.id.btn_sound);
        ad_area = (FrameLayout) ViewUtil.resizeView(this, R.id.ad_area);
        
	    startBtn.setOnClickListener(mClickListener);
	    helpBtn.setOnClickListener(mClickListener);
	    vsBtn.setOnClickListener(mClickListener);
	    compBtn.setOnClickListener(mClickListener);
	    soundBtn.setOnClickListener(mClickListener);
		
	    
	    // 핀우 이미지
	    pinwImg = (ImageView)ViewUtil.resizeView(this, R.id.img_pinw);
		// The image background must be an AnimationDrawable or this cast fails; it is started in
		// onWindowFocusChanged, not here.
		pinwAni = (AnimationDrawable) pinwImg.getBackground();
		
        // Shake runs once on the versus button at creation; its listener callbacks do nothing.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		// Animation에 Listener 설정.
        shake.setAnimationListener(new AnimationListener() {

			public void onAnimationEnd(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
			
		});
        vsBtn.startAnimation(shake);
	     
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because these views become PopupWindow content rather than part
		// of this activity's layout.
		moreLayout = inflater.inflate(R.layout.pop_more, null);
        
		agreeLayout = inflater.inflate(R.layout.pop_agree, null);
		
		// All seven company-popup buttons share moreClickListener, which dismisses the popup in
		// each case before acting.
		Button facebookBtn = (Button)ViewUtil.resizeView(moreLayout, R.id.btn_facebook);
		facebookBtn.setOnClickListener(moreClickListener);
		Button moreBtn = (Button)ViewUtil.resizeView(moreLayout, R.id.btn_more);
		moreBtn.setOnClickListener(moreClickListener);
		Button homepageBtn = (Button)ViewUtil.resizeView(moreLayout, R.id.btn_homepage);
		homepageBtn.setOnClickListener(moreClickListener);
		Button kakaoBtn = (Button)ViewUtil.resizeView(moreLayout, R.id.btn_kakao);
		kakaoBtn.setOnClickListener(moreClickListener);
		Button closeBtn = (Button)ViewUtil.resizeView(moreLayout, R.id.btn_close);
		closeBtn.setOnClickListener(moreClickListener);
		Button mailBtn = (Button)ViewUtil.resizeView(moreLayout, R.id.btn_mail);
		mailBtn.setOnClickListener(moreClickListener);
		Button mypageBtn = (Button)ViewUtil.resizeView(moreLayout, R.id.btn_mypage);
		mypageBtn.setOnClickListener(moreClickListener);
		
		// These two views are only rescaled, not kept, since nothing reacts to them.
		ViewUtil.resizeView(agreeLayout, R.id.layout_agree);
		ViewUtil.resizeView(agreeLayout, R.id.txt_info);
		TextView agreeTxt = (TextView)ViewUtil.resizeView(agreeLayout, R.id.txt_agree);
		// HTML wraps the label in an underline tag.
		agreeTxt.setText(Html.fromHtml("<u>서비스 이용 및 개인정보 취급방침 동의</u>"));
		Button agreeBtn = (Button)ViewUtil.resizeView(agreeLayout, R.id.btn_agree);
		agreeBtn.setOnClickListener(agreeClickListener);
		Button checkboxBtn = (Button)ViewUtil.resizeView(agreeLayout, R.id.btn_checkbox);
		checkboxBtn.setOnClickListener(agreeClickListener);
		// The visibility of this image is the agreement checkbox state: btn_checkbox toggles it
		// and btn_ok reads it.
		checkImg = (ImageView)ViewUtil.resizeView(agreeLayout, R.id.img_check);
		Button okBtn = (Button)ViewUtil.resizeView(agreeLayout, R.id.btn_ok);
		okBtn.setOnClickListener(agreeClickListener);
		Button cancelBtn = (Button)ViewUtil.resizeView(agreeLayout, R.id.btn_cancel);
		cancelBtn.setOnClickListener(agreeClickListener);
		
        optionUpAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.option_up);
        optionDownAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.option_down);
        
        ad = new AdMixerUtil(Menu.this, ad_area,
				Gravity.BOTTOM,
				"B", false);
        
		// Defers popup creation and the user check by 300 ms; this message, what 0, is the one
		// onResume removes when it redirects to Loading.
		popupHandler.sendEmptyMessageDelayed(0, 300);
	}
	
	@Override
    protected void onRestart() {
         super.onRestart();
    }
    
	@Override
    protected void onStart() {
         super.onStart();
         
    }
     
	/**
	 * An empty Constants.DIE_CHK sends the app back through Loading and closes this screen.
	 * Otherwise BG_SOUND_VIRUSKING plays looping while sound is on.
	 */
	@Override
    protected void onResume() {
         super.onResume();
         
         if(Util.isNull(Constants.DIE_CHK)){
        	 // Dropping the pending message keeps the popup setup and server check from running on
        	 // an activity that is finishing.
        	 popupHandler.removeMessages(0);
        	 this.finish();
        	 startActivity(new Intent(this, Loading.class));
         }else{
        	//사운드
         	if(Constants.SOUND_YN){
         		soundBtn.setBackgroundResource(R.drawable.bt_sound);
         		BgSoundUtil.getInstance().play(this, Constants.BG_SOUND_VIRUSKING, true);
         	}else{
         		soundBtn.setBackgroundResource(R.drawable.bt_sound_off);
         	}
         }

    }
     
	@Override
    protected void onPause() {
         super.onPause();
         //사운드
     	if(Constants.SOUND_YN){
     		// Stop only when sound is on, mirroring onResume, which only plays when it is on.
     		BgSoundUtil.getInstance().stop();
     	}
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
     * Mypage ends with -99 once the user is registered: the agreement popup closes and the notice
     * check follows, as for a known user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // The request code is not checked, so any child result of -99 dismisses agreePw and
         // starts the notice lookup.
         if(resultCode == -99){
        	 agreePw.dismiss();
        	 checkAnnoucement();
         }
    }
    
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Starts the animation on every focus change, whether focus is gained or lost.
		pinwAni.start();
		
	}
    
    /**
    * 사용자 정보 확인
    * */
    void serverCheckUserProc(){
		// Shows a progress dialog, then fills userInfo on a worker thread and posts an empty
		// message to checkUserHandler, which decides what to show.
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage(getString(R.string.str_9001));
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					// The fresh entity is assigned before the call so that, if chekcUser throws,
					// the catch blocks still have an object to store 9998 for a ConnectException
					// or 9999 for anything else.
					userInfo = new UserEntity();
					userInfo = uConn.chekcUser();
				} catch (ConnectException e) {
					userInfo.setMsgCode("9998");
				} catch (Exception e) {
					userInfo.setMsgCode("9999");
				}
				progress.dismiss();
				// Hands the result to the handler; checkUserHandler reads userInfo there instead
				// of the worker touching the UI.
				checkUserHandler.sendEmptyMessage(0);
			}
		});
		progress.show();
		thread.start();
	}
	
    /**
     * The popups are sized to PHONE_WIDTH by PHONE_HEIGHT and focusable; a USER_NO of "0" sends
     * the flow to the server user check, any other value goes straight to the notice check.
     */
    Handler popupHandler = new Handler() {
		public void handleMessage(Message msg) {

			morePw = new PopupWindow(moreLayout, 
					(int)Constants.PHONE_WIDTH, (int)Constants.PHONE_HEIGHT, true);
			
			agreePw = new PopupWindow(agreeLayout, 
					(int)Constants.PHONE_WIDTH, (int)Constants.PHONE_HEIGHT, true);
			
			if(Constants.USER_NO.equals("0")){
				serverCheckUserProc();
			}else{
				checkAnnoucement();
			}
			
		}
    };
    
    /**
     * 사용자 정보 확인
     */
 	Handler checkUserHandler = new Handler() {
 		public void handleMessage(Message msg) {

 			// Only "0000" counts as a known user; every other code, including the 9998 and 9999
 			// set by the worker, shows the agreement popup.
 			if (userInfo.getMsgCode().equals("0000")) {
 				// 상수에 값 세팅
 				Constants.USER_NO = userInfo.getUserNo();
 				Constants.EMAIL = userInfo.getEmail();
 				Constants.TEL = userInfo.getTel();
 				Constants.SEX = userInfo.getSex();
 				Constants.BIRTHDAY = userInfo.getBirthday();
 				
 		 		// 로컬 값 세팅
 				Editor editor = prefs.edit();
 				editor.putString(Constants.PREF_USER_NO, userInfo.getUserNo());
 				editor.putString(Constants.PREF_EMAIL, userInfo.getEmail());
 				editor.putString(Constants.PREF_TEL, userInfo.getTel());
 				editor.putString(Constants.PREF_SEX, userInfo.getSex());
 				editor.putString(Constants.PREF_BIRTHDAY, userInfo.getBirthday());
 				editor.commit();
 				
 				checkAnnoucement();
 				
 			}else{
 				
 				//약관 미동의
 				agreePw.showAtLocation(agreeLayout, Gravity.CENTER, 0, 0);
 				
 			}

 		}
 	};
    
 	
 	Handler getAnouncementHandler = new Handler() {
 		public void handleMessage(Message msg) {

 			// No dialog appears unless the code is "0000". Type 1 gets a single confirm button,
 			// types 2 and 3 get a confirm that opens getUrl in a viewer plus a button that only
 			// closes, and any other type shows the message with no buttons.
 			if (anounceInfo.getMsgCode().equals("0000")) {
 				
 				AlertDialog.Builder noticeDialog = new AlertDialog.Builder( Menu.this );
 				noticeDialog.setMessage(anounceInfo.getContents());
 				
 				if(anounceInfo.getNociceType().equals("1")){
 					noticeDialog.setPositiveButton( R.string.str_1005, 
 						new DialogInterface.OnClickListener( ) {
 							public void onClick( DialogInterface dialog, int which ) { 											
 							
 							}
 						}
 	 				);
 				}else if(anounceInfo.getNociceType().equals("2") || anounceInfo.getNociceType().equals("3")){
 					noticeDialog.setPositiveButton( R.string.str_1005, 
 						new DialogInterface.OnClickListener( ) {
 							public void onClick( DialogInterface dialog, int which ) { 											
 							
 								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(anounceInfo.getUrl())));
 							
 							}
 						}
 	 				);
 					noticeDialog.setNegativeButton( R.string.str_1006, 
	 					new DialogInterface.OnClickListener( ) {
	 						public void onClick( DialogInterface dialog, int which ) { 											
	 						
	 							
	 						}
	 					}
	 				);

 				}
 				
 				noticeDialog.show();
 				
 			}

 		}
 	};
 	
	/**
     * 공지사항 확인
     */
    private void checkAnnoucement(){
		// Same pattern as serverCheckUserProc: progress dialog, worker fills anounceInfo, then
		// getAnouncementHandler is messaged.
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage(getString(R.string.str_9001));
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					// Assigned before the call so the catch blocks can record 9998 or 9999 on a
					// non-null entity.
					anounceInfo = new AnouncementEntity();
					anounceInfo = uConn.getAnnouncement();
				} catch (ConnectException e) {
					anounceInfo.setMsgCode("9998");
				} catch (Exception e) {
					anounceInfo.setMsgCode("9999");
				}
				progress.dismiss();
				getAnouncementHandler.sendEmptyMessage(0);
			}
		});
		progress.show();
		thread.start();
	}
    
    /**
     * 카카오톡 링크
     * @throws NameNotFoundException
     */
    void openKakaoAppLink() throws NameNotFoundException {
		// One metadata map per OS is passed to KakaoLink; each Hashtable starts with capacity 1
		// and grows as its four keys are added.
		ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();
		Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
		metaInfoAndroid.put("os", "android");
		metaInfoAndroid.put("devicetype", "phone");
		metaInfoAndroid.put("installurl", Constants.ANDROID_MARKET_URL);
		metaInfoAndroid.put("executeurl", "kakaoLinkTest://starActivity");
		Map<String, String> metaInfoIOS = new Hashtable<String, String>(1);
		metaInfoIOS.put("os", "ios");
		metaInfoIOS.put("devicetype", "phone");
		metaInfoIOS.put("installurl",
				"https://itunes.apple.com/app/id000000000?mt=8");
		metaInfoIOS.put("executeurl", "kakaoLinkTest://starActivity");
		metaInfoArray.add(metaInfoAndroid);
		metaInfoArray.add(metaInfoIOS);

		KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());
		// Without an app to take the link intent only a toast shows; otherwise the version name is
		// read from PackageManager, the call that can raise NameNotFoundException.
		if (!kakaoLink.isAvailableIntent()) {
			Toast.makeText(this, "Not installed KakaoTalk.",
					Toast.LENGTH_LONG).show();
		} else {
			kakaoLink.openKakaoAppLink(
					this,
					"http://link.kakao.com/?test-android-app",
					"콕1탄보다 더 흥미 진진!\t집중력 향상에 최고! 내 친구 코코몽을 틀린 그림 찾기로도 만나요!",
					getPackageName(), getPackageManager().getPackageInfo(getPackageName(),0).versionName,
					"()코코몽 틀린 그림 찾기2", "UTF-8",
					metaInfoArray);

		}
    }

	View.OnClickListener mClickListener = new View.OnClickListener() {
		 public void onClick(View view) {
			 
			 Intent intent;
			 // Start, help and versus each open their own activity, btn_comp shows the company
			 // popup centered, and btn_sound toggles sound.
			 switch(view.getId()){
			 case R.id.btn_start:
				 intent = new Intent(Menu.this, SelectClass.class);
				 startActivity(intent); 
				 break;
				 
			 case R.id.btn_help:
				 intent = new Intent(Menu.this, Help.class);
				 startActivity(intent); 
				 break;
				 
			 case R.id.btn_vs:
				 intent = new Intent(Menu.this, SelectVsClass.class);
				 startActivity(intent); 
				 break;
				 
			 case R.id.btn_comp:
				 morePw.showAtLocation(moreLayout, Gravity.CENTER, 0, 0);
				 break;
				 
			 // Flips the sound flag, saves it as PREF_SOUND_YN with a synchronous commit, and
			 // stops or plays BG_SOUND_VIRUSKING to match. The button image changes to show the new
			 // state.
			 case R.id.btn_sound:
				 if(Constants.SOUND_YN){
					 soundBtn.setBackgroundResource(R.drawable.bt_sound_off);
					 Constants.SOUND_YN = false;
					 Editor editor = prefs.edit();
					 editor.putBoolean("PREF_SOUND_YN", false);
					 editor.commit();
					 BgSoundUtil.getInstance().stop();
				 }else{
					 soundBtn.setBackgroundResource(R.drawable.bt_sound);
					 Constants.SOUND_YN = true;
					 Editor editor = prefs.edit();
					 editor.putBoolean("PREF_SOUND_YN", true);
					 editor.commit();
					 BgSoundUtil.getInstance().play(Menu.this, Constants.BG_SOUND_VIRUSKING, true);
				 }
			 }
		 }
     };
     
     /**
      * 회사 정보 클릭 이벤트.
      */
     View.OnClickListener moreClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {

			// Each case closes the company popup first so it is not left over the screen it
			// launches.
			case R.id.btn_homepage:
				morePw.dismiss();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example")));
				break;

			case R.id.btn_more:
				morePw.dismiss();
				startActivity(new Intent(Menu.this, VelvadorStore.class));

				break;

			case R.id.btn_mail:
				morePw.dismiss();
				Uri uri = Uri.parse("mailto:qna@company.example");
				startActivity(new Intent(Intent.ACTION_SENDTO, uri));

				break;

			case R.id.btn_facebook:
				morePw.dismiss();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/photo.php?fbid=000000000000000&type=1")));
				break;

			case R.id.btn_kakao:
				morePw.dismiss();
				// A NameNotFoundException from the link call is caught here and nothing further
				// happens.
				try {
					openKakaoAppLink();
				} catch (android.content.pm.PackageManager.NameNotFoundException e) {

				}
				break;
				
			case R.id.btn_mypage:
				morePw.dismiss();
				startActivity(new Intent(Menu.this, Mypage.class));
				break;
				
			case R.id.btn_close:
				morePw.dismiss();
				break;

			}
		}
	};
    
	/**
     * 서비스 이용 및 약관 팝업
     */
    View.OnClickListener agreeClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.btn_agree:
				intent = new Intent(Menu.this, Agree.class);
				startActivity(intent);
				break;

			case R.id.btn_ok:
				// OK proceeds only when the check image is shown; Mypage starts for a result with
				// request code 0 so its -99 result reaches onActivityResult.
				if (checkImg.isShown()) {
					intent = new Intent(Menu.this, Mypage.class);
					startActivityForResult(intent, 0);
				} else {
					// Without the check, a non-cancelable dialog appears whose single button only
					// closes it, leaving the agreement popup open.
					new AlertDialog.Builder(Menu.this)
							.setTitle(R.string.agree_1005)
							.setMessage(R.string.agree_1004)
							.setCancelable(false)
							.setIcon(R.drawable.icon)
							.setPositiveButton(
									R.string.str_1003,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									}).show();
				}
				break;

			case R.id.btn_cancel:
				// Confirming closes the agreement popup and then finishes this activity; the
				// negative button has no listener, so it just closes the dialog.
				new AlertDialog.Builder(Menu.this).setTitle(R.string.str_2001)
						.setMessage(R.string.str_2002).setCancelable(false)
						.setIcon(R.drawable.icon)
						.setPositiveButton(R.string.str_1001, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								agreePw.dismiss();
								finish();
							}
						})
						.setNegativeButton(R.string.str_1002, null).show();
				break;

			case R.id.btn_checkbox:
				// isShown also needs every ancestor visible, which holds while the popup is up, so
				// the tap flips between INVISIBLE and VISIBLE.
				if (checkImg.isShown()) {
					checkImg.setVisibility(View.INVISIBLE);
				} else {
					checkImg.setVisibility(View.VISIBLE);
				}
				break;

			}
		}
	};
    

	/**
     “종료” 다이얼로그을 출력한다.
    */
 	public void alertMsg() {
 		// Same exit confirmation as the agreement cancel, but finishing is the only action since
 		// no popup needs closing.
 		new AlertDialog.Builder(this).setTitle(R.string.str_2001).setMessage(R.string.str_2002).setCancelable(false)
     	.setIcon(R.drawable.icon)
     	.setPositiveButton(R.string.str_1001, new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {
        	 finish();
         }
     	})
     	.setNegativeButton(R.string.str_1002, null).show();
     }

 	/**
     * 키를 눌렀을 때를 처리한다.
     */
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Handled keys return true, which consumes them, so back never finishes the screen
         // directly; only the confirm button in alertMsg does.
         boolean result = true;
         
         switch (keyCode) {
         case KeyEvent.KEYCODE_VOLUME_DOWN :
         	 // Volume keys adjust through mvUtil instead of the default key handling.
         	 mvUtil.decVolume();
         	 break;
         	 
         case KeyEvent.KEYCODE_VOLUME_UP :
          	 mvUtil.incVolume();
          	break;
         	
         case KeyEvent.KEYCODE_BACK :
         	alertMsg();
         	break;

         default:
             // Every other key keeps the default Activity behavior and result.
             result = super.onKeyDown(keyCode, event);
             break;
         }
         return result;
     }
     
}
