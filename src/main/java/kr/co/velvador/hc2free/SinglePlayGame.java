/*
 * Runs one single-player round. It reads the chosen stage and class from the launching intent. On
 * a worker thread it loads that round's picture pair, the answer coordinates and every shared
 * sprite, then attaches a SingleGameView once loading ends. Bitmaps are decoded, scaled through
 * ViewUtil.getResize and published as static fields of Constants; setImgInfo adds the current
 * original and altered pictures and their answer list, and cleanRes recycles the same set. Pausing
 * stops the music and the view, a later resume or the back key raises a yes/no dialog, and
 * callFinish frees the bitmaps and reports stage and class back through the activity result.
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

public class SinglePlayGame extends Activity{
	/**
	 * Assigned only in initDone. The handlers in alertMsg and cleanRes dereference it directly, so
	 * they depend on initDone having already run.
	 */
	private SingleGameView mView;
	private MediaVolumUtil mvUtil = null;
	/**
	 * Read from the select_stage and select_class extras. They choose the image set in onCreate,
	 * and callFinish returns them, sometimes incremented.
	 */
	private int selectStage;
	private int selectClass;
	/**
	 * Set to true by onPause and never cleared in this class. As a result, every resume after the
	 * first pause restarts the music and shows the pause dialog, while the very first onResume
	 * does neither.
	 */
	private boolean pauseYn = false;
	/**
	 * Only stages 1 to 4 fill img2; stages 5 and 6 build img1 alone.
	 */
	private ImageEntity img1;
	private ImageEntity img2;
	private Resources r;
	/**
	 * Answer coordinates for img1 and img2, in the same order as the rows of the stage info's
	 * getRightXy. setImgInfo hands one of these lists to Constants.rightList.
	 */
	private ArrayList<RightEntity> rightList1;
	private ArrayList<RightEntity> rightList2;
	/**
	 * Scratch reference reused by the loading loops. Each add stores a freshly built RightEntity,
	 * so reassigning this field later does not change either list.
	 */
	private RightEntity right;
	/**
	 * Non-null while the pause dialog is open. alertMsg tests it, so a back press followed by a
	 * pause and resume never stacks a second dialog.
	 */
	private AlertDialog box = null;

	/**
	 * Shows a loading dialog, reads the extras and starts the loader thread, then returns at once.
	 * The game view is attached later by initDone, not here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_game);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		final ProgressDialog progDialog = new ProgressDialog(this); 						// 로딩 다이얼로그 생성
		progDialog.setMessage("Loading...");
		progDialog.show();																	// 로딩 다이얼로그 보여줌
		
		mvUtil = new MediaVolumUtil(this);
		
		// 넘어온 데이터 가져오기
		selectStage = getIntent().getExtras().getInt("select_stage");
		// Bundle.getInt returns 0 for a missing key. A stage of 0 matches none of the branches in
		// the loader.
		selectClass = getIntent().getExtras().getInt("select_class");
		
		r = getResources();
		
		// Decoding runs off the main thread while the progress dialog is shown. mView stays null
		// until initDone runs, so onPause and the back key leave it alone until then.
		Thread initThread = new Thread(new Runnable() {
			public void run() {
				// 이미지 랜덤으로 가지고 옴
				if(selectStage == 1){
					int[] imgArr = Constants.IMG_CHOICE[Util.rand(8)];
					Stage1ImgInfo img1Info = new Stage1ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgArr[0]);
					Stage1ImgInfo img2Info = new Stage1ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgArr[1]);
					
					img1 = new ImageEntity();
					img1.setOriImg(img1Info.getOriImg());
					img1.setDifImg(img1Info.getDifImg());
					rightList1 = new ArrayList<RightEntity>();
					// Exactly three answer points are copied for each picture in stages 1 to 4,
					// taking x from column 0 and y from column 1 of each getRightXy row.
					for(int i=0;i<3;i++){
						int[] rightXy = img1Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList1.add(right);
					}
					
					img2 = new ImageEntity();
					img2.setOriImg(img2Info.getOriImg());
					img2.setDifImg(img2Info.getDifImg());
					rightList2 = new ArrayList<RightEntity>();
					for(int i=0;i<3;i++){
						int[] rightXy = img2Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList2.add(right);
					}
				} else if(selectStage == 2){
					int[] imgArr = Constants.IMG_CHOICE[Util.rand(8)];
					Stage2ImgInfo img1Info = new Stage2ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgArr[0]);
					Stage2ImgInfo img2Info = new Stage2ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgArr[1]);
					
					img1 = new ImageEntity();
					img1.setOriImg(img1Info.getOriImg());
					img1.setDifImg(img1Info.getDifImg());
					rightList1 = new ArrayList<RightEntity>();
					for(int i=0;i<3;i++){
						int[] rightXy = img1Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList1.add(right);
					}
					
					img2 = new ImageEntity();
					img2.setOriImg(img2Info.getOriImg());
					img2.setDifImg(img2Info.getDifImg());
					rightList2 = new ArrayList<RightEntity>();
					for(int i=0;i<3;i++){
						int[] rightXy = img2Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList2.add(right);
					}
				} else if(selectStage == 3){
					int[] imgArr = Constants.IMG_CHOICE[Util.rand(8)];
					Stage3ImgInfo img1Info = new Stage3ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgArr[0]);
					Stage3ImgInfo img2Info = new Stage3ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgArr[1]);
					
					img1 = new ImageEntity();
					img1.setOriImg(img1Info.getOriImg());
					img1.setDifImg(img1Info.getDifImg());
					rightList1 = new ArrayList<RightEntity>();
					for(int i=0;i<3;i++){
						int[] rightXy = img1Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList1.add(right);
					}
					
					img2 = new ImageEntity();
					img2.setOriImg(img2Info.getOriImg());
					img2.setDifImg(img2Info.getDifImg());
					rightList2 = new ArrayList<RightEntity>();
					for(int i=0;i<3;i++){
						int[] rightXy = img2Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList2.add(right);
					}
				} else if(selectStage == 4){
					int[] imgArr = Constants.IMG_CHOICE[Util.rand(8)];
					Stage4ImgInfo img1Info = new Stage4ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgArr[0]);
					Stage4ImgInfo img2Info = new Stage4ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgArr[1]);
					
					img1 = new ImageEntity();
					img1.setOriImg(img1Info.getOriImg());
					img1.setDifImg(img1Info.getDifImg());
					rightList1 = new ArrayList<RightEntity>();
					for(int i=0;i<3;i++){
						int[] rightXy = img1Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList1.add(right);
					}
					
					img2 = new ImageEntity();
					img2.setOriImg(img2Info.getOriImg());
					img2.setDifImg(img2Info.getDifImg());
					rightList2 = new ArrayList<RightEntity>();
					for(int i=0;i<3;i++){
						int[] rightXy = img2Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList2.add(right);
					}
				} else if(selectStage == 5){
					// Stages 5 and 6 load a single picture with five answer points. The key keeps
					// the stage_class_number form, with the number taken from Util.rand(2)+1.
					int imgIdx = Util.rand(2)+1;
					Stage5ImgInfo img1Info = new Stage5ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgIdx);
					
					img1 = new ImageEntity();
					img1.setOriImg(img1Info.getOriImg());
					img1.setDifImg(img1Info.getDifImg());
					rightList1 = new ArrayList<RightEntity>();
					for(int i=0;i<5;i++){
						int[] rightXy = img1Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList1.add(right);
					}
				} else if(selectStage == 6){
					int imgIdx = Util.rand(2)+1;
					Stage6ImgInfo img1Info = new Stage6ImgInfo(String.valueOf(selectStage)+"_"+selectClass+"_"+imgIdx);
					
					img1 = new ImageEntity();
					img1.setOriImg(img1Info.getOriImg());
					img1.setDifImg(img1Info.getDifImg());
					rightList1 = new ArrayList<RightEntity>();
					for(int i=0;i<5;i++){
						int[] rightXy = img1Info.getRightXy()[i];
						right = new RightEntity(rightXy[0],rightXy[1]);
						rightList1.add(right);
					}
				}
				
				// A stage value outside 1 to 6 skips every branch above and leaves img1, img2 and
				// both lists unset.
				Bitmap bmp = null;
				int imgWidth = 0;
				int imgHeight = 0;
				// One options object serves every decode below, with purgeable and dithered
				// decoding turned on.
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inPurgeable = true;
				option.inDither = true;
				// The static arrays are replaced on every launch. Each array is sized to the
				// number of drawables decoded into it: pairs at 2, carrot frames at 4, digits at 3
				// and star frames at 10.
				Constants.popupCocomongBmp = new Bitmap[2];
				Constants.popupTxtBmp = new Bitmap[2];
				Constants.popupMedalBmp = new Bitmap[2];
				Constants.listBtnBmp = new Bitmap[2];
				Constants.replayBtnBmp = new Bitmap[2];
				Constants.nextBtnBmp = new Bitmap[2];
				Constants.carrotBmp = new Bitmap[4];
				Constants.numberBmp = new Bitmap[3];
				Constants.effectStarBmp = new Bitmap[10];

				// Every sprite goes through the same steps: decode the drawable, read its pixel
				// size, then store a copy scaled by ViewUtil.getResize on each axis with filtering
				// off. Only the scaled copy is kept in Constants.
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_go, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.goBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.game_bg, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.bottomBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_big_x, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.xBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_o, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.oBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.popup_bg, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.popupBgBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.popup_clear_cocomong, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				// Index 0 holds the clear drawable and index 1 the failed one. The text and medal
				// arrays below follow the same order.
				Constants.popupCocomongBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.popup_failed_cocomong, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.popupCocomongBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.popup_clear_txt, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.popupTxtBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.popup_failed_txt, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.popupTxtBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.popup_medal_clear, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.popupMedalBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.popup_medal_failed, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.popupMedalBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_list, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				// For each of the three result buttons, index 0 holds the plain drawable and index
				// 1 the _pr variant.
				Constants.listBtnBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_list_pr, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.listBtnBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_replay, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.replayBtnBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_replay_pr, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.replayBtnBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_next, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.nextBtnBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.bt_winner_next_pr, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.nextBtnBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.get_carrot_0, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.carrotBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.get_carrot_1, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.carrotBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.get_carrot_2, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.carrotBmp[2] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.get_carrot_3, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.carrotBmp[3] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.item_help, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.findItemBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.item_time, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.timeItemBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.item_hint, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.hintItemBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.item_life, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.lifeItemBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_1, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				// effect_1 to effect_3 land at indices 0 to 2, so digit n is stored at
				// numberBmp[n-1].
				Constants.numberBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_2, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.numberBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_3, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.numberBmp[2] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_time_00, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectTimeBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_00, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[0] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_01, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[1] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_02, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[2] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_03, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[3] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_04, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[4] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_05, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[5] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_06, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[6] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_07, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[7] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_08, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[8] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_star_09, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectStarBmp[9] = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);

				bmp = BitmapFactory.decodeResource(r, R.drawable.effect_gift_bg, option);
				imgWidth = bmp.getWidth();
				imgHeight = bmp.getHeight();
				Constants.effectHintBgBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);

				// The message is sent only after every field the handler and setImgInfo read has
				// been written. The view is therefore never built over half-loaded data.
				initDone.sendEmptyMessage(0);					// 이미지 정보를 전부 가지고 왔으므로 다음 단계인 게임뷰 초기화를 위해 메세지 보냄.
				progDialog.dismiss();							// progressDialog 끝냄.
			}
		});
		initThread.start();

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
		// If Util.isNull holds for Constants.DIE_CHK, the activity closes at once. Otherwise it
		// restarts music and asks the player whether to quit, but only when a pause came before.
		if(Util.isNull(Constants.DIE_CHK)){
			finish();
		} else {
			if(pauseYn){
				backSoundStart();
				alertMsg();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// The music and the view's state are both stopped on every pause. pauseYn then tells
		// onResume to show the dialog.
		backSoundStop();
		// 모든 상태를 멈춘 상태이다.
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

	/**
	 * Android calls this only for configuration changes the app declares it handles; here it adds
	 * nothing beyond the default handling.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 게임 이미지 셋팅
	 * @param idx 1이면 첫번째 이미지, 그 외에는 두번째 이미지
	 */
	public void setImgInfo(int idx){
		/* 이미지 셋팅 */
		Bitmap bmp = null;
		int imgWidth = 0;
		int imgHeight = 0;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPurgeable = true;
		option.inDither = true;
		
		// Stages 5 and 6 build only img1, so for those stages idx must be 1. Each call replaces
		// Constants.oriBmp and difBmp, and cleanRes later recycles whichever pair was set last.
		if(idx == 1){
			bmp = BitmapFactory.decodeResource(r, img1.getOriImg(), option);
			imgWidth = bmp.getWidth();
			imgHeight = bmp.getHeight();
			Constants.oriBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
			
			bmp = BitmapFactory.decodeResource(r, img1.getDifImg(), option);
			imgWidth = bmp.getWidth();
			imgHeight = bmp.getHeight();
			Constants.difBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
			
			// The assignment shares the list object itself, so changes made through
			// Constants.rightList show up in rightList1 as well.
			Constants.rightList = rightList1;
		} else {
			bmp = BitmapFactory.decodeResource(r, img2.getOriImg(), option);
			imgWidth = bmp.getWidth();
			imgHeight = bmp.getHeight();
			Constants.oriBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
			
			bmp = BitmapFactory.decodeResource(r, img2.getDifImg(), option);
			imgWidth = bmp.getWidth();
			imgHeight = bmp.getHeight();
			Constants.difBmp = Bitmap.createScaledBitmap(bmp, ViewUtil.getResize(imgWidth), ViewUtil.getResize(imgHeight), false);
			
			Constants.rightList = rightList2;
		}
	}
	
	/**
	 * 음악 재생
	 */
	public void backSoundStart() {
		// Constants.SOUND_YN gates this method and backSoundStop alike; when it is false, both do
		// nothing.
		if(Constants.SOUND_YN){
			BgSoundUtil.getInstance().play(this, Constants.BG_SOUND_MAIN, true);
		}
	}
	
	/**
	 * 음악 정지
	 */
	public void backSoundStop() {
		if(Constants.SOUND_YN){
			BgSoundUtil.getInstance().stop();
		}
	}
	
	/**
	 * 이미지 로딩이 끝나면 게임뷰를 생성하여 화면에 붙이는 핸들러
	 */
	private Handler initDone = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// ViewUtil.resizeView returns the play_frame container, which is cast to FrameLayout.
			// The new view gets the selected stage and class and is added as a child of that
			// container.
			FrameLayout frame = (FrameLayout)ViewUtil.resizeView(SinglePlayGame.this, R.id.play_frame);
			mView = new SingleGameView(SinglePlayGame.this, selectStage, selectClass);
			frame.addView(mView);
		}
	};
	
	/**
	 * 게임이 일시정지 되었을 때 띄워 줄 확인창.
	 */
	public void alertMsg(){
		// The dialog cannot be cancelled, so only its two buttons close it. Both buttons clear
		// box, which lets a later pause build a new dialog.
		if(box==null){
			box = new AlertDialog.Builder(this)
			.setTitle(R.string.str_2001)
			.setIcon(R.drawable.icon)
			.setMessage(R.string.str_2004)
			.setCancelable(false)
			.setPositiveButton(R.string.str_1001, new DialogInterface.OnClickListener() {
				// Yes: quits, moving the view to S_END.
				public void onClick(DialogInterface dialog, int whichButton) {
					box = null;
					// Sets S_END on the view. Unlike the other button, it does not call
					// setEndTime.
					mView.setInit(Constants.S_END);
				}
			}).setNegativeButton(R.string.str_1002,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						// Puts the view back into S_PLAY and then passes the current time to
						// setEndTime.
						mView.setInit(Constants.S_PLAY);		// 게임을 오버 시킨다.
						mView.setEndTime(System.currentTimeMillis());
						
						box = null;
					}
				}).show();
		}
	}
	
	/**
	 * 게임 결과에 따라 정보를 setting 하여 종료한다.
	 * @param finishType
	 */
	public void callFinish(int finishType){
		// Music stops and bitmaps are recycled before finish. cleanRes expects mView and the
		// picture bitmaps from setImgInfo to be set already.
		backSoundStop();
		
		cleanRes();
		
		// Example with stage 3, class 2: type 0 returns RESULT_OK with stage 3. Type 1 returns -2
		// with stage 3 and class 2, type 2 returns -2 with stage 3 and class 3, and type 3 returns
		// RESULT_OK with stage 4.
		if(finishType == 0){
			Intent it = new Intent();
			it.putExtra("return_stage", selectStage);
			setResult(RESULT_OK,it);
		} else if(finishType == 1){
			Intent it = new Intent();
			it.putExtra("return_stage", selectStage);
			it.putExtra("return_class", selectClass);
			setResult(-2,it);
		} else if(finishType == 2){
			Intent it = new Intent();
			it.putExtra("return_stage", selectStage);
			it.putExtra("return_class", selectClass+1);
			setResult(-2,it);
		} else if(finishType == 3){
			Intent it = new Intent();
			it.putExtra("return_stage", selectStage+1);
			setResult(RESULT_OK,it);
		}
		// Any other finishType sets no result. The caller then gets the platform default of
		// RESULT_CANCELED, unless a result was set earlier.
		finish();
	}
	
	/**
	 * 리소스 정리
	 */
	public void cleanRes(){
		// The view's thread reference is cleared before any bitmap is recycled.
		mView.setThread(null);
		
		// Recycles the set of bitmaps that the loader in onCreate built, plus the pair from
		// setImgInfo. The static fields keep pointing at these recycled objects until the next
		// launch replaces them.
		Constants.oriBmp.recycle();
		Constants.difBmp.recycle();
		Constants.goBmp.recycle();
		Constants.bottomBmp.recycle();
		Constants.xBmp.recycle();
		Constants.oBmp.recycle();
		
		Constants.popupBgBmp.recycle();
		Constants.popupCocomongBmp[0].recycle();
		Constants.popupCocomongBmp[1].recycle();
		Constants.popupTxtBmp[0].recycle();
		Constants.popupTxtBmp[1].recycle();
		Constants.popupMedalBmp[0].recycle();
		Constants.popupMedalBmp[1].recycle();
		
		Constants.listBtnBmp[0].recycle();
		Constants.listBtnBmp[1].recycle();
		Constants.replayBtnBmp[0].recycle();
		Constants.replayBtnBmp[1].recycle();
		Constants.nextBtnBmp[0].recycle();
		Constants.nextBtnBmp[1].recycle();
		Constants.carrotBmp[0].recycle();
		Constants.carrotBmp[1].recycle();
		Constants.carrotBmp[2].recycle();
		Constants.carrotBmp[3].recycle();
		Constants.findItemBmp.recycle();
		Constants.timeItemBmp.recycle();
		Constants.hintItemBmp.recycle();
		Constants.lifeItemBmp.recycle();
		
		Constants.numberBmp[0].recycle();
		Constants.numberBmp[1].recycle();
		Constants.numberBmp[2].recycle();
		
		Constants.effectTimeBmp.recycle();
		Constants.effectStarBmp[0].recycle();
		Constants.effectStarBmp[1].recycle();
		Constants.effectStarBmp[2].recycle();
		Constants.effectStarBmp[3].recycle();
		Constants.effectStarBmp[4].recycle();
		Constants.effectStarBmp[5].recycle();
		Constants.effectStarBmp[6].recycle();
		Constants.effectStarBmp[7].recycle();
		Constants.effectStarBmp[8].recycle();
		Constants.effectStarBmp[9].recycle();

		Constants.effectHintBgBmp.recycle();
	}
	
	/**
	 * Activity내에서 발생하는 KEY EVENT들
	 * BACK키를 눌렀을때 게임을 멈추고 확인창 표시
	 * 볼륨키를 눌러서 미디어 볼륨 조절
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The volume keys adjust the media volume through mvUtil and return true, so the system
		// does not handle them as well.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// In S_GAMEOVER the back key is ignored. In every case it returns true, so the key never
			// closes the activity directly.
			if(mView != null && mView.getState() != Constants.S_GAMEOVER){
				mView.setInit(Constants.S_STOP);
				alertMsg();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			mvUtil.incVolume();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			mvUtil.decVolume();
			break;
		default:
			// Every other key is left to the default Activity handling, and its result is returned
			// unchanged.
			result = super.onKeyDown(keyCode, event);
			break;
		}
		
		return result;
	}
}
