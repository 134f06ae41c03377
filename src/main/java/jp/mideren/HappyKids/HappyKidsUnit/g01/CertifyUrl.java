package jp.mideren.HappyKids.HappyKidsUnit.g01;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

/**
 * 登録チェック用URL。
 */
public class CertifyUrl extends HttpCertifyUrl {

    /**
     * コンストラクタ。
     * @param context Context
     * @param hostname ホスト
     * @param privileged true の場合 present パラメータを 1 とする
     */
    public CertifyUrl(final Context context, final String hostname, final boolean privileged) {
        super(context, hostname);

        // Always set, so every URL carries present as either 1 or 0.
        setParam("present", privileged ? "1" : "0");
    }
}
