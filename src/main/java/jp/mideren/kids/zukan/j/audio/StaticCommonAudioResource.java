/*
 * Registers the sounds that the game and zukan loaders both need, pairing each numeric id with a
 * raw resource through the base loader's add interface.
 */
package jp.mideren.kids.zukan.j.audio;

import android.content.Context;

import jp.mideren.kids.zukan.j.R;
import jp.mideren.kids.zukan.libs.staticloader.StaticAudioLoader;

/**
 * BGM・タップ音など、両図鑑で使用する音声リソース管理クラス
 */
public class StaticCommonAudioResource extends StaticAudioLoader {

	public StaticCommonAudioResource(Context context) {
		super(context);
	}

	@Override
	protected void loadResources(Context context) {
		AddResourceInterface add = getAddResourceInterface();
		
		loadCommonAudioResources(add);
	}

	/**
	 * Being static, this is called directly from the loadResources overrides of both subclasses.
	 */
	public static void loadCommonAudioResources(AddResourceInterface add) {
		add.add(1, R.raw.tap01);
		add.add(11, R.raw.bgm01);
		add.add(90000017, R.raw.ga_90_00_0017_00);
	}
}
