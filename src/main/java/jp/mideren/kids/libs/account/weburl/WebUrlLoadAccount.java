/*
 * Builds the start URL for the account-loading page, registers alternative URLs under the keys "t"
 * and "x" with the custom id, and attaches the transaction id as the "transaction_id" request
 * parameter.
 */
package jp.mideren.kids.libs.account.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlLoadAccount extends WebStartUrl {
	
	public WebUrlLoadAccount(final Context context, final String customId, final String transactionId) {
		super(context, customId, "http://@HOSTNAME@.service.example/SP/load_account.php");
		
		addAlternativeUrl("t", customId, "http://test.@HOSTNAME@.service.example/SP/load_account.php");
		addAlternativeUrl("x", customId, "http://dev.service.example/staging/load_account.php");
		
		setParam("transaction_id", transactionId);
	}

}
