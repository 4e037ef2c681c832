/*
 * Runs one game round built from pairs of original and altered pictures with answer coordinates,
 * chosen by the stage and class passed in the launching intent. onCreate shows a loading dialog
 * and starts a background thread that picks the picture keys, fills the image entities and answer
 * lists, and decodes and scales the shared overlay bitmaps into static Constants fields. When
 * loading ends, confirmHandler adds a VsGameView to the play frame, and setImgInfo(idx) publishes
 * one picture pair and its answer list through Constants. Pausing stops the music and puts the
 * view in S_STOP, and the next resume shows the pause dialog. callFinish stops the sound, recycles
 * the shared bitmaps and returns stage and class values to the caller.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;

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
import kr.co.velvador.util.MediaVolumUtil;
import kr.co.velvador.util.Util;
import kr.co.velvador.util.ViewUtil;

public class VsPlayGame extends Activity {

	/**
	 * Stays null until confirmHandler runs after loading, which is why onPause and onKeyDown check
	 * it before use.
	 */
	private VsGameView mView = null;														// 게임 View 객체
	private MediaVolumUtil mvUtil = null;													// 볼륨 Utils 
	/**
	 * For stages 1 and 2 each list gets three answers; for stage 3 only rightList1 is built, with
	 * five answers, and lists 2 and 3 stay null.
	 */
	private ArrayList<RightEntity> rightList1 = null;										// 정답 좌표를 담고 있는 리스트
	private ArrayList<RightEntity> rightList2 = null;										// 정답 좌표를 담고 있는 리스트
	private ArrayList<RightEntity> rightList3 = null;										// 정답 좌표를 담고 있는 리스트
	/**
	 * Each entity holds the original and altered picture ids that setImgInfo decodes later; img2
	 * and img3 are built only for stages 1 and 2.
	 */
	private ImageEntity img1 = null;														// 이미지 엔티티
	private ImageEntity img2 = null;														// 이미지 엔티티
	private ImageEntity img3 = null;														// 이미지 엔티티
	/**
	 * Scratch reference reused by every answer-copy loop; it holds whichever answer was added
	 * last.
	 */
	private RightEntity right = null;														// 정답 좌표 정보
	private int selectClass = 0;															// 선택한 클라스
	private int selectStage = 0;															// 선택한 스테이지
	/**
	 * Set in onPause and read in onResume, so the pause dialog appears only on a resume that
	 * follows a pause, not on the first start.
	 */
	private boolean pauseYn = false;														// 일시 정지 여부
	/**
	 * Non-null while the pause dialog is showing; alertMsg builds a new dialog only when this is
	 * null, so repeated pauses or back presses do not stack dialogs.
	 */
	private AlertDialog box = null;															// 알림 DIALOG
	/**
	 * Assigned before the loading thread starts, because both that thread and setImgInfo decode
	 * from it.
	 */
	private Resources r = null;																// Resources
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The layout must contain R.id.play_frame, which confirmHandler later resizes and fills
		// with the game view.
		setContentView(R.layout.play_game2);												// 화면 View 설정
		
		// 절전 no - 화면 켬 유지.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// 게임 loading 화면 생성.
		final ProgressDialog progDialog = new ProgressDialog(this);
		progDialog.setMessage("Loading...");
		// Dismissed by the loading thread once every bitmap is ready, so the player cannot act on
		// a half-built screen.
		progDialog.show();
		
		mvUtil = new MediaVolumUtil(this);													// 볼륨 util 생성.
		
		// getExtras() is read without a check, so the caller must always pass these extras. Stage
		// values 1, 2 and 3 choose picture sets; any other value builds no picture and only loads
		// the overlay bitmaps.
		selectStage = getIntent().getExtras().getInt("select_stage");						// 선택한 stage index.
		selectClass = getIntent().getExtras().getInt("select_class");						// 선택한 class index.
		
		r = this.getResources();
		
		// 게임에서 사용할 이미지 load.
		Thread proc = new Thread(new Runnable() {
			// Runs off the UI thread so decoding does not block the screen; its results reach the
			// UI only through the fields, Constants and confirmHandler.
			public void run() {
				// stage1
				if(selectStage == 1) {
					// Keeps the three chosen keys so the later picks can be compared against the
					// earlier ones.
					String[] img = {"","",""};
					int randS = 0;
					int randID = 0;
					
					// randS selects the info class and randID the picture inside it; both go into
					// a key of the form randS_class_randID.
					randS = (Util.rand(2)+1);
					randID = (Util.rand(4)+1);
					
					// Example: randS 2, selectClass 3 and randID 4 give the key "2_3_4", which the
					// randS check below sends to Stage2ImgInfo.
					img[0] = randS+"_"+selectClass+"_"+randID;
					
					// A value of 1 goes to Stage1ImgInfo and every other value goes to
					// Stage2ImgInfo, so the key prefix and the info class always agree.
					if(randS == 1) {
						Stage1ImgInfo temp = new Stage1ImgInfo(img[0]);
						img1 = new ImageEntity();
						img1.setOriImg(temp.getOriImg());
						img1.setDifImg(temp.getDifImg());
						
						rightList1 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						// Copies exactly the first three coordinate rows; getRightXy must return
						// at least three rows, each with an x at index 0 and a y at index 1.
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList1.add(right);
						}
					} else {
						Stage2ImgInfo temp = new Stage2ImgInfo(img[0]);
						img1 = new ImageEntity();
						img1.setOriImg(temp.getOriImg());
						img1.setDifImg(temp.getDifImg());
						
						rightList1 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList1.add(right);
						}
					}
					
					// Draws again until the key differs from the first, so one round never shows
					// the same picture twice; the loop ends only when a different key can be
					// drawn.
					while(true) {
						randS = (Util.rand(2)+1);
						randID = (Util.rand(4)+1);
						
						img[1] = randS+"_"+selectClass+"_"+randID;
						
						if(!img[0].equals(img[1])) {
							break;
						}
					}
					
					if(randS == 1) {
						Stage1ImgInfo temp = new Stage1ImgInfo(img[1]);
						img2 = new ImageEntity();
						img2.setOriImg(temp.getOriImg());
						img2.setDifImg(temp.getDifImg());
						
						rightList2 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList2.add(right);
						}
					} else {
						Stage2ImgInfo temp = new Stage2ImgInfo(img[1]);
						img2 = new ImageEntity();
						img2.setOriImg(temp.getOriImg());
						img2.setDifImg(temp.getDifImg());
						
						rightList2 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList2.add(right);
						}
					}
					
					while(true) {
						randS = (Util.rand(2)+1);
						randID = (Util.rand(4)+1);
						
						img[2] = randS+"_"+selectClass+"_"+randID;
						
						// The third key must differ from both earlier keys, so it may take more
						// redraws than the second.
						if(!img[0].equals(img[2]) && !img[1].equals(img[2])) {
							break;
						}
					}
					
					if(randS == 1) {
						Stage1ImgInfo temp = new Stage1ImgInfo(img[2]);
						img3 = new ImageEntity();
						img3.setOriImg(temp.getOriImg());
						img3.setDifImg(temp.getDifImg());
						
						rightList3 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList3.add(right);
						}
					} else {
						Stage2ImgInfo temp = new Stage2ImgInfo(img[2]);
						img3 = new ImageEntity();
						img3.setOriImg(temp.getOriImg());
						img3.setDifImg(temp.getDifImg());
						
						rightList3 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList3.add(right);
						}
					}
				}
				// stage2
				else if(selectStage == 2) {
					
					String[] img = {"","",""};
					int randS = 0;
					int randID = 0;
					
					// Stage 2 follows the stage 1 scheme with randS shifted up by 2, so the keys
					// start with 3 or 4 and go to Stage3ImgInfo or Stage4ImgInfo.
					randS = (Util.rand(2)+3);
					randID = (Util.rand(4)+1);
					
					img[0] = randS+"_"+selectClass+"_"+randID;
					
					// A value of 3 goes to Stage3ImgInfo and every other value goes to
					// Stage4ImgInfo.
					if(randS == 3) {
						Stage3ImgInfo temp = new Stage3ImgInfo(img[0]);
						img1 = new ImageEntity();
						img1.setOriImg(temp.getOriImg());
						img1.setDifImg(temp.getDifImg());
						
						rightList1 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList1.add(right);
						}
					} else {
						Stage4ImgInfo temp = new Stage4ImgInfo(img[0]);
						img1 = new ImageEntity();
						img1.setOriImg(temp.getOriImg());
						img1.setDifImg(temp.getDifImg());
						
						rightList1 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList1.add(right);
						}
					}
					
					while(true) {
						randS = (Util.rand(2)+3);
						randID = (Util.rand(4)+1);
						
						img[1] = randS+"_"+selectClass+"_"+randID;
						
						if(!img[0].equals(img[1])) {
							break;
						}
					}
					
					if(randS == 3) {
						Stage3ImgInfo temp = new Stage3ImgInfo(img[1]);
						img2 = new ImageEntity();
						img2.setOriImg(temp.getOriImg());
						img2.setDifImg(temp.getDifImg());
						
						rightList2 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList2.add(right);
						}
					} else {
						Stage4ImgInfo temp = new Stage4ImgInfo(img[1]);
						img2 = new ImageEntity();
						img2.setOriImg(temp.getOriImg());
						img2.setDifImg(temp.getDifImg());
						
						rightList2 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList2.add(right);
						}
					}
					
					while(true) {
						randS = (Util.rand(2)+3);
						randID = (Util.rand(4)+1);
						
						img[2] = randS+"_"+selectClass+"_"+randID;
						
						if(!img[0].equals(img[2]) && !img[1].equals(img[2])) {
							break;
						}
					}
					
					if(randS == 3) {
						Stage3ImgInfo temp = new Stage3ImgInfo(img[2]);
						img3 = new ImageEntity();
						img3.setOriImg(temp.getOriImg());
						img3.setDifImg(temp.getDifImg());
						
						rightList3 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList3.add(right);
						}
					} else {
						Stage4ImgInfo temp = new Stage4ImgInfo(img[2]);
						img3 = new ImageEntity();
						img3.setOriImg(temp.getOriImg());
						img3.setDifImg(temp.getDifImg());
						
						rightList3 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<3; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList3.add(right);
						}
					}
				}
				// stage3
				else if(selectStage == 3) {
					
					// Stage 3 builds a single picture, draws randID with rand(2) instead of
					// rand(4), and needs no distinct-key loop.
					int randS = 0;
					int randID = 0;
					
					randS = (Util.rand(2)+5);
					randID = (Util.rand(2)+1);
					
					if(randS == 5) {
						Stage5ImgInfo temp = new Stage5ImgInfo(randS+"_"+selectClass+"_"+randID);
						img1 = new ImageEntity();
						img1.setOriImg(temp.getOriImg());
						img1.setDifImg(temp.getDifImg());
						
						rightList1 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						// Stage 3 pictures carry five answers, so getRightXy here must return at
						// least five rows.
						for(int i=0; i<5; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList1.add(right);
						}
					} else {
						Stage6ImgInfo temp = new Stage6ImgInfo(randS+"_"+selectClass+"_"+randID);
						img1 = new ImageEntity();
						img1.setOriImg(temp.getOriImg());
						img1.setDifImg(temp.getDifImg());
						
						rightList1 = new ArrayList<RightEntity>();
						int[][] rightXy = temp.getRightXy();
						int[] rXy = null;
						
						for(int i=0; i<5; i++) {
							rXy = rightXy[i];
							
							right = new RightEntity(rXy[0],rXy[1]);
							rightList1.add(right);
						}
					}
				}
				
				// The same decode options serve every overlay below and are created again in
				// setImgInfo.
				BitmapFactory.Options imgOptions = new BitmapFactory.Options();
				imgOptions.inPurgeable = true;
				imgOptions.inDither = true;
				
				Bitmap temp = null;
				int width = 0;
				int height = 0;
				
				// The arrays are allocated before they are filled; their sizes match the indices
				// used below and in cleanRes.
				Constants.popupCocomongBmp = new Bitmap[2];
				Constants.listBtnBmp = new Bitmap[2];
				Constants.replayBtnBmp = new Bitmap[2];
				Constants.nextBtnBmp = new Bitmap[2];
				Constants.numberBmp = new Bitmap[3];
				
				// Every overlay follows the same pattern: decode the drawable, scale both sides
				// with ViewUtil.getResize, and store the result in a static Constants field that
				// the game view and cleanRes share.
				temp = BitmapFactory.decodeResource(r, R.drawable.effect_go, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.goBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				// Stage 3 uses a different bottom bar image from stages 1 and 2; the field name
				// stays the same so the view does not depend on the stage.
				if(selectStage == 3) {
					temp = BitmapFactory.decodeResource(r, R.drawable.vs_bottom_5, imgOptions);
					width = temp.getWidth();
					height = temp.getHeight();
					Constants.bottomBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				} else {
					temp = BitmapFactory.decodeResource(r, R.drawable.vs_bottom, imgOptions);
					width = temp.getWidth();
					height = temp.getHeight();
					Constants.bottomBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				}
				
				temp = BitmapFactory.decodeResource(r, R.drawable.effect_big_x, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.xBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.effect_o, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.oBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.vs_bg_white, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.popupBgBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.vs_bg_winner_cocomong, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				// Index 0 holds the cocomong winner background and index 1 the virusking one, the
				// same index order the button arrays use for normal and pressed images.
				Constants.popupCocomongBmp[0] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.vs_bg_winner_virusking, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.popupCocomongBmp[1] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_list, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.listBtnBmp[0] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_list_pr, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.listBtnBmp[1] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_replay, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.replayBtnBmp[0] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_replay_pr, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.replayBtnBmp[1] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_next, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.nextBtnBmp[0] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_next_pr, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.nextBtnBmp[1] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.effect_1, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.numberBmp[0] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.effect_2, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.numberBmp[1] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.effect_3, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.numberBmp[2] = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.vs_failed_txt, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.vsFailedBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.find_cocomong, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.cocomongBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				temp = BitmapFactory.decodeResource(r, R.drawable.find_virusking, imgOptions);
				width = temp.getWidth();
				height = temp.getHeight();
				Constants.viruskingBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
				
				// The message is sent only after every Constants bitmap is set, so the view built
				// in the handler finds them ready.
				confirmHandler.sendEmptyMessage(0);
				progDialog.dismiss();
			}
		});
		proc.start();
	}
	
	/**
	 * A Handler created without a looper binds to the thread that creates it; this field is set
	 * while the activity is constructed, so handleMessage runs on the UI thread, where views may
	 * be added.
	 */
	private Handler confirmHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			
			// ViewUtil.resizeView looks up the play frame and hands it back cast to FrameLayout.
			FrameLayout fl = (FrameLayout)ViewUtil.resizeView(VsPlayGame.this, R.id.play_frame);
			
			// The view gets the same stage and class that chose the pictures, so its answer count
			// and bottom bar match.
			mView = new VsGameView(VsPlayGame.this, selectStage, selectClass);
			fl.addView(mView);
		}
	};
	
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
		
		// When Constants.DIE_CHK is null by Util.isNull, the activity closes at once and does not
		// resume the game.
		if(Util.isNull(Constants.DIE_CHK)) {
			finish();
		} else {
			// Music restarts before the dialog appears; the round itself stays in S_STOP until the
			// player picks a dialog button.
			if(pauseYn) {
				backSoundStart();
				alertMsg();
			}
		}
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		
		// Sound is stopped before the view is paused, and pauseYn is set last so the next onResume
		// knows to show the dialog.
		backSoundStop();
		// The same S_STOP is applied on a back press before the pause dialog, so both paths leave
		// the view in the same state. The view is null until the pictures are loaded.
		if(mView != null) mView.setInit(Constants.S_STOP);
		pauseYn = true;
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
	 *  이미지 정보 셋
	 */
	public void setImgInfo(int idx) {
		
		// Decodes the picture pair for one round into Constants.oriBmp and Constants.difBmp and
		// publishes its answers. idx 1 uses img1, idx 2 uses img2, and any other value uses img3.
		BitmapFactory.Options imgOptions = new BitmapFactory.Options();
		imgOptions.inPurgeable = true;
		imgOptions.inDither = true;
		
		Bitmap temp = null;
		int width = 0;
		int height = 0;
		
		// In stage 3 only img1 and rightList1 are built, so only idx 1 has data to load there.
		if(idx == 1) {
			temp = BitmapFactory.decodeResource(r, img1.getOriImg(), imgOptions);
			width = temp.getWidth();
			height = temp.getHeight();
			Constants.oriBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
			
			temp = BitmapFactory.decodeResource(r, img1.getDifImg(), imgOptions);
			width = temp.getWidth();
			height = temp.getHeight();
			Constants.difBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
			
			// The list is shared by reference, so changes the view makes through
			// Constants.rightList also reach rightList1.
			Constants.rightList = rightList1;
		} else if(idx == 2) {
			temp = BitmapFactory.decodeResource(r, img2.getOriImg(), imgOptions);
			width = temp.getWidth();
			height = temp.getHeight();
			Constants.oriBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
			
			temp = BitmapFactory.decodeResource(r, img2.getDifImg(), imgOptions);
			width = temp.getWidth();
			height = temp.getHeight();
			Constants.difBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
			
			Constants.rightList = rightList2;
		} else {
			temp = BitmapFactory.decodeResource(r, img3.getOriImg(), imgOptions);
			width = temp.getWidth();
			height = temp.getHeight();
			Constants.oriBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
			
			temp = BitmapFactory.decodeResource(r, img3.getDifImg(), imgOptions);
			width = temp.getWidth();
			height = temp.getHeight();
			Constants.difBmp = Bitmap.createScaledBitmap(temp, ViewUtil.getResize(width), ViewUtil.getResize(height), false);
			
			Constants.rightList = rightList3;
		}
	}
	
	/**
	 * 사운드 셋팅
	 */
	public void backSoundStart() {
		
		if(Constants.SOUND_YN) {
			// Background sound plays only when SOUND_YN is set. BG_SOUND_ENGLISH is started with
			// looping on.
			BgSoundUtil.getInstance().play(this, Constants.BG_SOUND_ENGLISH, true);
		}
	}
	
	/**
	 * 사운드 중지
	 */
	public void backSoundStop() {
		
		// The stop call depends on SOUND_YN just as the start does, so the two stay paired.
		if(Constants.SOUND_YN) {
			BgSoundUtil.getInstance().stop();
		}
	}
	
	/**
	 * 일시정지됐을 때 Dialog 창
	 */
	public void alertMsg() {
		
		// Both buttons set box back to null, so the next pause or back press can open a new
		// dialog.
		if(box == null) {
			box = new AlertDialog.Builder(VsPlayGame.this)
			.setTitle(R.string.str_2001)
			.setIcon(R.drawable.icon)
			.setMessage(R.string.str_2004)
			.setCancelable(false)
			.setPositiveButton(R.string.str_1001,
				new DialogInterface.OnClickListener() {
					// The positive button moves the view to S_END. Nothing here restarts play, so
					// what follows depends on how the view handles S_END.
					public void onClick(DialogInterface dialog, int whichButton) {
						box = null;
						mView.setInit(Constants.S_END);
					}
				}
			)
			.setNegativeButton(R.string.str_1002,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Play resumes and the current time goes to setEndTime, so the view's
						// timer restarts from the moment the dialog closed.
						mView.setInit(Constants.S_PLAY);
						mView.setEndTime(System.currentTimeMillis());
						box = null;
					}
				}
			)
			.show();
		}
	}
	
	/**
	 * Activity 종료
	 */
	public void callFinish(int finishType) {
		
		// 사운드 중지
		backSoundStop();
		
		// 리소스 초기화
		cleanRes();
		
		// Example with stage 2 and class 3: type 0 returns RESULT_OK with stage 2; type 1 returns
		// -2 with stage 2 and class 3; type 2 returns -2 with stage 2 and class 4; type 3 returns
		// -2 with stage 3 and class 1. Any other type sets no result.
		if(finishType == 0) {
			Intent it = new Intent();
			it.putExtra("return_stage", selectStage);
			// Only the stage is returned for this type.
			this.setResult(RESULT_OK, it);
		}
		else if(finishType == 1) {
			Intent it = new Intent();
			it.putExtra("return_stage", selectStage);
			it.putExtra("return_class", selectClass);
			// -2 is a custom result code, so the calling activity must check for this value to
			// read the returned stage and class.
			this.setResult(-2, it);
		}
		// next - class
		else if(finishType == 2) {
			Intent it = new Intent();
			it.putExtra("return_stage", selectStage);
			it.putExtra("return_class", selectClass+1);
			this.setResult(-2, it);
		}
		// next - stage
		else if(finishType == 3) {
			Intent it = new Intent();
			it.putExtra("return_stage", selectStage+1);
			it.putExtra("return_class", 1);
			this.setResult(-2, it);
		}
		
		// The result is set before finish, so the caller receives it when this activity closes.
		this.finish();
	}
	
	/**
	 * 리소스 초기화
	 */
	public void cleanRes() {
		
		// The view's thread reference is cleared before any bitmap is recycled. mView must be
		// non-null, so this runs only after loading has finished.
		mView.setThread(null);
		
		// Every recycle needs a non-null field; oriBmp and difBmp are set only by setImgInfo, so
		// it must have run at least once before cleanup.
		Constants.oriBmp.recycle();
		Constants.difBmp.recycle();
		Constants.goBmp.recycle();
		Constants.bottomBmp.recycle();
		Constants.xBmp.recycle();
		Constants.oBmp.recycle();
		Constants.popupBgBmp.recycle();
		Constants.popupCocomongBmp[0].recycle();
		Constants.popupCocomongBmp[1].recycle();
		Constants.listBtnBmp[0].recycle();
		Constants.listBtnBmp[1].recycle();
		Constants.replayBtnBmp[0].recycle();
		Constants.replayBtnBmp[1].recycle();
		Constants.nextBtnBmp[0].recycle();
		Constants.nextBtnBmp[1].recycle();
		Constants.numberBmp[0].recycle();
		Constants.numberBmp[1].recycle();
		Constants.numberBmp[2].recycle();
		Constants.vsFailedBmp.recycle();
		Constants.cocomongBmp.recycle();
		Constants.viruskingBmp.recycle();
	}
	
	// 컨트롤
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Starts as true so that back and the volume keys are consumed; only the default case
		// takes the platform's answer.
		boolean rev = true;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is ignored in S_GAMEOVER. rev stays true either way, so the key is consumed and
			// never closes the activity directly.
			if(mView != null && mView.getState() != Constants.S_GAMEOVER) {
				mView.setInit(Constants.S_STOP);
				alertMsg();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Volume keys go to mvUtil and are consumed, so the system volume panel is bypassed
			// while the game runs.
			mvUtil.incVolume();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			mvUtil.decVolume();
			break;
		default:
			// Every other key falls through to the platform's default handling.
			rev = super.onKeyDown(keyCode, event);
			break;
		}
		
		return rev;
	}
}
