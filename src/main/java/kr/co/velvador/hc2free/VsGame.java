/*
 * Runs a timed match in which taps on the original image score for the left side and taps on the
 * altered image score for the right side. Stages 1 and 2 use three image pairs with three
 * differences each, and stage 3 uses one pair with five. onCreate binds the views and both result
 * popups, then setGameInit picks the images, shows the first through setImgInfo and starts a 100
 * ms Timer that drains a 60-second ProgressBar. Each tap locks input through clickYn, and a short
 * background thread later posts to rightHandler or falseHandler on the main thread, which unlocks
 * input, loads the next image or ends the match. Running out of time calls gameover; finding every
 * difference of the last image calls gameClear, which records the winner, and every exit returns
 * the stage and class through setResult.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import kr.co.velvador.util.MediaVolumUtil;
import kr.co.velvador.util.Util;
import kr.co.velvador.util.ViewUtil;

public class VsGame extends Activity{

	/**
	 * Stage from the "select_stage" extra; setGameInit handles 1, 2 and 3, and gameClear uses it
	 * in the index of the saved result.
	 */
	private int selectStage;
	/**
	 * Class from the "select_class" extra; it is the middle part of every image key and is
	 * returned, or raised by one, in the result intent.
	 */
	private int selectClass;
	
	//볼륨 조절을 위한 util
	private MediaVolumUtil mvUtil 				= null;
	/**
	 * Pause dialog built by alertMsg; it is non-null only while that dialog is showing, which
	 * keeps a second one from opening.
	 */
	private AlertDialog box						= null;

	private SharedPreferences prefs 			= null;

	/**
	 * Set by onPause so that onResume reopens the pause dialog; it is never cleared, so every
	 * later resume also shows the dialog unless a result popup exists.
	 */
	private boolean 		pauseYn				= false;
	/**
	 * True once either result popup is up; onKeyDown then no longer opens the pause dialog on
	 * back.
	 */
	private boolean			gameoverYn			= false;
	private boolean			gameClearYn			= false;
	/**
	 * Points of the image on screen now; it refers to one of the three lists below, and
	 * rightHandler compares rightCnt with its size.
	 */
	private ArrayList<RightEntity> rightList	= null;
	/**
	 * Difference points per image, filled by setGameInit; stage 3 fills only rightList1, with five
	 * entries.
	 */
	private ArrayList<RightEntity> rightList1	= null;
	private ArrayList<RightEntity> rightList2	= null;
	private ArrayList<RightEntity> rightList3	= null;
	/**
	 * Drawables for the original and altered views of each chosen image; img2 and img3 are only
	 * filled for stages 1 and 2.
	 */
	private ImageEntity			  			img1= null;
	private ImageEntity			  			img2= null;
	private ImageEntity			  			img3= null;
	/**
	 * Reused holder while the point lists are filled; each add receives a newly built RightEntity.
	 */
	private RightEntity			  			right= null;
	
	private TextView		stageTxt			= null;		//단계
	private ImageView		oriImg				= null;		//원본 이미지
	private ImageView		difImg				= null;		//차이 이미지
	/**
	 * Hit areas over the original image; pair n here and in the difRight buttons below sits over
	 * the same difference and shares rightYn[n-1].
	 */
	private Button			oriRight1Btn		= null;		
	private Button			oriRight2Btn		= null;
	private Button			oriRight3Btn		= null;
	private Button			oriRight4Btn		= null;
	private Button			oriRight5Btn		= null;
	private Button			difRight1Btn		= null;
	private Button			difRight2Btn		= null;
	private Button			difRight3Btn		= null;
	private Button			difRight4Btn		= null;
	private Button			difRight5Btn		= null;
	/**
	 * Overlay that shows the miss mark for 500 ms.
	 */
	private ImageView		xImg				= null;
	private ProgressBar		timeBar 			= null;
	private Handler			mHandler			= null;
	private MyTask			myTask				= null;
	private Timer			timer				= null;
	/**
	 * Whichever result popup is showing; onResume checks it so the pause dialog never opens over a
	 * result, and the popup listeners dismiss it.
	 */
	private PopupWindow		pw					= null;
	
	private View			gameoverLayout		= null;
	private View			clearLayout			= null;
	private Button			replayBtn			= null;
	private Button			listBtn				= null;
	private ImageView		clearImg			= null;
	private Button			replayBtn2			= null;
	private Button			listBtn2			= null;
	private Button			nextBtn2			= null;
	
	/**
	 * Three marker slots per side; setRight fills one per find, so on stage 3 a fourth or fifth
	 * find by one side still counts but shows no new marker.
	 */
	private ImageView		leftLife1Img		= null;
	private ImageView		leftLife2Img		= null;
	private ImageView		leftLife3Img		= null;
	private ImageView		rightLife1Img		= null;
	private ImageView		rightLife2Img		= null;
	private ImageView		rightLife3Img		= null;
	
	/**
	 * Images in the match: 3 for stages 1 and 2, 1 for stage 3.
	 */
	private int				gameCnt				= 3;
	/**
	 * 1-based index of the image on screen; rightHandler compares it with gameCnt to choose
	 * between loading the next image and clearing.
	 */
	private int				gameIdx				= 1;
	/**
	 * Finds on the current image by both sides together; setImgInfo resets it and the per-side
	 * counts, while the two totals run for the whole match.
	 */
	private int				rightCnt			= 0;
	private int				lRightCnt			= 0;		//왼쪽 이긴수
	private int				rRightCnt			= 0;		//오른쪽 이긴수
	private int				totalLRightCnt		= 0;		//전체 왼쪽 이긴수
	private int				totalRRightCnt		= 0;		//전체 오른쪽 이긴수
	/**
	 * One flag per difference, set by the first find from either side so the pair cannot score
	 * again; five slots cover stage 3.
	 */
	private boolean[]		rightYn				= new boolean[5];
	/**
	 * Input lock set by every scoring or missed tap and released by the handlers 500 ms later, so
	 * taps inside that window are ignored.
	 */
	private boolean			clickYn				= true;
	/**
	 * Clock switch: MyTask drains time and taps count only while it is true; onPause and the back
	 * key clear it and the pause dialog's negative button sets it again.
	 */
	private boolean			timerYn				= true;
	/**
	 * Match length in milliseconds, used as both the maximum and the starting value of timeBar.
	 */
	private int				playTime			= 0;	
	/**
	 * Highest class number; the clear popup's next button returns to the list instead of advancing
	 * when selectClass equals it.
	 */
	private int				totalLevel			= Constants.CLASS_CNT;	

	
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vs_game);
		// Keeps the screen on for the length of the timed match.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		mvUtil 			= new MediaVolumUtil(this);
		stageTxt 		= (TextView) ViewUtil.resizeView(this, R.id.txt_stage);
		oriImg 			= (ImageView) ViewUtil.resizeView(this, R.id.img_ori);
		difImg 			= (ImageView) ViewUtil.resizeView(this, R.id.img_dif);
		// Taps on the images outside any hit button reach mClickListener as misses.
		oriImg.setOnClickListener(mClickListener);
		difImg.setOnClickListener(mClickListener);
		oriRight1Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_oriRight1);
		oriRight2Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_oriRight2);
		oriRight3Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_oriRight3);
		oriRight4Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_oriRight4);
		oriRight5Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_oriRight5);
		difRight1Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_difRight1);
		difRight2Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_difRight2);
		difRight3Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_difRight3);
		difRight4Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_difRight4);
		difRight5Btn 	= (Button) ViewUtil.resizeView(this, R.id.btn_difRight5);
		xImg 			= (ImageView) ViewUtil.resizeView(this, R.id.img_x);
		leftLife1Img	= (ImageView) ViewUtil.resizeView(this, R.id.img_left_life1);
		leftLife2Img	= (ImageView) ViewUtil.resizeView(this, R.id.img_left_life2);
		leftLife3Img	= (ImageView) ViewUtil.resizeView(this, R.id.img_left_life3);
		rightLife1Img	= (ImageView) ViewUtil.resizeView(this, R.id.img_right_life1);
		rightLife2Img	= (ImageView) ViewUtil.resizeView(this, R.id.img_right_life2);
		rightLife3Img	= (ImageView) ViewUtil.resizeView(this, R.id.img_right_life3);
		timeBar 		= (ProgressBar) ViewUtil.resizeView(this, R.id.pbar_time);
		mHandler		= new Handler();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Both popups are inflated once with no parent and shown later through pw by gameover or
		// gameClear.
		gameoverLayout 	= inflater.inflate(R.layout.pop_vs_gameover, null);
		clearLayout		= inflater.inflate(R.layout.pop_vs_clear, null);
		
		//나쁜 실패!!
		ViewUtil.resizeView(gameoverLayout, R.id.img_popup_bg);
		ViewUtil.resizeView(gameoverLayout, R.id.img_fail);
		replayBtn			= (Button) ViewUtil.resizeView(gameoverLayout, R.id.btn_replay);
		replayBtn.setOnClickListener(gameoverClickListener);
		listBtn				= (Button) ViewUtil.resizeView(gameoverLayout, R.id.btn_list);
		listBtn.setOnClickListener(gameoverClickListener);
		// The gameover popup's next button is only sized here; gameoverClickListener handles
		// replay and list.
		ViewUtil.resizeView(gameoverLayout, R.id.btn_next);
		
		//좋은 성공!!
		ViewUtil.resizeView(clearLayout, R.id.img_popup_bg);
		clearImg			= (ImageView) ViewUtil.resizeView(clearLayout, R.id.img_clear);
		replayBtn2			= (Button) ViewUtil.resizeView(clearLayout, R.id.btn_replay);
		replayBtn2.setOnClickListener(clearClickListener);
		listBtn2			= (Button) ViewUtil.resizeView(clearLayout, R.id.btn_list);
		listBtn2.setOnClickListener(clearClickListener);
		nextBtn2			= (Button) ViewUtil.resizeView(clearLayout, R.id.btn_next);
		nextBtn2.setOnClickListener(clearClickListener);

		
		// Shared statics read by setImgInfo: DIF_X shifts a point from the original image onto the
		// altered one and MARGIN moves each hit button up and left, so both must be set before
		// setGameInit runs.
		Constants.DIF_X	= ViewUtil.getWidthResize(401);
		Constants.MARGIN= ViewUtil.getResize(30);

		
		// The starting intent must carry extras; a missing key reads as 0.
		selectStage	= getIntent().getExtras().getInt("select_stage");
		selectClass	= getIntent().getExtras().getInt("select_class");
		
		// Starts the clock and music, so the match is live as soon as the activity is created.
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
		
		// When Util.isNull reports Constants.DIE_CHK, the activity closes at once instead of
		// resuming.
		if(Util.isNull(Constants.DIE_CHK)) {
    		finish();
    		return;
    	}		
    	
    	// After a pause the music restarts and the player is asked whether to quit; the clock
    	// stays stopped because onPause cleared timerYn, until the dialog's negative button is
    	// chosen.
    	if(pauseYn&&pw==null) {
    		backSoundStart();
    		alertMsg();
    	}		
	}
    
	@Override
	protected void onPause() {
		super.onPause();
		
		// Clearing timerYn freezes MyTask's ticks while the activity is away, and pauseYn marks
		// the dialog as due on return.
		backSoundStop();
		pauseYn 		= true;
		timerYn			= false;
	}

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is gone.
        if(timer!=null) {
        	timer.cancel();
        }
        if(myTask!=null) {
        	myTask.cancel();
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }
    
	/**
	 * Picks the images for selectStage, fills img1-3 and rightList1-3 from the matching
	 * StageNImgInfo class, then shows image 1 and starts the clock and music. Keys have the form
	 * randStage_selectClass_choiceImg; for example randStage 2, class 3 and choice 4 give "2_3_4".
	 */
	public void setGameInit() {
		if(selectStage==1) {
			String[] img	= {"", "", ""};
			gameCnt			= 3;
			
			// Any randStage other than 1 takes the Stage2ImgInfo branch below.
			int randStage 	= Util.rand(2)+1;		//스테이지
			int choiceImg	= Util.rand(4)+1;		//4개 문제중 한개를 선택
			img[0]		= randStage+"_"+selectClass+"_"+choiceImg;
			
			if(randStage==1) {
				Stage1ImgInfo imgInfo 	= new Stage1ImgInfo(img[0]);
				img1 = new ImageEntity();
				img1.setOriImg(imgInfo.getOriImg());
				img1.setDifImg(imgInfo.getDifImg());
				
				rightList1	= new ArrayList<RightEntity>();
				// Only the first three entries of getRightXy() are read, each taken as an {x, y}
				// pair.
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList1.add(right);
				}
			}else {
				Stage2ImgInfo imgInfo 	= new Stage2ImgInfo(img[0]);
				img1 = new ImageEntity();
				img1.setOriImg(imgInfo.getOriImg());
				img1.setDifImg(imgInfo.getDifImg());
				
				rightList1	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList1.add(right);
				}
			}

			// Draws again until the key differs from image 1, so a picture never repeats in one
			// match; the loop ends only if a second distinct key can be drawn.
			do{
				randStage 	= Util.rand(2)+1;		//스테이지
				choiceImg	= Util.rand(4)+1;		//4개 문제중 한개를 선택
				img[1]		= randStage+"_"+selectClass+"_"+choiceImg;
			}while(img[0].equals(img[1]));
			
			if(randStage==1) {
				Stage1ImgInfo imgInfo 	= new Stage1ImgInfo(img[1]);
				img2 = new ImageEntity();
				img2.setOriImg(imgInfo.getOriImg());
				img2.setDifImg(imgInfo.getDifImg());
				
				rightList2	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList2.add(right);
				}
			}else {
				Stage2ImgInfo imgInfo 	= new Stage2ImgInfo(img[1]);
				img2 = new ImageEntity();
				img2.setOriImg(imgInfo.getOriImg());
				img2.setDifImg(imgInfo.getDifImg());
				
				rightList2	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList2.add(right);
				}
			}

			// Checks against both earlier keys; the loop ends only if a third distinct key can be
			// drawn.
			do{
				randStage 	= Util.rand(2)+1;		//스테이지
				choiceImg	= Util.rand(4)+1;		//4개 문제중 한개를 선택
				img[2]		= randStage+"_"+selectClass+"_"+choiceImg;
			}while(img[0].equals(img[2])||img[1].equals(img[2]));

			if(randStage==1) {
				Stage1ImgInfo imgInfo 	= new Stage1ImgInfo(img[2]);
				img3 = new ImageEntity();
				img3.setOriImg(imgInfo.getOriImg());
				img3.setDifImg(imgInfo.getDifImg());
				
				rightList3	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList3.add(right);
				}
			}else {
				Stage2ImgInfo imgInfo 	= new Stage2ImgInfo(img[2]);
				img3 = new ImageEntity();
				img3.setOriImg(imgInfo.getOriImg());
				img3.setDifImg(imgInfo.getDifImg());
				
				rightList3	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList3.add(right);
				}
			}
			
		}else if(selectStage==2) {
			String[] img	= {"", "", ""};
			gameCnt			= 3;
			
			// Same scheme as stage 1 with keys starting 3 or 4; any value other than 3 takes the
			// Stage4ImgInfo branch.
			int randStage 	= Util.rand(2)+3;		//스테이지
			int choiceImg	= Util.rand(4)+1;		//4개 문제중 한개를 선택
			img[0]		= randStage+"_"+selectClass+"_"+choiceImg;
			
			if(randStage==3) {
				Stage3ImgInfo imgInfo 	= new Stage3ImgInfo(img[0]);
				img1 = new ImageEntity();
				img1.setOriImg(imgInfo.getOriImg());
				img1.setDifImg(imgInfo.getDifImg());
				
				rightList1	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList1.add(right);
				}
			}else {
				Stage4ImgInfo imgInfo 	= new Stage4ImgInfo(img[0]);
				img1 = new ImageEntity();
				img1.setOriImg(imgInfo.getOriImg());
				img1.setDifImg(imgInfo.getDifImg());
				
				rightList1	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList1.add(right);
				}
			}

			do{
				randStage 	= Util.rand(2)+3;		//스테이지
				choiceImg	= Util.rand(4)+1;		//4개 문제중 한개를 선택
				img[1]		= randStage+"_"+selectClass+"_"+choiceImg;
			}while(img[0].equals(img[1]));
			
			if(randStage==3) {
				Stage3ImgInfo imgInfo 	= new Stage3ImgInfo(img[1]);
				img2 = new ImageEntity();
				img2.setOriImg(imgInfo.getOriImg());
				img2.setDifImg(imgInfo.getDifImg());
				
				rightList2	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList2.add(right);
				}
			}else {
				Stage4ImgInfo imgInfo 	= new Stage4ImgInfo(img[1]);
				img2 = new ImageEntity();
				img2.setOriImg(imgInfo.getOriImg());
				img2.setDifImg(imgInfo.getDifImg());
				
				rightList2	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList2.add(right);
				}
			}

			do{
				randStage 	= Util.rand(2)+3;		//스테이지
				choiceImg	= Util.rand(4)+1;		//4개 문제중 한개를 선택
				img[2]		= randStage+"_"+selectClass+"_"+choiceImg;
			}while(img[0].equals(img[2])||img[1].equals(img[2]));

			if(randStage==3) {
				Stage3ImgInfo imgInfo 	= new Stage3ImgInfo(img[2]);
				img3 = new ImageEntity();
				img3.setOriImg(imgInfo.getOriImg());
				img3.setDifImg(imgInfo.getDifImg());
				
				rightList3	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList3.add(right);
				}
			}else {
				Stage4ImgInfo imgInfo 	= new Stage4ImgInfo(img[2]);
				img3 = new ImageEntity();
				img3.setOriImg(imgInfo.getOriImg());
				img3.setDifImg(imgInfo.getDifImg());
				
				rightList3	= new ArrayList<RightEntity>();
				for(int i=0; i<3; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList3.add(right);
				}
			}
		}else if(selectStage==3) {
			// Stage 3 uses one image with five differences.
			gameCnt			= 1;
			// randStage 5 selects Stage5ImgInfo and any other value Stage6ImgInfo; the key is
			// built inline because only one image is drawn.
			int randStage 	= Util.rand(2)+5;
			int choiceImg	= Util.rand(2)+1;
			
			if(randStage==5) {
				Stage5ImgInfo imgInfo	= new Stage5ImgInfo(randStage+"_"+selectClass+"_"+choiceImg);
				img1 = new ImageEntity();
				img1.setOriImg(imgInfo.getOriImg());
				img1.setDifImg(imgInfo.getDifImg());
				
				rightList1	= new ArrayList<RightEntity>();
				// Five points here, which is why setImgInfo(1) also places pairs 4 and 5.
				for(int i=0; i<5; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList1.add(right);
				}
			}else {
				Stage6ImgInfo imgInfo 	= new Stage6ImgInfo(randStage+"_"+selectClass+"_"+choiceImg);
				img1 = new ImageEntity();
				img1.setOriImg(imgInfo.getOriImg());
				img1.setDifImg(imgInfo.getDifImg());
				
				rightList1	= new ArrayList<RightEntity>();
				for(int i=0; i<5; i++) {
					int[] xy	= imgInfo.getRightXy()[i];
					right = new RightEntity(xy[0], xy[1]);
					rightList1.add(right);
				}
			}
		}
		
		// The title shows only the class, for example "VS - 3" for class 3.
		stageTxt.setText("VS - "+selectClass);
		setImgInfo(1);
		
		playTime	= 60*1000;		//1분
		timeBar.setMax(playTime);
		timeBar.setProgress(playTime);
		timer	= new Timer();
		myTask	= new MyTask();
		// The first tick runs at once and then every 100 ms; each removes 100 from the bar, so a
		// full bar lasts 600 ticks, 20 fewer for each miss.
		timer.schedule(myTask, 0, 100);
		
		// Music plays only when Constants.SOUND_YN is set.
		backSoundStart();
	}
	
	/**
	 * Shows image idx (1, 2, or any other value for 3), points rightList at its list and moves
	 * each pair of hit buttons over its point, then clears the per-image counters and markers.
	 * With MARGIN 30 and DIF_X 401, a point at (100, 50) puts the ori button at (70, 20) and the
	 * dif button at (471, 20), in the units ViewUtil.getResizePaddingView takes.
	 */
	public void setImgInfo(int idx) {
		if(idx==1) {
			oriImg.setBackgroundResource(img1.getOriImg());
			difImg.setBackgroundResource(img1.getDifImg());
			
			rightList		= rightList1;
			for(int i=0; i<rightList.size(); i++) {
				RightEntity 	right	= rightList.get(i);
				
				if(i==0) {
					oriRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					// Setting the background back to space removes the effect_o mark left from the
					// previous image.
					oriRight1Btn.setBackgroundResource(R.drawable.space);
					difRight1Btn.setBackgroundResource(R.drawable.space);
					oriRight1Btn.setOnClickListener(mClickListener);
					difRight1Btn.setOnClickListener(mClickListener);
				}else if(i==1) {
					oriRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight2Btn.setBackgroundResource(R.drawable.space);
					difRight2Btn.setBackgroundResource(R.drawable.space);
					oriRight2Btn.setOnClickListener(mClickListener);
					difRight2Btn.setOnClickListener(mClickListener);
				}else if(i==2) {
					oriRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight3Btn.setBackgroundResource(R.drawable.space);
					difRight3Btn.setBackgroundResource(R.drawable.space);
					oriRight3Btn.setOnClickListener(mClickListener);
					difRight3Btn.setOnClickListener(mClickListener);
				}else if(i==3) {
					// Pairs 4 and 5 are only placed for page 3's five points.
					oriRight4Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight4Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight4Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight4Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					// These two pairs are switched to visible here; the three-point branches below
					// never change them.
					oriRight4Btn.setVisibility(View.VISIBLE);
					difRight4Btn.setVisibility(View.VISIBLE);
					oriRight4Btn.setOnClickListener(mClickListener);
					difRight4Btn.setOnClickListener(mClickListener);
				}else if(i==4) {
					oriRight5Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight5Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight5Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight5Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight5Btn.setVisibility(View.VISIBLE);
					difRight5Btn.setVisibility(View.VISIBLE);
					oriRight5Btn.setOnClickListener(mClickListener);
					difRight5Btn.setOnClickListener(mClickListener);
				}
			}	
		}else if(idx==2) {
			// Images 2 and 3 always have three points, so only pairs 1-3 are moved.
			oriImg.setBackgroundResource(img2.getOriImg());
			difImg.setBackgroundResource(img2.getDifImg());
			
			rightList		= rightList2;
			for(int i=0; i<rightList.size(); i++) {
				RightEntity 	right	= rightList.get(i);
				
				if(i==0) {
					oriRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight1Btn.setBackgroundResource(R.drawable.space);
					difRight1Btn.setBackgroundResource(R.drawable.space);
					oriRight1Btn.setOnClickListener(mClickListener);
					difRight1Btn.setOnClickListener(mClickListener);
				}else if(i==1) {
					oriRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight2Btn.setBackgroundResource(R.drawable.space);
					difRight2Btn.setBackgroundResource(R.drawable.space);
					oriRight2Btn.setOnClickListener(mClickListener);
					difRight2Btn.setOnClickListener(mClickListener);
				}else if(i==2) {
					oriRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight3Btn.setBackgroundResource(R.drawable.space);
					difRight3Btn.setBackgroundResource(R.drawable.space);
					oriRight3Btn.setOnClickListener(mClickListener);
					difRight3Btn.setOnClickListener(mClickListener);
				}
			}	
		}else {
			oriImg.setBackgroundResource(img3.getOriImg());
			difImg.setBackgroundResource(img3.getDifImg());
			
			rightList		= rightList3;
			for(int i=0; i<rightList.size(); i++) {
				RightEntity 	right	= rightList.get(i);
				
				if(i==0) {
					oriRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight1Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight1Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight1Btn.setBackgroundResource(R.drawable.space);
					difRight1Btn.setBackgroundResource(R.drawable.space);
					oriRight1Btn.setOnClickListener(mClickListener);
					difRight1Btn.setOnClickListener(mClickListener);
				}else if(i==1) {
					oriRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight2Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight2Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight2Btn.setBackgroundResource(R.drawable.space);
					difRight2Btn.setBackgroundResource(R.drawable.space);
					oriRight2Btn.setOnClickListener(mClickListener);
					difRight2Btn.setOnClickListener(mClickListener);
				}else if(i==2) {
					oriRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					difRight3Btn.setLayoutParams(ViewUtil.getResizePaddingView(oriRight3Btn, right.getRightX() + Constants.DIF_X - Constants.MARGIN, right.getRightY() - Constants.MARGIN));
					oriRight3Btn.setBackgroundResource(R.drawable.space);
					difRight3Btn.setBackgroundResource(R.drawable.space);
					oriRight3Btn.setOnClickListener(mClickListener);
					difRight3Btn.setOnClickListener(mClickListener);
				}
			}	
		}
		
		// All five flags are cleared so finds from the previous image do not block the new pairs;
		// totalLRightCnt and totalRRightCnt are kept for the winner.
		for(int i=0; i<rightYn.length; i++) {
			rightYn[i]		= false;
		}
		rightCnt	= 0;	
		lRightCnt	= 0;
		rRightCnt	= 0;
		leftLife1Img.setBackgroundResource(R.drawable.space);
		leftLife2Img.setBackgroundResource(R.drawable.space);
		leftLife3Img.setBackgroundResource(R.drawable.space);
		rightLife1Img.setBackgroundResource(R.drawable.space);
		rightLife2Img.setBackgroundResource(R.drawable.space);
		rightLife3Img.setBackgroundResource(R.drawable.space);
	}
	
	
	/**
	 * 백그라운드 사운드 재생
	 */
	public void backSoundStart() {
		if(Constants.SOUND_YN) {
			BgSoundUtil.getInstance().play(this, Constants.BG_SOUND_ENGLISH, true);
		}
	}
	
	/**
	 * 백그라운드 사운드 스탑
	 */
	public void backSoundStop() {
		if(Constants.SOUND_YN) {
			BgSoundUtil.getInstance().stop();
		}
	}
	
	/**
	 * Routes taps: image backgrounds are misses, and hit buttons score once per pair. An ori
	 * button scores for the left side (type 1) and a dif button for the right (type 2). Scoring
	 * and misses both need clickYn and timerYn, so nothing counts during the 500 ms lock or while
	 * paused.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.img_ori:
					if(clickYn&&timerYn) {
						setFalse();
					}
					break;
					
				case R.id.img_dif:
					if(clickYn&&timerYn) {
						setFalse();
					}
					break;
					
				case R.id.btn_oriRight1:
					// Pair already found by either side: the tap on this button scores nothing and
					// costs no time.
					if(rightYn[0]) {
						
					}else {
						if(clickYn&&timerYn) {
							oriRight1Btn.setBackgroundResource(R.drawable.effect_o);
							setRight(0, 1);
						}
					}
					break;
					
				case R.id.btn_difRight1:
					if(rightYn[0]) {
						
					}else {
						if(clickYn&&timerYn) {
							difRight1Btn.setBackgroundResource(R.drawable.effect_o);
							setRight(0, 2);
						}
					}
					break;
					
				case R.id.btn_oriRight2:
					if(rightYn[1]) {
						
					}else {
						if(clickYn&&timerYn) {
							oriRight2Btn.setBackgroundResource(R.drawable.effect_o);
							setRight(1, 1);
						}
					}
					break;
					
				case R.id.btn_difRight2:
					if(rightYn[1]) {
						
					}else {
						if(clickYn&&timerYn) {
							difRight2Btn.setBackgroundResource(R.drawable.effect_o);
							setRight(1, 2);
						}
					}
					break;
					
				case R.id.btn_oriRight3:
					if(rightYn[2]) {
						
					}else {
						if(clickYn&&timerYn) {
							oriRight3Btn.setBackgroundResource(R.drawable.effect_o);
							setRight(2, 1);
						}
					}
					break;
					
				case R.id.btn_difRight3:
					if(rightYn[2]) {
						
					}else {
						if(clickYn&&timerYn) {
							difRight3Btn.setBackgroundResource(R.drawable.effect_o);
							setRight(2, 2);
						}
					}
					break;
					
				case R.id.btn_oriRight4:
					// Same check as pairs 1-3, written as one condition.
					if(!rightYn[3]&&clickYn&&timerYn) {
						oriRight4Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(3, 1);
					}
					break;
					
				case R.id.btn_difRight4:
					if(!rightYn[3]&&clickYn&&timerYn) {
						difRight4Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(3, 2);
					}
					break;
					
				case R.id.btn_oriRight5:
					if(!rightYn[4]&&clickYn&&timerYn) {
						oriRight5Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(4, 1);
					}
					break;
					
				case R.id.btn_difRight5:
					if(!rightYn[4]&&clickYn&&timerYn) {
						difRight5Btn.setBackgroundResource(R.drawable.effect_o);
						setRight(4, 2);
					}
					break;
			}
		}
	};
	
	/**
	 * Marks pair idx as found, plays the find sound, raises the current and total counts for the
	 * tapping side and fills its next marker. For example, the left side's second find on an image
	 * makes lRightCnt 2 and shows the marker in leftLife2Img. Input stays locked until
	 * rightHandler runs about 500 ms later.
	 */
	public void setRight(int idx, int type) {
		clickYn	= false;
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_FINDGOOD);
		rightYn[idx]	= true;
		rightCnt++;
		if(type==1) {
			lRightCnt++;
			totalLRightCnt++;
			
			if(lRightCnt==1) {
				leftLife1Img.setBackgroundResource(R.drawable.find_cocomong);
			}else if(lRightCnt==2) {
				leftLife2Img.setBackgroundResource(R.drawable.find_cocomong);
			}else if(lRightCnt==3) {
				leftLife3Img.setBackgroundResource(R.drawable.find_cocomong);
			}
		}else {
			rRightCnt++;
			totalRRightCnt++;
			
			if(rRightCnt==1) {
				rightLife1Img.setBackgroundResource(R.drawable.find_virusking);
			}else if(rRightCnt==2) {
				rightLife2Img.setBackgroundResource(R.drawable.find_virusking);
			}else if(rRightCnt==3) {
				rightLife3Img.setBackgroundResource(R.drawable.find_virusking);
			}
		}
		
		// The wait runs on a plain thread so the main thread keeps drawing; the message then
		// brings the follow-up work back to the main thread.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);
				}catch(InterruptedException e) {
					e.printStackTrace();
				}
				rightHandler.sendEmptyMessage(0);
			}
		});
		thread.start();
	}
	
	/**
	 * A miss locks input, plays the fault sound, takes 2000 ms off the bar and shows the big X,
	 * which falseHandler clears after 500 ms. It does not end the match itself: the bar cannot go
	 * below 0, so with 1500 ms left it drops to 0 and the next MyTask tick calls gameover.
	 */
	public void setFalse() {
		clickYn	= false;
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_FINDFAULT, true);
		timeBar.incrementProgressBy(-2*1000);		//틀리면 2초 감소
		xImg.setBackgroundResource(R.drawable.effect_big_x);
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);
				}catch(InterruptedException e) {
					e.printStackTrace();
				}
				falseHandler.sendEmptyMessage(0);
			}
		});
		thread.start();
	}
	
    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may change views.
     */
    Handler rightHandler = new Handler() {
        public void handleMessage(Message msg) {
        	clickYn	= true;
        	// Runs on the main thread 500 ms after a correct tap. Once all differences of the
        	// current image are found (three, or five on page 3), it either ends the match on the
        	// last image or loads the next one. clickYn is re-enabled first so the next image can
        	// be tapped at once.
        	if(gameIdx==gameCnt) {
        		// Stage 3 has gameCnt 1, so the count is checked against five there and against
        		// three on the last image of stages 1 and 2.
        		if(rightCnt==rightList.size()) {
        			gameClear();	
        		}
        	}else {
        		// Moving on uses the fixed count 3, which matches the three points of every stage
        		// 1 and 2 image.
        		if(rightCnt==3) {
        			gameIdx++;
        			setImgInfo(gameIdx);
        		}
        	}
        }	
    };
    
    Handler falseHandler = new Handler() {
        public void handleMessage(Message msg) {
        	clickYn	= true;
        	xImg.setBackgroundResource(R.drawable.space);
        }	
    };
    
	/**
	 * game over..
	 */
	public void gameover() {
		// The clock is already cancelled by MyTask before this runs; nothing about the result is
		// saved on this path.
		backSoundStop();
		gameoverYn	= true;
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GAMEFAIL);
		
		// A full-screen, focusable popup that takes input until one of its buttons dismisses it.
		pw = new PopupWindow(gameoverLayout, (int)Constants.PHONE_WIDTH, (int)Constants.PHONE_HEIGHT, true);
		pw.showAtLocation(gameoverLayout, Gravity.LEFT, 0, 0);
	}
	
	/**
	 * game clear..
	 */
	public void gameClear() {
		// Stops the clock so the bar cannot reach zero and call gameover behind the clear popup.
		if(timer!=null) {
			timer.cancel();
		}
		if(myTask!=null) {
			myTask.cancel();
		}
		
		backSoundStop();
		gameoverYn	= true;
		gameClearYn	= true;
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GAMECLEAR);
		
		// Winner by match totals; stages 1 and 2 always total nine finds and stage 3 five, so the
		// two totals are never equal. Value 1 goes with the left-side art and 2 with the
		// right-side art.
		if(totalLRightCnt>totalRRightCnt) {
			// The array index counts from 0 and the preference key suffix from 1; with CLASS_CNT
			// 5, stage 2 class 3 gives index 7 and suffix 8.
			Constants.VS_CLASS_RESULT[(selectStage-1)*Constants.CLASS_CNT+(selectClass-1)] = 1;
			clearImg.setBackgroundResource(R.drawable.vs_bg_winner_cocomong);
			SharedPreferences.Editor editor = prefs.edit();
	    	editor.putInt(Constants.PREF_VS_RESULT+((selectStage-1)*Constants.CLASS_CNT+selectClass), 1);	//win
	    	// commit writes the preference before the popup is shown.
	    	editor.commit();
		}else {
			Constants.VS_CLASS_RESULT[(selectStage-1)*Constants.CLASS_CNT+(selectClass-1)] = 2;
			clearImg.setBackgroundResource(R.drawable.vs_bg_winner_virusking);
			SharedPreferences.Editor editor = prefs.edit();
	    	editor.putInt(Constants.PREF_VS_RESULT+((selectStage-1)*Constants.CLASS_CNT+selectClass), 2);	//lose
	    	editor.commit();
		}
		
		pw = new PopupWindow(clearLayout, (int)Constants.PHONE_WIDTH, (int)Constants.PHONE_HEIGHT, true);
		pw.showAtLocation(clearLayout, Gravity.LEFT, 0, 0);
	}
	
	/**
	 * Each button dismisses pw, returns return_stage and return_class and finishes; the caller
	 * acts on the result code.
	 */
	View.OnClickListener clearClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_replay:
				//replay(result code:-2)
				pw.dismiss();
				Intent intent1 = new Intent();
				intent1.putExtra("return_stage", selectStage);
				intent1.putExtra("return_class", selectClass);
				// Result -2 asks the caller to start this stage and class again. RESULT_OK returns
				// to the list.
				setResult(-2, intent1);
				finish();
				break;
				
			case R.id.btn_list:
				//list(result code:-1)
				pw.dismiss();
				Intent intent2 = new Intent();
				intent2.putExtra("return_stage", selectStage);
				intent2.putExtra("return_class", selectClass);
				setResult(RESULT_OK, intent2);
				finish();
				break;
				
			case R.id.btn_next:
				//next(result code:-2)
				pw.dismiss();
				Intent intent3 = new Intent();
				// On the last class, next returns to the list; otherwise it asks for a new start
				// with class + 1, e.g. class 2 returns return_class 3 with -2.
				if(selectClass == totalLevel) {
					intent3.putExtra("return_stage", selectStage);
					intent3.putExtra("return_class", selectClass);
					setResult(RESULT_OK, intent3);
				}else {
					intent3.putExtra("return_stage", selectStage);
					intent3.putExtra("return_class", selectClass+1);
					setResult(-2, intent3);
				}
				finish();
				break;
			}
		}
	};
	
	
	/**
	 * Same as the clear popup's replay and list, without a next button.
	 */
	View.OnClickListener gameoverClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_replay:
				//replay(result code:-2)
				pw.dismiss();
				Intent intent1 = new Intent();
				intent1.putExtra("return_stage", selectStage);
				intent1.putExtra("return_class", selectClass);
				setResult(-2, intent1);
				finish();
				break;
				
			case R.id.btn_list:
				//list(result code:-1)
				pw.dismiss();
				Intent intent2 = new Intent();
				intent2.putExtra("return_stage", selectStage);
				intent2.putExtra("return_class", selectClass);
				setResult(RESULT_OK, intent2);
				finish();
				break;
			}
		}
	};
	
	/** 
     * 조작 메세지
     */
	public void alertMsg() {
		// The null check keeps to one dialog even when the back key and onResume both call this;
		// it cannot be cancelled, so one button must be chosen.
		if(box == null) {
			box = new AlertDialog.Builder(this).setTitle(R.string.str_2001)
				.setIcon(R.drawable.icon)
				.setMessage(R.string.str_2004)
				.setCancelable(false)
				.setPositiveButton(R.string.str_1001,  new DialogInterface.OnClickListener() {   
					// Leaves with RESULT_OK, back to the list of this stage.
					public void onClick(DialogInterface dialog, int whichButton){
						// Clearing box lets a later pause open a fresh dialog.
						box = null;
						Intent intent = new Intent();
						intent.putExtra("return_stage", selectStage);
						intent.putExtra("return_class", selectClass);
						setResult(RESULT_OK, intent);
						finish();
						return;
					}
				})
				.setNegativeButton(R.string.str_1002, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton){
						// Restarts the clock and tapping where the pause left them.
						box = null;
						timerYn	= true;
						return;
					}
				}).show();
		}
	}	

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The three handled keys return true so the system's own volume and back actions do not
		// run; back never closes the activity directly.
		boolean result = true;
		switch(keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
	            mvUtil.incVolume();
				break;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				mvUtil.decVolume();
				break;
				
			case KeyEvent.KEYCODE_BACK:
				// While the match is on, back stops the clock and asks; once a popup is up it is
				// ignored.
				if(!gameoverYn&&!gameClearYn) {
					timerYn	= false;
					alertMsg();
				}
				break;
			
            default:
                result = super.onKeyDown(keyCode, event);
                break;
		}
		return result;
	}
	

	/**
	 * Timer work runs on the Timer's thread, so each tick posts to mHandler and the bar and
	 * gameover are handled on the main thread.
	 */
	class MyTask extends TimerTask {
		public void run() {
			mHandler.post(new Runnable() {
				public void run() {	
					// While paused the tick is skipped, freezing the time left.
					if(timerYn) {
						if(timeBar.getProgress()>0) {
							timeBar.incrementProgressBy(-100);
						}else {
							if(timer!=null) {
								timer.cancel();
							}
							// Both are cancelled before gameover so no further ticks follow the
							// popup.
							MyTask.this.cancel();
							
							gameover();		//게임 오버
						}
					}
				}
			});
		}
	}

	
}
