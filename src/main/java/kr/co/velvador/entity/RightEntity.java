package kr.co.velvador.entity;

/**
 * One answer point of a picture, in 800x480 base units on the original (left) picture.
 */
public class RightEntity {
	private int rightX;
	private int rightY;
	
	public RightEntity(int rightX, int rightY) {
		this.rightX = rightX;
		this.rightY = rightY;
	}
	public int getRightX() {
		return rightX;
	}
	public int getRightY() {
		return rightY;
	}
}
