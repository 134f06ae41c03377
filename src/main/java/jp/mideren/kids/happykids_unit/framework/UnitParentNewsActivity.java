/*
 * Builds the news screen from the notices saved by UnitNotifySettings and opens a notice in
 * NewsDialog when its row is tapped. onCreate loads the saved list, gives every row the app icon,
 * binds the list to the list view and reports the screen view. The click listener indexes that
 * same list, so a row's position is its notice.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import jp.mideren.kids.happykids_unit.framework.dialog.NewsDialog;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.zukan.libs.ZukanApplication;

/**
 * Site news screen. It lists the notices that UnitNotifySettings stored, and a tapped notice opens
 * in NewsDialog.
 */
public abstract class UnitParentNewsActivity extends UnitBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.unit_parent_news, R.id.id_parent_news_list);
		setBackgroundResource(R.id.id_parent_news_list, mUnitConstants.getScreenBackground(12));

		// 保存済みのお知らせ一覧（アイコンはアプリアイコン）
		final ArrayList<UnitListViewData> list = new UnitNotifySettings(getApplicationContext()).getNotifysData();
		// The icon is decoded once, and the same Bitmap is set on every row.
		Bitmap icon = BitmapFactory.decodeResource(getResources(), AppTools.getApplicationIconId(this));
		for (UnitListViewData data : list) {
			data.setImagaData(icon);
		}

		// The adapter is built on the same final list the listener reads, so position indexes it
		// directly.
		ListView listView = (ListView) findViewById(R.id.id_parent_news_list);
		listView.setAdapter(new UnitListViewAdapter(this, R.layout.layout_unit_parent_news_listview, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showNewsDialog(list.get(position));
			}
		});

		((ZukanApplication)this.getApplication()).sendScreenView(ZukanApplication.GA_SCREEN_NAME_PARENT_NEWS);
	}

	/**
	 * お知らせ内容のダイアログを表示する
	 */
	protected void showNewsDialog(UnitListViewData data) {
		// Title, message and URL come from the saved notice. Of the listener's callbacks, only
		// isDebugFunctionAvailable does anything.
		NewsDialog dialog = NewsDialog.createPopUpDialog(this, mLayoutAdjusted, mConstants,
				data.getTitleData(), data.getMessage(), data.getUrl(), new NewsDialog.NewsDialogListener() {
			@Override
			public void onFinish() {
			}

			@Override
			public void onStart(NewsDialog dlg) {
			}

			@Override
			public boolean isDebugFunctionAvailable() {
				// Debug availability follows this activity's own setting.
				return UnitParentNewsActivity.this.isDebugFunctionAvailable();
			}

			@Override
			public void onDebugContinue() {
			}
		});
		// Shown through the support fragment manager with a null tag.
		dialog.show(getSupportFragmentManager(), null);
	}
}
