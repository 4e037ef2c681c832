/*
 * Collects and saves the user's profile: email, phone, sex and birthday. The form is filled from
 * the values held in Constants and from the phone's own line number, then checked and confirmed
 * before anything is sent. A worker thread sends the form through UserConnect, as an insert when
 * USER_NO is "0" and as an update otherwise, and stores the reply in the shared userInfo field. A
 * UI-thread Handler then reads that reply's message code. On "0000" the Handler copies the form
 * into Constants and SharedPreferences, sets result -99 and finishes; other codes show an alert.
 * The birthday fields mYear, mMonth and mDay are shared by the date picker and the three date text
 * views.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.net.ConnectException;
import java.util.Calendar;

import kr.co.velvador.connect.UserConnect;
import kr.co.velvador.entity.UserEntity;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.Util;
import kr.co.velvador.util.ViewUtil;

public class Mypage extends Activity {

	private SharedPreferences prefs = null;
	private EditText emailEdit = null;
	private EditText phoneEdit = null;
	private TextView yearEdit = null;
	private TextView monthEdit = null;
	private TextView dayEdit = null;
	private RadioGroup sexRg = null;
	private TelephonyManager telManager = null;
	/**
	 * Reply of the last server call. The worker thread writes it and the handlers read it. Its
	 * message code is "0000" for success, "9998" after a ConnectException and "9999" after any
	 * other exception.
	 */
	private UserEntity userInfo = null;								// Entity
	private UserConnect uConn = null;
	DatePickerDialog birthDayPicker ;

	/**
	 * Captured when the Activity is built. It is read only to seed today's date when no birthday
	 * is stored.
	 */
	final Calendar c = Calendar.getInstance();
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Month is 0-based, as in Calendar and DatePicker; only updateDateDisplay adds one for
	 * display.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Copies the picked date into the shared fields, then rewrites the three text views from them.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
	new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDateDisplay();
		}
	};
	/**
	 * If the picker exists, a showing picker is dismissed and a hidden one is shown. Before the
	 * first creation, showDialog makes onCreateDialog build it.
	 */
	public void showDatePicker(View v){
		if(birthDayPicker != null){
			Log.d("SEO","birthDayPicker   : " );
			if(birthDayPicker.isShowing())
			{
				Log.d("SEO","isShowing   : " );
				birthDayPicker.dismiss();
			}
			else
			{
				Log.d("SEO","NOTShowing   : " );
				birthDayPicker.show();
				showDialog(DATE_DIALOG_ID);
			}
		}
		else{
			showDialog(DATE_DIALOG_ID);
		}
	}
	/**
	 * Year is written unpadded; month is shown 1-based and day zero-padded. For example, mMonth 2
	 * and mDay 5 give "03" and "05". Joining the three views gives the yyyyMMdd string that
	 * validation and saving read.
	 */
	public void updateDateDisplay(){
		yearEdit.setText(new StringBuilder().append(mYear));
		monthEdit.setText(String.format("%02d",mMonth+1));
		dayEdit.setText(String.format("%02d",mDay));
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id){
			case DATE_DIALOG_ID:
				Log.d("SEO","onCreateDialog   : " );
				birthDayPicker = new DatePickerDialog(this, mDateSetListener,mYear, mMonth, mDay);
			return birthDayPicker;
		}
		return null;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		// One connector serves both the insert and the update thread.
		uConn = new UserConnect();

        // Only a rotation other than ROTATION_90 recomputes the scale. Each rate is the 480x800
        // reference size divided by the real size; a 720x1280 display gives 0.667 and 0.625. The
        // rates are written before any resizeView call below.
        int orientation = super.getWindowManager().getDefaultDisplay().getOrientation();
		if(Surface.ROTATION_90 != orientation){	// 가로보기 일경우 바로 넘어간다.
			float pWidth = super.getWindowManager().getDefaultDisplay().getWidth();
			float pHeight = super.getWindowManager().getDefaultDisplay().getHeight();

			Constants.WIDTH_RATE = 480/pWidth;
			Constants.HEIGHT_RATE = 800/pHeight;
		}

		ViewUtil.resizeView(this, R.id.txt_title);
		ViewUtil.resizeView(this, R.id.txt_subTitle);
		ViewUtil.resizeView(this, R.id.txt_email);
		ViewUtil.resizeView(this, R.id.txt_phone);
		ViewUtil.resizeView(this, R.id.txt_sex);
		ViewUtil.resizeView(this, R.id.txt_birthday);
		ViewUtil.resizeView(this, R.id.txt_year);
		ViewUtil.resizeView(this, R.id.txt_month);
		ViewUtil.resizeView(this, R.id.txt_day);
		ViewUtil.resizeView(this, R.id.img_bottom);

		// These views are kept because validation, the worker threads and the handlers read them
		// later.
		emailEdit = (EditText)ViewUtil.resizeView(this, R.id.edit_email);
		phoneEdit = (EditText)ViewUtil.resizeView(this, R.id.edit_phone);
		yearEdit = (TextView)ViewUtil.resizeView(this, R.id.edit_year);
		monthEdit = (TextView)ViewUtil.resizeView(this, R.id.edit_month);
		dayEdit = (TextView)ViewUtil.resizeView(this, R.id.edit_day);
		sexRg = (RadioGroup)ViewUtil.resizeView(this, R.id.radiogroup);
		RadioButton wRadio = (RadioButton)ViewUtil.resizeView(this, R.id.radio_w);
		RadioButton mRadio = (RadioButton)ViewUtil.resizeView(this, R.id.radio_m);
		Button okBtn = (Button)ViewUtil.resizeView(this, R.id.btn_ok);
		okBtn.setOnClickListener(mClickListener);
		Button cancelBtn = (Button)ViewUtil.resizeView(this, R.id.btn_cancel);
		cancelBtn.setOnClickListener(mClickListener);


		// 핸드폰 번호 세팅
		telManager = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
		// A line number reported by the phone is used and the field is locked. Otherwise the
		// stored TEL is shown and stays editable.
		if(Util.isNotNull(telManager.getLine1Number())){
			phoneEdit.setText( telManager.getLine1Number() );
			phoneEdit.setEnabled(false);
		}
		else{
			phoneEdit.setText( Constants.TEL );
		}

		// 성별, 생년월일 세팅
		emailEdit.setText(Constants.EMAIL);
		// "1" checks the male button; any other value, "2" included, checks the female button.
		// Constants.SEX must not be null here.
		if(Constants.SEX.equals("1"))	{ mRadio.setChecked(true); }
		else													{ wRadio.setChecked(true); }
		// BIRTHDAY must be yyyyMMdd with at least 8 characters, or substring throws. The picker
		// opens at the stored date.
		if(Util.isNotNull(Constants.BIRTHDAY)){
			String year = Constants.BIRTHDAY.substring(0, 4);
			String month = Constants.BIRTHDAY.substring(4, 6);
			String day = Constants.BIRTHDAY.substring(6, 8);
			yearEdit.setText(year);
			monthEdit.setText(month);
			dayEdit.setText(day);
			// Month becomes 0-based: "19850307" gives 1985, 2 and 7.
			mYear = Integer.parseInt(year);
			mMonth = Integer.parseInt(month) - 1;
			mDay = Integer.parseInt(day);
			}
		// 생년월일이없으므로 현재일자로 넣어준다.
		else{
			// No stored birthday, so today's date is both the picker's start and the shown text.
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			updateDateDisplay();
		}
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


	/**
	 * Onclick method
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
	        switch (v.getId()) {
		        case R.id.btn_ok:
		        	validationCheck();
		            break;
		        case R.id.btn_cancel:
		        	finish();
		            break;
				default:
					break;
	        }
        }
    };


	/**
	 * Builds a new user from the form, with sex "1" for the male button and "2" otherwise, plus
	 * device and app fields. It sends the user on a worker thread while the progress dialog shows.
	 * Afterwards it posts an empty message so insertUserHandler reads userInfo.
	 */
	void serverInsertUserProc(){
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage(getString(R.string.str_9004));

		final Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					// Reset first so that either catch block has a non-null entity to set its code
					// on.
					userInfo = new UserEntity();

					UserEntity user = new UserEntity();
					user.setEmail(emailEdit.getText().toString());
					user.setTel(phoneEdit.getText().toString());
					user.setBirthday(yearEdit.getText().toString()+monthEdit.getText().toString()+dayEdit.getText().toString());
					if(sexRg.getCheckedRadioButtonId() == R.id.radio_m){	user.setSex("1");		}
					else																						{	user.setSex("2");		}
					user.setDeviceNo(Constants.DEVICE_NO);
					user.setDeviceOs("1");
					user.setDeviceType(Build.MODEL);
					user.setAppNo(Constants.APP_NO);

					userInfo = uConn.insertUser(user);
				}
				catch(ConnectException e) {
					// A connection failure is marked "9998" and any other exception "9999"; the
					// handler shows a different alert for each.
					userInfo.setMsgCode("9998");	}
				catch(Exception e) {
					userInfo.setMsgCode("9999");  }

				progress.dismiss();
				// The message carries no data; the handler reads the shared userInfo field
				// instead.
				insertUserHandler.sendEmptyMessage(0);
			}
		});
		progress.show();
		thread.start();
	}

	/**
	 * 사용자 등록 핸들러
	 */
	Handler insertUserHandler = new Handler(){
		public void handleMessage(Message msg){
			if(userInfo.getMsgCode().equals( "0000")){
				// Only the insert reply supplies the user number. It is stored so that later saves
				// take the update path.
				Constants.USER_NO = userInfo.getUserNo();
				Constants.EMAIL = emailEdit.getText().toString();
				Constants.TEL = phoneEdit.getText().toString();
				if(sexRg.getCheckedRadioButtonId() == R.id.radio_m){	Constants.SEX = "1";		}
				else																						{ Constants.SEX = "2";		}
				Constants.BIRTHDAY = yearEdit.getText().toString() + monthEdit.getText().toString() + dayEdit.getText().toString();

				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(Constants.PREF_USER_NO, Constants.USER_NO);
				editor.putString(Constants.PREF_EMAIL, Constants.EMAIL);
				editor.putString(Constants.PREF_TEL, Constants.TEL);
				editor.putString(Constants.PREF_SEX, Constants.SEX);
				editor.putString(Constants.PREF_BIRTHDAY, Constants.BIRTHDAY);
				// commit writes synchronously, so the preferences are saved before the Activity
				// finishes.
				editor.commit();

				Toast.makeText(Mypage.this, R.string.str_9005, Toast.LENGTH_LONG).show();

				// Result -99 tells the caller the profile was saved.
				setResult(-99);
				finish();
			}
			else if(userInfo.getMsgCode().equals("9998")){
				alertMsg(getResources().getString(R.string.str_9998));	}
			else{
				alertMsg(getResources().getString(R.string.str_9999));	}
		}
	};


	/**
	 * Same flow as the insert, but it sends the stored USER_NO and no device or app fields, and it
	 * reports to updateUserHandler.
	 */
	void serverUpdateUserProc(){
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage(getString(R.string.str_9004));

		final Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					userInfo = new UserEntity();

					UserEntity user = new UserEntity();
					user.setUserNo(Constants.USER_NO);
					user.setEmail(emailEdit.getText().toString());
					user.setTel(phoneEdit.getText().toString());
					user.setBirthday(yearEdit.getText().toString()+monthEdit.getText().toString()+dayEdit.getText().toString());
					if(sexRg.getCheckedRadioButtonId() == R.id.radio_m){	user.setSex("1");		}
					else																						{	user.setSex("2");		}
					userInfo = uConn.updateUser(user);
				}
				catch(ConnectException e) {
					userInfo.setMsgCode("9998");	}
				catch(Exception e) {
					userInfo.setMsgCode("9999");  }

				progress.dismiss();
				updateUserHandler.sendEmptyMessage(0);
			}
		});
		progress.show();
		thread.start();
	}

	/**
	 * 사용자 업데이트 핸들러
	 */
	Handler updateUserHandler = new Handler(){
		public void handleMessage(Message msg){
			// Mirrors the insert handler except that USER_NO is neither changed nor written to
			// preferences.
			if(userInfo.getMsgCode().equals( "0000")){
				Constants.EMAIL = emailEdit.getText().toString();
				Constants.TEL = phoneEdit.getText().toString();
				if(sexRg.getCheckedRadioButtonId() == R.id.radio_m){	Constants.SEX = "1";		}
				else																						{ Constants.SEX = "2";		}
				Constants.BIRTHDAY = yearEdit.getText().toString() + monthEdit.getText().toString() + dayEdit.getText().toString();

				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(Constants.PREF_EMAIL, Constants.EMAIL);
				editor.putString(Constants.PREF_TEL, Constants.TEL);
				editor.putString(Constants.PREF_SEX, Constants.SEX);
				editor.putString(Constants.PREF_BIRTHDAY, Constants.BIRTHDAY);
				editor.commit();

				Toast.makeText(Mypage.this, R.string.str_9005, Toast.LENGTH_LONG).show();

				setResult(-99);
				finish();
			}
			else if(userInfo.getMsgCode().equals("9998")){
				alertMsg(getResources().getString(R.string.str_9998));	}
			else{
				alertMsg(getResources().getString(R.string.str_9999));	}
		}
	};


	/**
	 * An empty email or birthday skips its own check. Either failing check shows an alert and
	 * stops. Only when the user confirms the dialog does the save start.
	 */
	void validationCheck(){
		String email = emailEdit.getText().toString();
		String birthday = yearEdit.getText().toString()+monthEdit.getText().toString()+dayEdit.getText().toString();

		if(Util.isNotNull(email)){
			if(!Util.isVaildEmail(email)){
				alertMsg(getResources().getString(R.string.mypage_1012));
				return;	}
		}
		if(Util.isNotNull(birthday)){
			if(!Util.isVaildDate(birthday)){
				alertMsg(getResources().getString(R.string.mypage_1013));
				return;	}
		}

		new AlertDialog.Builder(Mypage.this)
		.setTitle(R.string.str_2001)
		.setMessage(R.string.str_9003)
		.setCancelable(false)
		.setIcon(R.drawable.icon)
		.setPositiveButton(R.string.str_1001, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// USER_NO "0" selects insert, whose reply supplies the user number; any other
				// value selects update.
				if(Constants.USER_NO.equals("0")){	serverInsertUserProc();		}
				else																{ serverUpdateUserProc();		}
			}
		})
		.setNegativeButton(R.string.str_1002, null)
		.show();
	}

	/**
	 * Shows a single-button, non-cancelable dialog whose button only closes it.
	 */
	void alertMsg(String msg){
		new AlertDialog.Builder(this)
		.setTitle(R.string.str_2001)
		.setMessage(msg)
		.setCancelable(false)
		.setIcon(R.drawable.icon)
		.setPositiveButton(R.string.str_1001, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {	}
		}).show();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
	}
}
