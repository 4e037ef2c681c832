/*
 * Shows a swipeable gallery of six stage pages, each holding a grid of class slots whose images
 * show whether that class is locked, cleared or failed. Progress comes from the shared Constants
 * fields: STAGE and CLASS mark how far the player has reached, and the STAGEn_CLASS_RESULT arrays
 * hold each class's result. Swiping a page updates selectStage and the page indicator images.
 * Tapping an unlocked slot starts SingleGame for that stage and class. When the game returns,
 * onActivityResult either records the stage to show again or restarts the game at once, and
 * procType tells the following onResume whether to rebuild the gallery.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import kr.co.velvador.util.BgSoundUtil;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.MediaVolumUtil;
import kr.co.velvador.util.Util;
import kr.co.velvador.util.ViewUtil;

/**
 * The activity state that ties the pieces together is selectStage, which is 1-based and written by
 * the gallery listener and by onActivityResult. It is read by the class click listener and by
 * onResume. procType decides whether onResume rebinds the gallery.
 */
public class SelectClass extends Activity {

	// 볼륨 조절 관련 유틸
	private MediaVolumUtil mvUtil = null;
	/** 뒤로가기 버튼 */
	private Button backBtn;
	/** 슬라이드 갤러리 */
	private Gallery gallery;
	/** 클래스 레이아웃 Ids */
	private int[] mLayoutIds = {
			R.layout.class_menu,
			R.layout.class_menu,
			R.layout.class_menu,
			R.layout.class_menu,
			R.layout.class_menu,
			R.layout.class_menu };
	/** LayoutAdapter */
	private LayoutAdapter adapter;
	/** 선택한 스테이지 */
	private int selectStage = 0;
	/** 프로세스 타입 */
	private int procType = 0;

	/** 페이지 이미지들 */
	ImageView iv1, iv2, iv3, iv4, iv5, iv6;

	/**
	 * 슬라이드 갤러리에 들어갈 어댑터
	 * 
	 */
	public class LayoutAdapter extends BaseAdapter {

		/**
		 * The context is used only to reach the layout inflater and the resources while building
		 * pages.
		 */
		private Context mContext;
		/**
		 * There is one entry per gallery page, so the length of this array sets the page count and
		 * the position-to-stage mapping in getView.
		 */
		private int[] mLayoutIds;

		/**
		 * The activity passes its own six-entry array here, which gives six pages.
		 */
		public LayoutAdapter(Context c, int[] layoutIds) {
			mContext = c;
			mLayoutIds = layoutIds;
		}

		@Override
		public int getCount() {
			// Six pages are produced because the activity's array has six entries, all pointing to
			// the same class_menu layout.
			return mLayoutIds.length;
		}

