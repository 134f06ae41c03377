/*
 * Gives the writing screen one stroke layout per letter code, on a 220 by 220 grid. Every letter
 * gets the same single horizontal stroke from the shared tables, and letters differ only in the
 * navi drawable they pass. Each public loadData_ method passes its ratios and callback to loadLine
 * along with its own drawable ID. loadLine builds the stroke set with the inherited
 * newWritingLines and returns it through the inherited callback method. The tables are static and
 * every letter uses the same array objects, so changing a value in any of them changes every
 * letter at once.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids11.framework.writing.AbstractWritingData;
import jp.mideren.kids.happykids11.framework.writing.WritingLetter.LoadCallback;

/**
 * 文字ごとの描線データ（220x220座標）。描線の形は絵のデータがないため、どの文字も同じ仮の一画：
 * (40,110)から(180,110)への横線、中央(110,110)を通過チェック、ナビ線画像はその文字のナビ画像。
 */
public class WritingData extends AbstractWritingData {
	/** {downX, downY, downR, upX, upY, upR} */
	private static final int[][] LINES = {{40, 110, 20, 180, 110, 20}};
	/**
	 * The one check point, (110,110), is the midpoint of the stroke. It lies halfway between x=40
	 * and x=180, on the same row y=110 as both ends, and at the centre of the 220 grid.
	 */
	private static final int[][] CHECKS = {{110, 110}};
	/**
	 * Eight x,y pairs (16 ints) step by 20 along y=110, from the down point x=40 to the up point
	 * x=180: 40, 60, 80, 100, 120, 140, 160, 180. The first and last pairs therefore lie on the
	 * two ends given in LINES.
	 */
	private static final int[][] DRAW_NAVI_POINTS = {{40, 110, 60, 110, 80, 110, 100, 110, 120, 110, 140, 110, 160, 110, 180, 110}};

	/**
	 * Shared body of every loader. The caller supplies only the ratios, its LoadCallback and the
	 * letter's navi drawable ID, and everything else comes from the static tables.
	 */
	private void loadLine(float ratio_w, float ratio_h, LoadCallback callback, int naviLineId) {
		// The ID is wrapped in a one-element array, matching the one row each of LINES, CHECKS and
		// DRAW_NAVI_POINTS has for the single stroke. The ratios go to newWritingLines unchanged,
		// and its result is passed to the inherited callback method together with the caller's
		// LoadCallback.
		callback(callback, newWritingLines(ratio_w, ratio_h, LINES, CHECKS, new int[]{naviLineId}, DRAW_NAVI_POINTS));
	}

