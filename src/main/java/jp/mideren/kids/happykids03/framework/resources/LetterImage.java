package jp.mideren.kids.happykids03.framework.resources;

/**
 * ひらがなの文字と画像IDを関連付けするインターフェースです。
 *
 */
public interface LetterImage {
	/**
	 * ひらがなの文字列から画像IDを返します。
	 * @param letter ひらがな文字列
	 * @return 画像 ID
	 */
	public int getLetterImageId(String letter);
}
