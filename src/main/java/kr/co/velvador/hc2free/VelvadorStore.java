/*
 * Shows a list of promoted apps as tappable banner images loaded from a remote XML feed, with an
 * ad banner and a close button. onCreate scales the views, creates the ad, and starts a worker
 * thread that fills storeList with getListStore. storeHandler then calls setProdList, which
 * downloads one bitmap per entry into prodBmp on a second thread. imageHandler then adds an
 * ImageView to appLayout for each bitmap that is not null. Each image's tag holds its index into
 * storeList, and mClickListener2 uses that index to open the entry's store URL.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import kr.co.velvador.entity.StoreEntity;
import kr.co.velvador.util.AdMixerUtil;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.Util;
import kr.co.velvador.util.ViewUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 앱스토어 페이지
 * 
 */
public class VelvadorStore extends Activity {

    // FrameLayout
    private FrameLayout adLayout		= null;
    
    // LinearLayout
    private LinearLayout appLayout		= null;
    
    // ScrollView
    private ScrollView appScroll		= null;
    
    // Button
    private Button xBtn					= null;
    
    /**
     * Created in onCreate and released with cleanAd in onDestroy.
     */
    private AdMixerUtil ad				= null;
    
    /**
     * Written by the worker thread started in onCreate and stays null if getListStore throws. Read
     * later by both handlers and by mClickListener2 through each image's tag index.
     */
    private ArrayList<StoreEntity> storeList = null;
    
    /**
     * Display height in pixels, used below to size the scroll view in either orientation.
     */
    private int phoneHeight = 0;

    @SuppressWarnings({ "deprecation" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.velvador_store);

		// 화면 꺼짐 금지.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// 비율 구해설정 구해오기 -- 고정 사이즈
		int orientation = super.getWindowManager().getDefaultDisplay().getOrientation();
		
		// 가로모드
		if (Surface.ROTATION_90 == orientation) {
			
		} else {    // 세로모드
			
			// 폰 크기 구해오기
			float pWidth	= super.getWindowManager().getDefaultDisplay().getWidth();
			float pHeight	= super.getWindowManager().getDefaultDisplay().getHeight();
			
			// Ratios of a 480x800 reference layout to the real display, set only in portrait. For
			// example, a 720x1280 display gives 0.667 and 0.625. In ROTATION_90 the constants keep
			// whatever values they already had.
			Constants.WIDTH_RATE	= 480/pWidth;
			Constants.HEIGHT_RATE	= 800/pHeight;
		}
		
		phoneHeight = super.getWindowManager().getDefaultDisplay().getHeight();
        
        // 뷰 사이즈 조정
		ViewUtil.resizeView(VelvadorStore.this, R.id.layout_top);
		ViewUtil.resizeView(VelvadorStore.this, R.id.img_velvador);
		adLayout	= (FrameLayout)ViewUtil.resizeView(VelvadorStore.this, R.id.layout_ad);
		appLayout	= (LinearLayout)ViewUtil.resizeView(VelvadorStore.this, R.id.layout_app);
		
		appScroll = (ScrollView)findViewById(R.id.scroll_app);
		// The scroll view fills the width, and its height is the display height less
		// ViewUtil.getHeightResize(260).
		ViewUtil.frameResizeView(appScroll, ViewGroup.LayoutParams.FILL_PARENT, phoneHeight - ViewUtil.getHeightResize(260));
		
		xBtn = (Button)ViewUtil.resizeView(VelvadorStore.this, R.id.btn_x);
		xBtn.setOnClickListener(mClickListener);
		
		// 광고배너 생성 (AdMixer)
		ad = new AdMixerUtil(VelvadorStore.this, adLayout, Gravity.BOTTOM, "B", false);
		
		// The feed is fetched off the main thread. The message is sent even when the fetch throws,
		// so storeHandler always runs and must handle a null storeList.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					storeList = getListStore();
				} catch(Exception e) {
					e.printStackTrace();
				}
				