		@Override
		public Object getItem(int position) {
			// The layout resource id is returned autoboxed as an Integer, not as a view.
			return mLayoutIds[position];
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, because the pages have no other stable key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Positions are 0-based and stages are 1-based, so position 0 is stage 1 and position
			// 5 is stage 6. These match the stage == 1..6 branches below.
			final int stage = position + 1;

			// A fresh view is inflated on every call and convertView is ignored, so each page is
			// rebuilt from the current Constants progress whenever the gallery asks for it.
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null root means the layout's own root params are dropped. That is
			// why Gallery.LayoutParams are set right after.
			View view = inflater.inflate(mLayoutIds[position], null);
			// Each page fills the gallery in both directions, so one page shows at a time.
			view.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			// 스테이지 사과이미지
			ImageView stageImg = (ImageView) ViewUtil.resizeView(view, R.id.img_stage);
			// The drawable is looked up by a name built at runtime, so position 0 resolves
			// "stage1_apple". A missing drawable name yields id 0 from getIdentifier.
			stageImg.setImageBitmap(ViewUtil.getResizeBmp(
					SelectClass.this.getResources(),
					mContext.getResources().getIdentifier("stage" + (position+1) + "_apple","drawable",Constants.PACKAGE_NAME)));

			// These arrays are local to this page and hold, for each class slot, the background
			// view (which is also the click target) and the class label view.
			ImageView[] classBgImg = new ImageView[Constants.CLASS_CNT];
			ImageView[] classImg = new ImageView[Constants.CLASS_CNT];
			// The view ids are resolved by name as "img_bg_class" + (j+1) and "img_class" + (j+1),
			// so the layout must declare CLASS_CNT of each, numbered from 1.
			for(int j=0; j<Constants.CLASS_CNT; j++){
				classBgImg[j] = (ImageView) ViewUtil.resizeView(view, mContext.getResources().getIdentifier("img_bg_class" + (j + 1), "id",Constants.PACKAGE_NAME));
				classImg[j] = (ImageView) ViewUtil.resizeView(view, mContext.getResources().getIdentifier("img_class" + (j+1), "id",Constants.PACKAGE_NAME));
				// Pages for stages before the furthest reached stage (Constants.STAGE) have every
				// class unlocked and clickable, whatever its result.
				if (Constants.STAGE > stage) {
					if(stage == 1){
						// The carrot drawable name ends in the stored result, so a result of 3 in
						// slot j resolves "st1_carrot_03". The same bitmap is then set as both
						// background and foreground image.
						classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st1_carrot_0" + Constants.STAGE1_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
						classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st1_carrot_0" + Constants.STAGE1_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));
						// The foreground set just above is replaced by a medal when the result is
						// 3 (clear) or 1 or 2 (failed). Any other value keeps the carrot image in
						// front.
						if(Constants.STAGE1_CLASS_RESULT[j] == 3){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_clear_medal));
						} else if(Constants.STAGE1_CLASS_RESULT[j] == 2 || Constants.STAGE1_CLASS_RESULT[j] == 1){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_failed_medal));
						}
					} else if(stage == 2){
						// This does the same as the stage 1 branch, but reads STAGE2_CLASS_RESULT
						// and "st2_carrot_0" names.
						classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st2_carrot_0" + Constants.STAGE2_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
						classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st2_carrot_0" + Constants.STAGE2_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));
						if(Constants.STAGE2_CLASS_RESULT[j] == 3){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_clear_medal));
						} else if(Constants.STAGE2_CLASS_RESULT[j] == 2 || Constants.STAGE2_CLASS_RESULT[j] == 1){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_failed_medal));
						}
					} else if(stage == 3){

						// This is the stage 3 version of the same carrot-then-medal steps.
						classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st3_carrot_0" + Constants.STAGE3_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
						classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st3_carrot_0" + Constants.STAGE3_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));
						if(Constants.STAGE3_CLASS_RESULT[j] == 3){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_clear_medal));
						} else if(Constants.STAGE3_CLASS_RESULT[j] == 2 || Constants.STAGE3_CLASS_RESULT[j] == 1){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_failed_medal));
						}
					} else if(stage == 4){
						// This is the stage 4 version, using STAGE4_CLASS_RESULT.
						classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st4_carrot_0" + Constants.STAGE4_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
						classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st4_carrot_0" + Constants.STAGE4_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));
						if(Constants.STAGE4_CLASS_RESULT[j] == 3){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_clear_medal));
						} else if(Constants.STAGE4_CLASS_RESULT[j] == 2 || Constants.STAGE4_CLASS_RESULT[j] == 1){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_failed_medal));
						}
					} else if(stage == 5){
						// This is the stage 5 version, using STAGE5_CLASS_RESULT.
						classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st5_carrot_0" + Constants.STAGE5_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
						classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st5_carrot_0" + Constants.STAGE5_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));

						if(Constants.STAGE5_CLASS_RESULT[j] == 3){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_clear_medal));
						} else if(Constants.STAGE5_CLASS_RESULT[j] == 2 || Constants.STAGE5_CLASS_RESULT[j] == 1){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_failed_medal));
						}
					} else if(stage == 6){ 
						// This is the stage 6 version, using STAGE6_CLASS_RESULT.
						classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st6_carrot_0" + Constants.STAGE6_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
						classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								mContext.getResources().getIdentifier("st6_carrot_0" + Constants.STAGE6_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));

						if(Constants.STAGE6_CLASS_RESULT[j] == 3){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_clear_medal));
						} else if(Constants.STAGE6_CLASS_RESULT[j] == 2 || Constants.STAGE6_CLASS_RESULT[j] == 1){
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									R.drawable.level_failed_medal));
						}

					}
					

					
					// 해금 진행한 클래스 - 클래스 버튼
					classImg[j].setImageBitmap(ViewUtil.getResizeBmp(
							SelectClass.this.getResources(),
							getResources().getIdentifier("lv_" + (j + 1),"drawable",Constants.PACKAGE_NAME)));
					
					// 결과 버튼
					classBgImg[j].setOnClickListener(mClickListener2);

				} else if (Constants.STAGE == stage) { 

					// On the page of the furthest reached stage, only classes 1 through
					// Constants.CLASS are opened. For example, with STAGE 3 and CLASS 2, page 3
					// unlocks slots 1 and 2 and locks the rest. Page 2 is fully open and pages 4
					// to 6 are fully locked.
					if( (j+1) <= Constants.CLASS){  // 진행한 클래스까지만 해금

						// The image steps in these branches match the earlier-stage branches. Only
						// the bounding check on Constants.CLASS differs.
						if(stage == 1){
							classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st1_carrot_0" + Constants.STAGE1_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st1_carrot_0" + Constants.STAGE1_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));
							if(Constants.STAGE1_CLASS_RESULT[j] == 3){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_clear_medal));
							} else if(Constants.STAGE1_CLASS_RESULT[j] == 2 || Constants.STAGE1_CLASS_RESULT[j] == 1){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_failed_medal));
							}
						} else if(stage == 2){
							classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st2_carrot_0" + Constants.STAGE2_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st2_carrot_0" + Constants.STAGE2_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));
							if(Constants.STAGE2_CLASS_RESULT[j] == 3){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_clear_medal));
							} else if(Constants.STAGE2_CLASS_RESULT[j] == 2 || Constants.STAGE2_CLASS_RESULT[j] == 1){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_failed_medal));
							}
						} else if(stage == 3){

							classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st3_carrot_0" + Constants.STAGE3_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st3_carrot_0" + Constants.STAGE3_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));
							if(Constants.STAGE3_CLASS_RESULT[j] == 3){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_clear_medal));
							} else if(Constants.STAGE3_CLASS_RESULT[j] == 2 || Constants.STAGE3_CLASS_RESULT[j] == 1){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_failed_medal));
							}
						} else if(stage == 4){
							classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st4_carrot_0" + Constants.STAGE4_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st4_carrot_0" + Constants.STAGE4_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));
							if(Constants.STAGE4_CLASS_RESULT[j] == 3){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_clear_medal));
							} else if(Constants.STAGE4_CLASS_RESULT[j] == 2 || Constants.STAGE4_CLASS_RESULT[j] == 1){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_failed_medal));
							}
						} else if(stage == 5){
							classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st5_carrot_0" + Constants.STAGE5_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st5_carrot_0" + Constants.STAGE5_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));

							if(Constants.STAGE5_CLASS_RESULT[j] == 3){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_clear_medal));
							} else if(Constants.STAGE5_CLASS_RESULT[j] == 2 || Constants.STAGE5_CLASS_RESULT[j] == 1){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_failed_medal));
							}
						} else if(stage == 6){ 
							classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st6_carrot_0" + Constants.STAGE6_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME))));
							classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
									SelectClass.this.getResources(),
									mContext.getResources().getIdentifier("st6_carrot_0" + Constants.STAGE6_CLASS_RESULT[j],"drawable",Constants.PACKAGE_NAME)));

							if(Constants.STAGE6_CLASS_RESULT[j] == 3){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_clear_medal));
							} else if(Constants.STAGE6_CLASS_RESULT[j] == 2 || Constants.STAGE6_CLASS_RESULT[j] == 1){
								classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
										SelectClass.this.getResources(),
										R.drawable.level_failed_medal));
							}

						}
						// 해금 진행한 클래스 - 클래스 버튼
						classImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								getResources().getIdentifier("lv_" + (j + 1),"drawable",Constants.PACKAGE_NAME)));
						// 현재 진행중인 스테이지 + 스테이지 진행한 클래스라도 결과 버튼
						classBgImg[j].setOnClickListener(mClickListener2);
					}else{
						// A locked slot gets the lock bitmap as both background and foreground and
						// no click listener, so tapping it does nothing.
						classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								R.drawable.lock)));
						classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								R.drawable.lock));
						// The label is swapped for a numbered lock image, resolved as "lock_" +
						// (j+1).
						classImg[j].setImageBitmap(ViewUtil.getResizeBmp(
								SelectClass.this.getResources(),
								getResources().getIdentifier("lock_" + (j + 1),"drawable",Constants.PACKAGE_NAME)));
					}
				} else {
					// Pages after the furthest reached stage lock every slot in the same way as
					// the locked slots above.
					classBgImg[j].setBackgroundDrawable(new BitmapDrawable(ViewUtil.getResizeBmp(
							SelectClass.this.getResources(),
							R.drawable.lock)));
					classBgImg[j].setImageBitmap(ViewUtil.getResizeBmp(
							SelectClass.this.getResources(),
							R.drawable.lock));
					classImg[j].setImageBitmap(ViewUtil.getResizeBmp(
							SelectClass.this.getResources(),
							getResources().getIdentifier("lock_" + (j + 1),"drawable",Constants.PACKAGE_NAME)));
				}
				}
				

			// The page is returned with all CLASS_CNT slots filled in for its stage.
			return view;
		}
	}

	/**
	 * Only the back button uses this listener, and pressing it just finishes the activity.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back: // 뒤로가기 버튼
				finish();
				break;
			}
		}
	};
	
	
	/**
	 * This listener is attached only to unlocked slot backgrounds. It finds the slot's 1-based
	 * class number by matching the clicked view id against each "img_bg_class" name.
	 */
	View.OnClickListener mClickListener2 = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		// For example, a tap on img_bg_class2 matches at i = 1 and launches class 2. The stage
		// sent is selectStage, the page the gallery currently has selected.
		for(int i = 0; i < Constants.CLASS_CNT; i++){
			if(v.getId() == getResources().getIdentifier("img_bg_class" + (i + 1),"id",Constants.PACKAGE_NAME)){
				Intent intent = new Intent(SelectClass.this, SingleGame.class);
				intent.putExtra("select_stage", selectStage);
				intent.putExtra("select_class", (i+1));
				// Request code 0 is used for every launch. The result is told apart by resultCode
				// in onActivityResult.
				startActivityForResult(intent, 0);
			}
		}
		}
	};
	
	
	/**
	 * Views are found and sized here, but the adapter is not attached to the gallery until
	 * onResume.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		
		super.onCreate(bundle);
		setContentView(R.layout.select_class);
		
		// 화면이 꺼지지 않도록 설정
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// This volume helper is used only by onKeyDown.
		mvUtil = new MediaVolumUtil(this);

		// 버튼
		backBtn = (Button) ViewUtil.resizeView(this, R.id.btn_back);
		// 클릭 이벤트 바인딩
		backBtn.setOnClickListener(mClickListener);

		// 슬라이드 갤러리
		gallery = (Gallery) ViewUtil.resizeView(this, R.id.gallery);
		// The adapter is created once and reused each time onResume attaches it again.
		adapter = new LayoutAdapter(this, mLayoutIds);

		// The six page indicator ids are looked up by name, so the layout must define img_page1
		// through img_page6.
		final int resPage1 = getResources().getIdentifier("img_page1","id",Constants.PACKAGE_NAME);
		final int resPage2 = getResources().getIdentifier("img_page2","id",Constants.PACKAGE_NAME);
		final int resPage3 = getResources().getIdentifier("img_page3","id",Constants.PACKAGE_NAME);
		final int resPage4 = getResources().getIdentifier("img_page4","id",Constants.PACKAGE_NAME);
		final int resPage5 = getResources().getIdentifier("img_page5","id",Constants.PACKAGE_NAME);
		final int resPage6 = getResources().getIdentifier("img_page6","id",Constants.PACKAGE_NAME);

		// 페이지 이미지
		iv1 = (ImageView) ViewUtil.resizeView(this, resPage1);
		// The indicators iv1 to iv6 are read by the gallery listener, so they must be set before
		// onResume attaches it.
		iv2 = (ImageView) ViewUtil.resizeView(this, resPage2);
		iv3 = (ImageView) ViewUtil.resizeView(this, resPage3);
		iv4 = (ImageView) ViewUtil.resizeView(this, resPage4);
		iv5 = (ImageView) ViewUtil.resizeView(this, resPage5);
		iv6 = (ImageView) ViewUtil.resizeView(this, resPage6);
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

		// 종료 체크 값이 없으면 화면 종료
    	if(Util.isNull(Constants.DIE_CHK)){
    		// The activity closes when Constants.DIE_CHK is empty, and the gallery is not set up.
    		finish();
    	}else{
		// 배경음악 플레이
		if(Constants.SOUND_YN){
			// BG_SOUND_VIRUSKING is played only while the sound setting is on. onPause stops it
			// under the same condition.
			BgSoundUtil.getInstance().play(SelectClass.this,Constants.BG_SOUND_VIRUSKING,true);
		}
		
		// procType is 0 on first start and after a normal return from the game. It is 1 only when
		// onActivityResult has just relaunched the game, and then the gallery is not rebound.
		if(procType == 0){
		// 슬라이드 갤러리 설정		
		gallery.setAdapter(adapter);
		// The listener is attached again on each qualifying resume. It keeps selectStage in step
		// with the visible page, which mClickListener2 relies on.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// For example, swiping to position 2 sets selectStage to 3.
				selectStage = pos + 1; // 현재 선택된 스테이지

				// Exactly one of the six indicators shows its pressed image, the one matching the
				// selected position. The others are reset to normal.
				switch (pos) {
				case 0:
					iv1.setImageResource(R.drawable.vs_bt_1_press);
					iv2.setImageResource(R.drawable.vs_bt_2);
					iv3.setImageResource(R.drawable.vs_bt_3);
					iv4.setImageResource(R.drawable.vs_bt_4);
					iv5.setImageResource(R.drawable.vs_bt_5);
					iv6.setImageResource(R.drawable.vs_bt_6);
					break;
				case 1:
					iv1.setImageResource(R.drawable.vs_bt_1);
					iv2.setImageResource(R.drawable.vs_bt_2_press);
					iv3.setImageResource(R.drawable.vs_bt_3);
					iv4.setImageResource(R.drawable.vs_bt_4);
					iv5.setImageResource(R.drawable.vs_bt_5);
					iv6.setImageResource(R.drawable.vs_bt_6);
					break;
				case 2:
					iv1.setImageResource(R.drawable.vs_bt_1);
					iv2.setImageResource(R.drawable.vs_bt_2);
					iv3.setImageResource(R.drawable.vs_bt_3_press);
					iv4.setImageResource(R.drawable.vs_bt_4);
					iv5.setImageResource(R.drawable.vs_bt_5);
					iv6.setImageResource(R.drawable.vs_bt_6);
					break;
				case 3: 
					iv1.setImageResource(R.drawable.vs_bt_1);
					iv2.setImageResource(R.drawable.vs_bt_2);
					iv3.setImageResource(R.drawable.vs_bt_3);
					iv4.setImageResource(R.drawable.vs_bt_4_press);
					iv5.setImageResource(R.drawable.vs_bt_5);
					iv6.setImageResource(R.drawable.vs_bt_6);
					break;
				case 4:
					iv1.setImageResource(R.drawable.vs_bt_1);
					iv2.setImageResource(R.drawable.vs_bt_2);
					iv3.setImageResource(R.drawable.vs_bt_3);
					iv4.setImageResource(R.drawable.vs_bt_4);
					iv5.setImageResource(R.drawable.vs_bt_5_press);
					iv6.setImageResource(R.drawable.vs_bt_6);
					break;
				case 5:
					iv1.setImageResource(R.drawable.vs_bt_1);
					iv2.setImageResource(R.drawable.vs_bt_2);
					iv3.setImageResource(R.drawable.vs_bt_3);
					iv4.setImageResource(R.drawable.vs_bt_4);
					iv5.setImageResource(R.drawable.vs_bt_5);
					iv6.setImageResource(R.drawable.vs_bt_6_press);
					break;
				}
				
			}

				// Nothing is done here, so selectStage keeps its last value.
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
			// 디폴트 선택 스테이지
			// selectStage is 1-based, and 0 before any page is chosen.
		gallery.setSelection(Math.max(selectStage-1, 0));
	  }
	}
	}

	@Override
	protected void onPause() {
		// This pairs with the play call in onResume, using the same SOUND_YN check.
		super.onPause();

		// 배경음악 정지
		if(Constants.SOUND_YN){
			// The background music is stopped whenever the activity leaves the foreground while
			// sound is on.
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
	 * This runs before the onResume that follows the return, so the procType and selectStage set
	 * here decide what that onResume shows.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 게임 종료 후 돌아온 스테이지 설정
		if(resultCode == RESULT_OK){
			// Going back to procType 0 lets onResume rebind the gallery and jump to the returned
			// stage. For example, return_stage 4 selects position 3.
			procType = 0;
			// onResume shows this 1-based stage's page. The result Intent must carry a
			// "return_stage" extra.
			selectStage = data.getExtras().getInt("return_stage");
		}
		
		// 싱글모드 다시 진행
		else if(resultCode == -2){
			// For the custom result code -2, procType is set to 1 so the coming onResume skips the
			// gallery setup while the game is started again.
			procType = 1;
			// The stage and class come from the game's result extras, not from selectStage, so the
			// replay uses the exact stage and class the game reported.
			int stage = data.getExtras().getInt("return_stage");
			int cls = data.getExtras().getInt("return_class");
			
			// The replay uses the same extras and request code 0 as a normal launch, so its result
			// comes back through this method again.
			Intent intent = new Intent(SelectClass.this, SingleGame.class);
			intent.putExtra("select_stage", stage);
			intent.putExtra("select_class", cls);
			startActivityForResult(intent, 0);
		}
	}

	// 볼륨 키로 볼륨 조절
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Volume keys return true so this activity handles them through mvUtil. Every other key
		// goes to the default Activity handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The volume is raised through the helper created in onCreate.
			mvUtil.incVolume();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			mvUtil.decVolume();
			break;
		default:
			// Keys other than volume up and down keep their normal behaviour, such as the back
			// key.
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

}
