/*
 * Registers the zukan's sounds: the shared set first, then two zukan-only ga_ entries whose ids,
 * 99990015 and 99990016, repeat no shared id.
 */
package jp.mideren.kids.zukan.j.audio;

import android.content.Context;

import jp.mideren.kids.zukan.j.R;

public class StaticZukanAudioResource extends StaticCommonAudioResource {

	public StaticZukanAudioResource(Context context) {
		super(context);
	}
	
	/**
	 * There is no super call, so the common entries come only from the explicit call below.
	 */
	@Override
	protected void loadResources(Context context) {
		AddResourceInterface add = getAddResourceInterface();
		
		// 共通リソース読み込み
		loadCommonAudioResources(add);
		
		// 図鑑固有のリソース読み込み
		loadZukanAudioResources(add);
	}

	public static void loadZukanAudioResources(AddResourceInterface add) {
		add.add(99990015, R.raw.ga_99_99_0015_00);
		add.add(99990016, R.raw.ga_99_99_0016_00);
	}
}
