/*
 * Tests single-player mode: the stage select screen, where a Gallery shows six stage pages of
 * fifteen classes, and rounds played in the view-based SingleGame and the surface-based
 * SinglePlayGame. Tests seed PREF_STAGE, PREF_CLASS and per-class result preferences before a
 * screen opens. They then check the open or locked state and carrot grade each class shows, and
 * after a round they check the results written back to Constants and the preferences. The helpers
 * split the work: page, classBg, res and drawable turn what the gallery draws into resource ids
 * that assertClass checks, and findAll, tapAnswers, noAnswer and popupButton drive rounds through
 * taps on spot buttons or touches at picture coordinates.
 */
package kr.co.velvador.hc2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.velvador.entity.RightEntity;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.GameUtil;
import kr.co.velvador.util.ViewUtil;

@RunWith(RobolectricTestRunner.class)
public class SingleTest {

	static SharedPreferences prefs() {
		// This is the same default preference store the app reads at start-up, so values seeded
		// here are what it sees.
		return PreferenceManager.getDefaultSharedPreferences(Host.app());
	}

	static SelectClass select() {
		return Round.select(R.id.btn_start, SelectClass.class);
	}

	static Gallery gallery(SelectClass select) {
		return (Gallery) select.findViewById(R.id.gallery);
	}

	/** The page of a stage as the gallery draws it. */
	static View page(SelectClass select, int stage) {
		// Stage numbers start at 1 and adapter positions at 0: stage 3 is position 2. Passing a
		// null convertView builds a fresh page from the current state instead of reusing a drawn
		// one.
		Gallery gallery = gallery(select);
		return gallery.getAdapter().getView(stage - 1, null, gallery);
	}

	static ImageView classBg(View page, int cls) {
		return (ImageView) Round.classView(page, "img_bg_class", cls);
	}

	/** The drawable resource a bitmap was made from. */
	static int res(Drawable drawable) {
		// A scaled or copied bitmap records the bitmap it came from, not a resource. The loop
		// walks back through that chain until it reaches a bitmap made from a resource id, or one
		// with no parent.
		Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
		while (shadowOf(bmp).getCreatedFromResId() <= 0 && shadowOf(bmp).getCreatedFromBitmap() != null) {
			bmp = shadowOf(bmp).getCreatedFromBitmap();
		}
		// Not positive when no bitmap in the chain came from a resource.
		return shadowOf(bmp).getCreatedFromResId();
	}

	static int drawable(String name) {
		// Resolves a drawable by name at run time, e.g. "st2_carrot_03"; getIdentifier returns 0
		// when no such drawable exists.
		return Host.app().getResources().getIdentifier(name, "drawable", Constants.PACKAGE_NAME);
	}

	/** Whether a class shows open (with its carrots and, for a grade, the medal), or locked. */
	static void assertClass(View page, int stage, int cls, boolean open, int grade) {
		ImageView bg = classBg(page, cls);
		// An open class is one with a click listener; the message names the class, e.g. "2-4".
		assertEquals(stage + "-" + cls, open, bg.hasOnClickListeners());
		if (!open) {
			// A locked class shows the lock and nothing else is checked.
			assertEquals(R.drawable.lock, res(bg.getBackground()));
			return;
		}
		// The background shows the grade as carrots: stage 2, grade 1 gives st2_carrot_01.
		assertEquals(drawable("st" + stage + "_carrot_0" + grade), res(bg.getBackground()));
		// Grade 3 earns the clear medal, grades 1 and 2 the failed medal, and an ungraded class
		// shows the stage's st{stage}_carrot_00 image.
		int medal = grade == 3 ? R.drawable.level_clear_medal : grade > 0 ? R.drawable.level_failed_medal : drawable("st" + stage + "_carrot_00");
		assertEquals(stage + "-" + cls, medal, res(bg.getDrawable()));
	}

