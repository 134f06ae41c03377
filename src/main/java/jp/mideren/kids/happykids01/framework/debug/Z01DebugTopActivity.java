/*
 * Debug top screen that shows up to six buttons, one per collection reported by mZ01Constants, and
 * opens a subclass-chosen item list activity for the tapped collection. onCreate depends on the
 * parent onCreate having set mZ01Constants before it reads the collections. onClick maps the
 * tapped button id back to its index in the same button order and passes that collection number as
 * the "collection" extra.
 */
package jp.mideren.kids.happykids01.framework.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.kids.happykids01.framework.R;

public abstract class Z01DebugTopActivity extends Z01DebugBaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//************************************************************************************
		// ContentViewの設定
		setContentView(R.layout.z01_debug_top);

		//************************************************************************************
		// 各種ボタン設定
		int[] collectionButtonList = new int[]{R.id.id_debug_top_items_01, R.id.id_debug_top_items_02, R.id.id_debug_top_items_03, R.id.id_debug_top_items_04, R.id.id_debug_top_items_05, R.id.id_debug_top_items_06};
		int[] collections = mZ01Constants.getCollections();
		for (int idx = 0; idx < collectionButtonList.length; idx++) {
			Button collectionButton = (Button) findViewById(collectionButtonList[idx]);
			// Buttons past the collection count are hidden and get no listener, and collections
			// past the sixth get no button. Example: with four collections, buttons 05 and 06
			// become invisible.
			if (idx < collections.length) {
				collectionButton.setText(mZ01Constants.getCollectionName(collections[idx]));
				collectionButton.setOnClickListener(this);
			} else {
				collectionButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	//****************************************************************************************
	// Implements,Override
	//****************************************************************************************
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.id_debug_top_items_01 || viewId == R.id.id_debug_top_items_02 || viewId == R.id.id_debug_top_items_03 ||
				viewId == R.id.id_debug_top_items_04 || viewId == R.id.id_debug_top_items_05 || viewId == R.id.id_debug_top_items_06) {
			int[] idList = new int[]{R.id.id_debug_top_items_01, R.id.id_debug_top_items_02, R.id.id_debug_top_items_03, R.id.id_debug_top_items_04, R.id.id_debug_top_items_05, R.id.id_debug_top_items_06};
			int[] collections = mZ01Constants.getCollections();
			for (int idx = 0; idx < collections.length; idx++) {
				// Index idx pairs the button at position idx with collections[idx], the same
				// pairing onCreate used for the labels, so the extra always matches the button's
				// text.
				if (idx < idList.length && idList[idx] == viewId) {
					//************************************************************************************
					// きかく一覧をあける。
					Intent intent = new Intent(this, getDebugItemsActivity());
					intent.putExtra("collection", collections[idx]);
					startActivity(intent);
					// Stopping at the first match means a tap starts only one activity.
					break;
				}
			}
		}
	}

	//****************************************************************************************
	// Protects
	//****************************************************************************************
	protected abstract Class getDebugItemsActivity();
}
