/*
 * Plain holder for a list row's icon, title, message and URL. The adapter draws only the icon and
 * the title.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.graphics.Bitmap;

public class UnitListViewData {
	private Bitmap mIconBitmap;
	private String mTitle;
	private String mMessage;
	private String mUrl;
	
	/**
	 * Stores the bitmap that getImageData returns. Every field stays null until its setter is
	 * called.
	 */
	public void setImagaData(Bitmap image) {
		mIconBitmap = image;
	}
	
	public Bitmap getImageData() {
		return mIconBitmap;
	}
	public void setTitleData(String newstitle) {
		mTitle = newstitle;
	}
	
	public String getTitleData() {
		return mTitle;
	}
	public void setMessage(String msg) {
		mMessage = msg;
	}
	
	public String getMessage() {
		return mMessage;
	}
	public void setUrl(String url) {
		mUrl = url;
	}
	
	public String getUrl() {
		return mUrl;
	}

	
}