	@Test
	public void newPlayerHasOnlyTheFirstClassOpen() {
		SelectClass select = select();
		for (int stage = 1; stage <= 6; stage++) {
			View page = page(select, stage);
			for (int cls = 1; cls <= 15; cls++) {
				// Every one of the 90 classes is locked except stage 1, class 1, and none has a
				// grade.
				assertClass(page, stage, cls, stage == 1 && cls == 1, 0);
			}
		}
	}

	@Test
	public void savedProgressOpensEarlierStagesAndTheCurrentOneUpToItsClass() {
		// Result keys count classes from 1: PREF_STAGE1_RESULT2 = 1 is class 2 of stage 1. With
		// stage 2, class 4 saved, all of stage 1 is open, stage 2 is open up to class 4 and stage
		// 3 is locked.
		prefs().edit().putInt("PREF_STAGE", 2).putInt("PREF_CLASS", 4).putInt("PREF_STAGE1_RESULT1", 3)
				.putInt("PREF_STAGE1_RESULT2", 1).putInt("PREF_STAGE2_RESULT3", 3).putInt("PREF_STAGE2_RESULT1", 2).commit();
		SelectClass select = select();
		for (int cls = 1; cls <= 15; cls++) {
			assertClass(page(select, 1), 1, cls, true, cls == 1 ? 3 : cls == 2 ? 1 : 0);
			assertClass(page(select, 2), 2, cls, cls <= 4, cls == 3 ? 3 : cls == 1 ? 2 : 0);
			assertClass(page(select, 3), 3, cls, false, 0);
		}
	}

	@Test
	public void tapOnOpenClassStartsItAndOnLockedDoesNothing() {
		SelectClass select = select();
		// The selected page on a fresh select screen is stage 1, where only class 1 is open.
		View page = gallery(select).getSelectedView();
		Host.click(classBg(page, 2), classBg(page, 2).getId());
		// Class 2 is locked, so the tap starts nothing.
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		Host.click(classBg(page, 1), classBg(page, 1).getId());
		Round.assertStarted(SingleGame.class, 1, 1);
	}

	/** Finds the three spots of the picture on screen. */
	static void findAll(Round round) {
		// Mixes ori and dif buttons, so a spot counts as found on either picture.
		round.find(R.id.btn_oriRight1);
		round.find(R.id.btn_difRight2);
		round.find(R.id.btn_oriRight3);
	}

	@Test
	public void clearingAClassGradesItAndOpensTheNextWhichNextStarts() {
		Round round = Round.single(1, 1);
		// Recorded to tell when the round has moved on to its next picture.
		int first = round.background(R.id.img_ori);
		// Stage 1: one find moves on to the second picture, whose three finds clear the round.
		round.find(R.id.btn_difRight1);
		assertTrue(first != round.background(R.id.img_ori));
		findAll(round);

		View clear = round.popup().getContentView();
		// A clear with no misses or items shows three carrots.
		assertEquals(R.drawable.get_carrot_3, shadowOf(clear.findViewById(R.id.img_result).getBackground()).getCreatedFromResId());
		// Index 0 is class 1; the same grade is saved under PREF_STAGE1_RESULT1.
		assertEquals(3, Constants.STAGE1_CLASS_RESULT[0]);
		assertEquals(3, prefs().getInt("PREF_STAGE1_RESULT1", 0));
		// Clearing the newest class opens the next one, both in Constants and in PREF_CLASS.
		assertEquals(2, Constants.CLASS);
		assertEquals(2, prefs().getInt("PREF_CLASS", 0));

		round.popupButton(R.id.btn_next);
		Round.assertStarted(SingleGame.class, 1, 2);
	}

