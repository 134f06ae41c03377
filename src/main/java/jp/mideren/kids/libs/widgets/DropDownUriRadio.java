package jp.mideren.kids.libs.widgets;

import android.content.Context;
import android.net.Uri;

import jp.mideren.kids.libs.tools.LayoutAdjuster;

/**
 *	ドロップダウンラジオ URIクラス
 */
public class DropDownUriRadio	extends DropDownArrayRadio<Uri>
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
	public DropDownUriRadio(Context context,
			int ddrl_layout, int ddrl_in_lay_id, int ddrl_in_but_id,
			int ddrl_rad_group_id, Uri default_value,
			LayoutAdjuster layoutAdjuster,
			onDropDownRadioChanged<Uri> changedListener,
			onDropDownRadioLoaded<Uri> loadedListener,
			int[] raiodIdArray, String[] stringArray, Uri[] valueArray)
	{
		// Uri values are matched with equals() in DropDownArrayRadio, so an equal but distinct Uri
		// instance still finds its radio.
		super(context, ddrl_layout, ddrl_in_lay_id, ddrl_in_but_id,
				ddrl_rad_group_id, default_value, layoutAdjuster,
				changedListener, loadedListener,
				raiodIdArray, stringArray, valueArray);
	}
}
