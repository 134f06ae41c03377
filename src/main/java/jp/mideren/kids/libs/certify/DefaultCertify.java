/*
 * Certifier that always succeeds: it reports the start at once, then posts CERTIFY_OK.
 */
package jp.mideren.kids.libs.certify;

public class DefaultCertify extends Certify {

	@Override
	public void doCertify(final CertifyListener listener) {
		listener.onCertifyStarted();
		responseToListener(listener, Certify.CERTIFY_OK);
	}

}
