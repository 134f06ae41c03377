/*
 * Adapts a list of UnitListViewData to rows that show an icon bitmap and a title, reusing recycled
 * row views.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class UnitListViewAdapter extends ArrayAdapter<UnitListViewData> {
	
	private LayoutInflater layoutInflater_;

	public UnitListViewAdapter(Context context, int textViewResourceId, List<UnitListViewData> objects) {
		super(context, textViewResourceId, objects);
		// The inflater is fetched once here and reused for every row.
		this.layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * @param position データポジション
	 * @param convertView 使いまわされるconvertView
	 * @param parent Listviewのペアレント
	 */
	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		// getItem reads the list given to the constructor, so position must lie between 0 and
		// getCount() - 1.
		UnitListViewData item = getItem(position);
		// listview1行分の、xmlファイルからViewを作成.
		if (convertView == null) {
			// A row is inflated only when no recycled view is given. A reused view keeps its old
			// icon and title until the two setters below overwrite them.
			convertView = layoutInflater_.inflate(R.layout.layout_unit_parent_news_listview, null);
		}
		ImageView image = (ImageView)convertView.findViewById(R.id.id_parent_news_list_icon);
		image.setImageBitmap(item.getImageData());
		TextView textView = (TextView)convertView.findViewById(R.id.id_parent_news_list_msg);
		textView.setText(item.getTitleData());
		return convertView;
	}
}
