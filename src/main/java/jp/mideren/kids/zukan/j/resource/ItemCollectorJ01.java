/*
 * Builds the fixed catalog for collection 1, which is 80 entries split evenly over four genre
 * blocks. It does this by overriding the two hooks of StaticItemCollector. getCollectionId reports
 * 1. loadCollectionItems first derives four genre codes from the collectionId it is handed. It
 * then appends one newItem result per entry, in a fixed order, to the caller's list. The item ids,
 * the R.drawable and R.raw names and the strings are all literals. Only the genre codes are
 * computed at run time, so the shape of the catalog is set entirely by this source.
 */
package jp.mideren.kids.zukan.j.resource;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.dictionary.j.DictionaryGenreCode;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.staticloader.StaticItemCollector;

/**
 * Holds no fields and no state between calls. The whole catalog is rebuilt on every
 * loadCollectionItems call from the literals below.
 */
public class ItemCollectorJ01 extends StaticItemCollector implements DictionaryGenreCode {

    /**
     * This override is final, so subclasses cannot change which collection this catalog claims to
     * be.
     */
    @Override
    public final int getCollectionId() {
        // The 1 here matches the leading digit of every item id below (1010001 and so on) and the
        // 01 right after the prefix in every resource name (ao_01_..., ga_01_...). Changing it
        // alone would leave those literals pointing at collection 1.
        return 1;
    }


