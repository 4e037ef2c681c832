/*
 * Holds one user record and the server's answer code as plain strings. Each of the ten fields has
 * its own getter and setter pair, and nothing is checked or converted on the way in or out, so a
 * field stays null until it is set.
 */
package kr.co.velvador.entity;

/**
 * A user as the server knows it, and the server's answer code (msg_code, "0000" on success).
 */
public class UserEntity {
	private String msgCode;
	private String userNo;
	private String deviceNo;
	private String deviceOs;
	private String deviceType;
	private String appNo;
	private String tel;
	private String email;
	private String sex;
	/**
	 * Kept as text like the other fields; no date format is required or parsed here.
	 */
	private String birthday;
	
	public String getMsgCode() {
		return msgCode;
	}
	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}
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
	public String getDeviceOs() {
		return deviceOs;
	}
	public void setDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getAppNo() {
		return appNo;
	}
	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