	@Test
	public void clearingLastClassOfStageFourKeepsGradeAndRollsOverAndNextGoesToList() {
		prefs().edit().putInt("PREF_STAGE", 4).putInt("PREF_CLASS", 15).commit();
		Round round = Round.single(4, 15);
		int first = round.background(R.id.img_ori);
		// Stage 4 takes two pictures of three finds each to clear.
		findAll(round);
		assertTrue(first != round.background(R.id.img_ori));
		findAll(round);

		assertEquals(3, Constants.STAGE4_CLASS_RESULT[14]);
		assertEquals(3, prefs().getInt("PREF_STAGE4_RESULT15", 0));
		// Clearing class 15 rolls progress over to stage 5, class 1.
		assertEquals(5, Constants.STAGE);
		assertEquals(1, Constants.CLASS);
		assertEquals(5, prefs().getInt("PREF_STAGE", 0));

		round.popupButton(R.id.btn_next);
		// After the last class, Next ends the round with result -1 instead of starting another
		// game.
		assertEquals(-1, shadowOf(round.game).getResultCode());
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		Host.pass(50);
		// The list comes back on stage 4's page, position 3, with class 15 graded 3.
		assertEquals(3, round.gallery().getSelectedItemPosition());
		assertClass(page((SelectClass) round.select, 4), 4, 15, true, 3);
	}

	@Test
	public void wrongTapCostsTwoSecondsAndShowsX() {
		Round round = Round.single(1, 1);
		int before = round.progress();
		Host.click(round.screen, R.id.img_ori);
		// A miss takes at least 2000 off the progress bar.
		assertTrue(round.progress() <= before - 2000);
		assertEquals(R.drawable.effect_big_x, round.background(R.id.img_x));
		// The X stays up until clickYn turns true again, after which it is cleared to space.
		Host.waitFor(round.game, "clickYn", true);
		assertEquals(R.drawable.space, round.background(R.id.img_x));
	}

	@Test
	public void eachItemWorksOnce() {
		prefs().edit().putInt("PREF_STAGE", 2).putInt("PREF_CLASS", 1).commit();
		Round round = Round.single(2, 1);
		int first = round.background(R.id.img_ori);
		// Stage 2 has three spots, so the fourth spot's button is hidden.
		assertEquals(View.GONE, round.screen.findViewById(R.id.btn_oriRight4).getVisibility());

		// view: all spots show for a moment
		Host.click(round.screen, R.id.btn_item_view);
		// The view item lights all three spots on both pictures at once.
		for (int id : new int[] { R.id.btn_oriRight1, R.id.btn_oriRight2, R.id.btn_oriRight3, R.id.btn_difRight1, R.id.btn_difRight2, R.id.btn_difRight3 }) {
			assertEquals(R.drawable.effect_o, round.background(id));
		}
		Host.waitUntil("the spots hidden again", () -> round.background(R.id.btn_oriRight2) == R.drawable.space);

		// time: five more seconds
		int before = round.progress();
		Host.click(round.screen, R.id.btn_item_time1);
		Host.waitFor(round.game, "timerYn", true);
		// The time item adds more than 4000 to the progress bar.
		assertTrue(round.progress() > before + 4000);

		// find: two spots marked and counted, so the third find moves on to the next picture
		Host.click(round.screen, R.id.btn_item_find1);
		// Each find item marks one spot and counts it in rightCnt, so after two items the picture
		// stays the same until the third spot is found by hand.
		Host.waitUntil("a spot found", () -> Host.<Integer>field(round.game, "rightCnt") == 1);
		assertEquals(R.drawable.effect_o, round.background(R.id.btn_difRight1));
		Host.click(round.screen, R.id.btn_item_find2);
		Host.waitUntil("a spot found", () -> Host.<Integer>field(round.game, "rightCnt") == 2);
		assertEquals(R.drawable.effect_o, round.background(R.id.btn_oriRight2));
		assertEquals(first, round.background(R.id.img_ori));
		round.find(R.id.btn_oriRight3);
		assertTrue(first != round.background(R.id.img_ori));

		// Each used item is blanked and loses its listener, so it can't be used twice.
		for (int id : new int[] { R.id.btn_item_view, R.id.btn_item_time1, R.id.btn_item_find1, R.id.btn_item_find2 }) {
			assertEquals(R.drawable.space, round.background(id));
			assertFalse(round.screen.findViewById(id).hasOnClickListeners());
		}
		// The second time item is still usable after the first is spent.
		assertTrue(round.screen.findViewById(R.id.btn_item_time2).hasOnClickListeners());
	}