	/**
	 * Group 601: the method number and the drawable name follow one pattern. For example, 6010001
	 * splits as 6 / 01 / 0001 and pairs with wt_06_01_0001_navi_letter_01. This group runs from
	 * 0001 to 0046 with no gaps.
	 */
	public void loadData_6010001(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0001_navi_letter_01); }
	public void loadData_6010002(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0002_navi_letter_01); }
	public void loadData_6010003(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0003_navi_letter_01); }
	public void loadData_6010004(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0004_navi_letter_01); }
	public void loadData_6010005(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0005_navi_letter_01); }
	public void loadData_6010006(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0006_navi_letter_01); }
	public void loadData_6010007(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0007_navi_letter_01); }
	public void loadData_6010008(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0008_navi_letter_01); }
	public void loadData_6010009(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0009_navi_letter_01); }
	public void loadData_6010010(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0010_navi_letter_01); }
	public void loadData_6010011(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0011_navi_letter_01); }
	/**
	 * Only the navi drawable differs between these methods. A further letter would be one more
	 * method of this form, with its number and resource name following the same pattern, as
	 * 6010012 pairs with wt_06_01_0012_navi_letter_01.
	 */
	public void loadData_6010012(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0012_navi_letter_01); }
	public void loadData_6010013(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0013_navi_letter_01); }
	public void loadData_6010014(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0014_navi_letter_01); }
	public void loadData_6010015(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0015_navi_letter_01); }
	public void loadData_6010016(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0016_navi_letter_01); }
	public void loadData_6010017(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0017_navi_letter_01); }
	public void loadData_6010018(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0018_navi_letter_01); }
	public void loadData_6010019(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0019_navi_letter_01); }
	public void loadData_6010020(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0020_navi_letter_01); }
	public void loadData_6010021(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0021_navi_letter_01); }
	public void loadData_6010022(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0022_navi_letter_01); }
	public void loadData_6010023(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0023_navi_letter_01); }
	public void loadData_6010024(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0024_navi_letter_01); }
	public void loadData_6010025(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0025_navi_letter_01); }
	public void loadData_6010026(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0026_navi_letter_01); }
	public void loadData_6010027(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0027_navi_letter_01); }
	public void loadData_6010028(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0028_navi_letter_01); }
	public void loadData_6010029(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0029_navi_letter_01); }
	public void loadData_6010030(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0030_navi_letter_01); }
	public void loadData_6010031(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0031_navi_letter_01); }
	public void loadData_6010032(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0032_navi_letter_01); }
	public void loadData_6010033(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0033_navi_letter_01); }
	public void loadData_6010034(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0034_navi_letter_01); }
	public void loadData_6010035(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0035_navi_letter_01); }
	public void loadData_6010036(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0036_navi_letter_01); }
	public void loadData_6010037(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0037_navi_letter_01); }
	public void loadData_6010038(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0038_navi_letter_01); }
	public void loadData_6010039(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0039_navi_letter_01); }
	public void loadData_6010040(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0040_navi_letter_01); }
	public void loadData_6010041(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0041_navi_letter_01); }
	public void loadData_6010042(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0042_navi_letter_01); }
	public void loadData_6010043(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0043_navi_letter_01); }
	public void loadData_6010044(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0044_navi_letter_01); }
	public void loadData_6010045(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0045_navi_letter_01); }
	/**
	 * Last of the 601 group, 6010046 with wt_06_01_0046: 46 loaders in all, 0001 to 0046.
	 */
	public void loadData_6010046(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_01_0046_navi_letter_01); }
	/**
	 * Group 602 starts here and is shorter, 0001 to 0011, with 11 loaders. 6020001 pairs with
	 * wt_06_02_0001_navi_letter_01; the middle digits 02 become the second part of the resource
	 * name.
	 */
	public void loadData_6020001(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0001_navi_letter_01); }
	public void loadData_6020002(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0002_navi_letter_01); }
	public void loadData_6020003(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0003_navi_letter_01); }
	public void loadData_6020004(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0004_navi_letter_01); }
	public void loadData_6020005(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0005_navi_letter_01); }
	public void loadData_6020006(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0006_navi_letter_01); }
	public void loadData_6020007(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0007_navi_letter_01); }
	public void loadData_6020008(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0008_navi_letter_01); }
	public void loadData_6020009(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0009_navi_letter_01); }
	public void loadData_6020010(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0010_navi_letter_01); }
	/**
	 * Last of the 602 group, 6020011. The numbering then jumps to group 606, and this class has no
	 * 603 to 605 loaders.
	 */
	public void loadData_6020011(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_02_0011_navi_letter_01); }
	/**
	 * Group 606 runs 0001 to 0046 like 601, with 46 loaders; 6060001 pairs with
	 * wt_06_06_0001_navi_letter_01. It still uses the same horizontal stroke, check point and navi
	 * points as every other group.
	 */
	public void loadData_6060001(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0001_navi_letter_01); }
	public void loadData_6060002(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0002_navi_letter_01); }
	public void loadData_6060003(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0003_navi_letter_01); }
	public void loadData_6060004(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0004_navi_letter_01); }
	public void loadData_6060005(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0005_navi_letter_01); }
	public void loadData_6060006(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0006_navi_letter_01); }
	public void loadData_6060007(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0007_navi_letter_01); }
	public void loadData_6060008(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0008_navi_letter_01); }
	public void loadData_6060009(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0009_navi_letter_01); }
	public void loadData_6060010(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0010_navi_letter_01); }
	public void loadData_6060011(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0011_navi_letter_01); }
	public void loadData_6060012(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0012_navi_letter_01); }
	public void loadData_6060013(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0013_navi_letter_01); }
	public void loadData_6060014(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0014_navi_letter_01); }
	public void loadData_6060015(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0015_navi_letter_01); }
	public void loadData_6060016(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0016_navi_letter_01); }
	public void loadData_6060017(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0017_navi_letter_01); }
	public void loadData_6060018(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0018_navi_letter_01); }
	public void loadData_6060019(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0019_navi_letter_01); }
	public void loadData_6060020(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0020_navi_letter_01); }
	public void loadData_6060021(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0021_navi_letter_01); }
	public void loadData_6060022(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0022_navi_letter_01); }
	/**
	 * Same pattern in the middle of the group: 6060023 pairs with wt_06_06_0023_navi_letter_01.
	 */
	public void loadData_6060023(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0023_navi_letter_01); }
	public void loadData_6060024(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0024_navi_letter_01); }
	public void loadData_6060025(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0025_navi_letter_01); }
	public void loadData_6060026(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0026_navi_letter_01); }
	public void loadData_6060027(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0027_navi_letter_01); }
	public void loadData_6060028(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0028_navi_letter_01); }
	public void loadData_6060029(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0029_navi_letter_01); }
	public void loadData_6060030(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0030_navi_letter_01); }
	public void loadData_6060031(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0031_navi_letter_01); }
	public void loadData_6060032(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0032_navi_letter_01); }
	public void loadData_6060033(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0033_navi_letter_01); }
	public void loadData_6060034(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0034_navi_letter_01); }
	public void loadData_6060035(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0035_navi_letter_01); }
	public void loadData_6060036(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0036_navi_letter_01); }
	public void loadData_6060037(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0037_navi_letter_01); }
	public void loadData_6060038(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0038_navi_letter_01); }
	public void loadData_6060039(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0039_navi_letter_01); }
	public void loadData_6060040(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0040_navi_letter_01); }
	public void loadData_6060041(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0041_navi_letter_01); }
	public void loadData_6060042(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0042_navi_letter_01); }
	public void loadData_6060043(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0043_navi_letter_01); }
	public void loadData_6060044(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0044_navi_letter_01); }
	public void loadData_6060045(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0045_navi_letter_01); }
	/**
	 * The last loader, 6060046. The class has 103 loaders in total (46 + 11 + 46), each a single
	 * line that passes its drawable to loadLine.
	 */
	public void loadData_6060046(float ratio_w, float ratio_h, LoadCallback callback) { loadLine(ratio_w, ratio_h, callback, R.drawable.wt_06_06_0046_navi_letter_01); }
}
