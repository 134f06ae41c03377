/*
 * Registers the fixed list of picture-book entries for collection 4: sixty items split evenly
 * across three genres, each with an image, a name image, a sound clip, kana readings and a short
 * description. ItemCollectorJ04 supplies the collection id through getCollectionId.
 * loadCollectionItems fills a caller-supplied list, using newItem inherited from
 * StaticItemCollector to build each entry. The three genre codes are computed once from the
 * collection argument before any item is built, so every item carries a genre value tied to the
 * collection it was loaded for. The list keeps insertion order: the first genre's twenty items,
 * then the second's, then the third's.
 */
package jp.mideren.kids.zukan.j.resource;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.dictionary.j.DictionaryGenreCode;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.staticloader.StaticItemCollector;

/**
 * Static collector for collection 4; it holds no fields, so every call to loadCollectionItems
 * rebuilds its items from literals.
 */
public class ItemCollectorJ04 extends StaticItemCollector implements DictionaryGenreCode {

    /**
     * Declared final so no subclass can report another id; the 4 matches the leading digit of
     * every item id below and the "04" segment in every resource name.
     */
    final public int getCollectionId() {
        return 4;
    }

    /**
     * Appends sixty items to buff without clearing it, so anything already in the list stays ahead
     * of them and a second call adds a second copy of each. A null buff fails with a
     * NullPointerException at the first add, after the genre codes have been computed. Only the
     * genre codes depend on collection; the item ids and resource names are literals.
     */
    public void loadCollectionItems(int collection, ArrayList<ItemResource> buff) {

        // The second argument picks genre 1, 2 or 3, matching the two digits after the leading 4
        // in each item id (01, 02, 03). Computing the codes up front lets all twenty items of a
        // genre share one value.
        int genre_01 = ZukanCollectionResources.genreCode(collection, 1);
        int genre_02 = ZukanCollectionResources.genreCode(collection, 2);
        int genre_03 = ZukanCollectionResources.genreCode(collection, 3);

        // Every call uses the same argument layout. It is item id, display name, null, picture,
        // name picture, -1, sound, genre code, a 99xx number, reading, katakana name, first kana,
        // last kana, an optional extra kana, and then a fixed run that ends with the description.
        // For example, id 4010001 splits as 4 | 01 | 0001, which picks ao_04_01_0001,
        // ao_04_01_0001_name and ga_04_01_0001_00_n.
        buff.add(newItem(4010001, "イチゴ",
                null,
                R.drawable.ao_04_01_0001, R.drawable.ao_04_01_0001_name
                , -1, R.raw.ga_04_01_0001_00_n, genre_01, 9901, "いちこ", "イチゴ", "い", "こ", null, 0
                , 0, true, -1, -1, null, 0
                , "み が ちいさく\nあかくて\nあまずっぱい"
        ));
        // The reading is written in plain hiragana and may differ from the display name, which
        // here is also hiragana but can be kanji-free katakana elsewhere. The first and last kana
        // fields are taken from the reading: "かき" gives "か" and "き".
        buff.add(newItem(4010002, "かき",
                null,
                R.drawable.ao_04_01_0002, R.drawable.ao_04_01_0002_name
                , -1, R.raw.ga_04_01_0002_00_n, genre_01, 9902, "かき", "カキ", "か", "き", null, 0
                , 0, true, -1, -1, null, 0
                , "かき に は\nあまがき と\nしぶがき が ある"
        ));
        // Readings drop voicing marks, so サクランボ is read "さくらんほ" and its last kana is "ほ", not "ぼ".
        // The description's "\n" separators divide it into three lines.
        buff.add(newItem(4010003, "サクランボ",
                null,
                R.drawable.ao_04_01_0003, R.drawable.ao_04_01_0003_name
                , -1, R.raw.ga_04_01_0003_00_n, genre_01, 9903, "さくらんほ", "サクランボ", "さ", "ほ", null, 0
                , 0, true, -1, -1, null, 0
                , "あかい み の\nなかに たね が\nひとつ ある"
        ));
        // The 99xx field is not unique: スイカ reuses 9903 from サクランボ, so nothing here depends on it
        // as a key.
        buff.add(newItem(4010004, "スイカ",
                null,
                R.drawable.ao_04_01_0004, R.drawable.ao_04_01_0004_name
                , -1, R.raw.ga_04_01_0004_00_n, genre_01, 9903, "すいか", "スイカ", "す", "か", null, 0
                , 0, true, -1, -1, null, 0
                , "あまい み と\nしゃりっ と した\nしょっかん"
        ));
        buff.add(newItem(4010005, "なし",
                null,
                R.drawable.ao_04_01_0005, R.drawable.ao_04_01_0005_name
                , -1, R.raw.ga_04_01_0005_00_n, genre_01, 9905, "なし", "ナシ", "な", "し", null, 0
                , 0, true, -1, -1, null, 0
                , "しゃりしゃり した\nしょっかん が\nとくちょう"
        ));
        buff.add(newItem(4010006, "ビワ",
                null,
                R.drawable.ao_04_01_0006, R.drawable.ao_04_01_0006_name
                , -1, R.raw.ga_04_01_0006_00_n, genre_01, 9906, "ひわ", "ビワ", "ひ", "わ", null, 0
                , 0, true, -1, -1, null, 0
                , "み が ちいさく\nあまみ が おおい"
        ));
        // Because voicing is dropped, ブドウ becomes "ふとう", so the first kana is "ふ" and the last is
        // "う".
        buff.add(newItem(4010007, "ブドウ",
                null,
                R.drawable.ao_04_01_0007, R.drawable.ao_04_01_0007_name
                , -1, R.raw.ga_04_01_0007_00_n, genre_01, 9906, "ふとう", "ブドウ", "ふ", "う", null, 0
                , 0, true, -1, -1, null, 0
                , "つぶ が ちいさく\nあまい しる が\nたっぷり"
        ));
        buff.add(newItem(4010008, "みかん",
                null,
                R.drawable.ao_04_01_0008, R.drawable.ao_04_01_0008_name
                , -1, R.raw.ga_04_01_0008_00_n, genre_01, 9907, "みかん", "ミカン", "み", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "さわやかな\nかおり と\nあまずっぱい あじ"
        ));
        buff.add(newItem(4010009, "もも",
                null,
                R.drawable.ao_04_01_0009, R.drawable.ao_04_01_0009_name
                , -1, R.raw.ga_04_01_0009_00_n, genre_01, 9907, "もも", "モモ", "も", "も", null, 0
                , 0, true, -1, -1, null, 0
                , "み は すいぶん が\nおおく やわらかい"
        ));
        buff.add(newItem(4010010, "リンゴ",
                null,
                R.drawable.ao_04_01_0010, R.drawable.ao_04_01_0010_name
                , -1, R.raw.ga_04_01_0010_00_n, genre_01, 9909, "りんこ", "リンゴ", "り", "こ", null, 0
                , 0, true, -1, -1, null, 0
                , "しゃくっ と した\nみずみずしい\nはごたえ が\nとくちょう"
        ));
        // The reading keeps all three kana of キウイ, so the last-kana field is the final "い" of
        // "きうい".
        buff.add(newItem(4010011, "キウイ",
                null,
                R.drawable.ao_04_01_0011, R.drawable.ao_04_01_0011_name
                , -1, R.raw.ga_04_01_0011_00_n, genre_01, 9902, "きうい", "キウイ", "き", "い", null, 0
                , 0, true, -1, -1, null, 0
                , "あまさ と\nすっぱさ が あり\nたね が ぷちぷち\nしている"
        ));
        buff.add(newItem(4010012, "バナナ",
                null,
                R.drawable.ao_04_01_0012, R.drawable.ao_04_01_0012_name
                , -1, R.raw.ga_04_01_0012_00_n, genre_01, 9906, "はなな", "バナナ", "は", "な", null, 0
                , 0, true, -1, -1, null, 0
                , "かわ を むいて\nたべる\nやわらかくて\nあまい"
        ));
        // Small kana become full size in the reading: ッ in パイナップル becomes "つ" in "はいなつふる". The
        // first and last kana come from that form, "は" and "る".
        buff.add(newItem(4010013, "パイナップル",
                null,
                R.drawable.ao_04_01_0013, R.drawable.ao_04_01_0013_name
                , -1, R.raw.ga_04_01_0013_00_n, genre_01, 9906, "はいなつふる", "パイナップル", "は", "る", null, 0
                , 0, true, -1, -1, null, 0
                , "きいろい み は\nやわらかく\nさんみ と あまみ が\nある"
        ));
        buff.add(newItem(4010014, "メロン",
                null,
                R.drawable.ao_04_01_0014, R.drawable.ao_04_01_0014_name
                , -1, R.raw.ga_04_01_0014_00_n, genre_01, 9907, "めろん", "メロン", "め", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "み は みどり か\nオレンジ で\nあまみ が つよい"
        ));
        buff.add(newItem(4010015, "レモン",
                null,
                R.drawable.ao_04_01_0015, R.drawable.ao_04_01_0015_name
                , -1, R.raw.ga_04_01_0015_00_n, genre_01, 9909, "れもん", "レモン", "れ", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "とても すっぱく\nビタミン が\nいっぱい"
        ));
        // The long-vowel mark is spelled out as a vowel, so マンゴー reads "まんこお". The last kana is
        // "こ" rather than "お", so the trailing vowel of a stretched ending does not count as the
        // last kana.
        buff.add(newItem(4010016, "マンゴー",
                null,
                R.drawable.ao_04_01_0016, R.drawable.ao_04_01_0016_name
                , -1, R.raw.ga_04_01_0016_00_n, genre_01, 9907, "まんこお", "マンゴー", "ま", "こ", null, 0
                , 0, true, -1, -1, null, 0
                , "とくゆう の\nかおり と\nあまみ が ある"
        ));
        buff.add(newItem(4010017, "パパイヤ",
                null,
                R.drawable.ao_04_01_0017, R.drawable.ao_04_01_0017_name
                , -1, R.raw.ga_04_01_0017_00_n, genre_01, 9906, "ははいや", "パパイヤ", "は", "や", null, 0
                , 0, true, -1, -1, null, 0
                , "なめらか な\nしょっかん と\nなんごく を\nおもわせる かおり"
        ));
        buff.add(newItem(4010018, "いちじく",
                null,
                R.drawable.ao_04_01_0018, R.drawable.ao_04_01_0018_name
                , -1, R.raw.ga_04_01_0018_00_n, genre_01, 9901, "いちしく", "イチジク", "い", "く", null, 0
                , 0, true, -1, -1, null, 0
                , "み の なか に\nあかい つぶつぶ が\nあり あまい"
        ));
        buff.add(newItem(4010019, "ザクロ",
                null,
                R.drawable.ao_04_01_0019, R.drawable.ao_04_01_0019_name
                , -1, R.raw.ga_04_01_0019_00_n, genre_01, 9903, "さくろ", "ザクロ", "さ", "ろ", null, 0
                , 0, true, -1, -1, null, 0
                , "たね の まわり の\nあかい み を\nたべる"
        ));
        // This is the last of the twenty genre-1 items, ending at index 0020. ドラゴンフルーツ shows every
        // rule at once: voicing drops (ド→と, ゴ→こ), and ー after ふ becomes "う", giving "とらこんふるうつ"
        // with last kana "つ".
        buff.add(newItem(4010020, "ドラゴンフルーツ",
                null,
                R.drawable.ao_04_01_0020, R.drawable.ao_04_01_0020_name
                , -1, R.raw.ga_04_01_0020_00_n, genre_01, 9904, "とらこんふるうつ", "ドラゴンフルーツ", "と", "つ", null, 0
                , 0, true, -1, -1, null, 0
                , "やわらかく\nさっぱり と した\nあじ\nすっぱく ない"
        ));
        // The second genre block starts here. The ids jump to 4020001, and the resource names
        // switch to the 04_02 segment with the index restarting at 0001, while genre_02 takes the
        // place of genre_01.
        buff.add(newItem(4020001, "かぶ",
                null,
                R.drawable.ao_04_02_0001, R.drawable.ao_04_02_0001_name
                , -1, R.raw.ga_04_02_0001_00_n, genre_02, 9902, "かふ", "カブ", "か", "ふ", null, 0
                , 0, true, -1, -1, null, 0
                , "ねっこ が つち の\nなか で\nせいちょう した\nやさい"
        ));
        // This is one of only two items with a non-null extra kana. The reading "かほちや" ends in a
        // contracted sound, so the last-kana field holds "ち" and the following field holds the
        // enlarged "や". The other items pass null there.
        buff.add(newItem(4020002, "カボチャ",
                null,
                R.drawable.ao_04_02_0002, R.drawable.ao_04_02_0002_name
                , -1, R.raw.ga_04_02_0002_00_n, genre_02, 9902, "かほちや", "カボチャ", "か", "ち", "や", 0
                , 0, true, -1, -1, null, 0
                , "えいよう が\nたくさん ある\nりょくおうしょく\nやさい"
        ));
        // Small ュ is enlarged to "ゆ" in the reading "きゆうり". The ending "り" is a single kana, so
        // the extra field stays null even though the word contains a contracted sound.
        buff.add(newItem(4020003, "キュウリ",
                null,
                R.drawable.ao_04_02_0003, R.drawable.ao_04_02_0003_name
                , -1, R.raw.ga_04_02_0003_00_n, genre_02, 9902, "きゆうり", "キュウリ", "き", "り", null, 0
                , 0, true, -1, -1, null, 0
                , "みずみずしく\nさっぱり と した\nあじ の やさい"
        ));
        buff.add(newItem(4020004, "さつまいも",
                null,
                R.drawable.ao_04_02_0004, R.drawable.ao_04_02_0004_name
                , -1, R.raw.ga_04_02_0004_00_n, genre_02, 9903, "さつまいも", "サツマイモ", "さ", "も", null, 0
                , 0, true, -1, -1, null, 0
                , "ねっこ が おおきく\nせいちょう した\nやさい"
        ));
        // The voicing and small-kana rules apply together: ジャガイモ reads "しやかいも", with first kana
        // "し" and last kana "も".
        buff.add(newItem(4020005, "じゃがいも",
                null,
                R.drawable.ao_04_02_0005, R.drawable.ao_04_02_0005_name
                , -1, R.raw.ga_04_02_0005_00_n, genre_02, 9903, "しやかいも", "ジャガイモ", "し", "も", null, 0
                , 0, true, -1, -1, null, 0
                , "さむくて きびしい\nかんきょう でも\nそだつ やさい"
        ));
        buff.add(newItem(4020006, "たまねぎ",
                null,
                R.drawable.ao_04_02_0006, R.drawable.ao_04_02_0006_name
                , -1, R.raw.ga_04_02_0006_00_n, genre_02, 9904, "たまねき", "タマネギ", "た", "き", null, 0
                , 0, true, -1, -1, null, 0
                , "きゅうこん の\nいっしゅ が\nはったつ した\nやさい"
        ));
        buff.add(newItem(4020007, "だいこん",
                null,
                R.drawable.ao_04_02_0007, R.drawable.ao_04_02_0007_name
                , -1, R.raw.ga_04_02_0007_00_n, genre_02, 9904, "たいこん", "ダイコン", "た", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "ねっこ が おおきく\nせいちょう した\nやさい"
        ));
        buff.add(newItem(4020008, "トウモロコシ",
                null,
                R.drawable.ao_04_02_0008, R.drawable.ao_04_02_0008_name
                , -1, R.raw.ga_04_02_0008_00_n, genre_02, 9904, "とうもろこし", "トウモロコシ", "と", "し", null, 0
                , 0, true, -1, -1, null, 0
                , "こめ むぎ に ならぶ\nゆうめい な\nこくもつ の ひとつ"
        ));
        buff.add(newItem(4020009, "ナス",
                null,
                R.drawable.ao_04_02_0009, R.drawable.ao_04_02_0009_name
                , -1, R.raw.ga_04_02_0009_00_n, genre_02, 9905, "なす", "ナス", "な", "す", null, 0
                , 0, true, -1, -1, null, 0
                , "もともと なつ に\nとれる\nむらさき いろ の\nやさい"
        ));
        buff.add(newItem(4020010, "ニンジン",
                null,
                R.drawable.ao_04_02_0010, R.drawable.ao_04_02_0010_name
                , -1, R.raw.ga_04_02_0010_00_n, genre_02, 9905, "にんしん", "ニンジン", "に", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "ねっこ が\nつち の なかで\nせいちょう した\nやさい"
        ));
        buff.add(newItem(4020011, "ネギ",
                null,
                R.drawable.ao_04_02_0011, R.drawable.ao_04_02_0011_name
                , -1, R.raw.ga_04_02_0011_00_n, genre_02, 9905, "ねき", "ネギ", "ね", "き", null, 0
                , 0, true, -1, -1, null, 0
                , "ね を たべる\nこと から\nねぎ と よばれる"
        ));
        buff.add(newItem(4020012, "はくさい",
                null,
                R.drawable.ao_04_02_0012, R.drawable.ao_04_02_0012_name
                , -1, R.raw.ga_04_02_0012_00_n, genre_02, 9906, "はくさい", "ハクサイ", "は", "い", null, 0
                , 0, true, -1, -1, null, 0
                , "にほん では ふゆ の\nやさい と して\nこのまれて いる"
        ));
        // A description may mix digits into the kana text, as in "3ねん". The string is passed
        // through unchanged like every other description.
        buff.add(newItem(4020013, "アスパラガス",
                null,
                R.drawable.ao_04_02_0013, R.drawable.ao_04_02_0013_name
                , -1, R.raw.ga_04_02_0013_00_n, genre_02, 9901, "あすはらかす", "アスパラガス", "あ", "す", null, 0
                , 0, true, -1, -1, null, 0
                , "しゅうかく する\nまで に\n3ねん かかる\nやさい"
        ));
        buff.add(newItem(4020014, "キャベツ",
                null,
                R.drawable.ao_04_02_0014, R.drawable.ao_04_02_0014_name
                , -1, R.raw.ga_04_02_0014_00_n, genre_02, 9902, "きやへつ", "キャベツ", "き", "つ", null, 0
                , 0, true, -1, -1, null, 0
                , "はっぱ が たくさん\nまいて いて\nはっぱ を たべる\nやさい"
        ));
        // The first and last kana may be the same, as "と" and "と" for トマト. They are separate
        // fields and are not deduplicated.
        buff.add(newItem(4020015, "トマト",
                null,
                R.drawable.ao_04_02_0015, R.drawable.ao_04_02_0015_name
                , -1, R.raw.ga_04_02_0015_00_n, genre_02, 9904, "とまと", "トマト", "と", "と", null, 0
                , 0, true, -1, -1, null, 0
                , "あたたかい\nきこう で そだつ\nりょくおうしょく\nやさい"
        ));
        buff.add(newItem(4020016, "ピーマン",
                null,
                R.drawable.ao_04_02_0016, R.drawable.ao_04_02_0016_name
                , -1, R.raw.ga_04_02_0016_00_n, genre_02, 9906, "ひいまん", "ピーマン", "ひ", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "かじつ が おおきく\nなか が くうどう の\nやさい"
        ));
        buff.add(newItem(4020017, "ブロッコリー",
                null,
                R.drawable.ao_04_02_0017, R.drawable.ao_04_02_0017_name
                , -1, R.raw.ga_04_02_0017_00_n, genre_02, 9906, "ふろつこりい", "ブロッコリー", "ふ", "り", null, 0
                , 0, true, -1, -1, null, 0
                , "すずしい ばしょ で\nそだつ やさい"
        ));
        buff.add(newItem(4020018, "しいたけ",
                null,
                R.drawable.ao_04_02_0018, R.drawable.ao_04_02_0018_name
                , -1, R.raw.ga_04_02_0018_00_n, genre_02, 9903, "しいたけ", "シイタケ", "し", "け", null, 0
                , 0, true, -1, -1, null, 0
                , "ちゃいろ の かさ の\nとうよう の きのこ"
        ));
        buff.add(newItem(4020019, "ホウレンソウ",
                null,
                R.drawable.ao_04_02_0019, R.drawable.ao_04_02_0019_name
                , -1, R.raw.ga_04_02_0019_00_n, genre_02, 9906, "ほうれんそう", "ホウレンソウ", "ほ", "う", null, 0
                , 0, true, -1, -1, null, 0
                , "はっぱ の ぶぶん を\nたべる やさい"
        ));
        // This is the final genre-2 item. Like every entry, it keeps the fixed tail 0, 0, true,
        // -1, -1, null, 0 before the description, and an item that needs other values must change
        // them in those positions.
        buff.add(newItem(4020020, "れんこん",
                null,
                R.drawable.ao_04_02_0020, R.drawable.ao_04_02_0020_name
                , -1, R.raw.ga_04_02_0020_00_n, genre_02, 9909, "れんこん", "レンコン", "れ", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "くき が\nどろ の なか で\nせいちょう した\nやさい"
        ));
        // The third genre block starts here, with ids from 4030001, resource segment 04_03 and
        // genre code genre_03. The 99xx values in this block reuse the same range as the first two
        // genres.
        buff.add(newItem(4030001, "あめ",
                null,
                R.drawable.ao_04_03_0001, R.drawable.ao_04_03_0001_name
                , -1, R.raw.ga_04_03_0001_00_n, genre_03, 9901, "あめ", "アメ", "あ", "め", null, 0
                , 0, true, -1, -1, null, 0
                , "あまい えきたい を\nちいさく\nかためた おかし"
        ));
        buff.add(newItem(4030002, "せんべい",
                null,
                R.drawable.ao_04_03_0002, R.drawable.ao_04_03_0002_name
                , -1, R.raw.ga_04_03_0002_00_n, genre_03, 9903, "せんへい", "センベイ", "せ", "い", null, 0
                , 0, true, -1, -1, null, 0
                , "おこめ を つぶして\nかたく やきあげた\nおかし"
        ));
        buff.add(newItem(4030003, "だんご",
                null,
                R.drawable.ao_04_03_0003, R.drawable.ao_04_03_0003_name
                , -1, R.raw.ga_04_03_0003_00_n, genre_03, 9904, "たんこ", "ダンゴ", "た", "こ", null, 0
                , 0, true, -1, -1, null, 0
                , "おもち を ちいさく\nまるめた おかし"
        ));
        // ー after う-row kana becomes "う", so バウムクーヘン reads "はうむくうへん" with last kana "ん".
        buff.add(newItem(4030004, "バウムクーヘン",
                null,
                R.drawable.ao_04_03_0004, R.drawable.ao_04_03_0004_name
                , -1, R.raw.ga_04_03_0004_00_n, genre_03, 9906, "はうむくうへん", "バウムクーヘン", "は", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "き の ねんりん の\nような もよう の\nケーキ"
        ));
        buff.add(newItem(4030005, "アイスクリーム",
                null,
                R.drawable.ao_04_03_0005, R.drawable.ao_04_03_0005_name
                , -1, R.raw.ga_04_03_0005_00_n, genre_03, 9901, "あいすくりいむ", "アイスクリーム", "あ", "む", null, 0
                , 0, true, -1, -1, null, 0
                , "ぎゅうにゅう を\nこおらせて\nかためた\nあまい おかし"
        ));
        buff.add(newItem(4030006, "ガム",
                null,
                R.drawable.ao_04_03_0006, R.drawable.ao_04_03_0006_name
                , -1, R.raw.ga_04_03_0006_00_n, genre_03, 9902, "かむ", "ガム", "か", "む", null, 0
                , 0, true, -1, -1, null, 0
                , "かむ こと で\nあじ や\nしょっかん を\nたのしめる"
        ));
        buff.add(newItem(4030007, "キャラメル",
                null,
                R.drawable.ao_04_03_0007, R.drawable.ao_04_03_0007_name
                , -1, R.raw.ga_04_03_0007_00_n, genre_03, 9902, "きやらめる", "キャラメル", "き", "る", null, 0
                , 0, true, -1, -1, null, 0
                , "みず と さとう の\nカラメル を\nかためた\nあまい キャンディ"
        ));
        buff.add(newItem(4030008, "クッキー",
                null,
                R.drawable.ao_04_03_0008, R.drawable.ao_04_03_0008_name
                , -1, R.raw.ga_04_03_0008_00_n, genre_03, 9902, "くつきい", "クッキー", "く", "き", null, 0
                , 0, true, -1, -1, null, 0
                , "こむぎこ を\nつかって つくる\nやきがし"
        ));
        buff.add(newItem(4030009, "シュークリーム",
                null,
                R.drawable.ao_04_03_0009, R.drawable.ao_04_03_0009_name
                , -1, R.raw.ga_04_03_0009_00_n, genre_03, 9903, "しゆうくりいむ", "シュークリーム", "し", "む", null, 0
                , 0, true, -1, -1, null, 0
                , "クリーム が\nなかに はいった\nやきがし"
        ));
        // For ショートケーキ, small ョ becomes "よ" and each ー becomes a vowel, giving "しよおとけえき". Only the
        // final "き" is taken as the last kana, so the extra field stays null.
        buff.add(newItem(4030010, "ショートケーキ",
                null,
                R.drawable.ao_04_03_0010, R.drawable.ao_04_03_0010_name
                , -1, R.raw.ga_04_03_0010_00_n, genre_03, 9903, "しよおとけえき", "ショートケーキ", "し", "き", null, 0
                , 0, true, -1, -1, null, 0
                , "ちいさく\nきりわけ られた\nいちご の ケーキ"
        ));
        buff.add(newItem(4030011, "チョコレート",
                null,
                R.drawable.ao_04_03_0011, R.drawable.ao_04_03_0011_name
                , -1, R.raw.ga_04_03_0011_00_n, genre_03, 9904, "ちよこれえと", "チョコレート", "ち", "と", null, 0
                , 0, true, -1, -1, null, 0
                , "カカオまめ を\nとかして かためた\nあまい おかし"
        ));
        buff.add(newItem(4030012, "ドーナツ",
                null,
                R.drawable.ao_04_03_0012, R.drawable.ao_04_03_0012_name
                , -1, R.raw.ga_04_03_0012_00_n, genre_03, 9904, "とおなつ", "ドーナツ", "と", "つ", null, 0
                , 0, true, -1, -1, null, 0
                , "あぶら で あげた\nパン の おかし"
        ));
        // This is the second item with an extra kana. フェ enlarges to "ふえ", so the last-kana field
        // is "ふ" and the extra field is "え", the same split used for カボチャ.
        buff.add(newItem(4030013, "パフェ",
                null,
                R.drawable.ao_04_03_0013, R.drawable.ao_04_03_0013_name
                , -1, R.raw.ga_04_03_0013_00_n, genre_03, 9906, "はふえ", "パフェ", "は", "ふ", "え", 0
                , 0, true, -1, -1, null, 0
                , "アイスクリーム や\nフルーツ を\nグラス に いれて\nまとめた おかし"
        ));
        buff.add(newItem(4030014, "プリン",
                null,
                R.drawable.ao_04_03_0014, R.drawable.ao_04_03_0014_name
                , -1, R.raw.ga_04_03_0014_00_n, genre_03, 9906, "ふりん", "プリン", "ふ", "ん", null, 0
                , 0, true, -1, -1, null, 0
                , "むして かためた\nあまい デザート"
        ));
        // This is the longest description, split by four "\n" into five lines. Line count varies
        // per item from two to five, and nothing here limits it.
        buff.add(newItem(4030015, "ホットケーキ",
                null,
                R.drawable.ao_04_03_0015, R.drawable.ao_04_03_0015_name
                , -1, R.raw.ga_04_03_0015_00_n, genre_03, 9906, "ほつとけえき", "ホットケーキ", "ほ", "き", null, 0
                , 0, true, -1, -1, null, 0
                , "ふっくら と して\nひらたく まるい\nケーキ\nパンケーキ とも\nいうよ"
        ));
        buff.add(newItem(4030016, "ロールケーキ",
                null,
                R.drawable.ao_04_03_0016, R.drawable.ao_04_03_0016_name
                , -1, R.raw.ga_04_03_0016_00_n, genre_03, 9909, "ろおるけえき", "ロールケーキ", "ろ", "き", null, 0
                , 0, true, -1, -1, null, 0
                , "クリーム や\nくだもの を\nくるんだ ケーキ"
        ));
        buff.add(newItem(4030017, "ババロア",
                null,
                R.drawable.ao_04_03_0017, R.drawable.ao_04_03_0017_name
                , -1, R.raw.ga_04_03_0017_00_n, genre_03, 9906, "ははろあ", "ババロア", "は", "あ", null, 0
                , 0, true, -1, -1, null, 0
                , "クリーム を\nゼラチン で\nかためた\nフランス の おかし"
        ));
        buff.add(newItem(4030018, "カステラ",
                null,
                R.drawable.ao_04_03_0018, R.drawable.ao_04_03_0018_name
                , -1, R.raw.ga_04_03_0018_00_n, genre_03, 9902, "かすてら", "カステラ", "か", "ら", null, 0
                , 0, true, -1, -1, null, 0
                , "たまご を たっぷり\nつかって できた\nにほん の おかし"
        ));
        buff.add(newItem(4030019, "ゼリー",
                null,
                R.drawable.ao_04_03_0019, R.drawable.ao_04_03_0019_name
                , -1, R.raw.ga_04_03_0019_00_n, genre_03, 9903, "せりい", "ゼリー", "せ", "り", null, 0
                , 0, true, -1, -1, null, 0
                , "くだもの の\nジュース が\nかたまって できた\nぷるぷる の おかし"
        ));
        // This is the last entry and closes the third block at index 0020, for sixty appends in
        // total. Appending a new item means adding its ao_ picture, its _name picture and its ga_
        // sound under the next index, because each R reference must exist for the class to
        // compile.
        buff.add(newItem(4030020, "どらやき",
                null,
                R.drawable.ao_04_03_0020, R.drawable.ao_04_03_0020_name
                , -1, R.raw.ga_04_03_0020_00_n, genre_03, 9904, "とらやき", "ドラヤキ", "と", "き", null, 0
                , 0, true, -1, -1, null, 0
                , "にまい の かわ で\nあん を はさんだ\nにほん の おかし"
        ));
    }
}
