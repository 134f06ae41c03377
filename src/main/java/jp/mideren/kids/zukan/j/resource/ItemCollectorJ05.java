/*
 * Builds the fixed item list for collection 5. loadCollectionItems appends twenty-two country
 * entries in id order, so the list order is the order of the calls. Each entry comes from the
 * inherited newItem and carries an id, a display name, two drawables, a raw resource, a genre
 * code, a hiragana reading, a katakana form, first and last characters and a short multi-line
 * caption. The collection number 5 from getCollectionId is repeated in every item id and resource
 * name. The genre code is computed once from the caller's colid and shared by all entries.
 */
package jp.mideren.kids.zukan.j.resource;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.dictionary.j.DictionaryGenreCode;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.staticloader.StaticItemCollector;

/**
 * Holds no fields, so every call to loadCollectionItems builds the same entries into whatever list
 * it is given.
 */
public class ItemCollectorJ05 extends StaticItemCollector implements DictionaryGenreCode {

	/**
	 * Final, so subclasses cannot change it; 5 matches the leading digit of every item id (5010001
	 * to 5010022) and the 05 in every resource name.
	 */
	public final int getCollectionId() {
		return 5;
	}

	/**
	 * Appends to items instead of replacing its contents, so calling this twice on one list
	 * duplicates every entry. colid is used only for the genre lookup, so the ids stay 501xxxx
	 * whatever colid is passed.
	 */
	public void loadCollectionItems(int colid, ArrayList<ItemResource> items) {
		// Genre index 1 matches the 01 segment of the ids and of the ao_05_01 and ga_05_01
		// resource names. One lookup is enough because every entry below shares this genre.
		int dictgen_01 = ZukanCollectionResources.genreCode(colid,1);

		// Ids are built as collection, two-digit genre and four-digit sequence: 5, then 01, then
		// 0001 gives 5010001, and the same 0001 names both drawables and the raw resource. The
		// reading drops voicing marks while the katakana form keeps them, and the two single
		// characters are the first and last of the reading (に and ん for にほん). Caption lines are
		// joined with \n.
		items.add(newItem(
				5010001,
				"にほん",
				null,
				R.drawable.ao_05_01_0001,
				R.drawable.ao_05_01_0001_name,
				-1,
				R.raw.ga_05_01_0001_00_n,
				dictgen_01,
				9905,
				"にほん",
				"ニホン",
				"に",
				"ん",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"あかい まる は\n"+
				"ひので の たいよう"
			));
		items.add(newItem(
				5010002,
				"アメリカ",
				null,
				R.drawable.ao_05_01_0002,
				R.drawable.ao_05_01_0002_name,
				-1,
				R.raw.ga_05_01_0002_00_n,
				dictgen_01,
				9901,
				"あめりか",
				"アメリカ",
				"あ",
				"か",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"たくさん の ほし は\n"+
				"アメリカ の\n"+
				"しゅう の\n"+
				"かず と いっしょ"
			));
		items.add(newItem(
				5010003,
				"フランス",
				null,
				R.drawable.ao_05_01_0003,
				R.drawable.ao_05_01_0003_name,
				-1,
				R.raw.ga_05_01_0003_00_n,
				dictgen_01,
				9906,
				"ふらんす",
				"フランス",
				"ふ",
				"す",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"あお しろ あか の\n"+
				"トリコロール"
			));
		// Shows the voicing rule: ドイツ is read といつ with the mark removed, while the katakana form
		// keeps ド, and the first and last characters come from the reading (と, つ).
		items.add(newItem(
				5010004,
				"ドイツ",
				null,
				R.drawable.ao_05_01_0004,
				R.drawable.ao_05_01_0004_name,
				-1,
				R.raw.ga_05_01_0004_00_n,
				dictgen_01,
				9904,
				"といつ",
				"ドイツ",
				"と",
				"つ",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"くろ は きんべん\n"+
				"あか は じょうねつ\n"+
				"きん は めいよ"
			));
		items.add(newItem(
				5010005,
				"イタリア",
				null,
				R.drawable.ao_05_01_0005,
				R.drawable.ao_05_01_0005_name,
				-1,
				R.raw.ga_05_01_0005_00_n,
				dictgen_01,
				9901,
				"いたりあ",
				"イタリア",
				"い",
				"あ",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"みどり しろ あか の\n"+
				"トリコロール"
			));
		items.add(newItem(
				5010006,
				"イギリス",
				null,
				R.drawable.ao_05_01_0006,
				R.drawable.ao_05_01_0006_name,
				-1,
				R.raw.ga_05_01_0006_00_n,
				dictgen_01,
				9901,
				"いきりす",
				"イギリス",
				"い",
				"す",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"みっつ の くに の\n"+
				"じゅうじ を\n"+
				"あわせて できた\n"+
				"はた"
			));
		// The reading ちゆうこく turns the small ゅ into a full-size ゆ and drops the voicing on ご, while
		// the katakana チュウゴク keeps both, so the display name and the reading can differ in more
		// than script.
		items.add(newItem(
				5010007,
				"ちゅうごく",
				null,
				R.drawable.ao_05_01_0007,
				R.drawable.ao_05_01_0007_name,
				-1,
				R.raw.ga_05_01_0007_00_n,
				dictgen_01,
				9904,
				"ちゆうこく",
				"チュウゴク",
				"ち",
				"く",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"いつつ の きいろ の\n"+
				"ほし を かいた\n"+
				"ごせいこうき"
			));
		items.add(newItem(
				5010008,
				"かんこく",
				null,
				R.drawable.ao_05_01_0008,
				R.drawable.ao_05_01_0008_name,
				-1,
				R.raw.ga_05_01_0008_00_n,
				dictgen_01,
				9902,
				"かんこく",
				"カンコク",
				"か",
				"く",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"まんなか の\n"+
				"あか と あお は\n"+
				"ふたつ で ひとつ"
			));
		items.add(newItem(
				5010009,
				"タイ",
				null,
				R.drawable.ao_05_01_0009,
				R.drawable.ao_05_01_0009_name,
				-1,
				R.raw.ga_05_01_0009_00_n,
				dictgen_01,
				9904,
				"たい",
				"タイ",
				"た",
				"い",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"あか は こくみん\n"+
				"しろ は しゅうきょう\n"+
				"あお は こくおう"
			));
		items.add(newItem(
				5010010,
				"メキシコ",
				null,
				R.drawable.ao_05_01_0010,
				R.drawable.ao_05_01_0010_name,
				-1,
				R.raw.ga_05_01_0010_00_n,
				dictgen_01,
				9907,
				"めきしこ",
				"メキシコ",
				"め",
				"こ",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"さぼてん に へび を\n"+
				"くわえた わし が\n"+
				"とまって いる よ"
			));
		items.add(newItem(
				5010011,
				"ロシア",
				null,
				R.drawable.ao_05_01_0011,
				R.drawable.ao_05_01_0011_name,
				-1,
				R.raw.ga_05_01_0011_00_n,
				dictgen_01,
				9909,
				"ろしあ",
				"ロシア",
				"ろ",
				"あ",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"しろ あお あか の\n"+
				"よこ さんしょく の\n"+
				"はた"
			));
		// Long-vowel marks become vowels in the reading: オーストラリア is read おおすとらりあ, giving お and あ
		// as its first and last characters.
		items.add(newItem(
				5010012,
				"オーストラリア",
				null,
				R.drawable.ao_05_01_0012,
				R.drawable.ao_05_01_0012_name,
				-1,
				R.raw.ga_05_01_0012_00_n,
				dictgen_01,
				9901,
				"おおすとらりあ",
				"オーストラリア",
				"お",
				"あ",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"いつつ の ほし は\n"+
				"みなみ\n"+
				"じゅうじせい\n"+
				"イギリス と\n"+
				"なかよし"
			));
		items.add(newItem(
				5010013,
				"カナダ",
				null,
				R.drawable.ao_05_01_0013,
				R.drawable.ao_05_01_0013_name,
				-1,
				R.raw.ga_05_01_0013_00_n,
				dictgen_01,
				9902,
				"かなた",
				"カナダ",
				"か",
				"た",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"メイプルリーフ は\n"+
				"カナダ の しるし"
			));
		// シンガポール shows both rules at once: the reading しんかほおる removes the voicing on ガ and ポ and
		// spells ー as お.
		items.add(newItem(
				5010014,
				"シンガポール",
				null,
				R.drawable.ao_05_01_0014,
				R.drawable.ao_05_01_0014_name,
				-1,
				R.raw.ga_05_01_0014_00_n,
				dictgen_01,
				9903,
				"しんかほおる",
				"シンガポール",
				"し",
				"る",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"あか しろ と\n"+
				"みかづき\n"+
				"いつつぼし の\n"+
				"はた"
			));
		items.add(newItem(
				5010015,
				"オランダ",
				null,
				R.drawable.ao_05_01_0015,
				R.drawable.ao_05_01_0015_name,
				-1,
				R.raw.ga_05_01_0015_00_n,
				dictgen_01,
				9901,
				"おらんた",
				"オランダ",
				"お",
				"た",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"むかし は\n"+
				"オレンジ しろ あお\n"+
				"の プリンス の はた"
			));
		items.add(newItem(
				5010016,
				"トルコ",
				null,
				R.drawable.ao_05_01_0016,
				R.drawable.ao_05_01_0016_name,
				-1,
				R.raw.ga_05_01_0016_00_n,
				dictgen_01,
				9904,
				"とるこ",
				"トルコ",
				"と",
				"こ",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"みかづき と\n"+
				"ひとつぼし の\n"+
				"しんげつき"
			));
		items.add(newItem(
				5010017,
				"インド",
				null,
				R.drawable.ao_05_01_0017,
				R.drawable.ao_05_01_0017_name,
				-1,
				R.raw.ga_05_01_0017_00_n,
				dictgen_01,
				9901,
				"いんと",
				"インド",
				"い",
				"と",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"たくさん の\n"+
				"しゅうきょう が\n"+
				"あつまった しるし"
			));
		items.add(newItem(
				5010018,
				"エジプト",
				null,
				R.drawable.ao_05_01_0018,
				R.drawable.ao_05_01_0018_name,
				-1,
				R.raw.ga_05_01_0018_00_n,
				dictgen_01,
				9901,
				"えしふと",
				"エジプト",
				"え",
				"と",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"まんなか の\n"+
				"もんしょう は\n"+
				"サラディン の わし"
			));
		items.add(newItem(
				5010019,
				"オーストリア",
				null,
				R.drawable.ao_05_01_0019,
				R.drawable.ao_05_01_0019_name,
				-1,
				R.raw.ga_05_01_0019_00_n,
				dictgen_01,
				9901,
				"おおすとりあ",
				"オーストリア",
				"お",
				"あ",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"せかい で もっとも\n"+
				"ふるい こっき の\n"+
				"ひとつ"
			));
		items.add(newItem(
				5010020,
				"スペイン",
				null,
				R.drawable.ao_05_01_0020,
				R.drawable.ao_05_01_0020_name,
				-1,
				R.raw.ga_05_01_0020_00_n,
				dictgen_01,
				9903,
				"すへいん",
				"スペイン",
				"す",
				"ん",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"ちときん の はた と\n"+
				"よばれて いる よ"
			));
		items.add(newItem(
				5010021,
				"ブラジル",
				null,
				R.drawable.ao_05_01_0021,
				R.drawable.ao_05_01_0021_name,
				-1,
				R.raw.ga_05_01_0021_00_n,
				dictgen_01,
				9906,
				"ふらしる",
				"ブラジル",
				"ふ",
				"る",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"まんなか に\n"+
				"ここのつ の\n"+
				"せいざ が あるよ"
			));
		// Last entry, 5010022. A new entry would take sequence 0023 in both the id and the
		// ao_05_01 and ga_05_01 resource names so the three stay aligned, and the R references
		// compile only if those resources exist.
		items.add(newItem(
				5010022,
				"アルゼンチン",
				null,
				R.drawable.ao_05_01_0022,
				R.drawable.ao_05_01_0022_name,
				-1,
				R.raw.ga_05_01_0022_00_n,
				dictgen_01,
				9901,
				"あるせんちん",
				"アルゼンチン",
				"あ",
				"ん",
				null
			,0L,0L,true			,-1,-1			,null			,0L,
				"まんなか の\n"+
				"もんしょう は\n"+
				"ごがつ の たいよう"
			));
	}
}
