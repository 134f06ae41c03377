package jp.mideren.kids.libs.widgets;

import android.content.Context;

import jp.mideren.kids.libs.tools.LayoutAdjuster;

/**
 *	ドロップダウンラジオ 配列マッチングクラス
 */
public class DropDownArrayRadio<T>	extends DropDownRadio<T>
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
	public DropDownArrayRadio(Context context,
			int ddrl_layout, int ddrl_in_lay_id, int ddrl_in_but_id,
			int ddrl_rad_group_id, T default_value,
			LayoutAdjuster layoutAdjuster,
			onDropDownRadioChanged<T> changedListener,
			onDropDownRadioLoaded<T> loadedListener,
			int[] raiodIdArray, String[] stringArray, T[] valueArray)
	{
		super(context, ddrl_layout, ddrl_in_lay_id, ddrl_in_but_id,
				ddrl_rad_group_id, default_value, layoutAdjuster,
				changedListener, loadedListener);
		// The arrays pair up by index: raiodIdArray[i], stringArray[i] and valueArray[i] describe
		// one radio. They are stored as given, not copied.
		mRaioIdArray = raiodIdArray;
		mStringArray = stringArray;
		mValueArray = valueArray;
	}
	
	/**
	 * 選択値からラジオIDを取得する
	 * 
	 * @param value 選択値
	 */
	@Override
	public int getRadioId(T value)
	{
		for (int index = 0; index < mValueArray.length; ++index)
		{
			// The reference check lets a null value match a null entry. Otherwise equals() is
			// used, and on duplicates the first index wins.
			if (mValueArray[index] == value || (value != null && value.equals(mValueArray[index])))
			{
				return mRaioIdArray[index];
			}
		}
		// -1 means no radio matches. toggleDropdown then leaves the group unchecked.
		return -1;
	}
	
	/**
	 * 選択値から選択結果表示文字列を取得する
	 * 
	 * @param value 選択値
	 */
	@Override
	public String getString(T value) {
		// With no display texts this returns null, and the default listener shows the radio's own
		// label.
		if (mStringArray != null)
		{
			for (int index = 0; index < mValueArray.length; ++index)
			{
				if (mValueArray[index] == value || (value != null && value.equals(mValueArray[index])))
				{
					return mStringArray[index];
				}
			}
		}
		return null;
	}
	
	/**
	 * 選択ラジオIDから選択結果を取得する
	 * 
	 * @param radioId 選択ラジオID
	 */
	@Override
	public T getValue(int radioId)
	{
		for (int index = 0; index < mRaioIdArray.length; ++index)
		{
			if (mRaioIdArray[index] == radioId)
			{
				return mValueArray[index];
			}
		}
		// An unknown radio ID gives null, and that becomes the current value on selection.
		return null;
	}

	final int[] mRaioIdArray;
	final String[] mStringArray;
	final T[] mValueArray;
}
