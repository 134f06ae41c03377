package jp.mideren.kids.zukan.libs;

/**
 * APP_ALL, COLLECTION_ALL and NODATA all use -1, so the value alone cannot tell them apart.
 */
public interface ZukanConst {

	/** Value of "dictionary" collection */
	public static final int COLLECTION_DICTIONARY = 99;

	/** Value for all applications */
	public static final int APP_ALL = -1;

	/** Value for all collections */
	public static final int COLLECTION_ALL = -1;

	/** Value for Z01 application */
	public static final int APP_Z01 = 0;

	/** Value of null data */
	public static final int NODATA = -1;

}
