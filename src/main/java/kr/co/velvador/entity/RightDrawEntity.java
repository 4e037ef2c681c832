package kr.co.velvador.entity;

import kr.co.velvador.util.Constants;
import kr.co.velvador.util.Graphics;

/**
 * One answer point as the game views draw it, in screen pixels, with whether it has been found.
 */
public class RightDrawEntity {
	private int rightX;
	private int rightY;
	private boolean rigthYn;
	
	public void setRightX(int rightX) {
		this.rightX = rightX;
	}
	public void setRightY(int rightY) {
		this.rightY = rightY;
	}
	public boolean isRigthYn() {
		return rigthYn;
	}
	public void setRigthYn(boolean rigthYn) {
		this.rigthYn = rigthYn;
	}
	
	/**
	 * Draws the found mark, Constants.oBmp, centred on this point.
	 */
	public void draw(Graphics g) {
		g.drawBitmap(Constants.oBmp, rightX - Constants.oBmp.getWidth() / 2, rightY - Constants.oBmp.getHeight() / 2);
	}
}
