/*
 * Shows a toast with a custom view holding an image and the given text on a balloon background,
 * after the text view is adjusted by LayoutAdjuster.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.kids.libs.tools.LayoutAdjuster;

public class UnitToast extends Toast {
	
	public UnitToast(Context context) {
		super(context);
    }
	
	/**
	 * Inflates a new view on each call and uses the activity for both the inflater and the
	 * adjuster; duration is passed straight to Toast.setDuration.
	 */
	public void showUnitToast(Activity activity, String text, int duration){
		

		LayoutAdjuster adjuster = new LayoutAdjuster( activity );
		LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because the toast itself hosts the view.
        View layout = inflater.inflate( R.layout.toast_layout, null);

        ImageView iv = (ImageView)layout.findViewById(R.id.image);
        iv.setImageResource(R.drawable.fukurou);

        TextView tv = (TextView)layout.findViewById(R.id.text);
        tv.setBackgroundResource(R.drawable.notice_baloon);
        tv.setText(text);
        
		adjuster.adjustView(tv);
        setView(layout);
        setDuration(duration);        
        
        show();    
	}
}
