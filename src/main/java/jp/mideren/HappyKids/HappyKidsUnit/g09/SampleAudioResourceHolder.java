/*
 * Provides the three sample sounds the volume preference dialog plays, background music, sound
 * effect and tap, each looked up by a fixed numeric id in a shared audio loader.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import android.content.Context;

import jp.mideren.kids.libs.pref.VolumePreferenceDialogMulti;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.sharedloader.SharedAudioLoader;

public class SampleAudioResourceHolder extends VolumePreferenceDialogMulti.AbstractSampleAudioResourceHolder {
	private final ZukanAudioResources mAudioResources;

	public SampleAudioResourceHolder(Context context) {
		super(context);
		// Built once per holder from the same context given to the base, and reused by all three
		// getters.
		mAudioResources = new SharedAudioLoader(context);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioBgm() {
		return mAudioResources.getAudioResource(11);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioSe() {
		return mAudioResources.getAudioResource(99990025);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioTap() {
		return mAudioResources.getAudioResource(1);
	}
}