	@Test
	public void stageFiveRoundHasFiveSpotsAndClearsAtTheFifth() {
		prefs().edit().putInt("PREF_STAGE", 5).putInt("PREF_CLASS", 1).commit();
		Round round = Round.single(5, 1);
		// The round's answer points; list index spot - 1 holds spot 4 or 5.
		java.util.List<RightEntity> points = Host.field(round.game, "rightList");
		for (int spot = 4; spot <= 5; spot++) {
			for (String side : new String[] { "ori", "dif" }) {
				View button = Round.classView(round.screen, "btn_" + side + "Right", spot);
				assertEquals(View.VISIBLE, button.getVisibility());
				FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) button.getLayoutParams();
				// A button's left margin is the spot's x minus MARGIN, with DIF_X added for the
				// right-hand picture; its top margin is the spot's y minus MARGIN.
				assertEquals(points.get(spot - 1).getRightX() + (side.equals("dif") ? Constants.DIF_X : 0) - Constants.MARGIN, at.leftMargin);
				assertEquals(points.get(spot - 1).getRightY() - Constants.MARGIN, at.topMargin);
			}
		}

		// view: spots 4 and 5 show with the others
		Host.click(round.screen, R.id.btn_item_view);
		assertEquals(R.drawable.effect_o, round.background(R.id.btn_oriRight4));
		assertEquals(R.drawable.effect_o, round.background(R.id.btn_difRight5));
		Host.waitUntil("the spots hidden again", () -> round.background(R.id.btn_difRight5) == R.drawable.space);

		// Finds spots 1 to 3, so the find item marks spot 4.
		findAll(round);
		// find: the fourth spot, after which a tap on it scores nothing more
		Host.click(round.screen, R.id.btn_item_find1);
		Host.waitUntil("a spot found", () -> Host.<Integer>field(round.game, "rightCnt") == 4);
		assertEquals(R.drawable.effect_o, round.background(R.id.btn_oriRight4));
		round.find(R.id.btn_difRight4);
		// A second tap on a spot already found neither counts again nor ends the round.
		assertEquals(4, (int) Host.<Integer>field(round.game, "rightCnt"));
		assertNull(shadowOf(Host.app()).getLatestPopupWindow());

