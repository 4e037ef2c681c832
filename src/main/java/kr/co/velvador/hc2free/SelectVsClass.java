/*
 * Lets the player pick a versus-mode stage and class and launches VsGame with the choice. A
 * Gallery shows three pages built from one layout. Each page has CLASS_CNT class tiles whose
 * pictures come from VS_CLASS_RESULT. Scrolling to a page sets the 1-based selectStage and
 * highlights one of three indicator images. Tapping a tile starts VsGame for a result.
 * onActivityResult either returns the gallery to a page or starts the game again with the returned
 * stage and class. Background sound plays between onResume and onPause, and the volume keys go to
 * MediaVolumUtil.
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

public class SelectVsClass extends Activity {

    private Button backBtn;
    private Gallery gallery;
    private LayoutAdapter adapter;
	private MediaVolumUtil mvUtil = null;					// 볼륨조절 Util

    /**
     * Three entries give three gallery pages; all use the same layout.
     */
    private int[] mLayoutIds = {R.layout.vs_class_menu, R.layout.vs_class_menu, R.layout.vs_class_menu};

    /**
     * selectStage is the 1-based page, or 0 before any selection. procType 0 lets onResume rebuild
     * the gallery; 1 leaves it as it is.
     */
    private int selectStage = 0;
	private int procType = 0;

	ImageView iv1;
	ImageView iv2;
	ImageView iv3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_vs_class);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mvUtil = new MediaVolumUtil(this);

		backBtn = (Button)ViewUtil.resizeView(this, R.id.btn_back);
		backBtn.setOnClickListener(mClickListener);

        gallery   = (Gallery)ViewUtil.resizeView(this, R.id.gallery);
        adapter   = new LayoutAdapter(this, mLayoutIds);

        // The indicator image ids are looked up by name in Constants.PACKAGE_NAME at run time.
        int resPage1 = this.getResources().getIdentifier("img_page1", "id", Constants.PACKAGE_NAME);
        int resPage2 = this.getResources().getIdentifier("img_page2", "id", Constants.PACKAGE_NAME);
        int resPage3 = this.getResources().getIdentifier("img_page3", "id", Constants.PACKAGE_NAME);
		iv1 = (ImageView)ViewUtil.resizeView(this, resPage1);
		iv2 = (ImageView)ViewUtil.resizeView(this, resPage2);
		iv3 = (ImageView)ViewUtil.resizeView(this, resPage3);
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

		// A null DIE_CHK finishes the Activity before any sound starts.
		if(Util.isNull(Constants.DIE_CHK)){
			finish();
			return;
		}

		if(Constants.SOUND_YN){ BgSoundUtil.getInstance().play(this, Constants.BG_SOUND_VIRUSKING, true); }

		// procType is 1 only after a -2 result has restarted the game. Resuming from that game
		// leaves the gallery unchanged.
		if(procType == 0){
			// Gallery Settings
			gallery.setAdapter(adapter);
			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Position 0, 1 or 2 becomes stage 1, 2 or 3. Only the matching indicator gets
					// its pressed image.
					selectStage = position+1;	//분기문 0준비, 1스테이지, 2스테이지, 3스테이지

					switch (position) {
						case 0:
							iv1.setImageResource(R.drawable.vs_bt_1_press);
							iv2.setImageResource(R.drawable.vs_bt_2);
							iv3.setImageResource(R.drawable.vs_bt_3);
							break;
						case 1:
							iv1.setImageResource(R.drawable.vs_bt_1);
							iv2.setImageResource(R.drawable.vs_bt_2_press);
							iv3.setImageResource(R.drawable.vs_bt_3);
							break;
						case 2:
							iv1.setImageResource(R.drawable.vs_bt_1);
							iv2.setImageResource(R.drawable.vs_bt_2);
							iv3.setImageResource(R.drawable.vs_bt_3_press);
							break;
					}

				}
				public void onNothingSelected(AdapterView<?> parent) {	}
			});
			// Moves the gallery to the page of the 1-based selectStage. Before any page is chosen
			// selectStage is 0, so the first page is shown.
			gallery.setSelection(Math.max(selectStage-1, 0));
		}
	}
	@Override
    protected void onPause() {
		super.onPause();
		// Stops the sound only under the same SOUND_YN check that started it in onResume.
		if(Constants.SOUND_YN){ BgSoundUtil.getInstance().stop(); }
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
	 * Onclick method
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
	        switch (v.getId()) {
		        case R.id.btn_back:
		        	finish();
		            break;
				default:
					break;
	        }
        }
    };

	/**
	 * Onclick method
	 */
	View.OnClickListener mClickListener2 = new View.OnClickListener() {
        public void onClick(View v) {
			for(int i=0;i<Constants.CLASS_CNT;i++){
				int resVs = SelectVsClass.this.getResources().getIdentifier("img_vs_class" + (i + 1), "id", Constants.PACKAGE_NAME);
				if(v.getId() == resVs ){
					Intent intent = new Intent(SelectVsClass.this, VsGame.class);
					intent.putExtra("select_stage", selectStage);
					intent.putExtra("select_class", i+1);
					startActivityForResult(intent, 0);
				}
			}
        }
    };

	/**
	 * resultCode -1이면 돌아온 스테이지를 선택하고,
	 * resultCode -2이면 돌려받은 스테이지와 클래스로 게임을 다시 시작한다.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK and -2 require result extras, or getExtras() returns null. Any other code
		// leaves procType and selectStage unchanged. For RESULT_OK, return_stage 2 shows page 2.
		if(resultCode == RESULT_OK)									{ procType = 0;		selectStage = data.getExtras().getInt("return_stage"); }
		else if(resultCode == -2)							{ procType = 1;
			// Starts VsGame again at once with the stage and class the finished game returned.
			int returnStage = data.getExtras().getInt("return_stage");
			int returnClass = data.getExtras().getInt("return_class");
			Intent intent = new Intent(SelectVsClass.this, VsGame.class);
			intent.putExtra("select_stage", returnStage);
			intent.putExtra("select_class", returnClass);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Volume keys are consumed and return true; every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			mvUtil.incVolume();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			mvUtil.decVolume();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	/**
	 * LayoutAdapter
	 */
	public class LayoutAdapter extends BaseAdapter {

        private Context mContext;
        private int[] mLayoutIds;

        public LayoutAdapter(Context c, int[] layouts) {
            mContext = c;
            mLayoutIds = layouts;
        }

        public int getCount() {
        	return mLayoutIds.length;
        }

        public Object getItem(int position) {
        	return mLayoutIds[position];
        }

        public long getItemId(int position) {
        	return position;
        }

        /**
         * Inflates a new page on each call without using convertView. Each call resizes every tile
         * and sets its picture and click listener.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(mLayoutIds[position], null);

			ImageView[] classImg = new ImageView[Constants.CLASS_CNT];
			for(int i=0;i<Constants.CLASS_CNT;i++){
				int resVs = SelectVsClass.this.getResources().getIdentifier("img_vs_class" + (i + 1), "id", Constants.PACKAGE_NAME);
				classImg[i] = (ImageView)ViewUtil.resizeView(view, resVs);

				// Results are stored page by page. With CLASS_CNT 4, position 1 and i 2 read index
				// 6, so the array needs at least 3 × CLASS_CNT entries.
				int vsResult = Constants.VS_CLASS_RESULT[(position*Constants.CLASS_CNT)+ i];
				// 1 shows the cocomong picture and 2 the virusking picture. Any other value shows
				// a lock background with the numbered drawable lock_(index+1); for example, index
				// 6 uses lock_7.
				if(vsResult == 1){				classImg[i].setImageBitmap( ViewUtil.getResizeBmp(getResources(), R.drawable.vs_cocomong) );	}
				else if(vsResult == 2){	classImg[i].setImageBitmap( ViewUtil.getResizeBmp(getResources(), R.drawable.vs_virusking) );	}
				else{
					classImg[i].setBackgroundDrawable(new BitmapDrawable(  ViewUtil.getResizeBmp(getResources(), R.drawable.lock) ) );
					int idx = this.mContext.getResources().getIdentifier("lock_" + ((position*Constants.CLASS_CNT)+ 1+ i ), "drawable", Constants.PACKAGE_NAME);
					classImg[i].setImageBitmap( ViewUtil.getResizeBmp(getResources(), idx) );
				}

				// Every tile gets the listener, locked tiles included.
				classImg[i].setOnClickListener(mClickListener2);
            }

            return view;
        }
    }
}
