/*
 * Plain JUnit checks of GameUtil: the grade from 1 to 3 that comes from the stage, lives left and
 * seconds left, and the tap hit tests on the two pictures and the item bar. The hit tests read the
 * static scale rates, MARGIN and DIF_X from Constants, so each test sets the values it relies on
 * before calling.
 */
package kr.co.velvador.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kr.co.velvador.entity.RightEntity;

public class GameRulesTest {

	@Test
	public void gradeByStageLivesAndSecondsLeft() {
		// getGameResult takes its arguments in the reverse of the table's order (seconds, lives,
		// stage); in stage 6 with no lives, 5 seconds grades 3, 4 or 3 seconds grade 2 and 2
		// seconds grade 1.
		int[][] cases = { // stage, lives, seconds, grade
				{ 1, 3, 0, 3 }, { 1, 2, 30, 2 }, { 1, 1, 30, 1 }, { 1, 3, -1, 1 },
				{ 2, 2, 0, 3 }, { 2, 1, 0, 2 }, { 2, 0, 50, 1 },
				{ 3, 2, 0, 3 }, { 3, 1, 0, 2 }, { 3, 0, 9, 1 },
				{ 4, 2, 0, 3 }, { 4, 1, 0, 2 }, { 4, 0, 9, 1 },
				{ 5, 1, 5, 3 }, { 5, 1, 4, 2 }, { 5, 0, 50, 1 },
				{ 6, 0, 5, 3 }, { 6, 0, 4, 2 }, { 6, 0, 3, 2 }, { 6, 0, 2, 1 } };
		for (int[] c : cases) {
			assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], GameUtil.getGameResult(c[2], c[1], c[0]));
		}
	}

	@Test
	public void tapFindsAPointWithinTheMarginOnEitherPicture() {
		// With rates of 1, a tap hits only when both offsets from (100, 200) are under 40: 61 is
		// 39 away and hits, 60 is 40 away and misses. The right picture adds DIF_X, so 540 hits,
		// while the vs checks accept only their own side.
		Constants.WIDTH_RATE = 1;
		Constants.HEIGHT_RATE = 1;
		Constants.MARGIN = 40;
		Constants.DIF_X = 401;
		RightEntity point = new RightEntity(100, 200);

		assertTrue(GameUtil.rightYn(61, 161, point));
		assertTrue(GameUtil.rightYn(139, 239, point));
		assertFalse(GameUtil.rightYn(60, 200, point));
		assertFalse(GameUtil.rightYn(100, 240, point));
		assertTrue(GameUtil.rightYn(540, 200, point));
		assertFalse(GameUtil.rightYn(300, 200, point));

		assertTrue(GameUtil.vsLeftRightYn(100, 200, point));
		assertFalse(GameUtil.vsLeftRightYn(501, 200, point));
		assertTrue(GameUtil.vsRightRightYn(501, 200, point));
		assertFalse(GameUtil.vsRightRightYn(100, 200, point));
	}

	@Test
	public void itemBarTakesTapsDownToTheBottomOfABiggerScreen() {
		Constants.WIDTH_RATE = 0.5f;
		Constants.HEIGHT_RATE = 0.5f;
		assertTrue(GameUtil.itemTouchYn(700, 900, 620, 710));
		assertFalse(GameUtil.itemTouchYn(700, 830, 620, 710));
	}
}
