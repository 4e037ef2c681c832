/*
 * Shows a full-screen ad as soon as this screen opens, then moves on to Menu however the ad ends.
 * onCreate builds the ad info, registers this activity as the listener and requests the ad. The
 * library then calls back: on success the ad is shown, and on failure the screen leaves at once.
 * Closing a shown ad leads to the same hand-off. The back key is swallowed, so these callbacks are
 * the only way out.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;

public class InterstitialAd extends Activity implements CaulyAdViewListener , CaulyInterstitialAdListener {

	/**
	 * Set only in onCreate; the listener is attached before requestInterstitialAd so that the
	 * result callbacks reach this activity.
	 */
	private CaulyInterstitialAd interstitialAd= null;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.interstitial_ad);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //절전거부
		
		// 1. AdInfo를 생성한다. AppCode는 개발사가 등록한 App의 이름이다. 
		
		CaulyAdInfo interstitialAdInfo = new CaulyAdInfoBuilder("CAULY_APP_CODE").
		build();
		
		// 2. 전면광고 객체를 생성하다. 
		this.interstitialAd = new CaulyInterstitialAd();
		
		// 3. 전면광고에 AdInfo를 설정한다. 
		this.interstitialAd.setAdInfo(interstitialAdInfo);
		
		// 4. 전면광고의 이벤트 Callback을 등록한다.
		interstitialAd.setInterstialAdListener(this);
		
		// 5. 전면광고를 요청한다.
		interstitialAd.requestInterstitialAd(this);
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
	// 안드로이드 백버튼 막기
	@Override
	 public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Returning true consumes the back key, so the default handling never finishes this screen
		// while the ad is pending or showing.
		boolean rv = true;
	  switch( keyCode ) {
	   case KeyEvent.KEYCODE_BACK:
	    {
	     return rv;
	    }
	  }
	  // Every key other than back keeps its default behaviour.
	  return super.onKeyDown( keyCode, event );
	 }
	
	
	// 6. 전면광고의 로딩 실패 처리 
	@Override
	public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, 	int errorCode, String errorMsg) {
		Log.d("CaulyExample", "interstitial AD fail");
		// Ending this screen before opening Menu means it is not left underneath Menu in the back
		// stack.
		finish();
		startActivity(new Intent(this,Menu.class));
			
	}

	// 7. 전면광고의 로딩 성공 처리
	@Override
	public void onReceiveInterstitialAd(	CaulyInterstitialAd ad, 	boolean isChargableAd) {
		String outputMsg = "";
		// The chargeable flag only picks the log text; both kinds of ad are shown the same way.
		if(isChargableAd){
			outputMsg = "normal interstitial AD received.";
		}else{
			outputMsg = "free interstitial AD received.";
		}
		Log.d("CaulyExample", outputMsg);
		ad.show();
	}
	
	@Override
	public void onClosedInterstitialAd(CaulyInterstitialAd ad) {
		Log.d("CaulyExample", "interstitial AD close");
		// This is the same hand-off as the failure path, so either outcome of the request ends on
		// Menu.
		finish();
		startActivity(new Intent(this,Menu.class));
	}

	@Override
	public void onCloseLandingScreen(CaulyAdView arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(CaulyAdView arg0, int arg1, String arg2) {
		
	}

	@Override
	public void onReceiveAd(CaulyAdView arg0, boolean arg1) {
		
	}

	@Override
	public void onShowLandingScreen(CaulyAdView arg0) {
		
	}
	
}
