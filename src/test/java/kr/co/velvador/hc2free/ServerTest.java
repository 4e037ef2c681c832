/*
 * Tests, under Robolectric, the app's exchanges with the stub server in Host.SERVER: the agreement
 * popup on a first launch leading to registration in Mypage, the notice shown once a user is
 * known, finding a user already registered for the device, the failure path when the server is
 * down, and the "more apps" store list. phone sets the device id before a launch, agreementPopup
 * waits for the popup, set and save fill and send Mypage's form, and userOn looks a user up on the
 * stub server by device number. Host.SERVER is a static field, so a test that changes the stub's
 * notice puts it back in a finally block.
 */
package kr.co.velvador.hc2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvador.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	/** The phone's own number, which goes into the device number the app sends. */
	static void phone(String imei) {
		// Must be called before Host.launch to affect that launch. Each test here passes a
		// different id.
		shadowOf(Host.app().getSystemService(TelephonyManager.class)).setDeviceId(imei);
	}

	/**
	 * Waits because the popup appears only after the launch's user check has run, then returns the
	 * latest popup window shown anywhere in the application.
	 */
	static PopupWindow agreementPopup(Menu menu) {
		Host.waitUntil("the agreement popup", () -> shadowOf(Host.app()).getLatestPopupWindow() != null);
		return shadowOf(Host.app()).getLatestPopupWindow();
	}

	/**
	 * Callers compare the result with string resources, so each assertion checks which validation
	 * or server message the app chose.
	 */
	static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * The cast requires id to name a TextView or a subclass such as EditText.
	 */
	static void set(View screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Confirms Mypage's form and waits for the server's answer. */
	static void save(Mypage mypage) {
		// The first OK tap only validates and asks for confirmation (str_9003); nothing is sent
		// until the positive button is pressed.
		Host.click(mypage.getWindow().getDecorView(), R.id.btn_ok);
		assertEquals(mypage.getString(R.string.str_9003), alertMessage());
		// Kept so the wait below can tell a new alert from this confirmation.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		Host.press(AlertDialog.BUTTON_POSITIVE);
		// Done either when Mypage finishes (success) or when some other alert is latest; a
		// ProgressDialog counts as still waiting, so a failure message such as str_9998 ends the
		// wait but the progress spinner does not.
		Host.waitUntil("the server's answer", () -> mypage.isFinishing()
				|| (ShadowAlertDialog.getLatestAlertDialog() != confirm && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
	}

	/**
	 * Scans every user map on the stub server. The first map whose "device_no" equals deviceNo
	 * wins. A map without that key throws NullPointerException.
	 */
	static Map<String, String> userOn(String deviceNo) {
		for (Map<String, String> user : Host.SERVER.users.values()) {
			if (user.get("device_no").equals(deviceNo)) {
				return user;
			}
		}
		// No user is registered for that device number.
		return null;
	}

	@Test
	public void newDeviceMustAgreeBeforeRegistering() {
		phone("350000000000001");
		PopupWindow popup = agreementPopup(Host.launch());
		View agree = popup.getContentView();

		// Without the checkbox ticked, OK only raises agree_1004 and starts nothing.
		Host.click(agree, R.id.btn_ok);
		assertEquals(Host.app().getString(R.string.agree_1004), alertMessage());
		// getNextStartedActivity removes what it returns, so null here proves the first tap
		// started no activity.
		assertNull(shadowOf(Host.app()).getNextStartedActivity());

		Host.click(agree, R.id.btn_checkbox);
		Host.click(agree, R.id.btn_ok);
		assertEquals(Mypage.class.getName(), Host.nextStarted().getComponent().getClassName());
		// The popup stays open while Mypage runs; it closes only once Mypage's result reaches
		// Menu.
		assertTrue(popup.isShowing());
	}

	@Test
	public void registrationKeepsUserAndShowsNotice() {
		phone("350000000000002");
		Menu menu = Host.launch();
		PopupWindow popup = agreementPopup(menu);
		Host.click(popup.getContentView(), R.id.btn_checkbox);
		Host.click(popup.getContentView(), R.id.btn_ok);
		Intent request = Host.nextStarted();
		Mypage mypage = Host.start(Mypage.class, request);
		View form = mypage.getWindow().getDecorView();

		set(form, R.id.edit_email, "a@b");
		Host.click(form, R.id.btn_ok);
		assertEquals(mypage.getString(R.string.mypage_1012), alertMessage());

		set(form, R.id.edit_email, "kid@example.com");
		set(form, R.id.edit_year, "2012");
		set(form, R.id.edit_month, "13");
		set(form, R.id.edit_day, "99");
		// Month 13 and day 99 are rejected with mypage_1013 even though the email is now valid.
		Host.click(form, R.id.btn_ok);
		assertEquals(mypage.getString(R.string.mypage_1013), alertMessage());

		Host.click(form, R.id.edit_year);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so (2012, 2, 9) is 9 March 2012 and is stored below as
		// "20120309".
		picker.updateDate(2012, 2, 9);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		Host.pass(0);
		set(form, R.id.edit_phone, "01012345678");
		((RadioButton) form.findViewById(R.id.radio_m)).setChecked(true);
		save(mypage);

		// Mypage ends with result code -99, which deliverResult later hands to Menu.
		assertEquals(-99, shadowOf(mypage).getResultCode());
		Map<String, String> user = userOn(Constants.DEVICE_NO);
		assertEquals("kid@example.com", user.get("email"));
		assertEquals("01012345678", user.get("tel"));
		// radio_m is saved as sex "1"; the known user in a later test has "2".
		assertEquals("1", user.get("sex"));
		assertEquals("20120309", user.get("birthday"));
		// The user number assigned by the stub server is kept both in Constants and in
		// PREF_USER_NO. A saved number is what lets a later launch skip the agreement.
		assertEquals(user.get("user_no"), Constants.USER_NO);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
		assertEquals(user.get("user_no"), prefs.getString("PREF_USER_NO", "0"));
		assertEquals("20120309", prefs.getString("PREF_BIRTHDAY", ""));

		// Handing Mypage's result back to Menu closes the agreement popup and brings up the
		// notice.
		Host.deliverResult(menu, mypage, request);
		assertFalse(popup.isShowing());
		AlertDialog notice = Host.nextAlert(null);
		assertEquals(Host.SERVER.notice.getProperty("contents"), alertMessage());
		// With the stub's notice_type "1", the notice has only a positive button.
		assertEquals(View.VISIBLE, notice.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertNotEquals(View.VISIBLE, notice.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void laterLaunchGoesStraightToNoticeWhoseButtonOpensItsUrl() {
		// A saved user number makes this launch skip the agreement and go straight to the notice
		// check.
		PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putString("PREF_USER_NO", "1001").commit();
		// notice_type "2" with a url makes the notice's positive button open that url. Both are
		// reset in the finally block so tests run later see type "1" and an empty url.
		Host.SERVER.notice.setProperty("notice_type", "2");
		Host.SERVER.notice.setProperty("url", "http://notice.example/event");
		try {
			Host.launch();
			Host.nextAlert(null);
		} finally {
			Host.SERVER.notice.setProperty("notice_type", "1");
			Host.SERVER.notice.setProperty("url", "");
		}
		// No popup window was ever shown, so the agreement step was skipped.
		assertNull(shadowOf(Host.app()).getLatestPopupWindow());
		Host.press(AlertDialog.BUTTON_POSITIVE);
		Intent open = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://notice.example/event", open.getDataString());
	}

	@Test
	public void knownDeviceIsFoundAndItsProfileUpdated() {
		phone("350000000000003");
		Menu first = Host.launch();
		PopupWindow popup = agreementPopup(first);
		// Stored under key "2001" with device_no set to the number the first launch derived from
		// the phone. The second launch's lookup therefore finds this user instead of asking for
		// agreement.
		Map<String, String> known = new java.util.concurrent.ConcurrentHashMap<String, String>();
		known.put("user_no", "2001");
		known.put("device_no", Constants.DEVICE_NO);
		known.put("email", "mom@example.com");
		known.put("tel", "0101112222");
		known.put("sex", "2");
		known.put("birthday", "19800101");
		Host.SERVER.users.put("2001", known);
		// Finishes the first Menu so the relaunch below starts from a fresh screen.
		first.finish();

		Menu menu = Host.launch();
		Host.nextAlert(null);
		// The latest popup is still the first launch's, so the second launch showed no new
		// agreement popup.
		assertSame(popup, shadowOf(Host.app()).getLatestPopupWindow());
		assertEquals("2001", Constants.USER_NO);
		assertEquals("mom@example.com", Constants.EMAIL);
		assertEquals("2001", PreferenceManager.getDefaultSharedPreferences(Host.app()).getString("PREF_USER_NO", "0"));

		Host.click(MenuTest.companyPopup(menu).getContentView(), R.id.btn_mypage);
		Mypage mypage = Host.follow(Mypage.class);
		View form = mypage.getWindow().getDecorView();
		// The form is prefilled from the stored user.
		assertEquals("mom@example.com", ((TextView) form.findViewById(R.id.edit_email)).getText().toString());
		set(form, R.id.edit_email, "mother@example.com");
		save(mypage);

		assertTrue(mypage.isFinishing());
		assertEquals("mother@example.com", Host.SERVER.users.get("2001").get("email"));
		// Only the email changed; the stored birthday is kept as it was.
		assertEquals("19800101", Host.SERVER.users.get("2001").get("birthday"));
		assertEquals("mother@example.com", Constants.EMAIL);
	}

	@Test
	public void serverDownEndsInFailureMessagesAndTheAppGoesOn() {
		Host.withServerDown(() -> {
			PopupWindow popup = agreementPopup(Host.launch());
			Host.click(popup.getContentView(), R.id.btn_checkbox);
			Host.click(popup.getContentView(), R.id.btn_ok);
			Mypage mypage = Host.follow(Mypage.class);
			set(mypage.getWindow().getDecorView(), R.id.edit_email, "kid@example.com");
			save(mypage);

			// With the server down, saving ends in str_9998, Mypage stays open and no user number
			// is taken.
			assertEquals(mypage.getString(R.string.str_9998), alertMessage());
			assertFalse(mypage.isFinishing());
			assertEquals("0", Constants.USER_NO);

			// a known user gets no notice
			PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putString("PREF_USER_NO", "1001").commit();
			Host.launch();
			// The notice check is over once its ProgressDialog is the latest alert and has been
			// dismissed with nothing shown after it.
			Host.waitUntil("the notice check", () -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
					&& !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		});
	}

	@Test
	public void moreAppsListsTheOtherAppsWithImagesAndOpensTheirStorePage() {
		Host.click(MenuTest.companyPopup(MenuTest.menu()).getContentView(), R.id.btn_more);
		VelvadorStore store = Host.follow(VelvadorStore.class);
		LinearLayout apps = (LinearLayout) store.findViewById(R.id.layout_app);
		// The stub lists two apps; their views are added to layout_app asynchronously, so the test
		// waits for both.
		Host.waitUntil("the app list", () -> apps.getChildCount() == 2);

		// Each child is an ImageView whose drawable is the app's downloaded image; the second one
		// is 320 pixels wide.
		Bitmap image = ((BitmapDrawable) ((ImageView) apps.getChildAt(1)).getDrawable()).getBitmap();
		assertEquals(320, image.getWidth());
		apps.getChildAt(1).performClick();
		Intent open = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=com.example.coloring", open.getDataString());

		Host.click(store.getWindow().getDecorView(), R.id.btn_x);
		assertTrue(store.isFinishing());
	}
}
