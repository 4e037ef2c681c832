package kr.co.velvador.entity;

/**
 * One launch record sent to the server: who launched which app on which device.
 */
public class HistoryEntity {
	private String userNo;
	private String deviceNo;
	private String appNo;
	
	public String getUserNo() {
		return userNo;
	}
	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}
	public String getDeviceNo() {
		return deviceNo;
	}
	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}
	public String getAppNp() {
		return appNo;
	}
	public void setAppNp(String appNo) {
		this.appNo = appNo;
	}
}