				storeHandler.sendEmptyMessage(0);
			}
		});

		thread.start();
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
        
		// Closes this screen on any resume for which Util.isNull(Constants.DIE_CHK) holds.
		if(Util.isNull(Constants.DIE_CHK))
			finish();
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
    	
    	// 배너광고 제거
    	if(ad != null) ad.cleanAd();
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
    
    /**
     * Created on the thread that builds the activity, so it runs on the main thread. It continues
     * only with a non-empty list; otherwise no progress dialog or images appear.
     */
    Handler storeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(storeList != null && storeList.size() > 0)
				setProdList();
		}
	};
	
	
	// 아이템 설정
	
	// 이미지를 Download 받기 위한 비트맵 선언
	private Bitmap[] prodBmp = null;
	
	/**
	 * Shows a non-cancelable progress dialog, then downloads every entry's image on a worker
	 * thread. The dialog is dismissed after imageHandler has been signalled.
	 */
	private void setProdList() {
		final ProgressDialog progDialog = new ProgressDialog(VelvadorStore.this);
		progDialog.setMessage("Loading...");
		progDialog.setCancelable(false);
		progDialog.show();
		
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Item 이미지 다운로드
					prodBmp = new Bitmap[storeList.size()];
					
					// prodBmp has one slot per storeList entry, so slot i always matches entry i.
					for(int i = 0; i < storeList.size(); i++) {
						
						StoreEntity store = storeList.get(i);
						
						// 현재 앱 항목은 다운로드 받지 않으며, null을 입력
						if(!store.getName().equals(Constants.PACKAGE_NAME)) {
							// The entry whose name equals Constants.PACKAGE_NAME gets no download
							// and stays null, so it is never shown. A failed download also leaves
							// null.
							prodBmp[i] = downloadFile(store.getImgUrl());
						} else {
							prodBmp[i] = null;
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				
				// Sent after the loop even if an exception stopped it early.
				imageHandler.sendEmptyMessage(0);
				progDialog.dismiss();
			}
		});
		
		thread.start();
	}
	
	// 이미지 등록
	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			FrameLayout.LayoutParams params = null;
			
			// Every banner uses the same 639x195 reference size, scaled by ViewUtil.
			int ivW = ViewUtil.getWidthResize(639);
			int ivH = ViewUtil.getHeightResize(195);
			
			// 아이템 등록
			for(int i = 0; i < storeList.size(); i++) {
				
				// Null bitmaps are skipped, but the tag keeps the original index i. For example,
				// if entry 0 is this app, the first ImageView still gets tag 1, so clicks map back
				// to the right storeList entry.
				if(prodBmp[i] != null) {
					ImageView iv = new ImageView(getApplicationContext());
					
					params = new FrameLayout.LayoutParams(ivW, ivH);
					
					iv.setLayoutParams(params);
					iv.setImageBitmap(prodBmp[i]);
					iv.setScaleType(ScaleType.CENTER);
					iv.setTag(i);
					iv.setOnClickListener(mClickListener2);
					appLayout.addView(iv);
				}
			}
		}
	};
    
	// 앱스토어 관련 정보 받아오기
	private ArrayList<StoreEntity> getListStore() throws Exception {
		
		URL url					= null;
		HttpURLConnection http	= null;
		XmlPullParser xpp		= null;
		XmlPullParserFactory factory		= null;
		OutputStreamWriter outStream	= null;
		PrintWriter writer		= null;
		
		InputStream  in			= null;
		
		boolean httpProcYn	= true;
		int loopCnt         = 0;
		
		ArrayList<StoreEntity> list = new ArrayList<StoreEntity>();
		
		StoreEntity entity = null;
		
		try {
			
			// store_list 태그를 받지 못하면 최대 3회까지 다시 요청
			while(true) {
				url		= new URL(Constants.XML_URL);
				http	= (HttpURLConnection)url.openConnection();
				http.setDefaultUseCaches(false);
				http.setDoInput(true);
				http.setDoOutput(true);
				http.setRequestMethod("POST");
				http.setRequestProperty("content-type", "application/x-www-form-urlencoded");
				
				outStream = new OutputStreamWriter(http.getOutputStream(), "UTF-8");
				writer    = new PrintWriter(outStream);
				// The POST body is empty; writing and flushing only sends the request.
				writer.write("");
				writer.flush();
				
				factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				xpp     = factory.newPullParser();
				
				in 		= http.getInputStream();
				xpp.setInput(in, "UTF-8");
				
				int eventType = xpp.getEventType();

				while(eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_DOCUMENT) {
						
					} else if(eventType == XmlPullParser.START_TAG) {
						String tagName = xpp.getName();

						// These are separate if statements, not else-if, but a tag name can match
						// at most one of them.
						if(tagName.equals("store_list")) {
							httpProcYn	= false;
						} if(tagName.equals("store_info")) {
							
							entity = new StoreEntity();
						} if(tagName.equals("p_name")) {
							// p_name, img_url and store_url fill the most recent store_info
							// entity, so they need a store_info start tag before them; until then
							// entity is null.
							entity.setName(xpp.nextText());
						} if(tagName.equals("img_url")) {
							entity.setImgUrl(xpp.nextText());
						} if(tagName.equals("store_url")) {
							entity.setStoreUrl(xpp.nextText());
						}
					} else if(eventType == XmlPullParser.TEXT) {
						
					} else if(eventType == XmlPullParser.END_TAG) {
						
						String tagName = xpp.getName();
						
						if(tagName.equals("store_info")) {

							// An entry joins the list only when its store_info end tag is reached.
							list.add(entity);
						}
					} 

					eventType = xpp.next();
				}

				loopCnt    = loopCnt + 1;
				if(!httpProcYn || loopCnt > 2) { 
					break;
				}
			}
				
		} catch(Exception e) {
			// Any failure is rethrown as a plain Exception carrying only the original's text. The
			// caller in onCreate catches it, leaving storeList null.
			throw new Exception(e.toString());
		} finally {
			if(http != null)
				http.disconnect();
			if(outStream != null)
				outStream.close();
			if(writer != null)
				writer.close();
			if(in != null)
				in.close();
		}
		
		return list;
	}
	
	// Item 관련 이미지를 Downlaod Bitmap에 담아 보내주는 메소드
	private Bitmap downloadFile(String fileUrl) {
		URL myFileUrl = null;
		Bitmap bmp    = null;
		
		try {
			myFileUrl = new URL(fileUrl); 	
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return bmp;
		}
		
		try {
			HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
			conn.setDoInput(true); 	
			conn.connect();
			
			InputStream is = conn.getInputStream();
			bmp = BitmapFactory.decodeStream(is);   
			is.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bmp;
	}

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
    }
    
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	switch (v.getId()) {
        		case R.id.btn_x:
        			finish();
        			break;
        	}
        }
    };
    
    View.OnClickListener mClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// The tag was stored as an Integer index; it is turned into a String and parsed back
        	// to an int.
        	int idx = Integer.parseInt(String.valueOf(v.getTag()));
        	
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The entry's store URL is opened by whatever activity handles ACTION_VIEW for that
            // Uri.
            Uri uri       = Uri.parse(storeList.get(idx).getStoreUrl());
            intent.setData(uri);
            startActivity(intent);
        }
    };
}
