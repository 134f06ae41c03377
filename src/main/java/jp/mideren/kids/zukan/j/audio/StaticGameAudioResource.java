/*
 * Registers the game's sounds. loadResources adds the shared set from StaticCommonAudioResource
 * and then the game-only set, all through one add interface taken from the base loader. Each ga_
 * id repeats the digit groups of its resource name, e.g. 90030002 for ga_90_03_0002_00, and none
 * of these ids repeats a shared one.
 */
package jp.mideren.kids.zukan.j.audio;

import android.content.Context;

import jp.mideren.kids.zukan.j.R;

/**
 * 図鑑ゲームの音声リソースを管理するクラス
 */
public class StaticGameAudioResource extends StaticCommonAudioResource {

	public StaticGameAudioResource(Context context) {
		super(context);
	}

	/**
	 * This replaces the parent's loadResources without calling super, so the explicit common call
	 * is what keeps the tap, BGM and shared voice entries.
	 */
	@Override
	protected void loadResources(Context context) {
		AddResourceInterface add = getAddResourceInterface();
		
		// 共通リソース読み込み
		loadCommonAudioResources(add);
		
		// ゲーム固有のリソース読み込み
		loadGameAudioResources(add);
	}
	
	public static void loadGameAudioResources(AddResourceInterface add) {
		add.add(21, R.raw.fanfare01);
		add.add(90000001, R.raw.ga_90_00_0001_00);
		add.add(90000002, R.raw.ga_90_00_0002_00);
		add.add(90000003, R.raw.ga_90_00_0003_00);
		add.add(90000004, R.raw.ga_90_00_0004_00);
		add.add(90000005, R.raw.ga_90_00_0005_00);
		add.add(90000006, R.raw.ga_90_00_0006_00);
		add.add(90000008, R.raw.ga_90_00_0008_00);
		add.add(90000012, R.raw.ga_90_00_0012_00);
		add.add(90000013, R.raw.ga_90_00_0013_00);
		add.add(90000014, R.raw.ga_90_00_0014_00);
		add.add(90000015, R.raw.ga_90_00_0015_00);
		add.add(90000019, R.raw.ga_90_00_0019_00);
		add.add(90010000, R.raw.ga_90_01_0000_00);
		add.add(90030002, R.raw.ga_90_03_0002_00);
		add.add(99990004, R.raw.ga_99_99_0004_00);
		add.add(99990009, R.raw.ga_99_99_0009_00);
		add.add(99990025, R.raw.ga_99_99_0025_00);
	}
}
