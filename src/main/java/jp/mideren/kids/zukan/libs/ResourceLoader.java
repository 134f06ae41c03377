/*
 * Declares a loader contract: a shared flag plus a completion callback.
 */
package jp.mideren.kids.zukan.libs;

public interface ResourceLoader {
	/** 共有リソースかどうかを返す */
	public boolean isShared();

	/** ロード終了時に呼び出される */
	public void onFinish();
}
