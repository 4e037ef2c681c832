/*
 * Plain data holder of five string fields, each with a getter and setter that store and return the
 * value unchanged, so null or empty strings pass through as given.
 */
package kr.co.velvador.entity;

/**
 * No constructor is declared, so every field stays null until its setter runs.
 */
public class AnouncementEntity {
	private String notice_no;
	private String msgCode;
	private String contents;
	private String nociceType;
	private String url;
	
	public String getNotice_no() {
		return notice_no;
	}
	public void setNotice_no(String notice_no) {
		this.notice_no = notice_no;
	}
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public String getNociceType() {
		return nociceType;
	}
	public void setNociceType(String nociceType) {
		this.nociceType = nociceType;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getMsgCode() {
		return msgCode;
	}
	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}
	
	
}
