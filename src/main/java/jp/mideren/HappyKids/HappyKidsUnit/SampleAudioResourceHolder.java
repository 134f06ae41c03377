/*
 * Gives the volume preference dialog its sample sounds: background music, sound effect and tap,
 * each fetched by a fixed id from one audio resource set.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Context;

import jp.mideren.kids.libs.pref.VolumePreferenceDialogMulti;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.j.audio.StaticZukanAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;

public class SampleAudioResourceHolder extends VolumePreferenceDialogMulti.AbstractSampleAudioResourceHolder {

	private final ZukanAudioResources mAudioResources;

	public SampleAudioResourceHolder(Context context) {
		super(context);
		// Built once per holder and shared by all three getters, so each call only looks up an id.
		mAudioResources = new StaticZukanAudioResource(context);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioBgm() {
		return mAudioResources.getAudioResource(11);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioSe() {
		return mAudioResources.getAudioResource(99990015);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioTap() {
		return mAudioResources.getAudioResource(1);
	}
}
