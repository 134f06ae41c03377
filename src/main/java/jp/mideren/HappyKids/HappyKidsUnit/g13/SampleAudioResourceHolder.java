/*
 * Supplies the three sample sounds that the volume dialog plays, one each for BGM, SE and tap.
 * Each is looked up by a fixed id in one SharedAudioLoader, which is created in the constructor
 * and reused on every call.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import android.content.Context;

import jp.mideren.kids.libs.pref.VolumePreferenceDialogMulti;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.sharedloader.SharedAudioLoader;

/**
 * 音量ダイアログで試聴を行うサンプル音源の管理クラス.
 */
public class SampleAudioResourceHolder extends VolumePreferenceDialogMulti.AbstractSampleAudioResourceHolder {

	/** リソースローダー */
	private final ZukanAudioResources mAudioResources;

	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 */
	public SampleAudioResourceHolder(Context context) {

		super(context);
		// The loader is built once here and held for the holder's lifetime, so the three getters
		// share it instead of creating a new one on each lookup.
		mAudioResources = new SharedAudioLoader(context);
	}

	/**
	 * BGMのサンプル.
	 */
	@Override
	public SoundManager.AudioResource getSampleAudioBgm() {

		return mAudioResources.getAudioResource(11);
	}

	/**
	 * SEのサンプル.
	 */
	@Override
	public SoundManager.AudioResource getSampleAudioSe() {

		return mAudioResources.getAudioResource(99990025);
	}

	/**
	 * 操作音のサンプル.
	 */
	@Override
	public SoundManager.AudioResource getSampleAudioTap() {

		return mAudioResources.getAudioResource(1);
	}
}
