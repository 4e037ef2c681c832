/*
 * Robolectric tests of the versus mode, driven through the Round, Host, SingleTest and MenuTest
 * helpers. They cover the class select gallery of three pages of fifteen classes, the two-sided
 * spot match in VsGame and the surface-drawn VsPlayGame. A finished match is checked in two
 * places: Constants.VS_CLASS_RESULT at index n-1 and the preference PREF_VS_RESULTn, where n =
 * (stage-1)*15 + class. In both, 1 is a win for the left (cocomong) side, 2 a win for the right
 * (virusking) and 0 a match lost on time.
 */
package kr.co.velvador.hc2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.velvador.entity.RightEntity;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.ViewUtil;

@RunWith(RobolectricTestRunner.class)
public class VsTest {

	static SelectVsClass select() {
		return Round.select(R.id.btn_vs, SelectVsClass.class);
	}

	static Gallery gallery(SelectVsClass select) {
		return (Gallery) select.findViewById(R.id.gallery);
	}

	static ImageView classImg(View page, int cls) {
		return (ImageView) Round.classView(page, "img_vs_class", cls);
	}

	/** What a class of a page shows: won, lost, or its number while not played. */
	static int mark(SelectVsClass select, int page, int cls) {
		Gallery gallery = gallery(select);
		// Gallery adapter positions are 0-based, hence page - 1; asking the adapter for the page's
		// view lets pages that are not on screen be checked too.
		return SingleTest.res(classImg(gallery.getAdapter().getView(page - 1, null, gallery), cls).getDrawable());
	}

	@Test
	public void selectShowsEachClassWonLostOrNotPlayedAndATapStartsIt() {
		// The prefs are committed before the screen is opened, so the marks read below come from
		// them: classes 1 and 17 (page 2, class 2) are won by the left, and classes 2 and 45 (page
		// 3, class 15) by the right.
		SingleTest.prefs().edit().putInt("PREF_VS_RESULT1", 1).putInt("PREF_VS_RESULT2", 2).putInt("PREF_VS_RESULT17", 1)
				.putInt("PREF_VS_RESULT45", 2).commit();
		SelectVsClass select = select();
		for (int page = 1; page <= 3; page++) {
			for (int cls = 1; cls <= 15; cls++) {
				// For example, page 3, class 15 gives 30 + 15 = 45, the last class.
				int n = (page - 1) * 15 + cls;
				int expected = n == 1 || n == 17 ? R.drawable.vs_cocomong : n == 2 || n == 45 ? R.drawable.vs_virusking
						: SingleTest.drawable("lock_" + n);
				assertEquals(page + "-" + cls, expected, mark(select, page, cls));
			}
		}

		// Position 1 is the second page, so tapping class 5 there must start stage 2, class 5; the
		// pass comes before the selected view is read.
		gallery(select).setSelection(1);
		Host.pass(50);
		View page = gallery(select).getSelectedView();
		Host.click(page, classImg(page, 5).getId());
		Round.assertStarted(VsGame.class, 2, 5);
	}

	@Test
	public void eachSideScoresOnItsPictureThreePicturesAndTheLeaderWins() {
		Round match = Round.vs(2, 4);
		int first = match.background(R.id.img_dif);
		match.find(R.id.btn_oriRight1);
		assertEquals(R.drawable.find_cocomong, match.background(R.id.img_left_life1));
		// Spot 1 was already taken by the left with ori1, so tapping it on the right picture
		// scores nothing and the right's first mark stays blank; each spot counts once, for
		// whoever finds it first.
		match.find(R.id.btn_difRight1);
		assertEquals(R.drawable.space, match.background(R.id.img_right_life1));
		match.find(R.id.btn_difRight2);
		assertEquals(R.drawable.find_virusking, match.background(R.id.img_right_life1));
		// ori3 takes the picture's third and last spot (left 2, right 1 so far), so the next
		// picture loads and both sides' marks are cleared.
		match.find(R.id.btn_oriRight3);
		int second = match.background(R.id.img_dif);
		assertNotEquals(first, second);
		assertEquals(R.drawable.space, match.background(R.id.img_left_life1));

		match.find(R.id.btn_difRight1);
		match.find(R.id.btn_difRight2);
		match.find(R.id.btn_difRight3);
		int third = match.background(R.id.img_dif);
		assertNotEquals(second, third);
		// After two pictures no result popup is up yet; only the third ends the match.
		assertNull(shadowOf(Host.app()).getLatestPopupWindow());
		match.find(R.id.btn_difRight1);
		match.find(R.id.btn_oriRight2);
		match.find(R.id.btn_oriRight3);

		// left 4, right 5
		assertEquals(R.drawable.vs_bg_winner_virusking, winner(match));
		// Stage 2, class 4 is n = 19, so index 18 and PREF_VS_RESULT19 both hold 2, the right
		// side's win.
		assertEquals(2, Constants.VS_CLASS_RESULT[18]);
		assertEquals(2, SingleTest.prefs().getInt("PREF_VS_RESULT19", 0));
		match.popupButton(R.id.btn_next);
		// Next moves on to the following class of the same stage.
		Round.assertStarted(VsGame.class, 2, 5);
	}

	/** The winner's image on the result popup. */
	static int winner(Round match) {
		return shadowOf(match.popup().getContentView().findViewById(R.id.img_clear).getBackground()).getCreatedFromResId();
	}

