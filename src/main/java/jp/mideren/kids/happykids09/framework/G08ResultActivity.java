/*
 * Selects the challenge result message from mResultState: 4 gives cs_30, 3 gives cs_24, 2 gives
 * cs_12, and any other value gives cs_0.
 */
package jp.mideren.kids.happykids09.framework;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;

/**
 * ゲーム 09 リザルトの処理
 *
 */
public abstract class G08ResultActivity extends G01ResultActivity {

	@Override
	protected int getChallengeResultMessageResId() {
		int msgId = mResultState == 4 ? R.string.result_msg_cs_30 :
				mResultState == 3 ? R.string.result_msg_cs_24 :
				mResultState == 2 ? R.string.result_msg_cs_12 :
					R.string.result_msg_cs_0;
		return msgId;
	}

}
