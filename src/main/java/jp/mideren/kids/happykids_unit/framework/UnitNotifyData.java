/*
 * Plain holder for one notice: an integer id plus a date, title and message kept as strings, with
 * no parsing or checks.
 */
package jp.mideren.kids.happykids_unit.framework;

public class UnitNotifyData {
	/**
	 * Defaults to 0, and the string fields default to null, until their setters are called.
	 */
	private int mNoticeId;
	private String mNoticeDate ;
	private String mNoticeTitle;
	private String mNoticeMessage;
	
	public void setNoticeId(int id ) {
		mNoticeId = id ; 
	}
	
	public int getNoticeId() {
		return mNoticeId;
	}
	public void setNoticeDate(String date ) {
		mNoticeDate = date ; 
	}
	
	public String getNoticeDate() {
		return mNoticeDate;
	}

	public void setNoticeTitle(String title ) {
		mNoticeTitle = title ; 
	}
	
	public String getNoticeTitle() {
		return mNoticeTitle;
	}

	public void setNoticeMessage(String msg ) {
		mNoticeMessage = msg ; 
	}
	
	public String getNoticeMessage() {
		return mNoticeMessage;
	}

}
