package kr.co.velvador.entity;

/**
 * One app of the "more apps" list: its package name, the address of its image and of its store
 * page.
 */
public class StoreEntity {
	private String name;
	private String imgUrl;
	private String storeUrl;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getStoreUrl() {
		return storeUrl;
	}
	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}
}
