package jp.mideren.kids.happykids01.framework.http;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

/**
 * アプリがランチされた数を調べるウェブアクセスにおけるURLを作成する。
 */
public class Z01WebUrlLaunchCount extends WebStartUrl {
	private String mAppName;
	/**
	 * コンストラクタ実行時の必須パラメータ
	 * @param packageName アプリのパッケージ名
	 * @param launchCount !ランチ回数を設定!
	 */
	public Z01WebUrlLaunchCount(Context context, String mid, String packageName, int launchCount) {
		super(context, mid, "http://@HOSTNAME@.kidsapp.example/SP/count_app.php");

		addAlternativeUrl("t", mid, "http://test.@HOSTNAME@.kidsapp.example/SP/count_app.php");
		addAlternativeUrl("x", mid, "http://dev.kidsapp.example/staff/count_app.php");

		// mAppName is also the key suffix Z01HttpLaunchCountSend uses for its last-send time.
		mAppName = setAppName(packageName);
		setParam("app", mAppName);
		setParam("count", Integer.toString(launchCount));
	}

	/**
	 * The match is case-sensitive, and a later matching segment overwrites an earlier one.
	 * "jp.mideren.kids.happykids01.HappyKidsZoo" gives "HappyKidsZoo". A segment that is exactly
	 * "HappyKids", or no match at all, leaves "".
	 */
	public String setAppName(String packageName) {
		String appName = ""; //どのアプリとも一致しない場合空文字にする。なぞ

		//パッケージ名はこのアプリが以下の設計になっている。
		//   「"jp.mideren.kids.happykids01.****"」で、****にアプリ毎のアプリ名を記入する。
		//該当パッケージ名から****の箇所を抜き取りアプリ名とする
		String key = "HappyKids";
		String[] splits = packageName.split("\\.");
		for (String p : splits) {
			if (p.startsWith(key)) {
				// hogehogeHappyKidsというのはなさそうなので
				// 先頭にあるだけで十分。
				// アプリ名はHappyKidsのあとに文字列が連結したものなので
				// 最低でも1文字以上はくっついているはず。
				if (key.length() < p.length()) {
					appName = p;
				}
			}
		}
		return appName;
	}

	public String getAppName()
	{
	    return (mAppName);
	}
}
