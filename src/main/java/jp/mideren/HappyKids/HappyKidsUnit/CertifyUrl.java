package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

/**
 * KIDSユニット認証API用の送信URLデータ
 */
public class CertifyUrl extends HttpCertifyUrl {

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param hostName ホストネーム
     */
    public CertifyUrl(Context context, String hostName) {
        // The host name is passed through unchanged; this class adds no behaviour of its own.
        super(context, hostName);
    }
}
