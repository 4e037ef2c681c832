/*
 * Shows an AdMixer banner for one activity: the constructor builds an AdView and, only when
 * bannerYn is "B", configures it and adds it to the given FrameLayout. If autoRemove is also set,
 * a background thread waits 7 seconds and posts to a Handler, and the Handler removes the banner
 * on the thread that built this object. cleanAd sets adView to null, so after removal adResume,
 * adPause and further cleanAd calls do nothing. The listener callbacks are all empty.
 */
package kr.co.velvador.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.admixer.AdInfo;
import com.admixer.AdView;
import com.admixer.AdViewListener;
import com.admixer.InterstitialAdView;
import com.admixer.InterstitialAdViewListener;

public class AdMixerUtil implements InterstitialAdViewListener, AdViewListener{
	
	private Context context = null;
	private Activity activity = null;
	private FrameLayout layout = null;
	private AdView adView = null;
	
	private int adPos = 0;
	private String adMixerId = "YOUR_ADMIXER_APP_ID";
	
	public AdMixerUtil(Activity activity, FrameLayout layout, int adPos, String bannerYn, boolean autoRemove){
		this.activity = activity;
		this.context = this.activity.getApplicationContext();
		this.layout = layout;
		this.adPos = adPos;
		// The AdView is created even when bannerYn is not "B"; it then never joins the layout, but
		// adResume and adPause still act on it.
		this.adView = new AdView(this.context);
		
		// Calling equals on the literal means a null bannerYn simply skips the banner instead of
		// throwing.
		if("B".equals(bannerYn)){
			addBannerView();
			
			if(autoRemove){
				removeAdThread();
			}
		}
	}
	
	// 7초 후 배너를 제거한다
	private void removeAdThread(){
		// The sleep runs off the UI thread; removing the view must not, so the thread only signals
		// adHandler.
		Thread thread = new Thread(new Runnable() {
			
			public void run() {
				try {
					Thread.sleep(7000);
					
					// The message's what value is ignored; any message removes the banner.
					adHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		
		thread.start();
	}
	
	/**
	 * As a field initializer this is built before the constructor body runs, so it exists when
	 * removeAdThread starts. The no-argument Handler binds to the constructing thread's Looper.
	 */
	private Handler adHandler = new Handler(){
		public void handleMessage(Message msg){
			cleanAd();
		}
	};
		
	public void cleanAd(){
		if(adView != null){
			// The null check plus nulling adView makes a second call, such as from the timer after
			// a manual cleanup, a no-op.
			adView.destroyDrawingCache();
			this.layout.removeView(adView);
			adView = null;
		}
	}
	
	void addBannerView(){
		AdInfo info = new AdInfo(adMixerId);
		info.setTestMode(false);
		// Ad info and listener are set before the view is added to the layout.
		this.adView.setAdInfo(info, this.activity);
		this.adView.setAdViewListener(this);
		
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// adPos is used directly as FrameLayout gravity, for example Gravity.BOTTOM to pin the
		// full-width banner to the bottom.
		flp.gravity = this.adPos;
		this.adView.setLayoutParams(flp);

		layout.addView(adView);
	}
	
	public void adResume(){
		if(this.adView != null){
			this.adView.resume();
		}
	}
	
	public void adPause(){
		if(this.adView != null){
			this.adView.pause();
		}
	}

	public void onInterstitialAdReceived(String arg0, InterstitialAdView arg1) {
		
	}

	public void onInterstitialAdFailedToReceive(int arg0, String arg1,
			InterstitialAdView arg2) {
		
	}

	public void onInterstitialAdClosed(InterstitialAdView arg0) {
		
	}

	public void onReceivedAd(String arg0, AdView arg1) {
		//광고가 수신 되었을때 실행되는 메소드
		
	}

	public void onFailedToReceiveAd(int arg0, String arg1, AdView arg2) {
		//광고는 수신에 실패 하였을때 실행되는 메소드
	}

	public void onClickedAd(String arg0, AdView arg1) {
		//광고를 클릭하였을때 실행되는 메소드
		
	}
}
