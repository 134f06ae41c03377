package jp.mideren.kids.libs.widgets;

import android.content.Context;

import jp.mideren.kids.libs.tools.LayoutAdjuster;

/**
 *	ドロップダウンラジオ 数値クラス
 */
public class DropDownIntegerRadio	extends DropDownArrayRadio<Integer>
{
	/**
	 *	コンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param ddrl_layout 一時レイアウト
	 * @param ddrl_in_lay_id 展開先コンテナID
	 * @param ddrl_in_but_id 選択結果表示ボタンID
	 * @param ddrl_rad_group_id ラジオグループID
	 * @param default_value デフォルト選択値
	 * @param changedListener 選択確定リスナー
	 * @param loadedListener 選択リスト表示完了リスナー
	 * @param raiodIdArray ラジオID対応表
	 * @param stringArray 選択結果表示テキスト(なければnull)
	 * @param valueArray 選択結果
	 */
	public DropDownIntegerRadio(Context context,
			int ddrl_layout, int ddrl_in_lay_id, int ddrl_in_but_id,
			int ddrl_rad_group_id, int default_value,
			LayoutAdjuster layoutAdjuster,
			onDropDownRadioChanged<Integer> changedListener,
			onDropDownRadioLoaded<Integer> loadedListener,
			int[] raiodIdArray, String[] stringArray, int[] valueArray)
	{
		// default_value is autoboxed to Integer. The int values are boxed so the base class can
		// match them with equals().
		super(context, ddrl_layout, ddrl_in_lay_id, ddrl_in_but_id,
				ddrl_rad_group_id, default_value, layoutAdjuster,
				changedListener, loadedListener,
				raiodIdArray, stringArray, toArray(valueArray));
	}
	
	/**
	 * Boxes each element in order, e.g. {1, 5} becomes Integer {1, 5}. A null array throws
	 * NullPointerException.
	 */
	private static Integer[] toArray(int[] valueArray)
	{
		Integer[] valueArray2 = new Integer[valueArray.length];
		for (int index = 0; index < valueArray.length; ++index)
		{
			valueArray2[index] = valueArray[index];
		}
		return valueArray2;
	}
}
