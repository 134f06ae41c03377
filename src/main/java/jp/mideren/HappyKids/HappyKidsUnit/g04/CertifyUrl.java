/*
 * Passes the context and domain to HttpCertifyUrl unchanged and adds no behaviour of its own.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

public class CertifyUrl extends HttpCertifyUrl {

    public CertifyUrl(final Context context, final String domain) {
        super(context, domain);
    }

}
