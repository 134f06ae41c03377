/*
 * Supplies the fixed item list for collection 3. It has a no-argument constructor, a final id of
 * 3, and a loader that appends 36 hard-coded ItemResource entries to the caller's list, each built
 * by the inherited newItem. The loader first asks ZukanCollectionResources for two genre codes for
 * the given zukan number. It tags the first 20 entries with the first code and the last 16 with
 * the second. No state is kept between calls; every value comes from literals or from the two
 * genre lookups.
 */
package jp.mideren.kids.zukan.j.resource;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.dictionary.j.DictionaryGenreCode;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.staticloader.StaticItemCollector;

/**
 * Overrides only the id and the loader of StaticItemCollector. Every item id here starts with 3
 * and every resource name with 03, matching the value getCollectionId returns.
 */
public class ItemCollectorJ03 extends StaticItemCollector implements DictionaryGenreCode {

	/**
	 * Empty constructor; the class has no fields, so there is nothing to set up before loading.
	 */
	public ItemCollectorJ03() {
	}

	@Override
	public final int getCollectionId() {
		return 3;
	}

	@Override
	public void loadCollectionItems(int zukanNo, ArrayList<ItemResource> items) {

		// Genre codes come from zukanNo, not from getCollectionId, so the items get whatever codes
		// the caller's zukan number maps to for slots 1 and 2.
		final int kGenre01 = ZukanCollectionResources.genreCode(zukanNo, 1);
		final int kGenre02 = ZukanCollectionResources.genreCode(zukanNo, 2);
		
		// Arguments after the id are: the name as written, a null, two drawables, two raw sounds,
		// the genre code, a number, the kana reading, the katakana form, then the first and last
		// kana of the reading. The id's digits mirror the resource names: 3010001 is 03, group 01,
		// item 0001, as in ao_03_01_0001. The trailing run from null, 0L, 0L through the final 0L
		// is the same on every line except 3020009.
		items.add(newItem(3010001, "すず", null, R.drawable.ao_03_01_0001, R.drawable.ao_03_01_0001_name, R.raw.ga_03_01_0001_00_e , R.raw.ga_03_01_0001_00_n , kGenre01, 9903, "すす", "スズ", "す", "す", null, 0L, 0L, true, -1, -1, null, 0L, "しゃんしゃん と\nおと が でる\nがっき" ));
		// Readings use plain kana: voiced marks are dropped, small kana are enlarged and long
		// marks are spelled as vowels, so リコーダー becomes りこおたあ. The last-kana argument skips a
		// final vowel that stands for a long mark, so りこおたあ gives た, not あ.
		items.add(newItem(3010002, "リコーダー", null, R.drawable.ao_03_01_0002, R.drawable.ao_03_01_0002_name, R.raw.ga_03_01_0002_00_e , R.raw.ga_03_01_0002_00_n , kGenre01, 9909, "りこおたあ", "リコーダー", "り", "た", null, 0L, 0L, true, -1, -1, null, 0L, "くうき を\nおくりこんで\nえんそう する\nたてぶえ" ));
		items.add(newItem(3010003, "ホルン", null, R.drawable.ao_03_01_0003, R.drawable.ao_03_01_0003_name, R.raw.ga_03_01_0003_00_e , R.raw.ga_03_01_0003_00_n , kGenre01, 9906, "ほるん", "ホルン", "ほ", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "くちびる の\nしんどう で\nおと を だす がっき" ));
		// Shows the small-kana and voiced-mark rule together: ラッパ is read らつは, with small ッ
		// written as つ and パ as は, so the last kana is は.
		items.add(newItem(3010004, "ラッパ", null, R.drawable.ao_03_01_0004, R.drawable.ao_03_01_0004_name, R.raw.ga_03_01_0004_00_e , R.raw.ga_03_01_0004_00_n , kGenre01, 9909, "らつは", "ラッパ", "ら", "は", null, 0L, 0L, true, -1, -1, null, 0L, "ピストン の ない\nトランペット\nはなやか な おと" ));
		items.add(newItem(3010005, "ギター", null, R.drawable.ao_03_01_0005, R.drawable.ao_03_01_0005_name, R.raw.ga_03_01_0005_00_e , R.raw.ga_03_01_0005_00_n , kGenre01, 9902, "きたあ", "ギター", "き", "た", null, 0L, 0L, true, -1, -1, null, 0L, "げん を はじいて\nえんそう する\nがっき" ));
		items.add(newItem(3010006, "ハーモニカ", null, R.drawable.ao_03_01_0006, R.drawable.ao_03_01_0006_name, R.raw.ga_03_01_0006_00_e , R.raw.ga_03_01_0006_00_n , kGenre01, 9906, "はあもにか", "ハーモニカ", "は", "か", null, 0L, 0L, true, -1, -1, null, 0L, "いき を はいたり\nすって おと を\nだす がっき" ));
		items.add(newItem(3010007, "バイオリン", null, R.drawable.ao_03_01_0007, R.drawable.ao_03_01_0007_name, R.raw.ga_03_01_0007_00_e , R.raw.ga_03_01_0007_00_n , kGenre01, 9906, "はいおりん", "バイオリン", "は", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "げん を ゆみ で\nひいて\nえんそう する\nがっき" ));
		// Description strings carry explicit \n breaks, so the line layout of each text is part of
		// the data and must be kept when editing it.
		items.add(newItem(3010008, "ピアノ", null, R.drawable.ao_03_01_0008, R.drawable.ao_03_01_0008_name, R.raw.ga_03_01_0008_00_e , R.raw.ga_03_01_0008_00_n , kGenre01, 9906, "ひあの", "ピアノ", "ひ", "の", null, 0L, 0L, true, -1, -1, null, 0L, "けんばん を おす と\nハンマー が げん を\nたたいて おと が\nでる" ));
		items.add(newItem(3010009, "フルート", null, R.drawable.ao_03_01_0009, R.drawable.ao_03_01_0009_name, R.raw.ga_03_01_0009_00_e , R.raw.ga_03_01_0009_00_n , kGenre01, 9906, "ふるうと", "フルート", "ふ", "と", null, 0L, 0L, true, -1, -1, null, 0L, "きんぞく で\nできて いる\nもっかん がっき の\nよこぶえ" ));
		items.add(newItem(3010010, "しゃみせん", null, R.drawable.ao_03_01_0010, R.drawable.ao_03_01_0010_name, R.raw.ga_03_01_0010_00_e , R.raw.ga_03_01_0010_00_n , kGenre01, 9903, "しやみせん", "シャミセン", "し", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "3ぼん の げん を\nバチ で はじく\nにほん の がっき" ));
		items.add(newItem(3010011, "アコーディオン", null, R.drawable.ao_03_01_0011, R.drawable.ao_03_01_0011_name, R.raw.ga_03_01_0011_00_e , R.raw.ga_03_01_0011_00_n , kGenre01, 9901, "あこおていおん", "アコーディオン", "あ", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "さゆう に\nひろげたり\nちぢめたり して\nおと を だす" ));
		items.add(newItem(3010012, "チェロ", null, R.drawable.ao_03_01_0012, R.drawable.ao_03_01_0012_name, R.raw.ga_03_01_0012_00_e , R.raw.ga_03_01_0012_00_n , kGenre01, 9904, "ちえろ", "チェロ", "ち", "ろ", null, 0L, 0L, true, -1, -1, null, 0L, "げん を ゆみ で\nひいて えんそう\nする がっき\nバイオリン より\nおおきい" ));
		items.add(newItem(3010013, "マンドリン", null, R.drawable.ao_03_01_0013, R.drawable.ao_03_01_0013_name, R.raw.ga_03_01_0013_00_e , R.raw.ga_03_01_0013_00_n , kGenre01, 9907, "まんとりん", "マンドリン", "ま", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "げん は 4くみ 8ほん\nピック で ひいて\nえんそう する" ));
		items.add(newItem(3010014, "ハープ", null, R.drawable.ao_03_01_0014, R.drawable.ao_03_01_0014_name, R.raw.ga_03_01_0014_00_e , R.raw.ga_03_01_0014_00_n , kGenre01, 9906, "はあふ", "ハープ", "は", "ふ", null, 0L, 0L, true, -1, -1, null, 0L, "げん を ゆび で\nはじいて おと を\nだすがっき" ));
		items.add(newItem(3010015, "パイプオルガン", null, R.drawable.ao_03_01_0015, R.drawable.ao_03_01_0015_name, R.raw.ga_03_01_0015_00_e , R.raw.ga_03_01_0015_00_n , kGenre01, 9906, "はいふおるかん", "パイプオルガン", "は", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "けんばん を おす と\nくうき が パイプ に\nおくられ\nおと が でる" ));
		items.add(newItem(3010016, "オーボエ", null, R.drawable.ao_03_01_0016, R.drawable.ao_03_01_0016_name, R.raw.ga_03_01_0016_00_e , R.raw.ga_03_01_0016_00_n , kGenre01, 9901, "おおほえ", "オーボエ", "お", "え", null, 0L, 0L, true, -1, -1, null, 0L, "2まい の リード を\nつかって\nおと を だす" ));
		items.add(newItem(3010017, "オカリナ", null, R.drawable.ao_03_01_0017, R.drawable.ao_03_01_0017_name, R.raw.ga_03_01_0017_00_e , R.raw.ga_03_01_0017_00_n , kGenre01, 9901, "おかりな", "オカリナ", "お", "な", null, 0L, 0L, true, -1, -1, null, 0L, "くうき を\nおくりこんで\nえんそう する ふえ" ));
		items.add(newItem(3010018, "サックス", null, R.drawable.ao_03_01_0018, R.drawable.ao_03_01_0018_name, R.raw.ga_03_01_0018_00_e , R.raw.ga_03_01_0018_00_n , kGenre01, 9903, "さつくす", "サックス", "さ", "す", null, 0L, 0L, true, -1, -1, null, 0L, "きんぞく せい の\nもっかん がっき\nいろいろ な\nしゅるい が ある" ));
		items.add(newItem(3010019, "トロンボーン", null, R.drawable.ao_03_01_0019, R.drawable.ao_03_01_0019_name, R.raw.ga_03_01_0019_00_e , R.raw.ga_03_01_0019_00_n , kGenre01, 9904, "とろんほおん", "トロンボーン", "と", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "がっき の いちぶ を\nスライド させて\nおと を へんか\nさせる がっき" ));
		// Last entry of group 01; ids 3010001 to 3010020 make 20 entries, all tagged kGenre01.
		items.add(newItem(3010020, "トランペット", null, R.drawable.ao_03_01_0020, R.drawable.ao_03_01_0020_name, R.raw.ga_03_01_0020_00_e , R.raw.ga_03_01_0020_00_n , kGenre01, 9904, "とらんへつと", "トランペット", "と", "と", null, 0L, 0L, true, -1, -1, null, 0L, "ラッパ に おと を\nへんか させる\nピストン を\nつけた がっき" ));
		
		// Group 02 starts here. Ids restart at 0001 under 302, resource names switch to 03_02, and
		// the genre code switches to kGenre02.
		items.add(newItem(3020001, "たいこ", null, R.drawable.ao_03_02_0001, R.drawable.ao_03_02_0001_name, R.raw.ga_03_02_0001_00_e , R.raw.ga_03_02_0001_00_n , kGenre02, 9904, "たいこ", "タイコ", "た", "こ", null, 0L, 0L, true, -1, -1, null, 0L, "ぼう で たたいて\nならす がっき" ));
		items.add(newItem(3020002, "カスタネット", null, R.drawable.ao_03_02_0002, R.drawable.ao_03_02_0002_name, R.raw.ga_03_02_0002_00_e , R.raw.ga_03_02_0002_00_n , kGenre02, 9902, "かすたねつと", "カスタネット", "か", "と", null, 0L, 0L, true, -1, -1, null, 0L, "てのひら と ゆびで\nつよく はさみ\nならす がっき" ));
		items.add(newItem(3020003, "シンバル", null, R.drawable.ao_03_02_0003, R.drawable.ao_03_02_0003_name, R.raw.ga_03_02_0003_00_e , R.raw.ga_03_02_0003_00_n , kGenre02, 9903, "しんはる", "シンバル", "し", "る", null, 0L, 0L, true, -1, -1, null, 0L, "2まい の きんぞく\nえんばん を\nうちあわせ ならす" ));
		items.add(newItem(3020004, "タンバリン", null, R.drawable.ao_03_02_0004, R.drawable.ao_03_02_0004_name, R.raw.ga_03_02_0004_00_e , R.raw.ga_03_02_0004_00_n , kGenre02, 9904, "たんはりん", "タンバリン", "た", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "て で たたいたり\nふったり して\nおと を だす" ));
		items.add(newItem(3020005, "マラカス", null, R.drawable.ao_03_02_0005, R.drawable.ao_03_02_0005_name, R.raw.ga_03_02_0005_00_e , R.raw.ga_03_02_0005_00_n , kGenre02, 9907, "まらかす", "マラカス", "ま", "す", null, 0L, 0L, true, -1, -1, null, 0L, "ふる と  おと が でる\nリズム を きざむ\nがっき" ));
		items.add(newItem(3020006, "もっきん", null, R.drawable.ao_03_02_0006, R.drawable.ao_03_02_0006_name, R.raw.ga_03_02_0006_00_e , R.raw.ga_03_02_0006_00_n , kGenre02, 9907, "もつきん", "モッキン", "も", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "き で できた\nいた を たたいて\nおと を だす" ));
		items.add(newItem(3020007, "てっきん", null, R.drawable.ao_03_02_0007, R.drawable.ao_03_02_0007_name, R.raw.ga_03_02_0007_00_e , R.raw.ga_03_02_0007_00_n , kGenre02, 9904, "てつきん", "テッキン", "て", "ん", null, 0L, 0L, true, -1, -1, null, 0L, "きんぞく せい の\nいた を たたいて\nおと を だす" ));
		items.add(newItem(3020008, "トライアングル", null, R.drawable.ao_03_02_0008, R.drawable.ao_03_02_0008_name, R.raw.ga_03_02_0008_00_e , R.raw.ga_03_02_0008_00_n , kGenre02, 9904, "とらいあんくる", "トライアングル", "と", "る", null, 0L, 0L, true, -1, -1, null, 0L, "さんかっけい で\nたたく と\nすんだ おと が でる" ));
		// This is the only entry that passes a non-null value in the slot after the last kana. The
		// reading もくきよ ends in き followed by よ, so き goes in the last-kana slot and よ in the next
		// one, where every other line has null.
		items.add(newItem(3020009, "もくぎょ", null, R.drawable.ao_03_02_0009, R.drawable.ao_03_02_0009_name, R.raw.ga_03_02_0009_00_e , R.raw.ga_03_02_0009_00_n , kGenre02, 9907, "もくきよ", "モクギョ", "も", "き", "よ", 0L, 0L, true, -1, -1, null, 0L, "おきょう を よむ\nとき に たたく\nき で できた ぶつぐ" ));
		// Another long-mark case: ていんはにい ends in an い standing for ー, so the last kana given is に.
		items.add(newItem(3020010, "ティンパニー", null, R.drawable.ao_03_02_0010, R.drawable.ao_03_02_0010_name, R.raw.ga_03_02_0010_00_e , R.raw.ga_03_02_0010_00_n , kGenre02, 9904, "ていんはにい", "ティンパニー", "て", "に", null, 0L, 0L, true, -1, -1, null, 0L, "おおがた の たいこ\nオーケストラ で\nつかう" ));
		items.add(newItem(3020011, "ドラ", null, R.drawable.ao_03_02_0011, R.drawable.ao_03_02_0011_name, R.raw.ga_03_02_0011_00_e , R.raw.ga_03_02_0011_00_n , kGenre02, 9904, "とら", "ドラ", "と", "ら", null, 0L, 0L, true, -1, -1, null, 0L, "おおきく おもい\nおと が する" ));
		items.add(newItem(3020012, "ハンドベル", null, R.drawable.ao_03_02_0012, R.drawable.ao_03_02_0012_name, R.raw.ga_03_02_0012_00_e , R.raw.ga_03_02_0012_00_n , kGenre02, 9906, "はんとへる", "ハンドベル", "は", "る", null, 0L, 0L, true, -1, -1, null, 0L, "ハンドル を にぎり\nベル ぜんたい を\nふって ならす" ));
		items.add(newItem(3020013, "チューブラーベル", null, R.drawable.ao_03_02_0013, R.drawable.ao_03_02_0013_name, R.raw.ga_03_02_0013_00_e , R.raw.ga_03_02_0013_00_n , kGenre02, 9904, "ちゆうふらあへる", "チューブラーベル", "ち", "る", null, 0L, 0L, true, -1, -1, null, 0L, "きんぞく の\nパイプ を\nハンマー で うって\nおと を だす" ));
		items.add(newItem(3020014, "ドラム", null, R.drawable.ao_03_02_0014, R.drawable.ao_03_02_0014_name, R.raw.ga_03_02_0014_00_e , R.raw.ga_03_02_0014_00_n , kGenre02, 9904, "とらむ", "ドラム", "と", "む", null, 0L, 0L, true, -1, -1, null, 0L, "たいこ や\nシンバル を\nひとり で えんそう\nする ために\nまとめた がっき" ));
		items.add(newItem(3020015, "コンガ", null, R.drawable.ao_03_02_0015, R.drawable.ao_03_02_0015_name, R.raw.ga_03_02_0015_00_e , R.raw.ga_03_02_0015_00_n , kGenre02, 9902, "こんか", "コンガ", "こ", "か", null, 0L, 0L, true, -1, -1, null, 0L, "キューバ の\nみんぞく\nおんがく に\nつかわれる たいこ" ));
		// Ends group 02 at 3020016, giving 16 entries there and 36 in all. A new item needs an
		// unused id whose digits match its drawable and raw resource names.
		items.add(newItem(3020016, "ボンゴ", null, R.drawable.ao_03_02_0016, R.drawable.ao_03_02_0016_name, R.raw.ga_03_02_0016_00_e , R.raw.ga_03_02_0016_00_n , kGenre02, 9906, "ほんこ", "ボンゴ", "ほ", "こ", null, 0L, 0L, true, -1, -1, null, 0L, "ラテンアメリカ\nおんがく で\nつかわれる たいこ" ));
	}

}