    /**
     * Appends exactly 80 entries to itemList: genre 1 first, then 2, 3 and 4, each in ascending id
     * order. Each entry is built by one newItem call. The list is neither cleared nor checked for
     * duplicates, so calling this twice on the same list yields 160 entries with every id
     * repeated. A null itemList makes the first add throw NullPointerException. The genre codes
     * come from the collectionId argument, while ids and resource names are fixed to collection 1.
     * They therefore only agree when collectionId equals getCollectionId().
     */
    @Override
    public void loadCollectionItems(int collectionId, ArrayList<ItemResource> itemList) {
        // Each genre code is computed once by ZukanCollectionResources.genreCode from the
        // collection id and the block number, then reused for all 20 entries of that block. The
        // mapping itself is decided by genreCode.
        final int dictType_insect_01 = ZukanCollectionResources.genreCode(collectionId, 1);
        // Passed as the genre code of ids 1020001 to 1020020 only.
        final int dictType_insect_02 = ZukanCollectionResources.genreCode(collectionId, 2);
        // Passed as the genre code of ids 1030001 to 1030020 only.
        final int dictType_insect_03 = ZukanCollectionResources.genreCode(collectionId, 3);
        // The block number given to genreCode matches the third and fourth digits of the ids in
        // its block. For example, block 4 holds ids 104xxxx.
        final int dictType_insect_04 = ZukanCollectionResources.genreCode(collectionId, 4);

        //##########################################################################################
        //ジャンル1
        //##########################################################################################
        itemList.add(newItem(1010001, "いぬ", null,
                R.drawable.ao_01_01_0001, R.drawable.ao_01_01_0001_name, R.raw.ga_01_01_0001_00_e, R.raw.ga_01_01_0001_00_n,
                dictType_insect_01, 9901, "いぬ", "イヌ", "い", "ぬ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "むかし から ひと と\nなかよし で\nとても かしこい"
        ));

        // Every entry follows the same argument layout. The id is 1000000 + block * 10000 + index,
        // so 1010002 = 1000000 + 1 * 10000 + 2. The resource names repeat the same parts as
        // ao_01_01_0002, ao_01_01_0002_name, ga_01_01_0002_00_e and ga_01_01_0002_00_n. Keep the
        // id, the resource names and the genre constant in step when adding or moving an entry.
        itemList.add(newItem(1010002, "ねこ", null,
                R.drawable.ao_01_01_0002, R.drawable.ao_01_01_0002_name, R.raw.ga_01_01_0002_00_e, R.raw.ga_01_01_0002_00_n,
                dictType_insect_01, 9905, "ねこ", "ネコ", "ね", "こ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "しずか に あるく\nこと が できる\nつめ が するどい"
        ));

        // The hiragana string after the integer writes the katakana long mark ー as the vowel it
        // lengthens, so ハムスター becomes はむすたあ. The two single-kana strings after the katakana form
        // are the first kana and the last kana before any trailing ー. Here that gives は and た, not
        // あ.
        itemList.add(newItem(1010003, "ハムスター", null,
                R.drawable.ao_01_01_0003, R.drawable.ao_01_01_0003_name, R.raw.ga_01_01_0003_00_e, R.raw.ga_01_01_0003_00_n,
                dictType_insect_01, 9906, "はむすたあ", "ハムスター", "は", "た", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ペット と して\nかわれて いる\nまるく ちいさい\nネズミ"
        ));

        // Voicing marks are dropped in the hiragana string and in the single-kana strings. ヤギ
        // gives やき, with や and き, while the katakana string keeps ヤギ.
        itemList.add(newItem(1010004, "ヤギ", null,
                R.drawable.ao_01_01_0004, R.drawable.ao_01_01_0004_name, R.raw.ga_01_01_0004_00_e, R.raw.ga_01_01_0004_00_n,
                dictType_insect_01, 9908, "やき", "ヤギ", "や", "き", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "やま や あれち でも\nかう ことが できる\nヤギちち が とれる"
        ));

        // The integer right after the genre code is not unique per entry. 9901 is also passed for
        // いぬ, うさぎ, アヒル and others in several blocks, so nothing may rely on it to tell entries
        // apart.
        itemList.add(newItem(1010005, "うし", null,
                R.drawable.ao_01_01_0005, R.drawable.ao_01_01_0005_name, R.raw.ga_01_01_0005_00_e, R.raw.ga_01_01_0005_00_n,
                dictType_insect_01, 9901, "うし", "ウシ", "う", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "たくさん の くに で\nかわれて いる\nぎゅうにゅう が\nとれる"
        ));

        // Same voicing rule as ヤギ: うさぎ is read as うさき, and its last kana is き.
        itemList.add(newItem(1010006, "うさぎ", null,
                R.drawable.ao_01_01_0006, R.drawable.ao_01_01_0006_name, R.raw.ga_01_01_0006_00_e, R.raw.ga_01_01_0006_00_n,
                dictType_insect_01, 9901, "うさき", "ウサギ", "う", "き", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "みみ が ながい\nまえば は ずっと\nのび つづけて いる"
        ));

        // The description is one string with \n marking each line break and spaces between words.
        // Both are passed through unchanged, so any reflow must be done by editing the literal.
        itemList.add(newItem(1010007, "アヒル", null,
                R.drawable.ao_01_01_0007, R.drawable.ao_01_01_0007_name, R.raw.ga_01_01_0007_00_e, R.raw.ga_01_01_0007_00_n,
                dictType_insect_01, 9901, "あひる", "アヒル", "あ", "る", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "かわ や いけ に\nすむ\nくちばし が\nよこ に ひろい"
        ));

        // Every entry passes the same trailing run null, 0l, 0l, true, -1, -1, null, 0l. Only きんぎょ
        // and ちょうちょ put a kana in the first null slot of that run.
        itemList.add(newItem(1010008, "うま", null,
                R.drawable.ao_01_01_0008, R.drawable.ao_01_01_0008_name, R.raw.ga_01_01_0008_00_e, R.raw.ga_01_01_0008_00_n,
                dictType_insect_01, 9901, "うま", "ウマ", "う", "ま", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "くび と あし が\nながく\nはしる と はやい"
        ));

        // Ids inside a block are consecutive from 0001 with no gaps. ヒヨコ is index 9 of block 1, so
        // 1000000 + 10000 + 9 = 1010009.
        itemList.add(newItem(1010009, "ヒヨコ", null,
                R.drawable.ao_01_01_0009, R.drawable.ao_01_01_0009_name, R.raw.ga_01_01_0009_00_e, R.raw.ga_01_01_0009_00_n,
                dictType_insect_01, 9906, "ひよこ", "ヒヨコ", "ひ", "こ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "にわとり の こども\nおおきく なる と\nとさか が はえる"
        ));

        // The displayed name and the katakana string need not share a script. Here both are ニワトリ,
        // while いぬ above shows in hiragana with katakana イヌ alongside.
        itemList.add(newItem(1010010, "ニワトリ", null,
                R.drawable.ao_01_01_0010, R.drawable.ao_01_01_0010_name, R.raw.ga_01_01_0010_00_e, R.raw.ga_01_01_0010_00_n,
                dictType_insect_01, 9905, "にわとり", "ニワトリ", "に", "り", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "あかい とさか が\nはえて いる\nあさ はやく なく"
        ));

        // Voicing dropped again: ひつじ is read as ひつし, and its last kana is し.
        itemList.add(newItem(1010011, "ひつじ", null,
                R.drawable.ao_01_01_0011, R.drawable.ao_01_01_0011_name, R.raw.ga_01_01_0011_00_e, R.raw.ga_01_01_0011_00_n,
                dictType_insect_01, 9906, "ひつし", "ヒツジ", "ひ", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "もこもこ の け を\nもっている\nけ は けいと に\nなる"
        ));

        // The displayed name keeps ぶた with its voicing mark, but the reading ふた and the first kana
        // ふ do not. Any lookup by the first kana will therefore see ふ, not ぶ.
        itemList.add(newItem(1010012, "ぶた", null,
                R.drawable.ao_01_01_0012, R.drawable.ao_01_01_0012_name, R.raw.ga_01_01_0012_00_e, R.raw.ga_01_01_0012_00_n,
                dictType_insect_01, 9906, "ふた", "ブタ", "ふ", "た", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ぶーぶー と なく\nじつは とても\nきれい ずき"
        ));

        // Description text may break mid-phrase. Each \n-separated piece here is a short run such
        // as ほおぶくろ に.
        itemList.add(newItem(1010013, "リス", null,
                R.drawable.ao_01_01_0013, R.drawable.ao_01_01_0013_name, R.raw.ga_01_01_0013_00_e, R.raw.ga_01_01_0013_00_n,
                dictType_insect_01, 9909, "りす", "リス", "り", "す", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ほおぶくろ に\nえさ を ためる\nたね が すき"
        ));

        // ロバ is read as ろは, so its last kana is は rather than ば.
        itemList.add(newItem(1010014, "ロバ", null,
                R.drawable.ao_01_01_0014, R.drawable.ao_01_01_0014_name, R.raw.ga_01_01_0014_00_e, R.raw.ga_01_01_0014_00_n,
                dictType_insect_01, 9909, "ろは", "ロバ", "ろ", "は", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "うま の なかま\nにもつ を はこんで\nくれる"
        ));

        // インコ ends in a plain kana, so the last-kana string is simply こ.
        itemList.add(newItem(1010015, "インコ", null,
                R.drawable.ao_01_01_0015, R.drawable.ao_01_01_0015_name, R.raw.ga_01_01_0015_00_e, R.raw.ga_01_01_0015_00_n,
                dictType_insect_01, 9901, "いんこ", "インコ", "い", "こ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "きれい な はね を\nもって いる\nことば を おぼえる"
        ));

        // The description mentions インコ, yet nothing in the call links the two entries. Each entry
        // stands alone apart from its shared genre code.
        itemList.add(newItem(1010016, "オウム", null,
                R.drawable.ao_01_01_0016, R.drawable.ao_01_01_0016_name, R.raw.ga_01_01_0016_00_e, R.raw.ga_01_01_0016_00_n,
                dictType_insect_01, 9901, "おうむ", "オウム", "お", "む", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "インコ より\nおおきい\nはね が とても\nきれい"
        ));

        // In フクロウ the final ウ is a real kana, not ー. It stays in the reading ふくろう and is taken as
        // the last kana う.
        itemList.add(newItem(1010017, "フクロウ", null,
                R.drawable.ao_01_01_0017, R.drawable.ao_01_01_0017_name, R.raw.ga_01_01_0017_00_e, R.raw.ga_01_01_0017_00_n,
                dictType_insect_01, 9906, "ふくろう", "フクロウ", "ふ", "う", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "よる に かつどう\nする\nくらい ばしょ でも\nめ が みえる"
        ));

        // リスザル is read as りすさる, dropping the voicing on ザ. The last kana is る.
        itemList.add(newItem(1010018, "リスザル", null,
                R.drawable.ao_01_01_0018, R.drawable.ao_01_01_0018_name, R.raw.ga_01_01_0018_00_e, R.raw.ga_01_01_0018_00_n,
                dictType_insect_01, 9909, "りすさる", "リスザル", "り", "る", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "リス の ように\nちいさい\nサル の なかま"
        ));

        // ハリネズミ is read as はりねすみ, with first は and last み.
        itemList.add(newItem(1010019, "ハリネズミ", null,
                R.drawable.ao_01_01_0019, R.drawable.ao_01_01_0019_name, R.raw.ga_01_01_0019_00_e, R.raw.ga_01_01_0019_00_n,
                dictType_insect_01, 9906, "はりねすみ", "ハリネズミ", "は", "み", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "からだ が はり で\nおおわれて いる"
        ));

        // This is the twentieth and final entry of block 1. It carries index 0020, resources
        // ao_01_01_0020 and so on, and the genre code dictType_insect_01.
        itemList.add(newItem(1010020, "モモンガ", null,
                R.drawable.ao_01_01_0020, R.drawable.ao_01_01_0020_name, R.raw.ga_01_01_0020_00_e, R.raw.ga_01_01_0020_00_n,
                dictType_insect_01, 9907, "ももんか", "モモンガ", "も", "か", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "き から き へ\nとびうつる の が\nとくい\nリス の なかま"
        ));

        //##########################################################################################
        //ジャンル2
        //##########################################################################################
        itemList.add(newItem(1020001, "オオカミ", null,
                R.drawable.ao_01_02_0001, R.drawable.ao_01_02_0001_name, R.raw.ga_01_02_0001_00_e, R.raw.ga_01_02_0001_00_n,
                dictType_insect_02, 9901, "おおかみ", "オオカミ", "お", "み", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "なかま と\nいっしょに\nこうどう している\nながく はしれる\nいぬ の なかま"
        ));

        // Block 2 entries pass dictType_insect_02 and use ids 102xxxx with resource names
        // ao_01_02_xxxx and ga_01_02_xxxx. The block starts with 1020001 just above.
        itemList.add(newItem(1020002, "カバ", null,
                R.drawable.ao_01_02_0002, R.drawable.ao_01_02_0002_name, R.raw.ga_01_02_0002_00_e, R.raw.ga_01_02_0002_00_n,
                dictType_insect_02, 9902, "かは", "カバ", "か", "は", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "まるく ずんぐり の\nからだ\nとても おおきい\nかわ に すんでいる"
        ));

        // The call splits its arguments across lines the same way as every other entry, so
        // positions line up from entry to entry.
        itemList.add(newItem(1020003, "キツネ", null,
					 R.drawable.ao_01_02_0003, R.drawable.ao_01_02_0003_name, R.raw.ga_01_02_0003_00_e, R.raw.ga_01_02_0003_00_n,
                dictType_insect_02, 9902, "きつね", "キツネ", "き", "ね", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "おおきく\nふわふわ の\nしっぽ が ある\nいぬ の なかま"
        ));

        // The last kana of キリン is ん. No ー trimming applies because the name does not end in ー.
        itemList.add(newItem(1020004, "キリン", null,
                R.drawable.ao_01_02_0004, R.drawable.ao_01_02_0004_name, R.raw.ga_01_02_0004_00_e, R.raw.ga_01_02_0004_00_n,
                dictType_insect_02, 9902, "きりん", "キリン", "き", "ん", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "くび が とても\nながく\nせ が たかい"
        ));

        // くま shows its name in hiragana and passes katakana クマ as the separate string.
        itemList.add(newItem(1020005, "くま", null,
                R.drawable.ao_01_02_0005, R.drawable.ao_01_02_0005_name, R.raw.ga_01_02_0005_00_e, R.raw.ga_01_02_0005_00_n,
                dictType_insect_02, 9902, "くま", "クマ", "く", "ま", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "からだ が おおきく\nするどい は と\nつめ を もっている"
        ));

        // The integer after the genre code changes from entry to entry inside a block, so it
        // cannot be derived from the block. It has to be copied per entry.
        itemList.add(newItem(1020006, "コウモリ", null,
                R.drawable.ao_01_02_0006, R.drawable.ao_01_02_0006_name, R.raw.ga_01_02_0006_00_e, R.raw.ga_01_02_0006_00_n,
                dictType_insect_02, 9902, "こうもり", "コウモリ", "こ", "り", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "くらい ばしょ に\nすんで いる\nとぶ ことが できる"
        ));

        // Block 2 uses several of these integers, such as 9901, 9902, 9903 and 9904. None is tied
        // to the block itself.
        itemList.add(newItem(1020007, "サル", null,
                R.drawable.ao_01_02_0007, R.drawable.ao_01_02_0007_name, R.raw.ga_01_02_0007_00_e, R.raw.ga_01_02_0007_00_n,
                dictType_insect_02, 9903, "さる", "サル", "さ", "る", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ひと に とても\nちかい どうぶつ\nかしこい"
        ));

        // シマウマ is read as しまうま, with first し and last ま.
        itemList.add(newItem(1020008, "シマウマ", null,
                R.drawable.ao_01_02_0008, R.drawable.ao_01_02_0008_name, R.raw.ga_01_02_0008_00_e, R.raw.ga_01_02_0008_00_n,
                dictType_insect_02, 9903, "しまうま", "シマウマ", "し", "ま", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "しましま もよう の\nうま\nてき に\nみつかり にくい"
        ));

        // ぞう is read as そう, and its first kana is そ.
        itemList.add(newItem(1020009, "ぞう", null,
                R.drawable.ao_01_02_0009, R.drawable.ao_01_02_0009_name, R.raw.ga_01_02_0009_00_e, R.raw.ga_01_02_0009_00_n,
                dictType_insect_02, 9903, "そう", "ゾウ", "そ", "う", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "みみ が おおきい\nながい はな で\nもの を つかむ"
        ));

        // This is the first entry where -1 stands in the third resource slot, the one other
        // entries fill with an R.raw ..._00_e name. The ..._00_n resource is still passed.
        itemList.add(newItem(1020010, "トナカイ", null,
                R.drawable.ao_01_02_0010, R.drawable.ao_01_02_0010_name, -1, R.raw.ga_01_02_0010_00_n,
                dictType_insect_02, 9904, "となかい", "トナカイ", "と", "い", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "おおきな つの を\nもって いる\nさむい ばしょ に\nすむ"
        ));

        // The third resource slot returns to a named R.raw ..._00_e resource here. A -1 in that
        // slot is a per-entry choice, not a per-block one.
        itemList.add(newItem(1020011, "トラ", null,
                R.drawable.ao_01_02_0011, R.drawable.ao_01_02_0011_name, R.raw.ga_01_02_0011_00_e, R.raw.ga_01_02_0011_00_n,
                dictType_insect_02, 9904, "とら", "トラ", "と", "ら", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "もよう が とくちょう\nき にも のぼる\nねこ の なかま"
        ));

        // ラクダ is read as らくた, and its last kana is た.
        itemList.add(newItem(1020012, "ラクダ", null,
                R.drawable.ao_01_02_0012, R.drawable.ao_01_02_0012_name, R.raw.ga_01_02_0012_00_e, R.raw.ga_01_02_0012_00_n,
                dictType_insect_02, 9909, "らくた", "ラクダ", "ら", "た", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "おおきな こぶ を\nせなか に もつ"
        ));

        // カンガルー shows two rules at once. Its reading is かんかるう, with ガ unvoiced and ー written as う,
        // and its last kana is る, the kana before the trailing ー. The third resource slot is also
        // -1.
        itemList.add(newItem(1020013, "カンガルー", null,
                R.drawable.ao_01_02_0013, R.drawable.ao_01_02_0013_name, -1, R.raw.ga_01_02_0013_00_n,
                dictType_insect_02, 9902, "かんかるう", "カンガルー", "か", "る", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "おなか の ふくろ で\nこども を そだてる"
        ));

        // コアラ keeps a named ..._00_e resource. Its first kana is こ and its last is ら.
        itemList.add(newItem(1020014, "コアラ", null,
                R.drawable.ao_01_02_0014, R.drawable.ao_01_02_0014_name, R.raw.ga_01_02_0014_00_e, R.raw.ga_01_02_0014_00_n,
                dictType_insect_02, 9902, "こあら", "コアラ", "こ", "ら", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ユーカリ を たべる\nするどい つめ を\nもって いる"
        ));

        // ゴリラ is read as こりら, so its first kana is こ, not ご.
        itemList.add(newItem(1020015, "ゴリラ", null,
                R.drawable.ao_01_02_0015, R.drawable.ao_01_02_0015_name, R.raw.ga_01_02_0015_00_e, R.raw.ga_01_02_0015_00_n,
                dictType_insect_02, 9902, "こりら", "ゴリラ", "こ", "ら", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "こぶし で じめん を\nつき ながら あるく\nさる の なかま"
        ));

        // パンダ is read as はんた, dropping both the half-voicing on パ and the voicing on ダ.
        itemList.add(newItem(1020016, "パンダ", null,
                R.drawable.ao_01_02_0016, R.drawable.ao_01_02_0016_name, R.raw.ga_01_02_0016_00_e, R.raw.ga_01_02_0016_00_n,
                dictType_insect_02, 9906, "はんた", "パンダ", "は", "た", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "くろ と しろ の\nからだ\nめ の まわり が\nくろい"
        ));

        // ライオン ends in ン, which is kept as the last kana ん.
        itemList.add(newItem(1020017, "ライオン", null,
                R.drawable.ao_01_02_0017, R.drawable.ao_01_02_0017_name, R.raw.ga_01_02_0017_00_e, R.raw.ga_01_02_0017_00_n,
                dictType_insect_02, 9909, "らいおん", "ライオン", "ら", "ん", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ひゃくじゅう の\nおう と よばれる\nとても つよい\nねこ の なかま"
        ));

        // チーター has two ー marks. Both become あ in the reading ちいたあ, and the last kana before the
        // trailing ー is た.
        itemList.add(newItem(1020018, "チーター", null,
                R.drawable.ao_01_02_0018, R.drawable.ao_01_02_0018_name, R.raw.ga_01_02_0018_00_e, R.raw.ga_01_02_0018_00_n,
                dictType_insect_02, 9904, "ちいたあ", "チーター", "ち", "た", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "とても はやく\nはしれる\nながく はしる の は\nにがて\nねこ の なかま"
        ));

        // カピバラ is read as かひはら, with the half-voicing on ピ and the voicing on バ both dropped.
        itemList.add(newItem(1020019, "カピバラ", null,
                R.drawable.ao_01_02_0019, R.drawable.ao_01_02_0019_name, R.raw.ga_01_02_0019_00_e, R.raw.ga_01_02_0019_00_n,
                dictType_insect_02, 9902, "かひはら", "カピバラ", "か", "ら", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ねずみ の なかま\nながく みず に\nもぐる ことが\nできる"
        ));

        // This is the last entry of block 2. Its index is 0020, giving 1000000 + 2 * 10000 + 20 =
        // 1020020.
        itemList.add(newItem(1020020, "サイ", null,
                R.drawable.ao_01_02_0020, R.drawable.ao_01_02_0020_name, R.raw.ga_01_02_0020_00_e, R.raw.ga_01_02_0020_00_n,
                dictType_insect_02, 9903, "さい", "サイ", "さ", "い", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "あたま に かたい\nつの を 2ほん もつ\nひふ が かたい"
        ));

        //##########################################################################################
        //ジャンル3
        //##########################################################################################
        itemList.add(newItem(1030001, "アザラシ", null,
                R.drawable.ao_01_03_0001, R.drawable.ao_01_03_0001_name, R.raw.ga_01_03_0001_00_e, R.raw.ga_01_03_0001_00_n,
                dictType_insect_03, 9901, "あさらし", "アザラシ", "あ", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "こども の ころ は\nけ が しろい\nせんすい が とくい"
        ));

        // Block 3 entries pass dictType_insect_03 and use ids 103xxxx with ao_01_03 and ga_01_03
        // resource names. The block starts with 1030001 just above.
        itemList.add(newItem(1030002, "クジラ", null,
                R.drawable.ao_01_03_0002, R.drawable.ao_01_03_0002_name, R.raw.ga_01_03_0002_00_e, R.raw.ga_01_03_0002_00_n,
                dictType_insect_03, 9902, "くしら", "クジラ", "く", "ら", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ちきゅう で\nさいだい の\nおもさ を もつ\nどうぶつ"
        ));

        // イルカ keeps its named ..._00_e resource. In block 3, only indexes 0001 to 0009 pass one.
        itemList.add(newItem(1030003, "イルカ", null,
                R.drawable.ao_01_03_0003, R.drawable.ao_01_03_0003_name, R.raw.ga_01_03_0003_00_e, R.raw.ga_01_03_0003_00_n,
                dictType_insect_03, 9901, "いるか", "イルカ", "い", "か", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "クジラ の なかま で\nひとなつこく\nこうきしん おうせい"
        ));

        // ヘビ is read as へひ, so its last kana is ひ.
        itemList.add(newItem(1030004, "ヘビ", null,
                R.drawable.ao_01_03_0004, R.drawable.ao_01_03_0004_name, R.raw.ga_01_03_0004_00_e, R.raw.ga_01_03_0004_00_n,
                dictType_insect_03, 9906, "へひ", "ヘビ", "へ", "ひ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "からだ を\nくねらせ ながら\nぜんしん する"
        ));

        // The small っ in ラッコ is written full size in the reading らつこ.
        itemList.add(newItem(1030005, "ラッコ", null,
                R.drawable.ao_01_03_0005, R.drawable.ao_01_03_0005_name, R.raw.ga_01_03_0005_00_e, R.raw.ga_01_03_0005_00_n,
                dictType_insect_03, 9909, "らつこ", "ラッコ", "ら", "こ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "かい の から を\nいし で たたいて\nなかみ を たべる"
        ));

        // ワニ passes 9910, the only 9910 in this method.
        itemList.add(newItem(1030006, "ワニ", null,
                R.drawable.ao_01_03_0006, R.drawable.ao_01_03_0006_name, R.raw.ga_01_03_0006_00_e, R.raw.ga_01_03_0006_00_n,
                dictType_insect_03, 9910, "わに", "ワニ", "わ", "に", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "するどい\nぎざぎざ の は で\nにく を かみちぎる"
        ));

        // ペンギン is read as へんきん, dropping the marks on ペ and ギ. Its last kana is ん.
        itemList.add(newItem(1030007, "ペンギン", null,
                R.drawable.ao_01_03_0007, R.drawable.ao_01_03_0007_name, R.raw.ga_01_03_0007_00_e, R.raw.ga_01_03_0007_00_n,
                dictType_insect_03, 9906, "へんきん", "ペンギン", "へ", "ん", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "あし は みじかく\nみずかき を\nもって いる"
        ));

        // The small ャ in シャチ is written full size in the reading しやち, and the last kana is ち.
        itemList.add(newItem(1030008, "シャチ", null,
                R.drawable.ao_01_03_0008, R.drawable.ao_01_03_0008_name, R.raw.ga_01_03_0008_00_e, R.raw.ga_01_03_0008_00_n,
                dictType_insect_03, 9903, "しやち", "シャチ", "し", "ち", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "クジラの なかま で\nイルカ より\nおおきく\nおよぎ も はやい"
        ));

        // カエル is index 9 of block 3, which gives id 1030009 and resource names ao_01_03_0009 and
        // ga_01_03_0009.
        itemList.add(newItem(1030009, "カエル", null,
                R.drawable.ao_01_03_0009, R.drawable.ao_01_03_0009_name, R.raw.ga_01_03_0009_00_e, R.raw.ga_01_03_0009_00_n,
                dictType_insect_03, 9902, "かえる", "カエル", "か", "る", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ジャンプ して\nえさ を つかまえる\nこども は\nオタマジャクシ"
        ));

        // From here to the end of block 3, every entry passes -1 in the third resource slot and
        // still names its ..._00_n resource.
        itemList.add(newItem(1030010, "サメ", null,
                R.drawable.ao_01_03_0010, R.drawable.ao_01_03_0010_name, -1, R.raw.ga_01_03_0010_00_n,
                dictType_insect_03, 9903, "さめ", "サメ", "さ", "め", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "するどい は と\nちから づよい\nあご を もつ"
        ));

        // The name ends in the two-kana sound きょ, read as きよ. The last-kana slot takes き, and the
        // first slot of the trailing run takes よ instead of the usual null. So the reading きんきよ
        // gives first き, last き and extra よ.
        itemList.add(newItem(1030011, "きんぎょ", null,
                R.drawable.ao_01_03_0011, R.drawable.ao_01_03_0011_name, -1, R.raw.ga_01_03_0011_00_n,
                dictType_insect_03, 9902, "きんきよ", "キンギョ", "き", "き", "よ", 0l, 0l, true,
                -1, -1, null,
                0l,
                "ペット と して\nかわれて いる\nさかな"
        ));

        // A single-kana last slot is enough here, so the trailing run starts with null again.
        itemList.add(newItem(1030012, "イカ", null,
                R.drawable.ao_01_03_0012, R.drawable.ao_01_03_0012_name, -1, R.raw.ga_01_03_0012_00_n,
                dictType_insect_03, 9901, "いか", "イカ", "い", "か", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "すみ を はいて\nてき の め を\nくらませる"
        ));

        // エイ is read as えい, with first え and last い.
        itemList.add(newItem(1030013, "エイ", null,
                R.drawable.ao_01_03_0013, R.drawable.ao_01_03_0013_name, -1, R.raw.ga_01_03_0013_00_n,
                dictType_insect_03, 9901, "えい", "エイ", "え", "い", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ながく のびた\nしっぽ を\nもっている"
        ));

        // エビ is read as えひ, so its last kana is ひ.
        itemList.add(newItem(1030014, "エビ", null,
                R.drawable.ao_01_03_0014, R.drawable.ao_01_03_0014_name, -1, R.raw.ga_01_03_0014_00_n,
                dictType_insect_03, 9901, "えひ", "エビ", "え", "ひ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "からだ が から で\nおおわれて いる"
        ));

        // かい shows its name in hiragana and passes katakana カイ, and the reading equals the
        // displayed name.
        itemList.add(newItem(1030015, "かい", null,
                R.drawable.ao_01_03_0015, R.drawable.ao_01_03_0015_name, -1, R.raw.ga_01_03_0015_00_n,
                dictType_insect_03, 9902, "かい", "カイ", "か", "い", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "かたい かいがら を\nもった\nうみ の いきもの"
        ));

        // カニ, like the rest of the entries from サメ on, passes -1 for the third resource slot.
        itemList.add(newItem(1030016, "カニ", null,
                R.drawable.ao_01_03_0016, R.drawable.ao_01_03_0016_name, -1, R.raw.ga_01_03_0016_00_n,
                dictType_insect_03, 9902, "かに", "カニ", "か", "に", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "はさみ を もち\nよこ に あるく"
        ));

        // かめ follows the same hiragana-name pattern as かい, with katakana カメ.
        itemList.add(newItem(1030017, "かめ", null,
                R.drawable.ao_01_03_0017, R.drawable.ao_01_03_0017_name, -1, R.raw.ga_01_03_0017_00_n,
                dictType_insect_03, 9902, "かめ", "カメ", "か", "め", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "かたい こうら を\nもち\nゆっくり と あるく"
        ));

        // Descriptions may contain digits, such as 8ぽん here. They are stored as typed.
        itemList.add(newItem(1030018, "タコ", null,
                R.drawable.ao_01_03_0018, R.drawable.ao_01_03_0018_name, -1, R.raw.ga_01_03_0018_00_n,
                dictType_insect_03, 9904, "たこ", "タコ", "た", "こ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "8ぽん あし で\nからだ が\nやわらかい"
        ));

        // ヒトデ is read as ひとて, so its last kana is て.
        itemList.add(newItem(1030019, "ヒトデ", null,
                R.drawable.ao_01_03_0019, R.drawable.ao_01_03_0019_name, -1, R.raw.ga_01_03_0019_00_n,
                dictType_insect_03, 9906, "ひとて", "ヒトデ", "ひ", "て", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "5ほん の うで を\nつかい\nじゆう に\nいどう する"
        ));

        // This is the longest reading in the method, たつのおとしこ, with ゴ unvoiced. Its first kana is た
        // and its last is こ. It is the last entry of block 3, id 1030020.
        itemList.add(newItem(1030020, "タツノオトシゴ", null,
                R.drawable.ao_01_03_0020, R.drawable.ao_01_03_0020_name, -1, R.raw.ga_01_03_0020_00_n,
                dictType_insect_03, 9904, "たつのおとしこ", "タツノオトシゴ", "た", "こ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "さかな に\nみえない けれど\nさかな の なかま"
        ));

        //##########################################################################################
        //ジャンル4
        //##########################################################################################
        itemList.add(newItem(1040001, "コオロギ", null,
                R.drawable.ao_01_04_0001, R.drawable.ao_01_04_0001_name, R.raw.ga_01_04_0001_00_e, R.raw.ga_01_04_0001_00_n,
                dictType_insect_04, 9902, "こおろき", "コオロギ", "こ", "き", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "くさ の あいだ や\nいし の した に\nすんでいる"
        ));

        // Block 4 entries pass dictType_insect_04 and use ids 104xxxx with ao_01_04 and ga_01_04
        // resource names. The block starts with 1040001 just above.
        itemList.add(newItem(1040002, "セミ", null,
                R.drawable.ao_01_04_0002, R.drawable.ao_01_04_0002_name, R.raw.ga_01_04_0002_00_e, R.raw.ga_01_04_0002_00_n,
                dictType_insect_04, 9903, "せみ", "セミ", "せ", "み", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "おなか に\nはつおんき が あり\nたかい こえ で なく"
        ));

        // This entry uses the same split as きんぎょ. The name ends in ちょ, read as ちよ, so the
        // last-kana slot gets ち and the next slot gets よ. The third resource slot is -1.
        itemList.add(newItem(1040003, "ちょうちょ", null,
                R.drawable.ao_01_04_0003, R.drawable.ao_01_04_0003_name, -1, R.raw.ga_01_04_0003_00_n,
                dictType_insect_04, 9904, "ちようちよ", "チョウチョ", "ち", "ち", "よ", 0l, 0l, true,
                -1, -1, null,
                0l,
                "うつくしい\nはね を もつ\nきれいな むし"
        ));

        // てんとうむし keeps う as a real kana in its reading, and its last kana is し.
        itemList.add(newItem(1040004, "てんとうむし", null,
                R.drawable.ao_01_04_0004, R.drawable.ao_01_04_0004_name, -1, R.raw.ga_01_04_0004_00_n,
                dictType_insect_04, 9904, "てんとうむし", "テントウムシ", "て", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "からだ が まるく\nいろ が あざやか"
        ));

        // The third resource slot is back to a named ..._00_e resource for ハチ.
        itemList.add(newItem(1040005, "ハチ", null,
                R.drawable.ao_01_04_0005, R.drawable.ao_01_04_0005_name, R.raw.ga_01_04_0005_00_e, R.raw.ga_01_04_0005_00_n,
                dictType_insect_04, 9906, "はち", "ハチ", "は", "ち", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "おしり に はり を\nもつ もの が\nおおい"
        ));

        // バッタ is read as はつた, dropping the voicing on バ and enlarging っ. Its first kana is は and
        // its last is た.
        itemList.add(newItem(1040006, "バッタ", null,
                R.drawable.ao_01_04_0006, R.drawable.ao_01_04_0006_name, R.raw.ga_01_04_0006_00_e, R.raw.ga_01_04_0006_00_n,
                dictType_insect_04, 9906, "はつた", "バッタ", "は", "た", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "うしろ あし が\nながく ジャンプ が\nとくい"
        ));

        // すずむし is read as すすむし. The displayed name keeps the voicing, but the reading drops it.
        itemList.add(newItem(1040007, "すずむし", null,
                R.drawable.ao_01_04_0007, R.drawable.ao_01_04_0007_name, R.raw.ga_01_04_0007_00_e, R.raw.ga_01_04_0007_00_n,
                dictType_insect_04, 9903, "すすむし", "スズムシ", "す", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "4まい の はね を\nふるわせて\nリンリン と なく"
        ));

        // カミキリムシ is index 8 of block 4, so its id is 1000000 + 4 * 10000 + 8 = 1040008.
        itemList.add(newItem(1040008, "カミキリムシ", null,
                R.drawable.ao_01_04_0008, R.drawable.ao_01_04_0008_name, R.raw.ga_01_04_0008_00_e, R.raw.ga_01_04_0008_00_n,
                dictType_insect_04, 9902, "かみきりむし", "カミキリムシ", "か", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "くちさき が\nするどく\nしょっかく が\nながい"
        ));

        // キリギリス is read as きりきりす, with first き and last す.
        itemList.add(newItem(1040009, "キリギリス", null,
                R.drawable.ao_01_04_0009, R.drawable.ao_01_04_0009_name, R.raw.ga_01_04_0009_00_e, R.raw.ga_01_04_0009_00_n,
                dictType_insect_04, 9902, "きりきりす", "キリギリス", "き", "す", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ひあたり の よい\nそうげん に\nすんでいる"
        ));

        // The displayed name here is a kanji. Its one-kana reading か serves as both the first and
        // the last kana.
        itemList.add(newItem(1040010, "蚊", null,
                R.drawable.ao_01_04_0010, R.drawable.ao_01_04_0010_name, R.raw.ga_01_04_0010_00_e, R.raw.ga_01_04_0010_00_n,
                dictType_insect_04, 9902, "か", "カ@", "か", "か", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "どうぶつ の\nち を すって\nかゆみ を あたえる"
        ));

        // From here to the end of the method, every entry passes -1 in the third resource slot.
        itemList.add(newItem(1040011, "トンボ", null,
                R.drawable.ao_01_04_0011, R.drawable.ao_01_04_0011_name, -1, R.raw.ga_01_04_0011_00_n,
                dictType_insect_04, 9904, "とんほ", "トンボ", "と", "ほ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "まあるく おおきく\nとびだした め が\nある"
        ));

        // ほたる shows its name in hiragana and passes katakana ホタル.
        itemList.add(newItem(1040012, "ほたる", null,
                R.drawable.ao_01_04_0012, R.drawable.ao_01_04_0012_name, -1, R.raw.ga_01_04_0012_00_n,
                dictType_insect_04, 9906, "ほたる", "ホタル", "ほ", "る", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "よる に\nひかり ながら\nそら を とぶ"
        ));

        // みのむし passes 9907, the same integer as モモンガ in block 1.
        itemList.add(newItem(1040013, "みのむし", null,
                R.drawable.ao_01_04_0013, R.drawable.ao_01_04_0013_name, -1, R.raw.ga_01_04_0013_00_n,
                dictType_insect_04, 9907, "みのむし", "ミノムシ", "み", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "はっぱ や こえだ を\nからだ に まとう\nガ の ようちゅう"
        ));

        // アリ is read as あり, with first あ and last り.
        itemList.add(newItem(1040014, "アリ", null,
                R.drawable.ao_01_04_0014, R.drawable.ao_01_04_0014_name, -1, R.raw.ga_01_04_0014_00_n,
                dictType_insect_04, 9901, "あり", "アリ", "あ", "り", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "しごと を\nぶんたん して\nせいかつ して いる"
        ));

        // カブトムシ is read as かふとむし, with the voicing on ブ dropped.
        itemList.add(newItem(1040015, "カブトムシ", null,
                R.drawable.ao_01_04_0015, R.drawable.ao_01_04_0015_name, -1, R.raw.ga_01_04_0015_00_n,
                dictType_insect_04, 9902, "かふとむし", "カブトムシ", "か", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "おす は あたま に\nおおきな\nつの を もつ"
        ));

        // カマキリ is read as かまきり, with first か and last り.
        itemList.add(newItem(1040016, "カマキリ", null,
                R.drawable.ao_01_04_0016, R.drawable.ao_01_04_0016_name, -1, R.raw.ga_01_04_0016_00_n,
                dictType_insect_04, 9902, "かまきり", "カマキリ", "か", "り", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "まえあし に\nついた かま で\nえもの を とる"
        ));

        // クモ is read as くも, with first く and last も.
        itemList.add(newItem(1040017, "クモ", null,
                R.drawable.ao_01_04_0017, R.drawable.ao_01_04_0017_name, -1, R.raw.ga_01_04_0017_00_n,
                dictType_insect_04, 9902, "くも", "クモ", "く", "も", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "あみ を はって\nむし を つかまえて\nたべる"
        ));

        // アメンボ is read as あめんほ, so its last kana is ほ, not ぼ.
        itemList.add(newItem(1040018, "アメンボ", null,
                R.drawable.ao_01_04_0018, R.drawable.ao_01_04_0018_name, -1, R.raw.ga_01_04_0018_00_n,
                dictType_insect_04, 9901, "あめんほ", "アメンボ", "あ", "ほ", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "ながい あし を もち\nみず の うえで\nせいかつ を する"
        ));

        // クワガタ is read as くわかた, with the voicing on ガ dropped.
        itemList.add(newItem(1040019, "クワガタ", null,
                R.drawable.ao_01_04_0019, R.drawable.ao_01_04_0019_name, -1, R.raw.ga_01_04_0019_00_n,
                dictType_insect_04, 9902, "くわかた", "クワガタ", "く", "た", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "おおきな あご を\nもつ むし"
        ));

        // This is the eightieth and final add. The method returns right after it, leaving itemList
        // ordered block by block and then by index within each block.
        itemList.add(newItem(1040020, "コガネムシ", null,
                R.drawable.ao_01_04_0020, R.drawable.ao_01_04_0020_name, -1, R.raw.ga_01_04_0020_00_n,
                dictType_insect_04, 9902, "こかねむし", "コガネムシ", "こ", "し", null, 0l, 0l, true,
                -1, -1, null,
                0l,
                "きらきら と\nにじいろ に ひかる"
        ));
    }

}
