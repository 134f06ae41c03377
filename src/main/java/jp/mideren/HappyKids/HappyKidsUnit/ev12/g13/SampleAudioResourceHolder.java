/*
 * Supplies the sample BGM, sound-effect and tap sounds for the multi-volume preference dialog.
 * Each getter looks up a fixed id in one SharedAudioLoader, which is created once in the
 * constructor and reused by all three getters.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import android.content.Context;

import jp.mideren.kids.libs.pref.VolumePreferenceDialogMulti;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.sharedloader.SharedAudioLoader;

public class SampleAudioResourceHolder extends VolumePreferenceDialogMulti.AbstractSampleAudioResourceHolder
{
	/** 共有BGM・SEデータ読み込みクラス */
	private final ZukanAudioResources mAudioResources;

	/**
	 * Constructor.
	 */
	public SampleAudioResourceHolder(Context context) {
		super(context);

		// オーディオリソースを読み込む
		mAudioResources = new SharedAudioLoader(context);
	}

	/**
	 * サンプルBGMオーディオを取得する。
	 *
	 * @return サンプルBGMオーディオ
	 */
	public SoundManager.AudioResource getSampleAudioBgm() {
		// The three getters differ only in the id they pass to the same loader.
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
