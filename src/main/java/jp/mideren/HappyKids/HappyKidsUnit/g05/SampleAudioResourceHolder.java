/*
 * Supplies three sample sounds for the multi-volume settings dialog: music, a sound effect and a
 * tap sound. It reads each one from a SharedAudioLoader created with the given context, looking it
 * up by a fixed numeric id.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import android.content.Context;

import jp.mideren.kids.libs.pref.VolumePreferenceDialogMulti;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.sharedloader.SharedAudioLoader;

public class SampleAudioResourceHolder extends VolumePreferenceDialogMulti.AbstractSampleAudioResourceHolder
{
	private final ZukanAudioResources mAudioResources;

	public SampleAudioResourceHolder(final Context context)
	{
		super(context);
		// The loader is created once per holder, and all three getters read from it.
		mAudioResources = new SharedAudioLoader(context);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioBgm()
	{
		return mAudioResources.getAudioResource(11);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioSe()
	{
		return mAudioResources.getAudioResource(99990025);
	}

	@Override
	public SoundManager.AudioResource getSampleAudioTap()
	{
		return mAudioResources.getAudioResource(1);
	}

}
