package kr.co.velvador.entity;

/**
 * One picture pair of a round: the drawable ids of the original picture and of its altered copy.
 */
public class ImageEntity {
	private int oriImg;
	private int difImg;
	
	public int getOriImg() {
		return oriImg;
	}
	public void setOriImg(int oriImg) {
		this.oriImg = oriImg;
	}
	public int getDifImg() {
		return difImg;
	}
	public void setDifImg(int difImg) {
		this.difImg = difImg;
	}
}
