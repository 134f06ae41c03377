/*
 * Certification URL type that adds nothing to HttpCertifyUrl, forwarding the context and host
 * unchanged to the parent constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

/**
 * 認証用の URLクラス
 *
 */
public class CertifyUrl extends HttpCertifyUrl {

    public CertifyUrl(Context context, String host) {
        super(context, host);
    }
}
