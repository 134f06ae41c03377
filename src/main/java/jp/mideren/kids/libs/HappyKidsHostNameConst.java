/*
 * Host name constants for Japanese and English, in a primary set and a secondary set.
 */
package jp.mideren.kids.libs;

public interface HappyKidsHostNameConst {

	public static final String HAPPYKIDS_HOST_JAPANESE = "primary-ja.example";
	public static final String HAPPYKIDS_HOST_ENGLISH = "primary-en.example";

	public static final String SMARTPASS_P_KIDS_HOST_JAPANESE = "secondary-ja.example";
	public static final String SMARTPASS_P_KIDS_HOST_ENGLISH = "secondary-en.example";
}
