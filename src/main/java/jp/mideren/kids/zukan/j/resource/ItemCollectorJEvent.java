/*
 * Builds the item list for collection 91: twelve entries under genre 12, made the same way as in
 * ItemCollectorJ05. It uses a shorter newItem overload that ends after 1209L, 1225L and true and
 * passes no caption text. The genre code is looked up once from the caller's colid and shared by
 * all entries. The ids and resource names carry the 91 and 12 segments.
 */
package jp.mideren.kids.zukan.j.resource;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.dictionary.j.DictionaryGenreCode;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.staticloader.StaticItemCollector;

public class ItemCollectorJEvent extends StaticItemCollector implements DictionaryGenreCode {

	/**
	 * Final; 91 forms the leading pair of every id here, as in 91120001.
	 */
	public final int getCollectionId() {
		return 91;
	}

	/**
	 * Like the J05 loader, this appends to items, so reusing a list adds duplicate entries.
	 */
	public void loadCollectionItems(int colid, ArrayList<ItemResource> items) {
		// Index 12 matches the ev_12 segment of every resource name and the 12 after 91 in each
		// id.
		int dictgen_12 = ZukanCollectionResources.genreCode(colid,12);

		// Every event entry passes 0 where the J05 entries pass a 99xx value, and the same 1209L,
		// 1225L pair where those pass 0L, 0L. Here the last-character field is り, not the final い
		// of the reading くりすますつりい, so the い that spells the trailing ー is not used.
		items.add(newItem(
				91120001,
				"クリスマスツリー",
				null,
				R.drawable.ao_ev_12_0001,
				R.drawable.ao_ev_12_0001_name,
				-1,
				R.raw.ga_ev_12_0001_00_n,
				dictgen_12,
				0,
				"くりすますつりい",
				"クリスマスツリー",
				"く",
				"り",
				null
			,1209L,1225L,true			));
		items.add(newItem(
				91120002,
				"クリスマスケーキ",
				null,
				R.drawable.ao_ev_12_0002,
				R.drawable.ao_ev_12_0002_name,
				-1,
				R.raw.ga_ev_12_0002_00_n,
				dictgen_12,
				0,
				"くりすますけえき",
				"クリスマスケーキ",
				"く",
				"き",
				null
			,1209L,1225L,true			));
		// Sequence numbers skip 0003 and 0007, so ids in this collection are not contiguous:
		// 91120002 is followed directly by 91120004.
		items.add(newItem(
				91120004,
				"サンタクロース",
				null,
				R.drawable.ao_ev_12_0004,
				R.drawable.ao_ev_12_0004_name,
				-1,
				R.raw.ga_ev_12_0004_00_n,
				dictgen_12,
				0,
				"さんたくろおす",
				"サンタクロース",
				"さ",
				"す",
				null
			,1209L,1225L,true			));
		items.add(newItem(
				91120005,
				"プレゼント",
				null,
				R.drawable.ao_ev_12_0005,
				R.drawable.ao_ev_12_0005_name,
				-1,
				R.raw.ga_ev_12_0005_00_n,
				dictgen_12,
				0,
				"ふれせんと",
				"プレゼント",
				"ふ",
				"と",
				null
			,1209L,1225L,true			));
		items.add(newItem(
				91120006,
				"くつした",
				null,
				R.drawable.ao_ev_12_0006,
				R.drawable.ao_ev_12_0006_name,
				-1,
				R.raw.ga_ev_12_0006_00_n,
				dictgen_12,
				0,
				"くつした",
				"クツシタ",
				"く",
				"た",
				null
			,1209L,1225L,true			));
		// しちめんちょう ends in a written う rather than a ー, so its last character is う. The reading
		// also enlarges the small ょ to よ.
		items.add(newItem(
				91120008,
				"しちめんちょう",
				null,
				R.drawable.ao_ev_12_0008,
				R.drawable.ao_ev_12_0008_name,
				-1,
				R.raw.ga_ev_12_0008_00_n,
				dictgen_12,
				0,
				"しちめんちよう",
				"シチメンチョウ",
				"し",
				"う",
				null
			,1209L,1225L,true			));
		items.add(newItem(
				91120009,
				"リース",
				null,
				R.drawable.ao_ev_12_0009,
				R.drawable.ao_ev_12_0009_name,
				-1,
				R.raw.ga_ev_12_0009_00_n,
				dictgen_12,
				0,
				"りいす",
				"リース",
				"り",
				"す",
				null
			,1209L,1225L,true			));
		items.add(newItem(
				91120010,
				"ゆきだるま",
				null,
				R.drawable.ao_ev_12_0010,
				R.drawable.ao_ev_12_0010_name,
				-1,
				R.raw.ga_ev_12_0010_00_n,
				dictgen_12,
				0,
				"ゆきたるま",
				"ユキダルマ",
				"ゆ",
				"ま",
				null
			,1209L,1225L,true			));
		items.add(newItem(
				91120011,
				"さんびか",
				null,
				R.drawable.ao_ev_12_0011,
				R.drawable.ao_ev_12_0011_name,
				-1,
				R.raw.ga_ev_12_0011_00_n,
				dictgen_12,
				0,
				"さんひか",
				"サンビカ",
				"さ",
				"か",
				null
			,1209L,1225L,true			));
		items.add(newItem(
				91120012,
				"えんとつ",
				null,
				R.drawable.ao_ev_12_0012,
				R.drawable.ao_ev_12_0012_name,
				-1,
				R.raw.ga_ev_12_0012_00_n,
				dictgen_12,
				0,
				"えんとつ",
				"エントツ",
				"え",
				"つ",
				null
			,1209L,1225L,true			));
		items.add(newItem(
				91120013,
				"ポインセチア",
				null,
				R.drawable.ao_ev_12_0013,
				R.drawable.ao_ev_12_0013_name,
				-1,
				R.raw.ga_ev_12_0013_00_n,
				dictgen_12,
				0,
				"ほいんせちあ",
				"ポインセチア",
				"ほ",
				"あ",
				null
			,1209L,1225L,true			));
		// Last entry, 91120014, which carries the highest sequence number; only twelve items exist
		// because of the gaps.
		items.add(newItem(
				91120014,
				"トナカイ",
				null,
				R.drawable.ao_ev_12_0014,
				R.drawable.ao_ev_12_0014_name,
				-1,
				R.raw.ga_ev_12_0014_00_n,
				dictgen_12,
				0,
				"となかい",
				"トナカイ",
				"と",
				"い",
				null
			,1209L,1225L,true			));
	}
}
