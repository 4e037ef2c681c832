/*
 * Hit-tests touches against spots and buttons, and rates a finished stage from 1 to 3. Spot
 * coordinates are in the base layout, are scaled with ViewUtil.getResize, and are then compared
 * with open intervals of half-width Constants.MARGIN. rightYn accepts a touch on either copy of a
 * spot, the second copy lying Constants.DIF_X pixels to the right, while vsLeftRightYn and
 * vsRightRightYn each test one copy. All bounds are strict, so a touch exactly on an edge misses.
 */
package kr.co.velvador.util;

import kr.co.velvador.entity.RightEntity;

public class GameUtil {
	

	/**
	 * @methodName : rightYn : touch좌표 값이 정답을 클릭 했는지????
	 * @param touchX
	 * @param touchY
	 * @return
	 */
	public static boolean rightYn(int touchX, int touchY, RightEntity rightEntity) {

		// If getResize returns 100 for both coordinates, a hit needs y in (60,140) and x in
		// (60,140) on the left copy or (461,541) on the right copy.
		if (
				(touchX < ViewUtil.getResize(rightEntity.getRightX()) + Constants.MARGIN
				&&  touchX > ViewUtil.getResize(rightEntity.getRightX()) - Constants.MARGIN
				&&  touchY < ViewUtil.getResize(rightEntity.getRightY()) + Constants.MARGIN
				&&  touchY > ViewUtil.getResize(rightEntity.getRightY()) - Constants.MARGIN)
				|| (touchX < ViewUtil.getResize(rightEntity.getRightX()) + Constants.DIF_X + Constants.MARGIN
				&&  touchX > ViewUtil.getResize(rightEntity.getRightX()) + Constants.DIF_X - Constants.MARGIN
				&&  touchY < ViewUtil.getResize(rightEntity.getRightY()) + Constants.MARGIN
				&&  touchY > ViewUtil.getResize(rightEntity.getRightY()) - Constants.MARGIN)
				) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean btnTouchYn(int touchX, int touchY, int btnX, int btnY) {
		
		// btnX and btnY are used as screen coordinates and are not resized; only the 85 by 88 box
		// size is scaled.
		if (touchX < (ViewUtil.getResize(85) + btnX) && touchX > btnX &&
		    touchY < (ViewUtil.getResize(88)+ btnY) && touchY > btnY) {

			return true;
		} else {
			return false;
		}
	}
	
	public static boolean itemTouchYn(int touchX, int touchY, int startX, int endX) {
		
		// Both bounds, 420 and 480, are resized.
		if (touchX < endX && touchX > startX &&
			touchY < ViewUtil.getResize((int) Constants.BASIC_PHONE_HEIGHT) && touchY > ViewUtil.getResize(420)) {

			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @methodName : getGameResult : 스테이지별 게임결과
	 * @param time : 남은시간
	 * @param life : 남은생명
	 * @return
	 */
	public static int getGameResult(int time, int life, int stage) {
		
		// Stays 0 for any stage outside 1 to 6, so callers get 0 instead of a rating.
		int status = 0;
		
		if(stage == 1) {
			// Stage 1 with 3 lives and a negative time still falls through to 1.
			if(life == 3 && time >= 0) {
				status = 3;
			} else if(life == 2 && time >= 0){
				status = 2;
			} else {
				status = 1;
			}
		} else if(stage == 2) {
			// Stages 2, 3 and 4 use identical rules: 2 lives earns 3, and 1 life earns 2.
			if(life == 2 && time >= 0) {
				status = 3;
			} else if(life == 1 && time >= 0){
				status = 2;
			} else {
				status = 1;
			}
		} else if(stage == 3) {
			if(life == 2 && time >= 0) {
				status = 3;
			} else if(life == 1 && time >= 0){
				status = 2;
			} else {
				status = 1;
			}
		} else if(stage == 4) {
			if(life == 2 && time >= 0) {
				status = 3;
			} else if(life == 1 && time >= 0){
				status = 2;
			} else {
				status = 1;
			}
		} else if(stage == 5) {
			// Stage 5 grades by time: life 1 with time 5 or more earns 3, and time 0 to 4 earns 2.
			// Any other life value earns 1.
			if(life == 1 && time >= 5) {
				status = 3;
			} else if(life == 1 && time >= 0){
				status = 2;
			} else {
				status = 1;
			}
		} else if(stage == 6) {
			// Stage 6 requires life 0: time 5 or more earns 3, and time 3 or 4 earns 2.
			if(life == 0 && time >= 5) {
				status = 3;
			} else if(life == 0 && time >= 3){
				status = 2;
			} else {
				status = 1;
			}
		}
		
		return status;
	}
	
	public static boolean vsLeftRightYn(int touchX, int touchY, RightEntity rightEntity) {

		if (touchX < ViewUtil.getResize(rightEntity.getRightX()) + Constants.MARGIN
				&& touchX > ViewUtil.getResize(rightEntity.getRightX()) - Constants.MARGIN
				&& touchY < ViewUtil.getResize(rightEntity.getRightY()) + Constants.MARGIN
				&& touchY > ViewUtil.getResize(rightEntity.getRightY()) - Constants.MARGIN) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean vsRightRightYn(int touchX, int touchY, RightEntity rightEntity) {

		// Same box as vsLeftRightYn, shifted right by DIF_X before the margin is applied.
		if (touchX < ViewUtil.getResize(rightEntity.getRightX()) + Constants.DIF_X + Constants.MARGIN
				&& touchX > ViewUtil.getResize(rightEntity.getRightX()) + Constants.DIF_X - Constants.MARGIN
				&& touchY < ViewUtil.getResize(rightEntity.getRightY()) + Constants.MARGIN
				&& touchY > ViewUtil.getResize(rightEntity.getRightY()) - Constants.MARGIN) {
			return true;
		} else {
			return false;
		}
	}
}
