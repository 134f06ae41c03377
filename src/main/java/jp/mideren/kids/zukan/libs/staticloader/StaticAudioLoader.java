/*
 * Audio resource source for one app: isShared is false, onFinish does nothing, and the adapter
 * from getAddResourceInterface lets subclasses register each audio id with its resource id.
 */
package jp.mideren.kids.zukan.libs.staticloader;

import android.content.Context;

import jp.mideren.kids.zukan.libs.ZukanAudioResources;

public abstract class StaticAudioLoader extends ZukanAudioResources
{
	@Override
	public boolean isShared() {
		return false;
	}

	@Override
	public void onFinish() {
	}

	public interface AddResourceInterface {
		public void add(int audioId, int resId);
	}

	/**
	 * Each call returns a new adapter bound to this loader; every add becomes addResource(audioId,
	 * null, resId).
	 */
	protected AddResourceInterface getAddResourceInterface() {
		return new AddResourceInterface() {
			@Override
			public void add(int audioId, int resId) {
				StaticAudioLoader.this.addResource(audioId, null, resId);
			}
		};
	}

	public StaticAudioLoader(Context context) {
		super(context);
	}
}
