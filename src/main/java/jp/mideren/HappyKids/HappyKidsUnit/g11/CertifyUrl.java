/*
 * Certification URL for a given context and host, adding nothing to its parent.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

public class CertifyUrl extends HttpCertifyUrl
{
	public CertifyUrl(Context context, String host)
	{
		super(context, host);
	}
}