	@Test
	public void lastPageIsOnePictureOfFiveSpotsAndNextAfterClassFifteenGoesBackToTheList() {
		Round match = Round.vs(3, 15);
		int ori = match.background(R.id.img_ori);
		int before = match.progress();
		// Tapping the picture away from every spot is a miss and costs at least 2000 of progress.
		match.find(R.id.img_dif);
		assertTrue(match.progress() <= before - 2000);
		// This class has five spots on a single picture.
		assertEquals(View.VISIBLE, match.screen.findViewById(R.id.btn_difRight5).getVisibility());
		match.find(R.id.btn_oriRight1);
		match.find(R.id.btn_oriRight4);
		// Spot 4 was taken by the left with ori4, so the right scores nothing here.
		match.find(R.id.btn_difRight4);
		assertEquals(R.drawable.space, match.background(R.id.img_right_life1));
		match.find(R.id.btn_difRight5);
		match.find(R.id.btn_difRight3);
		assertNull(shadowOf(Host.app()).getLatestPopupWindow());
		match.find(R.id.btn_oriRight2);
		// The picture never changes, because the fifth spot ends this one-picture match.
		assertEquals(ori, match.background(R.id.img_ori));

		// left 3, right 2
		assertEquals(R.drawable.vs_bg_winner_cocomong, winner(match));
		// Stage 3, class 15 is n = 45, so index 44 and PREF_VS_RESULT45 both hold 1, the left
		// side's win.
		assertEquals(1, Constants.VS_CLASS_RESULT[44]);
		assertEquals(1, SingleTest.prefs().getInt("PREF_VS_RESULT45", 0));
		match.popupButton(R.id.btn_next);
		// -1 is Activity.RESULT_OK: with no class after 15, the game finishes instead of starting
		// another, and the select list comes back on position 2, the third page, with class 15
		// marked won.
		assertEquals(-1, shadowOf(match.game).getResultCode());
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		Host.pass(50);
		assertEquals(2, match.gallery().getSelectedItemPosition());
		assertEquals(R.drawable.vs_cocomong, mark((SelectVsClass) match.select, 3, 15));
	}

	@Test
	public void leavingTheVsSelectAndComingBackKeepsItsPage() {
		assertEquals(2, Round.pageAfterLeaving(select(), 2));
	}

	@Test
	public void runningOutOfTimeEndsTheMatchAndReplayRestartsIt() {
		Round match = Round.vs(1, 2);
		match.missUntilGameOver(R.id.img_ori);
		// Stage 1, class 2 is index 1, and a match that runs out of time leaves 0 there.
		assertEquals(0, Constants.VS_CLASS_RESULT[1]);
		match.backAsksNothing();
		match.popupButton(R.id.btn_replay);
		Round.assertStarted(VsGame.class, 1, 2);
	}

	@Test
	public void backOrPauseAsksBeforeQuittingAndQuitReturnsToThatPage() {
		Round match = Round.vs(3, 6);
		match.back();
		Host.press(AlertDialog.BUTTON_NEGATIVE);

		match.pauseAndQuit();
		// Quitting from stage 3 returns to gallery position 2, the third page, so a tap there
		// requests that stage's class 9.
		assertEquals(2, match.gallery().getSelectedItemPosition());
		match.tap(9);
		assertEquals(3, match.request.getIntExtra("select_stage", 0));
		assertEquals(9, match.request.getIntExtra("select_class", 0));
	}

	@Test
	public void backOrLeavingWhileThePicturesLoadAsksOnReturn() {
		MenuTest.menu();
		Host.leaveWhileLoading(VsPlayGame.class, 1, 1);
	}

	@Test
	public void surfaceMatchScoresBothPlayersAndItsPopupReturnsToTheList() {
		MenuTest.menu();
		VsGameView view = (VsGameView) Host.surface(VsPlayGame.class, 3, 7);
		VsPlayGame game = (VsPlayGame) view.getContext();
		Thread worker = view.getThread();
		// Destroying the surface must end the drawing thread; creating the surface again restarts
		// play, which passes through state 1 (GO) to state 3 (play).
		view.surfaceDestroyed(view.getHolder());
		assertFalse(worker.isAlive());
		view.surfaceCreated(view.getHolder());
		Host.waitUntil("GO", () -> view.getState() == 1);
		Host.waitUntil("play", () -> view.getState() == 3);

		// left finds three, right two
		for (int i = 0; i < Constants.rightList.size(); i++) {
			RightEntity right = Constants.rightList.get(i);
			// The first three spots are tapped on the left picture at their own coordinates and
			// the rest on the right picture, shifted by DIF_X, each point scaled to the screen
			// with getResize.
			int x = ViewUtil.getResize(right.getRightX()) + (i < 3 ? 0 : Constants.DIF_X);
			Host.touch(view, x, ViewUtil.getResize(right.getRightY()));
			Host.pass(100);
		}
		Host.waitUntil("the result popup", () -> view.getState() == 5);
		// Stage 3, class 7 is n = 37, and 1 records the left side's three-to-two win.
		assertEquals(1, Constants.VS_CLASS_RESULT[36]);
		assertEquals(1, SingleTest.prefs().getInt("PREF_VS_RESULT37", 0));

		// The design point (397, 350), scaled like the spots, is a touch on the result popup that
		// must finish the game with RESULT_OK and return_stage 3.
		Host.touch(view, ViewUtil.getResize(357 + 40), ViewUtil.getResize(350));
		Host.waitUntil("the end of the match", game::isFinishing);
		assertEquals(-1, shadowOf(game).getResultCode());
		assertEquals(3, shadowOf(game).getResultIntent().getIntExtra("return_stage", 0));
	}
}
