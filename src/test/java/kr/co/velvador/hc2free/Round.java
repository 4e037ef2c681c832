package kr.co.velvador.hc2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import org.robolectric.shadows.ShadowAlertDialog;

import kr.co.velvador.util.Constants;

/** A single round or a VS match, started from its select screen as the user does, with that screen under it. */
class Round {
	final Activity select;
	final String classIds;
	final Class<? extends Activity> gameType;
	Intent request;
	Activity game;
	View screen;

	static Round single(int stage, int cls) {
		return new Round(R.id.btn_start, SelectClass.class, "img_bg_class", SingleGame.class, stage, cls);
	}

	static Round vs(int page, int cls) {
		return new Round(R.id.btn_vs, SelectVsClass.class, "img_vs_class", VsGame.class, page, cls);
	}

	/** A known user's menu, and the select screen its button opens. */
	static <T extends Activity> T select(int menuButton, Class<T> type) {
		Menu menu = MenuTest.menu();
		Host.click(menu.getWindow().getDecorView(), menuButton);
		return Host.follow(type);
	}

	/** Turns a select screen to a page, leaves it and comes back; returns the page it then shows. */
	static int pageAfterLeaving(Activity select, int page) {
		Gallery gallery = (Gallery) select.findViewById(R.id.gallery);
		gallery.setSelection(page - 1);
		Host.pass(50);
		Host.pauseAndResume(select);
		Host.pass(50);
		return gallery.getSelectedItemPosition() + 1;
	}

	/** The next screen the app starts is this game, for this stage (or page) and class. */
	static void assertStarted(Class<? extends Activity> type, int stage, int cls) {
		Intent started = Host.nextStarted();
		assertEquals(type.getName(), started.getComponent().getClassName());
		assertEquals(stage, started.getIntExtra("select_stage", 0));
		assertEquals(cls, started.getIntExtra("select_class", 0));
	}

	static View classView(View page, String classIds, int cls) {
		return page.findViewById(Host.app().getResources().getIdentifier(classIds + cls, "id", Constants.PACKAGE_NAME));
	}

	/** Turns the select screen to the page and taps the class, which must be open. */
	private Round(int menuButton, Class<? extends Activity> selectType, String classIds, Class<? extends Activity> gameType, int page, int cls) {
		this.select = select(menuButton, selectType);
		this.classIds = classIds;
		this.gameType = gameType;
		gallery().setSelection(page - 1);
		Host.pass(50);
		tap(cls);
	}

	Gallery gallery() {
		return (Gallery) select.findViewById(R.id.gallery);
	}

	void tap(int cls) {
		classView(gallery().getSelectedView(), classIds, cls).performClick();
		request = Host.nextStarted();
		game = Host.start(gameType, request);
		screen = game.getWindow().getDecorView();
	}

	int background(int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	int progress() {
		return ((ProgressBar) screen.findViewById(R.id.pbar_time)).getProgress();
	}

	/** Taps a spot (or a picture) and waits out the half second in which taps are held. */
	void find(int id) {
		Host.click(screen, id);
		Host.waitFor(game, "clickYn", true);
	}

	PopupWindow popup() {
		PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	/** Presses a popup button and hands the result to the select screen. */
	void popupButton(int id) {
		Host.click(popup().getContentView(), id);
		assertTrue(game.isFinishing());
		Host.deliverResult(select, game, request);
	}

	/** Misses on a picture until time runs out for good, and checks the game-over popup shows. */
	void missUntilGameOver(int picture) {
		long end = System.currentTimeMillis() + 40000;
		while (shadowOf(Host.app()).getLatestPopupWindow() == null && System.currentTimeMillis() < end) {
			find(picture);
		}
		assertTrue(popup().getContentView().findViewById(R.id.img_fail) != null);
	}

	/** Presses back once the round has ended, which must ask nothing. */
	void backAsksNothing() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Presses back, which must ask before quitting. */
	void back() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(game.getString(R.string.str_2004), shadowOf(Host.nextAlert(null)).getMessage().toString());
	}

	/** Leaves the game and comes back, which asks again; quits there and returns to the select screen. */
	void pauseAndQuit() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Host.pauseAndResume(game);
		Host.nextAlert(before);
		Host.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		Host.deliverResult(select, game, request);
		Host.pass(50);
	}
}