		round.find(R.id.btn_difRight5);
		View clear = round.popup().getContentView();
		// The grade stored for class 1 is read back rather than fixed, and the popup's carrot
		// image must match it.
		assertEquals(drawable("get_carrot_" + Constants.STAGE5_CLASS_RESULT[0]), shadowOf(clear.findViewById(R.id.img_result).getBackground()).getCreatedFromResId());
		assertEquals(2, Constants.CLASS);
	}

	@Test
	public void leavingTheStageSelectAndComingBackKeepsItsPage() {
		assertEquals(5, Round.pageAfterLeaving(select(), 5));
	}

	@Test
	public void runningOutOfTimeSpendsALifeThenEndsTheRoundAndReplayRestartsIt() {
		prefs().edit().putInt("PREF_STAGE", 5).putInt("PREF_CLASS", 3).commit();
		Round round = Round.single(5, 3);
		long end = System.currentTimeMillis() + 40000;
		// Misses until the first life icon is blanked, bounded to 40 seconds of wall-clock time.
		while (round.background(R.id.img_life1) == R.drawable.item_life && System.currentTimeMillis() < end) {
			round.find(R.id.img_dif);
		}
		assertEquals(R.drawable.space, round.background(R.id.img_life1));
		// Losing a life leaves the progress bar above 50000 again, so the round goes on.
		assertTrue(round.progress() > 50000);
		round.missUntilGameOver(R.id.img_dif);
		// A round ended by time out stores grade 0 for class 3 (index 2).
		assertEquals(0, Constants.STAGE5_CLASS_RESULT[2]);
		round.backAsksNothing();

		round.popupButton(R.id.btn_replay);
		Round.assertStarted(SingleGame.class, 5, 3);
	}

	@Test
	public void backOrPauseAsksBeforeQuittingAndQuitReturnsToThatStage() {
		prefs().edit().putInt("PREF_STAGE", 3).putInt("PREF_CLASS", 2).commit();
		Round round = Round.single(3, 2);
		round.back();
		int held = round.progress();
		// While the quit dialog is up, the timer is held: the progress bar does not move over 400
		// ms.
		Host.pass(400);
		assertEquals(held, round.progress());
		// The negative button resumes the round, and the progress bar falls again.
		Host.press(AlertDialog.BUTTON_NEGATIVE);
		Host.pass(400);
		assertTrue(round.progress() < held);

		round.pauseAndQuit();
		// Quitting returns to the list on stage 3's page, position 2.
		assertEquals(2, round.gallery().getSelectedItemPosition());
		round.tap(1);
		// Tapping a class on that page starts a round for stage 3.
		assertEquals(3, round.request.getIntExtra("select_stage", 0));
	}

	/** The surface version of a round, started by intent after the app has started. */
	static SingleGameView surfaceRound(int stage, int cls) {
		SingleGameView view = (SingleGameView) Host.surface(SinglePlayGame.class, stage, cls);
		// Waits for state 1 and then state 3, in that order, before touches go in.
		Host.waitUntil("GO", () -> view.getState() == 1);
		Host.waitUntil("play", () -> view.getState() == 3);
		return view;
	}

	/** Taps the answer points of the picture on screen, on the left picture, one by one. */
	static void tapAnswers(View view, int from) {
		// from skips answers already found, e.g. by the find item. Picture coordinates are scaled
		// to the screen with getResize, with 100 ms between taps.
		for (int i = from; i < Constants.rightList.size(); i++) {
			RightEntity right = Constants.rightList.get(i);
			Host.touch(view, ViewUtil.getResize(right.getRightX()), ViewUtil.getResize(right.getRightY()));
			Host.pass(100);
		}
	}

	/** A point of the left picture that is no answer. */
	static int[] noAnswer() {
		// Scans the grid from 10 to 390 in steps of 10, column by column, and returns the first
		// point that GameUtil.rightYn matches against no answer.
		for (int x = 10; x < 400; x += 10) {
			for (int y = 10; y < 400; y += 10) {
				boolean hit = false;
				for (RightEntity right : Constants.rightList) {
					hit |= GameUtil.rightYn(x, y, right);
				}
				if (!hit) {
					return new int[] { x, y };
				}
			}
		}
		// Every point on the grid lies in some answer's area.
		throw new AssertionError("no free point");
	}

	static void popupButton(SingleGameView view, int x) {
		// State 5 is the result popup; touches before it would land on the picture.
		Host.waitUntil("the result popup", () -> view.getState() == 5);
		// Taps 40 units right of x at height 310 in picture coordinates: 245 gives 285, which
		// replays the class, and 470 gives 510, which asks for the next one.
		Host.touch(view, ViewUtil.getResize(x + 40), ViewUtil.getResize(310));
		Host.waitUntil("the end of the round", () -> ((Activity) view.getContext()).isFinishing());
	}

	@Test
	public void surfaceRoundPlaysWithItemsAndReplays() {
		// Saved progress is at class 3, so clearing class 1 here must not move it.
		prefs().edit().putInt("PREF_CLASS", 3).commit();
		MenuTest.menu();
		SingleGameView view = surfaceRound(1, 1);
		SinglePlayGame game = (SinglePlayGame) view.getContext();

		int time = Host.field(view, "gameTime");
		// A touch at (440, 450) is the time item, which adds 6 to gameTime.
		Host.touch(view, ViewUtil.getResize(440), ViewUtil.getResize(450));
		assertEquals(time + 6, (int) Host.field(view, "gameTime"));
		Host.waitFor(view, "timeItemTouchYn", false);
		int[] miss = noAnswer();
		time = Host.field(view, "gameTime");
		Host.touch(view, miss[0], miss[1]);
		// A touch on no answer takes 2 off gameTime.
		assertEquals(time - 2, (int) Host.field(view, "gameTime"));
		Host.waitFor(view, "falseYn", false);

		// the find item marks the first answer and counts it: two taps finish the first picture
		java.util.List<RightEntity> first = Constants.rightList;
		// A touch at (330, 450) is the find item, which marks and counts answer 0, so tapping
		// resumes from answer 1.
		Host.touch(view, ViewUtil.getResize(330), ViewUtil.getResize(450));
		Host.waitFor(view, "findItemTouchYn", false);
		tapAnswers(view, 1);
		// The round has moved on once rightList is a new list and play has resumed.
		Host.waitUntil("the second picture", () -> Constants.rightList != first && view.getState() == 3);
		tapAnswers(view, 0);

		popupButton(view, 245);
		assertEquals(3, Constants.STAGE1_CLASS_RESULT[0]);
		assertEquals(3, prefs().getInt("PREF_STAGE1_RESULT1", 0));
		// an earlier class cleared again opens nothing new
		assertEquals(3, Constants.CLASS);
		assertEquals(3, prefs().getInt("PREF_CLASS", 0));
		// Replay ends with result -2, returning stage 1, class 1.
		assertEquals(-2, shadowOf(game).getResultCode());
		assertEquals(1, shadowOf(game).getResultIntent().getIntExtra("return_stage", 0));
		assertEquals(1, shadowOf(game).getResultIntent().getIntExtra("return_class", 0));
	}

	@Test
	public void surfaceRoundOfStageSixKeepsGradeAndNextAsksForTheNextClass() {
		prefs().edit().putInt("PREF_STAGE", 6).putInt("PREF_CLASS", 2).commit();
		MenuTest.menu();
		SingleGameView view = surfaceRound(6, 2);
		SinglePlayGame game = (SinglePlayGame) view.getContext();
		tapAnswers(view, 0);

		popupButton(view, 470);
		// The surface round stores its score as the class grade, in both Constants and
		// PREF_STAGE6_RESULT2.
		assertTrue(view.getScore() > 0);
		assertEquals(view.getScore(), Constants.STAGE6_CLASS_RESULT[1]);
		assertEquals(view.getScore(), prefs().getInt("PREF_STAGE6_RESULT2", 0));
		assertEquals(3, Constants.CLASS);
		assertEquals(-2, shadowOf(game).getResultCode());
		// Next returns class 3, the class just opened by this clear.
		assertEquals(3, shadowOf(game).getResultIntent().getIntExtra("return_class", 0));
	}

	@Test
	public void backOrLeavingWhileThePicturesLoadAsksOnReturn() {
		MenuTest.menu();
		Host.leaveWhileLoading(SinglePlayGame.class, 2, 1);
	}

	@Test
	public void surfaceRoundBackAsksAndQuitReturnsToTheList() {
		MenuTest.menu();
		SingleGameView view = surfaceRound(1, 1);
		SinglePlayGame game = (SinglePlayGame) view.getContext();
		Thread worker = view.getThread();
		// Destroying the surface stops the drawing thread; creating it again lets the round go on
		// before the back key is sent.
		view.surfaceDestroyed(view.getHolder());
		assertFalse(worker.isAlive());
		view.surfaceCreated(view.getHolder());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(game.getString(R.string.str_2004), shadowOf(Host.nextAlert(null)).getMessage().toString());
		Host.press(AlertDialog.BUTTON_POSITIVE);
		Host.waitUntil("the end of the round", game::isFinishing);
		// Quitting from the back dialog ends with result -1 and returns stage 1 to the list.
		assertEquals(-1, shadowOf(game).getResultCode());
		assertEquals(1, shadowOf(game).getResultIntent().getIntExtra("return_stage", 0));
	}
}
