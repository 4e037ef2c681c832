/*
 * Runs one timed single-player round for the stage and class passed in the starting intent: the
 * player taps hidden answer buttons placed over points on two side-by-side pictures. onCreate
 * binds the views and both result popups. setGameInit then picks the pictures and point lists for
 * the stage, shows picture 1 through setImgInfo and starts a 100 ms Timer whose MyTask drains a
 * 60-second bar on the main thread. Taps go through mClickListener to setRight or setFalse; each
 * blocks input for 500 ms on a worker thread and then reports to rightHandler or falseHandler, and
 * rightHandler moves to the next picture or calls gameClear. The shared flags clickYn and timerYn
 * gate input and the clock: the time and find items, Back, pausing and the quit dialog clear
 * timerYn, and their handlers or dialog set it again. The round ends in a full-screen clear or
 * game-over popup whose buttons finish the activity with a result code plus the stage and class.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.velvador.entity.ImageEntity;
import kr.co.velvador.entity.RightEntity;
import kr.co.velvador.entity.Stage1ImgInfo;
import kr.co.velvador.entity.Stage2ImgInfo;
import kr.co.velvador.entity.Stage3ImgInfo;
import kr.co.velvador.entity.Stage4ImgInfo;
import kr.co.velvador.entity.Stage5ImgInfo;
import kr.co.velvador.entity.Stage6ImgInfo;
import kr.co.velvador.util.BgSoundUtil;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.EffectSoundUtil;
import kr.co.velvador.util.GameUtil;
import kr.co.velvador.util.MediaVolumUtil;
import kr.co.velvador.util.Util;
import kr.co.velvador.util.ViewUtil;

public class SingleGame extends Activity{
	private MediaVolumUtil mvUtil = null;
	private AlertDialog box = null;
	/**
	 * Default shared preferences; gameClear saves best ratings and unlocked progress here.
	 */
	private SharedPreferences prefs = null;
	
	/**
	 * Read from the intent extras in onCreate and echoed back in every result intent; selectClass
	 * counts from 1, since gameClear indexes the result arrays with selectClass-1.
	 */
	private int selectStage = 0;
	private int selectClass = 0;
	/**
	 * Set by onPause and never cleared, so every later onResume with no popup showing brings up
	 * the quit dialog.
	 */
	private boolean pauseYn = false;
	/**
	 * Set by gameover so that Back no longer opens the quit dialog over the game-over popup.
	 */
	private boolean gameoverYn = false;
	
	/**
	 * rightList points at the list for the picture on screen. rightList1 and rightList2 hold the
	 * points built in setGameInit: three each for stages 1 to 4, and five in rightList1 for stages
	 * 5 and 6.
	 */
	private ArrayList<RightEntity> rightList = null;
	private ArrayList<RightEntity> rightList1 = null;
	private ArrayList<RightEntity> rightList2 = null;
	private ArrayList<RightEntity> rightList3 = null;
	
	private ImageEntity img1 = null;
	private ImageEntity img2 = null;
	private ImageEntity img3 = null;
	/**
	 * Scratch holder reused while setGameInit builds the point lists.
	 */
	private RightEntity right = null;
	
	private TextView stageTxt = null;
	private ImageView oriImg = null;
	private ImageView difImg = null;
	private Button oriRight1Btn = null;
	private Button oriRight2Btn = null;
	private Button oriRight3Btn = null;
	private Button oriRight4Btn = null;
	private Button oriRight5Btn = null;
	private Button difRight1Btn = null;
	private Button difRight2Btn = null;
	private Button difRight3Btn = null;
	private Button difRight4Btn = null;
	private Button difRight5Btn = null;
	private ImageView xImg = null;
	private ImageView effectBgImg = null;

	private ProgressBar timeBar = null;
	
	private Handler mHandler = null;
	private MyTask myTask = null;
	private Timer timer = null;
	
	/**
	 * Popup set by gameover or gameClear; onResume checks it so the quit dialog never opens over a
	 * result popup.
	 */
	private PopupWindow pw = null;
	private View gameoverLayout = null;
	private View clearLayout = null;
	private Button replayBtn = null;
	private Button listBtn = null;

	private ImageView resultImg2 = null;
	private Button replayBtn2 = null;
	private Button listBtn2 = null;
	private Button nextBtn2 = null;

	private Button time1ItemBtn = null;
	private Button time2ItemBtn = null;
	private Button find1ItemBtn = null;
	private Button find2ItemBtn = null;
	private Button viewItemBtn = null;
	private ImageView life1Img = null;
	private ImageView life2Img = null;
	private ImageView life3Img = null;
	private ImageView effectImg = null;
	/**
	 * Animation of the time or find item while it plays; its handler stops it, and onDestroy stops
	 * one still running.
	 */
	private AnimationDrawable effectAni = null;
	
	/**
	 * Number of pictures in the round: 2 for stages 1 to 4 and 1 for stages 5 and 6. gameIdx is
	 * the 1-based picture on screen, and rightCnt counts the finds on that picture only.
	 */
	private int gameCnt = 1;
	private int gameIdx = 1;
	private int rightCnt = 0;
	/**
	 * One found flag per answer-button pair 0 to 4. A set flag makes both buttons of that pair
	 * ignore taps and keeps their mark when the view item ends.
	 */
	private boolean[] rightYn = new boolean[5];
	/**
	 * False during the 500 ms feedback after a tap, so no further tap is scored until rightHandler
	 * or falseHandler sets it again.
	 */
	private boolean clickYn = true;
	/**
	 * Gates both the clock and the input. MyTask counts down only while it is true, and answer
	 * taps, picture taps and item buttons are ignored while it is false.
	 */
	private boolean timerYn = true;
	/**
	 * Full bar length in ms, set to 60000 by setGameInit; the bar refills to this value when a
	 * life is spent.
	 */
	private int playTime = 0;
	/**
	 * Last class number; clearClickListener compares it with selectClass to decide where Next
	 * leads.
	 */
	private int totalLevel = Constants.CLASS_CNT;
	/**
	 * Lives held beyond the current bar: 3 in stage 1, 2 in stages 2 to 4, 1 in stage 5 and 0 in
	 * stage 6. Each empty bar spends one, and an empty bar with none left ends the round.
	 */
	private int lifeCnt = 0;
	
	/**
	 * Runs on the main thread 500 ms after each find. On the last image, the round is cleared at
	 * three finds when gameCnt is 2 and at five finds otherwise. On an earlier image, play moves to
	 * the next image after one find in stage 1 and after three finds in other stages.
	 */
	Handler rightHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Taps reopen before the count is checked, so play can continue on the same picture
			// while finds are still missing.
			clickYn = true;
			if (gameIdx == gameCnt) {
				if (gameCnt == 2) {
					if (rightCnt == 3) {	// 2 game 3 right
						gameClear();
					}
				} else {
					if (rightCnt == 5) {	// 1 game 5 right
						gameClear();
					}
				}
			} else {
				if (selectStage == 1) {
					if (rightCnt == 1) {
						// setImgInfo resets rightYn and rightCnt, so the count for the next
						// picture starts from 0.
						gameIdx++;
						setImgInfo(gameIdx);
					}
				} else {
					if (rightCnt == 3) {	// 2 game 3 right
						gameIdx++;
						setImgInfo(gameIdx);
					}
				}
			}
		}
	};
	
	/**
	 * Ends the miss feedback started by setFalse: runs on the main thread 500 ms later, reopens
	 * taps and blanks the cross.
	 */
	Handler falseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			clickYn = true;
			xImg.setBackgroundResource(R.drawable.space);
		}
	};
	
	/**
	 * Runs on the main thread 900 ms after effectTime; it stops the animation, adds 5000 ms to the
	 * bar and restarts the clock.
	 */
	private Handler effectTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (effectAni != null && effectAni.isRunning()) {
				effectAni.stop();
			}
			effectAni = null;
			effectImg.setBackgroundResource(R.drawable.space);
			// With less than 5000 ms of room the bar's max grows instead, so none of the bonus is
			// lost. For example, max 60000 and progress 57000 leave 3000 of room, so max and
			// progress both become 62000. A later life refill sets max back to playTime.
			if (timeBar.getMax() - timeBar.getProgress() > 5000) {
				timeBar.incrementProgressBy(5000);
			} else {
				int tt = timeBar.getProgress() + 5000;
				timeBar.setMax(tt);
				timeBar.setProgress(tt);
			}
			
			timerYn = true;
		}
	};
	
	/**
	 * Runs 900 ms after effectFind; it stops the animation and scores one point for the player.
	 */
	private Handler effectFindHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (effectAni != null && effectAni.isRunning()) {
				effectAni.stop();
			}
			effectAni = null;
			effectImg.setBackgroundResource(R.drawable.space);
			
			// A find item takes the first unfound spot in order 0 to 4 through the same path as a
			// tap, so it counts toward clearing. Only one spot is taken per use.
			for (int i=0; i<rightYn.length; i++) {
				if (!rightYn[i]) {
					setRight(i);

					if (i == 0) {
						oriRight1Btn.setBackgroundResource(R.drawable.effect_o);
						difRight1Btn.setBackgroundResource(R.drawable.effect_o);
					} else if (i == 1) {
						oriRight2Btn.setBackgroundResource(R.drawable.effect_o);
						difRight2Btn.setBackgroundResource(R.drawable.effect_o);
					} else if (i == 2) {
						oriRight3Btn.setBackgroundResource(R.drawable.effect_o);
						difRight3Btn.setBackgroundResource(R.drawable.effect_o);
					} else if (i == 3) {
						oriRight4Btn.setBackgroundResource(R.drawable.effect_o);
						difRight4Btn.setBackgroundResource(R.drawable.effect_o);
					} else if (i == 4) {
						oriRight5Btn.setBackgroundResource(R.drawable.effect_o);
						difRight5Btn.setBackgroundResource(R.drawable.effect_o);
					}
					break;
				}
			}
			// Restarts the clock that effectFind stopped; the scored point still goes through the
			// 500 ms delay inside setRight.
			timerYn = true;
		}
	};
	
	/**
	 * Runs 1500 ms after effectView; it removes the backdrop and blanks again each pair not yet
	 * found, while found pairs keep their mark.
	 */
	private Handler effectViewBgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The view item never stopped the clock. Back or leaving stopped it since, and their
			// dialog restarts it.
			if (hasWindowFocus()) timerYn = true;
			effectBgImg.setBackgroundResource(R.drawable.space);
			
			if (!rightYn[0]) {
				oriRight1Btn.setBackgroundResource(R.drawable.space);
				difRight1Btn.setBackgroundResource(R.drawable.space);
			}
			if (!rightYn[1]) {
				oriRight2Btn.setBackgroundResource(R.drawable.space);
				difRight2Btn.setBackgroundResource(R.drawable.space);
			}
			if (!rightYn[2]) {
				oriRight3Btn.setBackgroundResource(R.drawable.space);
				difRight3Btn.setBackgroundResource(R.drawable.space);
			}
			if (!rightYn[3]) {
				oriRight4Btn.setBackgroundResource(R.drawable.space);
				difRight4Btn.setBackgroundResource(R.drawable.space);
			}
			if (!rightYn[4]) {
				oriRight5Btn.setBackgroundResource(R.drawable.space);
				difRight5Btn.setBackgroundResource(R.drawable.space);
			}
		}
	};
	
	/**
	 * Handles taps on both pictures, all ten answer buttons and the five item buttons. A tap that
	 * lands on a picture rather than on an answer button counts as a miss.
	 */
	OnClickListener mClickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			
				case R.id.img_ori:
				{
					if (clickYn && timerYn) {
						setFalse();
					}
					break;
				}
					
				case R.id.img_dif:
				{
					if (clickYn && timerYn) {
						setFalse();
					}
					break;
				}
					
				case R.id.btn_oriRight1:
				{
					// Either button of a pair scores the same point. Both buttons get the mark,
					// and the found flag refuses any later tap on that pair.
					if (!rightYn[0] && clickYn && timerYn) {
						oriRight1Btn.setBackgroundResource(R.drawable.effect_o);
						difRight1Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(0);
					}
					break;
				}
					
				case R.id.btn_difRight1:
				{
					if (!rightYn[0] && clickYn && timerYn) {
						oriRight1Btn.setBackgroundResource(R.drawable.effect_o);
						difRight1Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(0);
					}
					break;
				}
					
				case R.id.btn_oriRight2:
				{
					if (!rightYn[1] && clickYn && timerYn) {
						oriRight2Btn.setBackgroundResource(R.drawable.effect_o);
						difRight2Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(1);
					}
					break;
				}
					
				case R.id.btn_difRight2:
				{
					if (!rightYn[1] && clickYn && timerYn) {
						oriRight2Btn.setBackgroundResource(R.drawable.effect_o);
						difRight2Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(1);
					}
					break;
				}
					
				case R.id.btn_oriRight3:
				{
					if (!rightYn[2] && clickYn && timerYn) {
						oriRight3Btn.setBackgroundResource(R.drawable.effect_o);
						difRight3Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(2);
					}
					break;
				}
					
				case R.id.btn_difRight3:
				{
					if (!rightYn[2] && clickYn && timerYn) {
						oriRight3Btn.setBackgroundResource(R.drawable.effect_o);
						difRight3Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(2);
					}
					break;
				}
					
				// Pairs 4 and 5 share one case per pair and behave like pairs 1 to 3.
				case R.id.btn_oriRight4:
				case R.id.btn_difRight4:
				{
					if (!rightYn[3] && clickYn && timerYn) {
						oriRight4Btn.setBackgroundResource(R.drawable.effect_o);
						difRight4Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(3);
					}
					break;
				}
					
				case R.id.btn_oriRight5:
				case R.id.btn_difRight5:
				{
					if (!rightYn[4] && clickYn && timerYn) {
						oriRight5Btn.setBackgroundResource(R.drawable.effect_o);
						difRight5Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(4);
					}
					break;
				}
				
				// Each item works once, since its button is blanked and its listener removed
				// before the effect starts. Items are refused while timerYn is false, so two time
				// or find effects cannot overlap.
				case R.id.btn_item_find1:
				{
					if (timerYn) {
						find1ItemBtn.setBackgroundResource(R.drawable.space);
						find1ItemBtn.setOnClickListener(null);
						effectFind();
					}
					break;
				}
				case R.id.btn_item_find2:
				{
					if (timerYn) {
						find2ItemBtn.setBackgroundResource(R.drawable.space);
						find2ItemBtn.setOnClickListener(null);
						effectFind();
					}
					break;
				}
				
				case R.id.btn_item_time1:
				{
					if (timerYn) {
						time1ItemBtn.setBackgroundResource(R.drawable.space);
						time1ItemBtn.setOnClickListener(null);
						effectTime();
					}
					break;
				}
				
				case R.id.btn_item_time2:
				{
					if (timerYn) {
						time2ItemBtn.setBackgroundResource(R.drawable.space);
						time2ItemBtn.setOnClickListener(null);
						effectTime();
					}
					break;
				}
				
				case R.id.btn_item_view:
				{
					if (timerYn) {
						viewItemBtn.setBackgroundResource(R.drawable.space);
						viewItemBtn.setOnClickListener(null);
						effectView();
					}
					break;
				}
			}
		}
	};
	
	OnClickListener clearClickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_replay:
				{
					pw.dismiss();
					
					Intent intent = new Intent();
					intent.putExtra("return_stage", selectStage);
					intent.putExtra("return_class", selectClass);
					// Replay and moving on return -2, and the list button returns RESULT_OK. Each
					// carries stage and class.
					setResult(-2, intent);
					finish();
					break;
				}
				case R.id.btn_list:
				{
					pw.dismiss();
					
					Intent intent = new Intent();
					intent.putExtra("return_stage", selectStage);
					intent.putExtra("return_class", selectClass);
					setResult(RESULT_OK, intent);
					finish();
					break;
				}
				case R.id.btn_next:
				{
					pw.dismiss();
					
					Intent intent = new Intent();
					intent.putExtra("return_stage", selectStage);
					// When selectClass equals totalLevel, the class goes back unchanged with
					// RESULT_OK. Otherwise class+1 goes back with -2.
					if (selectClass == totalLevel) {
						intent.putExtra("return_class", selectClass);
						setResult(RESULT_OK, intent);
					} else {
						intent.putExtra("return_class", selectClass+1);
						setResult(-2, intent);
					}
					finish();
					break;
				}
			}
		}
	};
	
	/**
	 * Buttons of the game-over popup, with the same result codes as the clear popup: Replay
	 * returns -2 and List returns RESULT_OK, each with the unchanged stage and class.
	 */
	OnClickListener gameoverClickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_replay:
				{
					pw.dismiss();
					
					Intent intent = new Intent();
					intent.putExtra("return_stage", selectStage);
					intent.putExtra("return_class", selectClass);
					setResult(-2, intent);
					finish();
					break;
				}
				
				case R.id.btn_list:
				{
					pw.dismiss();
					
					Intent intent = new Intent();
					intent.putExtra("return_stage", selectStage);
					intent.putExtra("return_class", selectClass);
					setResult(RESULT_OK, intent);
					finish();
					break;
				}
			}
		}
	};
	
    /**
     * Expects the extras select_stage and select_class in the starting intent, then binds the
     * views, prepares both popups and starts the round.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_game);
        // Keeps the screen on for the whole timed round.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        prefs = PreferenceManager.getDefaultSharedPreferences(SingleGame.this);
 
        mvUtil = new MediaVolumUtil(this);
        
        selectStage = getIntent().getExtras().getInt("select_stage");
        selectClass = getIntent().getExtras().getInt("select_class");
        
        stageTxt = (TextView) ViewUtil.resizeView(SingleGame.this, R.id.txt_stage);
        oriImg = (ImageView) ViewUtil.resizeView(SingleGame.this, R.id.img_ori);
        difImg = (ImageView) ViewUtil.resizeView(SingleGame.this, R.id.img_dif);
        
        oriImg.setOnClickListener(mClickListener);
        difImg.setOnClickListener(mClickListener);
        
        oriRight1Btn = (Button) ViewUtil.resizeView(this, R.id.btn_oriRight1);
        oriRight2Btn = (Button) ViewUtil.resizeView(this, R.id.btn_oriRight2);
        oriRight3Btn = (Button) ViewUtil.resizeView(this, R.id.btn_oriRight3);
        oriRight4Btn = (Button) ViewUtil.resizeView(this, R.id.btn_oriRight4);
        oriRight5Btn = (Button) ViewUtil.resizeView(this, R.id.btn_oriRight5);
        difRight1Btn = (Button) ViewUtil.resizeView(this, R.id.btn_difRight1);
        difRight2Btn = (Button) ViewUtil.resizeView(this, R.id.btn_difRight2);
        difRight3Btn = (Button) ViewUtil.resizeView(this, R.id.btn_difRight3);
        difRight4Btn = (Button) ViewUtil.resizeView(this, R.id.btn_difRight4);
        difRight5Btn = (Button) ViewUtil.resizeView(this, R.id.btn_difRight5);
       
        xImg = (ImageView) ViewUtil.resizeView(SingleGame.this, R.id.img_x);
        effectBgImg = (ImageView) ViewUtil.resizeView(SingleGame.this, R.id.img_effect_bg);
        time1ItemBtn = (Button) ViewUtil.resizeView(this, R.id.btn_item_time1);
        time2ItemBtn = (Button) ViewUtil.resizeView(this, R.id.btn_item_time2);
        find1ItemBtn = (Button) ViewUtil.resizeView(this, R.id.btn_item_find1);
        find2ItemBtn = (Button) ViewUtil.resizeView(this, R.id.btn_item_find2);
        viewItemBtn = (Button) ViewUtil.resizeView(this, R.id.btn_item_view);
        time1ItemBtn.setOnClickListener(mClickListener);
        time2ItemBtn.setOnClickListener(mClickListener);
        find1ItemBtn.setOnClickListener(mClickListener);
        find2ItemBtn.setOnClickListener(mClickListener);
        viewItemBtn.setOnClickListener(mClickListener);
        life1Img = (ImageView) ViewUtil.resizeView(SingleGame.this, R.id.img_life1);
        life2Img = (ImageView) ViewUtil.resizeView(SingleGame.this, R.id.img_life2);
        life3Img = (ImageView) ViewUtil.resizeView(SingleGame.this, R.id.img_life3);
        effectImg = (ImageView) ViewUtil.resizeView(SingleGame.this, R.id.img_effect);
        
        timeBar = (ProgressBar) ViewUtil.resizeView(this,  R.id.pbar_time);
        
        // Created on the main thread. MyTask posts each tick through it because Timer runs on its
        // own thread, and views may only be changed on the main thread.
        mHandler = new Handler();
        
        LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both popup layouts are inflated once here and reused; gameover and gameClear wrap them
		// in a new PopupWindow.
		gameoverLayout = mInflater.inflate(R.layout.pop_gameover, null);
		clearLayout = mInflater.inflate(R.layout.pop_clear, null);
		
		ViewUtil.resizeView(gameoverLayout, R.id.img_popup_bg);
		ViewUtil.resizeView(gameoverLayout, R.id.img_fail);
		ViewUtil.resizeView(gameoverLayout, R.id.img_result_txt);
		ViewUtil.resizeView(gameoverLayout, R.id.img_result);
		
		replayBtn = (Button) ViewUtil.resizeView(gameoverLayout, R.id.btn_replay);
		replayBtn.setOnClickListener(gameoverClickListener);
		listBtn = (Button) ViewUtil.resizeView(gameoverLayout, R.id.btn_list);
		listBtn.setOnClickListener(gameoverClickListener);
		// btn_next in the game-over layout is only resized and gets no listener, so it does
		// nothing there.
		ViewUtil.resizeView(gameoverLayout, R.id.btn_next);
		
		ViewUtil.resizeView(clearLayout, R.id.img_popup_bg);
		ViewUtil.resizeView(clearLayout, R.id.img_medal);
		ViewUtil.resizeView(clearLayout, R.id.img_clear);
		ViewUtil.resizeView(clearLayout, R.id.img_result_txt);
		resultImg2 = (ImageView) ViewUtil.resizeView(clearLayout, R.id.img_result);
		
		replayBtn2 = (Button) ViewUtil.resizeView(clearLayout, R.id.btn_replay);
		replayBtn2.setOnClickListener(clearClickListener);
		listBtn2 = (Button) ViewUtil.resizeView(clearLayout, R.id.btn_list);
		listBtn2.setOnClickListener(clearClickListener);
		nextBtn2 = (Button) ViewUtil.resizeView(clearLayout, R.id.btn_next);
		nextBtn2.setOnClickListener(clearClickListener);

		// DIF_X and MARGIN are static and read by setImgInfo, so they must be set before
		// setGameInit runs.
		Constants.DIF_X = ViewUtil.getWidthResize(401);
		Constants.MARGIN = ViewUtil.getResize(30);

		setGameInit();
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

    	if (Util.isNull(Constants.DIE_CHK)) {
    		// shared static state is gone, so this screen cannot continue
    		finish();
    	} else {
    		// After a pause, with no result popup up, music restarts and the quit dialog appears.
    		// On the first resume pauseYn is still false, so nothing happens.
    		if (pauseYn && pw == null) {
	    		backSoundStart();
	        	alertMsg();
	    	}
    	}
    }
    
    /**
     * Stops the music and the clock whenever the activity leaves the foreground. timerYn is set
     * again only when the player picks continue in the dialog shown by onResume.
     */
    @Override
    protected void onPause() {
    	super.onPause();
    	backSoundStop();
    	pauseYn = true;
    	timerYn = false;
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    }
    

    /**
     * Cancels the countdown so MyTask stops posting to a finished screen, and stops any item
     * animation still running.
     */
    @Override
    protected void onDestroy() {
   		super.onDestroy();
   		if (timer != null) timer.cancel();
   		if (myTask != null) myTask.cancel();
   		if (effectAni != null && effectAni.isRunning()) effectAni.stop();
   		effectAni = null;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }
    
    /**
     * Picks this round's pictures and points, then shows picture 1, fills the bar and starts the
     * countdown. Stages 1 to 4 take two picture numbers from one IMG_CHOICE row chosen by
     * Util.rand(8); stages 5 and 6 take one number from Util.rand(2) + 1.
     */
    public void setGameInit() {
    	if (selectStage == 1) {
    		gameCnt = 2;
    		lifeCnt = 3;
    		int[] selImgIdx = Constants.IMG_CHOICE[Util.rand(8)];
    		// Info objects are keyed as stage_class_number; for example, stage 2, class 3 and
    		// number 4 give "2_3_4". Each getRightXy row holds the x and y of one point.
    		Stage1ImgInfo info1 = new Stage1ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx[0]);
    		Stage1ImgInfo info2 = new Stage1ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx[1]);
    		
    		img1 = new ImageEntity();
    		img1.setOriImg(info1.getOriImg());
    		img1.setDifImg(info1.getDifImg());
    		rightList1 = new ArrayList<RightEntity>();
    		// Stages 1 to 4 read only the first three points of each picture.
    		for (int i=0; i<3; i++) {
    			int[] right_xy = info1.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList1.add(right);
    		}

    		img2 = new ImageEntity();
    		img2.setOriImg(info2.getOriImg());
    		img2.setDifImg(info2.getDifImg());
    		rightList2 = new ArrayList<RightEntity>();
    		for (int i=0; i<3; i++) {
    			int[] right_xy = info2.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList2.add(right);
    		}
    		
    	} else if (selectStage == 2) {
    		gameCnt = 2;
    		lifeCnt = 2;
    		int[] selImgIdx = Constants.IMG_CHOICE[Util.rand(8)];
    		Stage2ImgInfo info1 = new Stage2ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx[0]);
    		Stage2ImgInfo info2 = new Stage2ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx[1]);
    		
    		img1 = new ImageEntity();
    		img1.setOriImg(info1.getOriImg());
    		img1.setDifImg(info1.getDifImg());
    		rightList1 = new ArrayList<RightEntity>();
    		for (int i=0; i<3; i++) {
    			int[] right_xy = info1.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList1.add(right);
    		}

    		img2 = new ImageEntity();
    		img2.setOriImg(info2.getOriImg());
    		img2.setDifImg(info2.getDifImg());
    		rightList2 = new ArrayList<RightEntity>();
    		for (int i=0; i<3; i++) {
    			int[] right_xy = info2.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList2.add(right);
    		}
    		
    	} else if (selectStage == 3) {
    		gameCnt = 2;
    		lifeCnt = 2;
    		int[] selImgIdx = Constants.IMG_CHOICE[Util.rand(8)];
    		Stage3ImgInfo info1 = new Stage3ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx[0]);
    		Stage3ImgInfo info2 = new Stage3ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx[1]);
    		
    		img1 = new ImageEntity();
    		img1.setOriImg(info1.getOriImg());
    		img1.setDifImg(info1.getDifImg());
    		rightList1 = new ArrayList<RightEntity>();
    		for (int i=0; i<3; i++) {
    			int[] right_xy = info1.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList1.add(right);
    		}

    		img2 = new ImageEntity();
    		img2.setOriImg(info2.getOriImg());
    		img2.setDifImg(info2.getDifImg());
    		rightList2 = new ArrayList<RightEntity>();
    		for (int i=0; i<3; i++) {
    			int[] right_xy = info2.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList2.add(right);
    		}
    		
    	} else if (selectStage == 4) {
    		gameCnt = 2;
    		lifeCnt = 2;
    		int[] selImgIdx = Constants.IMG_CHOICE[Util.rand(8)];
    		Stage4ImgInfo info1 = new Stage4ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx[0]);
    		Stage4ImgInfo info2 = new Stage4ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx[1]);
    		
    		img1 = new ImageEntity();
    		img1.setOriImg(info1.getOriImg());
    		img1.setDifImg(info1.getDifImg());
    		rightList1 = new ArrayList<RightEntity>();
    		for (int i=0; i<3; i++) {
    			int[] right_xy = info1.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList1.add(right);
    		}

    		img2 = new ImageEntity();
    		img2.setOriImg(info2.getOriImg());
    		img2.setDifImg(info2.getDifImg());
    		rightList2 = new ArrayList<RightEntity>();
    		for (int i=0; i<3; i++) {
    			int[] right_xy = info2.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList2.add(right);
    		}
    		
    	} else if (selectStage == 5) {
    		// Stages 5 and 6 use a single picture with five points, so rightHandler clears them at
    		// five finds.
    		gameCnt = 1;
    		lifeCnt = 1;
    		int selImgIdx = Util.rand(2) + 1;
    		Stage5ImgInfo info1 = new Stage5ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx);
    		
    		img1 = new ImageEntity();
    		img1.setOriImg(info1.getOriImg());
    		img1.setDifImg(info1.getDifImg());
    		rightList1 = new ArrayList<RightEntity>();
    		for (int i=0; i<5; i++) {
    			int[] right_xy = info1.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList1.add(right);
    		}
    		
    	} else if (selectStage == 6) {
    		gameCnt = 1;
    		lifeCnt = 0;
    		int selImgIdx = Util.rand(2) + 1;
    		Stage6ImgInfo info1 = new Stage6ImgInfo(selectStage+"_"+selectClass+"_"+selImgIdx);
    		
    		img1 = new ImageEntity();
    		img1.setOriImg(info1.getOriImg());
    		img1.setDifImg(info1.getDifImg());
    		rightList1 = new ArrayList<RightEntity>();
    		for (int i=0; i<5; i++) {
    			int[] right_xy = info1.getRightXy()[i];
    			right = new RightEntity(right_xy[0], right_xy[1]);
    			rightList1.add(right);
    		}
    	}
		
    	stageTxt.setText(selectStage+" - "+selectClass);
    	setImgInfo(1);
    	
    	// 60000 ms drained by 100 each tick, with ticks every 100 ms, gives 600 ticks: one minute
    	// of play per life.
    	playTime = 60000;
    	timeBar.setMax(playTime);
		timeBar.setProgress(playTime);
		
		timer = new Timer();
		myTask = new MyTask();
        // The first tick runs at once, then one every 100 ms on the Timer's thread.
        timer.schedule(myTask, 0, 100);
        
        backSoundStart();
    }
    
    /**
     * Shows picture i and positions a pair of answer buttons for each of its points. 1 selects img1, 2
     * selects img2, and any other value selects img3.
     */
    public void setImgInfo(int i) {
    	if (i == 1) {
    		oriImg.setBackgroundResource(img1.getOriImg());
    		difImg.setBackgroundResource(img1.getDifImg());
    		
    		rightList = rightList1;
    		// Each button is shifted left and up by MARGIN from its stored point, and the
    		// altered-side copy is also moved right by DIF_X. Only picture 1 (stages 5 and 6) has
    		// five points; pairs 4 and 5 stay hidden until placed.
    		for (int j=0; j<rightList.size(); j++) {
        		RightEntity right = rightList.get(j);
        		
        		if (j == 0) {
        			oriRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight1Btn.setBackgroundResource(R.drawable.space);
        			difRight1Btn.setBackgroundResource(R.drawable.space);
        			oriRight1Btn.setOnClickListener(mClickListener);
        			difRight1Btn.setOnClickListener(mClickListener);
        		} else if (j == 1) {
        			oriRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight2Btn.setBackgroundResource(R.drawable.space);
        			difRight2Btn.setBackgroundResource(R.drawable.space);
        			oriRight2Btn.setOnClickListener(mClickListener);
        			difRight2Btn.setOnClickListener(mClickListener);
        		} else if (j == 2) {
        			oriRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight3Btn.setBackgroundResource(R.drawable.space);
        			difRight3Btn.setBackgroundResource(R.drawable.space);
        			oriRight3Btn.setOnClickListener(mClickListener);
        			difRight3Btn.setOnClickListener(mClickListener);
        		} else if (j == 3) {
        			oriRight4Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight4Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight4Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight4Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight4Btn.setVisibility(View.VISIBLE);
        			difRight4Btn.setVisibility(View.VISIBLE);
        			oriRight4Btn.setOnClickListener(mClickListener);
        			difRight4Btn.setOnClickListener(mClickListener);
        		} else if (j == 4) {
        			oriRight5Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight5Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight5Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight5Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight5Btn.setVisibility(View.VISIBLE);
        			difRight5Btn.setVisibility(View.VISIBLE);
        			oriRight5Btn.setOnClickListener(mClickListener);
        			difRight5Btn.setOnClickListener(mClickListener);
        		}
        	}
    	} else if (i == 2) {
    		oriImg.setBackgroundResource(img2.getOriImg());
    		difImg.setBackgroundResource(img2.getDifImg());
    		
    		rightList = rightList2;
    		for (int j=0; j<rightList.size(); j++) {
        		RightEntity right = rightList.get(j);
        		
        		if (j == 0) {
        			oriRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight1Btn.setBackgroundResource(R.drawable.space);
        			difRight1Btn.setBackgroundResource(R.drawable.space);
        			oriRight1Btn.setOnClickListener(mClickListener);
        			difRight1Btn.setOnClickListener(mClickListener);
        		} else if (j == 1) {
        			oriRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight2Btn.setBackgroundResource(R.drawable.space);
        			difRight2Btn.setBackgroundResource(R.drawable.space);
        			oriRight2Btn.setOnClickListener(mClickListener);
        			difRight2Btn.setOnClickListener(mClickListener);
        		} else if (j == 2) {
        			oriRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight3Btn.setBackgroundResource(R.drawable.space);
        			difRight3Btn.setBackgroundResource(R.drawable.space);
        			oriRight3Btn.setOnClickListener(mClickListener);
        			difRight3Btn.setOnClickListener(mClickListener);
        		}
        	}
    	} else {
    		oriImg.setBackgroundResource(img3.getOriImg());
    		difImg.setBackgroundResource(img3.getDifImg());
    		
    		rightList = rightList3;
    		for (int j=0; j<rightList.size(); j++) {
        		RightEntity right = rightList.get(j);
        		
        		if (j == 0) {
        			oriRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight1Btn.setBackgroundResource(R.drawable.space);
        			difRight1Btn.setBackgroundResource(R.drawable.space);
        			oriRight1Btn.setOnClickListener(mClickListener);
        			difRight1Btn.setOnClickListener(mClickListener);
        		} else if (j == 1) {
        			oriRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight2Btn.setBackgroundResource(R.drawable.space);
        			difRight2Btn.setBackgroundResource(R.drawable.space);
        			oriRight2Btn.setOnClickListener(mClickListener);
        			difRight2Btn.setOnClickListener(mClickListener);
        		} else if (j == 2) {
        			oriRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			difRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
        			
        			oriRight3Btn.setBackgroundResource(R.drawable.space);
        			difRight3Btn.setBackgroundResource(R.drawable.space);
        			oriRight3Btn.setOnClickListener(mClickListener);
        			difRight3Btn.setOnClickListener(mClickListener);
        		}
        	}
    	}
    	// Found flags and the count belong to one picture, so they restart for each picture shown;
    	// rightHandler relies on rightCnt counting only the current picture.
    	for (int j=0; j<rightYn.length; j++) {
			rightYn[j] = false;
		}
    	rightCnt = 0;
    }
    
    /**
     * Music plays only while Constants.SOUND_YN is on, and the same check guards stopping it.
     */
    public void backSoundStart() {
    	if (Constants.SOUND_YN) {
    		BgSoundUtil.getInstance().play(this, Constants.BG_SOUND_MAIN, true);
    	}
    }
    public void backSoundStop() {
    	if (Constants.SOUND_YN) {
    		BgSoundUtil.getInstance().stop();
    	}
    }
    
    /**
     * Scores point idx after a 500 ms pause. Taps are blocked at once; a worker thread then sets
     * the found flag and the count and hands off to rightHandler on the main thread. Because the
     * flag is set only after the pause, clickYn is what refuses a second tap in that window.
     */
    public void setRight(final int idx) {
    	clickYn = false;
    	EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_FINDGOOD);
    	Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);
					rightYn[idx] = true;
					rightCnt++;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The message goes out even if the sleep is interrupted, so taps reopen in that
				// case too, though the point is then not counted.
				rightHandler.sendEmptyMessage(0);
			}
		});
		thread.start();
    }
    
    /**
     * A miss costs 2000 ms of bar; for example, progress 15000 drops to 13000. ProgressBar clamps
     * at 0, and once the bar reaches 0 the next MyTask tick spends a life or ends the round. The
     * cross shows for 500 ms.
     */
    public void setFalse() {
    	clickYn = false;
    	EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_FINDFAULT, true);
    	timeBar.incrementProgressBy(-2000);
    	xImg.setBackgroundResource(R.drawable.effect_big_x);
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				falseHandler.sendEmptyMessage(0);
			}
		});
		thread.start();
    }
    
    /**
     * Called from MyTask after the countdown is cancelled. Marks the round over and shows the
     * game-over popup full screen, focusable so it takes the input.
     */
    public void gameover() {
    	backSoundStop();
    	gameoverYn = true;
    	EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GAMEFAIL);
    	
		pw = new PopupWindow(gameoverLayout, (int) Constants.PHONE_WIDTH, (int) Constants.PHONE_HEIGHT, true);
		pw.showAtLocation(gameoverLayout, Gravity.LEFT, 0, 0);
    }
	
	/**
	 * Ends a won round. It stops the countdown, rates the round, keeps the best rating, advances
	 * the unlocked stage and class when this was the newest one, and shows the clear popup.
	 */
	public void gameClear() {
		if (timer != null) timer.cancel();
		if (myTask != null) myTask.cancel();
		
		backSoundStop();
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GAMECLEAR);
		
		// Remaining time goes in as whole seconds (progress 42350 gives 42), together with the
		// lives left and the stage. Rating 3 or 2 picks its own image, and any other value shows
		// the get_carrot_1 image.
		int result = GameUtil.getGameResult((timeBar.getProgress()/1000), lifeCnt, selectStage);
		
		if (result == 3) {
			resultImg2.setBackgroundResource(R.drawable.get_carrot_3);
		} else if (result == 2) {
			resultImg2.setBackgroundResource(R.drawable.get_carrot_2);
		} else {
			resultImg2.setBackgroundResource(R.drawable.get_carrot_1);
		}
		
		if (selectStage == 1) {
			// The best result is kept only when it improves.
			// selectClass counts from 1, so class 7 uses index 6 and the key
			// "PREF_STAGE1_RESULT7".
			if (result > Constants.STAGE1_CLASS_RESULT[selectClass-1]) {
				Constants.STAGE1_CLASS_RESULT[selectClass-1] = result;
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Constants.PREF_STAGE1_RESULT+selectClass, result);
				editor.commit();
			}
		} else if (selectStage == 2) {
			if (result > Constants.STAGE2_CLASS_RESULT[selectClass-1]) {
				Constants.STAGE2_CLASS_RESULT[selectClass-1] = result;
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Constants.PREF_STAGE2_RESULT+selectClass, result);
				editor.commit();
			}
		} else if (selectStage == 3) {
			if (result > Constants.STAGE3_CLASS_RESULT[selectClass-1]) {
				Constants.STAGE3_CLASS_RESULT[selectClass-1] = result;
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Constants.PREF_STAGE3_RESULT+selectClass, result);
				editor.commit();
			}
		} else if (selectStage == 4) {
			if (result > Constants.STAGE4_CLASS_RESULT[selectClass-1]) {
				Constants.STAGE4_CLASS_RESULT[selectClass-1] = result;
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Constants.PREF_STAGE4_RESULT+selectClass, result);
				editor.commit();
			}
		} else if (selectStage == 5) {
			if (result > Constants.STAGE5_CLASS_RESULT[selectClass-1]) {
				Constants.STAGE5_CLASS_RESULT[selectClass-1] = result;
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Constants.PREF_STAGE5_RESULT+selectClass, result);
				editor.commit();
			}
		} else if (selectStage == 6) {
			if (result > Constants.STAGE6_CLASS_RESULT[selectClass-1]) {
				Constants.STAGE6_CLASS_RESULT[selectClass-1] = result;
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Constants.PREF_STAGE6_RESULT+selectClass, result);
				editor.commit();
			}
		}
		
		// Unlocked progress lives in Constants.STAGE and CLASS and is saved under PREF_STAGE and
		// PREF_CLASS. It moves only when the played stage and class equal the newest unlocked pair
		// and that pair is not the final one. From the last class of a stage it moves to class 1
		// of the next stage: stage 2, class CLASS_CNT becomes stage 3, class 1. Replaying an older
		// class changes nothing.
		if (Constants.STAGE == 1) {	// 스테이지 1 일때 처리
			if ((Constants.STAGE != Constants.STAGE_CNT || Constants.CLASS != Constants.CLASS_CNT)
					&& (Constants.STAGE == selectStage && Constants.CLASS == selectClass)) {
				if (selectClass == Constants.CLASS_CNT) {
					Constants.STAGE++;
					Constants.CLASS = 1;
				} else {
					Constants.CLASS++;
				}
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Constants.PREF_STAGE, Constants.STAGE);
				editor.putInt(Constants.PREF_CLASS, Constants.CLASS);
				editor.commit();
			}
		} else {	// 스테이지 1이 아닐때
			if ((Constants.STAGE != Constants.STAGE_CNT || Constants.CLASS != Constants.CLASS_CNT)
					&& (Constants.STAGE == selectStage && Constants.CLASS == selectClass)) {
				if (selectClass == Constants.CLASS_CNT) {
					Constants.STAGE++;
					Constants.CLASS = 1;
				} else {
					Constants.CLASS++;
				}
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Constants.PREF_STAGE, Constants.STAGE);
				editor.putInt(Constants.PREF_CLASS, Constants.CLASS);
				editor.commit();
			}
		}
		
		// Full-screen and focusable, the popup stays until one of its three buttons finishes the
		// activity.
		pw = new PopupWindow(clearLayout, (int) Constants.PHONE_WIDTH, (int) Constants.PHONE_HEIGHT, true);
		pw.showAtLocation(clearLayout, Gravity.LEFT, 0, 0);
	}
	
	/**
	 * Stops the clock and blocks taps, plays the time animation and sound, and lets
	 * effectTimeHandler add the time after 900 ms on a worker thread. The cast needs effect_time
	 * to inflate as an AnimationDrawable, or a ClassCastException follows.
	 */
	public void effectTime() {
		timerYn = false;
		effectImg.setBackgroundResource(R.drawable.effect_time);
		effectAni = (AnimationDrawable) effectImg.getBackground();
		effectAni.start();
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_TIMEITEMINCREASE);
		
		Thread effect = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(900);
					effectTimeHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
				}
			}
		});       
		effect.start();
	}
	
	/**
	 * Same flow as effectTime but with the find animation; the point itself is scored in
	 * effectFindHandler after 900 ms.
	 */
	public void effectFind() {
		timerYn = false;
		effectImg.setBackgroundResource(R.drawable.find_effect);
		effectAni = (AnimationDrawable) effectImg.getBackground();
		effectAni.start();
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_ROBOTHELP);
		
		Thread effect = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(900);
					effectFindHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
				}
			}
		});       
		effect.start();
	}
	
	/**
	 * Lights all answer buttons for 1500 ms. Unlike the time and find items, it does not clear
	 * timerYn, so the clock keeps running and taps still count while the marks show.
	 */
	public void effectView() {
		effectBgImg.setBackgroundResource(R.drawable.effect_gift_bg);
		
		oriRight1Btn.setBackgroundResource(R.drawable.effect_o);
    	oriRight2Btn.setBackgroundResource(R.drawable.effect_o);
    	oriRight3Btn.setBackgroundResource(R.drawable.effect_o);
    	oriRight4Btn.setBackgroundResource(R.drawable.effect_o);
    	oriRight5Btn.setBackgroundResource(R.drawable.effect_o);
    	difRight1Btn.setBackgroundResource(R.drawable.effect_o);
    	difRight2Btn.setBackgroundResource(R.drawable.effect_o);
    	difRight3Btn.setBackgroundResource(R.drawable.effect_o);
    	difRight4Btn.setBackgroundResource(R.drawable.effect_o);
    	difRight5Btn.setBackgroundResource(R.drawable.effect_o);
    	
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				effectViewBgHandler.sendEmptyMessage(0);
			}
		});
		thread.start();
	}
    
    /**
     * Shows the quit-or-continue dialog, at most one at a time: box stays set while the dialog is
     * up, and both buttons clear it. It cannot be cancelled, so the player must choose; continue
     * sets timerYn and the clock runs again.
     */
    public void alertMsg() {
		if (box == null) {
			box = new AlertDialog.Builder(SingleGame.this)
				.setTitle(R.string.str_2001)
				.setIcon(R.drawable.icon)
				.setMessage(R.string.str_2004)
				.setCancelable(false)
				.setPositiveButton(R.string.str_1001,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							box = null;
							
							Intent intent = new Intent();
							intent.putExtra("return_stage", selectStage);
							intent.putExtra("return_class", selectClass);
							// Quitting returns RESULT_OK, back to the list of this stage.
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				).setNegativeButton(R.string.str_1002,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							box = null;
							timerYn = true;
						}
					}
				).show();
		}
	}
	
	/**
	 * Back stops the clock and asks whether to quit, except after a game over, where it is
	 * consumed with no action. Volume keys change the volume through mvUtil and are consumed, and
	 * any other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			{
				if (!gameoverYn) {
					timerYn = false;
					alertMsg();
				}
				break;
			}
			case KeyEvent.KEYCODE_VOLUME_UP:	// 볼륨 업
			{
				mvUtil.incVolume();
				break;
			}
			case KeyEvent.KEYCODE_VOLUME_DOWN:	// 볼륨 다운
			{
				mvUtil.decVolume();
				break;
			}
			default:
			{
				return super.onKeyDown(keyCode, event);
			}
		}
		return true;
	}

	/**
	 * One countdown tick. TimerTask runs on the Timer's background thread, so the work is posted
	 * to mHandler and runs on the main thread, where the bar and life images may be changed.
	 */
	class MyTask extends TimerTask {
    	public MyTask() {
    		
    	}
    	
    	public void run() {
    		mHandler.post(new Runnable() {
				public void run() {
		    		// Nothing happens while timerYn is false; this is how items, Back and pausing
		    		// freeze the clock.
		    		if (timerYn) {
		    			if (timeBar.getProgress() > 0) {
			    			timeBar.incrementProgressBy(-100);
			    		} else {
			    			// An empty bar spends the highest life, hides its image and refills to
			    			// playTime. In stage 1 the third image goes first and lifeCnt drops
			    			// from 3 to 2. Resetting max also undoes any growth from a time item.
			    			if (lifeCnt > 0) {
			    				if (lifeCnt == 3) {
			    					life3Img.setBackgroundResource(R.drawable.space);
			    				} else if (lifeCnt == 2) {
			    					life2Img.setBackgroundResource(R.drawable.space);
			    				} else if (lifeCnt == 1) {
			    					life1Img.setBackgroundResource(R.drawable.space);
			    				}
			    				lifeCnt--;
			    				timeBar.setMax(playTime);
			    				timeBar.setProgress(playTime);
			    				EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_LIFEDECREASE, true);
			    			} else {
			    				// With no lives left, the timer and this task are cancelled before
			    				// the popup so that no later tick reaches gameover again.
			    				if (timer != null) timer.cancel();
			    				MyTask.this.cancel();
			    				gameover();
			    			}
			    		}
		    		}
				}
			});
		}
	}
}
