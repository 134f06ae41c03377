/*
 * Lets the user browse images from the device media store in a grid, filtered and sorted through a
 * drop-down query form, and pick one whose scaled bitmap is handed back through a save callback.
 * The form's four radio drop-downs (volume, since, order, method) and a bucket-order checkbox are
 * restored from the default SharedPreferences on create and stored again on each search. A search
 * closes the form and starts or restarts loader 0, whose onCreateLoader builds the MediaStore
 * query from the current drop-down values. onLoadFinished feeds the cursor into ImageCursorAdapter
 * and redoes the grid layout when the display method changes. Tapping a cell opens ConfirmDialog,
 * which loads and shrinks the image, calls save, and on confirmation calls finish;
 * mDropdownQueryFormOpened gates most clicks and the back key.
 */
package jp.mideren.kids.happykids01.framework;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.widgets.DropDownIntegerRadio;
import jp.mideren.kids.libs.widgets.DropDownRadio;
import jp.mideren.kids.libs.widgets.DropDownUriRadio;

/**
 * ユーザのサムネイルを扱う画面
 */
public abstract class Z01UserThumbActivity extends Z01BaseActivity
		implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Keys under which the query form's choices are stored in the default SharedPreferences; the
	 * volume is stored as one of the two string values below, not as a Uri.
	 */
	protected static final String QUERY_PARAM_KEY_VOLUME = "user_thumb_query_volume";
	protected static final String QUERY_PARAM_KEY_SINCE = "user_thumb_query_since";
	protected static final String QUERY_PARAM_KEY_ORDER = "user_thumb_query_order";
	protected static final String QUERY_PARAM_KEY_ORDER_BY_BACKET = "user_thumb_query_order_by_backet";
	protected static final String QUERY_PARAM_KEY_METHOD = "user_thumb_query_method";
	protected static final String QUERY_PARAM_VAL_VOLUME_INTERNAL = "internal";
	protected static final String QUERY_PARAM_VAL_VOLUME_EXTERNAL = "external";
	/**
	 * Values carried by the since radio; onCreateLoader turns TODAY, WEEK and MONTH into a lower
	 * bound on DATE_ADDED, while ALL adds no selection at all.
	 */
	protected static final int SINCE_ALL = 0;
	protected static final int SINCE_TODAY = 1;
	protected static final int SINCE_WEEK = 2;
	protected static final int SINCE_MONTH = 3;
	/**
	 * Values of the order radio, mapped by makeOrder to DISPLAY_NAME ascending or DATE_ADDED
	 * descending.
	 */
	protected static final int ORDER_NAME_ASC = 0;
	protected static final int ORDER_DATE_DESC = 1;
	/**
	 * Values of the method radio: IMAGE shows a multi-column thumbnail grid, DETAIL a single
	 * column with name, bucket and date.
	 */
	protected static final int METHOD_IMAGE = 0;
	protected static final int METHOD_DETAIL = 1;
	/**
	 * True while the query form is shown; flipped only by toggleDropdownQueryForm.
	 */
	protected boolean mDropdownQueryFormOpened;
	protected DropDownUriRadio mQueryVolume;
	protected DropDownIntegerRadio mQuerySince;
	protected DropDownIntegerRadio mQueryOrder;
	/**
	 * Whether results are grouped by BUCKET_DISPLAY_NAME first; kept in step with the checkbox
	 * inside the order drop-down.
	 */
	protected boolean mQueryOrderByBucket;
	protected DropDownIntegerRadio mQueryMethod;
	protected ContentResolver mContentResolver;
	protected ImageCursorAdapter mImageCursorAdapter;
	/**
	 * Number of searches run so far; zero selects initLoader, anything else restartLoader.
	 */
	protected int mLoadCount;

	/**
	 * onCreate()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.z01_user_thumb, R.id.id_user_thumb_screen);
		mContentResolver = getContentResolver();

		// VOLUME (INTERNAL or EXTERNAL)
		mQueryVolume = createDropDownUriRadio(
				R.layout.z01_user_thumb_radio_volume,
				R.id.id_user_thumb_radio_volume_container,
				R.id.id_user_thumb_radio_volume_button,
				R.id.id_user_thumb_radio_volume,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
				new int[] {R.id.id_user_thumb_radio_volume_internal, R.id.id_user_thumb_radio_volume_external},
				null,
				new Uri[] {MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI} );

		// SINCE (ALL, TODAY, WEEK, MONTH)
		mQuerySince = createDropDownIntegerRadio(
				R.layout.z01_user_thumb_radio_since,
				R.id.id_user_thumb_radio_since_container,
				R.id.id_user_thumb_radio_since_button,
				R.id.id_user_thumb_radio_since,
				SINCE_ALL, null, null,
				new int[] {R.id.id_user_thumb_radio_since_today, R.id.id_user_thumb_radio_since_week, R.id.id_user_thumb_radio_since_month, R.id.id_user_thumb_radio_since_all},
				null,
				new int[] {SINCE_TODAY, SINCE_WEEK, SINCE_MONTH, SINCE_ALL} );

		// ORDER (TITLE ASC, DATE DESC)
		mQueryOrder = createDropDownIntegerRadio(
				R.layout.z01_user_thumb_radio_order,
				R.id.id_user_thumb_radio_order_container,
				R.id.id_user_thumb_radio_order_button,
				R.id.id_user_thumb_radio_order,
				ORDER_DATE_DESC, null,
				new DropDownRadio.onDropDownRadioLoaded<Integer>(){
					/**
					 * onLoaded()
					 * @param containerView
					 * @param radioGroup
					 * @param dropdownRadio
					 */
					@Override
					public void onLoaded(final ViewGroup containerView, final RadioGroup radioGroup, final DropDownRadio<Integer> dropdownRadio)
					{
						// Runs when the order drop-down's layout is loaded: the checkbox in its
						// radio group shows the current mQueryOrderByBucket and writes every
						// change straight back to that field, where makeOrder and
						// saveQueryParamsToPref read it.
						final CheckBox checkbox = (CheckBox)radioGroup.findViewById(R.id.id_user_thumb_check_order_bucket);
						checkbox.setChecked(mQueryOrderByBucket);
						final CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener(){
							public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
							{
								mQueryOrderByBucket = isChecked;
							}
						};
						checkbox.setOnCheckedChangeListener(listener);
					}
				},
				new int[] {R.id.id_user_thumb_radio_order_title_asc, R.id.id_user_thumb_radio_order_date_desc},
				null,
				new int[] {ORDER_NAME_ASC, ORDER_DATE_DESC} );

		// METHOD (IMAGE, DETAIL)
		mQueryMethod = createDropDownIntegerRadio(
				R.layout.z01_user_thumb_radio_method,
				R.id.id_user_thumb_radio_method_container,
				R.id.id_user_thumb_radio_method_button,
				R.id.id_user_thumb_radio_method,
				METHOD_IMAGE, null, null,
				new int[] {R.id.id_user_thumb_radio_method_image, R.id.id_user_thumb_radio_method_detail},
				null,
				new int[] {METHOD_IMAGE, METHOD_DETAIL} );

		deleteTemporaryThumbnail();
		// The four drop-downs must already exist here, because loading the stored preferences
		// writes their current values into them.
		loadQueryParamsFromPref();
		// No adapter yet: the first onLoadFinished creates it, and the first search uses
		// initLoader.
		mImageCursorAdapter = null;
		mLoadCount = 0;

		setTouchButtonListener(R.id.id_user_thumb_dropdown_button);
		setTouchButtonListener(R.id.id_user_thumb_radio_volume_button);
		setTouchButtonListener(R.id.id_user_thumb_radio_since_button);
		setTouchButtonListener(R.id.id_user_thumb_radio_order_button);
		setTouchButtonListener(R.id.id_user_thumb_radio_method_button);
		setTouchButtonListener(R.id.id_user_thumb_search_button);
		setTouchButtonListener(R.id.id_user_thumb_cancel_button);

		setBackgroundResource(R.id.id_user_thumb_screen, mZ01Constants.getScreenBackgroundUserThumb());

		// Starting from false, the toggle opens the query form, so the screen begins on the form
		// and nothing is loaded until search is pressed.
		mDropdownQueryFormOpened = false;
		toggleDropdownQueryForm();
	}

	/**
	 * サムネイルを保存する・しないインターフェース
	 */
	private static interface SaveThumbnail
	{
		/**
		 * save receives the scaled bitmap and reports whether it was stored; finish is called from
		 * the dialog's OK button to leave the screen.
		 */
		boolean save(Bitmap thumbnail);
		void finish();
	}

	/**
	 * isActivityUsePreference()
	 * @return boolean
	 */
	@Override
	protected boolean isActivityUsePreference()
	{
		return false;
	}

	/**
	 * onKeyDown()
	 * @param keyCode
	 * @param event
	 * @return boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back while the form is open closes only the first drop-down whose pullUp returns true,
		// tried in the order volume, since, order, method; if none does, the form itself is
		// closed. In that branch the key is always consumed; every other key goes to the base
		// class.
		boolean result=true;

		if ((keyCode==KeyEvent.KEYCODE_BACK)&&(mDropdownQueryFormOpened))
		{
			boolean pulledUp=false;
			if ((!pulledUp)&&(mQueryVolume.pullUp(this)))
				pulledUp=true;
			if ((!pulledUp)&&(mQuerySince.pullUp(this)))
				pulledUp=true;
			if ((!pulledUp)&&(mQueryOrder.pullUp(this)))
				pulledUp=true;
			if ((!pulledUp)&&(mQueryMethod.pullUp(this)))
				pulledUp=true;
			if (!pulledUp)
				toggleDropdownQueryForm();
		}
		else
			result=super.onKeyDown(keyCode, event);

		return result;
	}

	/**
	 * loadQueryParamsFromPref()
	 */
	protected void loadQueryParamsFromPref()
	{
		// Missing keys fall back to external volume, all dates, date descending, bucket ordering
		// on and image method.
		final SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(this);

		// VOLUME
		if (QUERY_PARAM_VAL_VOLUME_INTERNAL.equals(preferences.getString(QUERY_PARAM_KEY_VOLUME, QUERY_PARAM_VAL_VOLUME_EXTERNAL)))
			mQueryVolume.setCurrentValue(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
		else
			mQueryVolume.setCurrentValue(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		// SINCE
		mQuerySince.setCurrentValue(preferences.getInt(QUERY_PARAM_KEY_SINCE, SINCE_ALL));

		// ORDER
		mQueryOrder.setCurrentValue(preferences.getInt(QUERY_PARAM_KEY_ORDER, ORDER_DATE_DESC));
		mQueryOrderByBucket=preferences.getBoolean(QUERY_PARAM_KEY_ORDER_BY_BACKET, true);

		// METHOD
		mQueryMethod.setCurrentValue(preferences.getInt(QUERY_PARAM_KEY_METHOD, METHOD_IMAGE));
	}

	/**
	 * saveQueryParamsToPref()
	 */
	protected void saveQueryParamsToPref()
	{
		final SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(this);
		// The volume is compared by reference with INTERNAL_CONTENT_URI, which works because the
		// drop-down only ever holds the MediaStore constants set in this class. commit writes
		// synchronously before returning.
		final SharedPreferences.Editor editor=preferences.edit();

		// VOLUME
		editor.putString(QUERY_PARAM_KEY_VOLUME, mQueryVolume.getCurrentValue()==MediaStore.Images.Media.INTERNAL_CONTENT_URI ? QUERY_PARAM_VAL_VOLUME_INTERNAL : QUERY_PARAM_VAL_VOLUME_EXTERNAL );

		// SINCE
		editor.putInt(QUERY_PARAM_KEY_SINCE, mQuerySince.getCurrentValue());

		// ORDER
		editor.putInt(QUERY_PARAM_KEY_ORDER, mQueryOrder.getCurrentValue());
		editor.putBoolean(QUERY_PARAM_KEY_ORDER_BY_BACKET, mQueryOrderByBucket);

		// METHOD
		editor.putInt(QUERY_PARAM_KEY_METHOD, mQueryMethod.getCurrentValue());

		editor.commit();
	}

	/**
	 * toggleDropdownQueryForm()
	 */
	protected void toggleDropdownQueryForm()
	{
		// Closing hides the form, re-enables the dropdown button and the grid and disables the
		// form's buttons; opening does the reverse and refreshes the four button captions from the
		// drop-downs' current values.
		if (mDropdownQueryFormOpened)
		{
			findViewById(R.id.id_user_thumb_query_form_container).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_user_thumb_dropdown_button).setEnabled(true);
			findViewById(R.id.id_user_thumb_dropdown_button).setBackgroundResource(R.drawable.dropdown_button_selector);
			findViewById(R.id.id_user_thumb_grid).setEnabled(true);
			enableQueryFormWidget(false, -1);
		}
		else
		{
			findViewById(R.id.id_user_thumb_query_form_container).setVisibility(View.VISIBLE);
			findViewById(R.id.id_user_thumb_dropdown_button).setEnabled(false);
			findViewById(R.id.id_user_thumb_dropdown_button).setBackgroundResource(R.drawable.pullup_button_selector);
			findViewById(R.id.id_user_thumb_grid).setEnabled(false);
			enableQueryFormWidget(true, -1);
			setRadioVolumeButtonText();
			setRadioSinceButtonText();
			setRadioOrderButtonText();
			setRadioMethodButtonText();
		}

		mDropdownQueryFormOpened=!mDropdownQueryFormOpened;
	}

	/**
	 * setRadioVolumeButtonText()
	 */
	protected void setRadioVolumeButtonText()
	{
		// Uris are compared by reference with the MediaStore constants; any other Uri leaves the
		// caption unchanged.
		final Uri volume=mQueryVolume.getCurrentValue();
		if (volume==MediaStore.Images.Media.INTERNAL_CONTENT_URI)
			((Button)findViewById(R.id.id_user_thumb_radio_volume_button)).setText(R.string.user_thumb_volume_internal);
		else if (volume==MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
			((Button)findViewById(R.id.id_user_thumb_radio_volume_button)).setText(R.string.user_thumb_volume_external);
	}

	/**
	 * setRadioSinceButtonText()
	 */
	protected void setRadioSinceButtonText()
	{
		// A value outside the four since constants leaves the caption as it was.
		switch(mQuerySince.getCurrentValue())
		{
			case SINCE_ALL:
				((Button)findViewById(R.id.id_user_thumb_radio_since_button)).setText(R.string.user_thumb_since_all);
				break;
			case SINCE_TODAY:
				((Button)findViewById(R.id.id_user_thumb_radio_since_button)).setText(R.string.user_thumb_since_today);
				break;
			case SINCE_WEEK:
				((Button)findViewById(R.id.id_user_thumb_radio_since_button)).setText(R.string.user_thumb_since_week);
				break;
			case SINCE_MONTH:
				((Button)findViewById(R.id.id_user_thumb_radio_since_button)).setText(R.string.user_thumb_since_month);
				break;
		}
	}

	/**
	 * setRadioOrderButtonText()
	 */
	protected void setRadioOrderButtonText()
	{
		switch(mQueryOrder.getCurrentValue())
		{
			case ORDER_NAME_ASC:
				((Button)findViewById(R.id.id_user_thumb_radio_order_button)).setText(R.string.user_thumb_order_title_asc);
				break;
			case ORDER_DATE_DESC:
				((Button)findViewById(R.id.id_user_thumb_radio_order_button)).setText(R.string.user_thumb_order_date_desc);
				break;
		}
	}

	/**
	 * setRadioMethodButtonText()
	 */
	protected void setRadioMethodButtonText()
	{
		switch(mQueryMethod.getCurrentValue())
		{
			case METHOD_IMAGE:
				((Button)findViewById(R.id.id_user_thumb_radio_method_button)).setText(R.string.user_thumb_method_image);
				break;
			case METHOD_DETAIL:
				((Button)findViewById(R.id.id_user_thumb_radio_method_button)).setText(R.string.user_thumb_method_detail);
				break;
		}
	}

	/**
	 * enableQueryFormWidget()
	 * @param enable
	 * @param ignoreId
	 */
	protected void enableQueryFormWidget(final boolean enable, final int ignoreId)
	{
		// Passing -1 as ignoreId skips none of the listed ids. Every call also pulls up each of
		// the four drop-downs it visits, whether enabling or disabling, so none is left open.
		final int[] ids = new int[] {
			R.id.id_user_thumb_radio_volume_button,
			R.id.id_user_thumb_radio_since_button,
			R.id.id_user_thumb_radio_order_button,
			R.id.id_user_thumb_radio_method_button,
			R.id.id_user_thumb_search_button,
			R.id.id_user_thumb_cancel_button,
		};

		for(final int id : ids)
		{
			if (id!=ignoreId)
			{
				final View view=findViewById(id);
				if (view.isEnabled()!=enable)
					view.setEnabled(enable);
				if (id==R.id.id_user_thumb_radio_volume_button)
					mQueryVolume.pullUp(this);
				else if (id==R.id.id_user_thumb_radio_since_button)
					mQuerySince.pullUp(this);
				else if (id==R.id.id_user_thumb_radio_order_button)
					mQueryOrder.pullUp(this);
				else if (id==R.id.id_user_thumb_radio_method_button)
					mQueryMethod.pullUp(this);
			}
		}
	}

	/**
	 * onClick()
	 * @param view
	 */
	@Override
	public void onClick(final View view)
	{
		// Every branch except the dropdown button acts only while the form is open, so clicks
		// reaching a hidden form do nothing.
		super.onClick(view);

		final int viewId=view.getId();
		if (viewId==R.id.id_user_thumb_dropdown_button)
		{
			if (!mDropdownQueryFormOpened) toggleDropdownQueryForm();
		}
		else if (viewId==R.id.id_user_thumb_search_button)
		{
			if (mDropdownQueryFormOpened)
			{
				toggleDropdownQueryForm();
				// The first search uses initLoader; later ones must use restartLoader, since
				// initLoader would return the existing loader with its old query instead of
				// calling onCreateLoader again.
				final LoaderManager loaderManager=getSupportLoaderManager();
				if (mLoadCount==0)
					loaderManager.initLoader(0, null, this);
				else
					loaderManager.restartLoader(0, null, this);
				mLoadCount++;
				// Preferences are stored only on search; cancel closes the form and keeps the
				// changed drop-down values without storing them.
				saveQueryParamsToPref();
			}
		}
		else if (viewId==R.id.id_user_thumb_cancel_button)
		{
			if (mDropdownQueryFormOpened) toggleDropdownQueryForm();
		}
		else if (viewId==R.id.id_user_thumb_radio_volume_button)
		{
			if (mDropdownQueryFormOpened) mQueryVolume.toggleDropdown(this);
		}
		else if (viewId==R.id.id_user_thumb_radio_since_button)
		{
			if (mDropdownQueryFormOpened) mQuerySince.toggleDropdown(this);
		}
		else if (viewId==R.id.id_user_thumb_radio_order_button)
		{
			if (mDropdownQueryFormOpened) mQueryOrder.toggleDropdown(this);
		}
		else if (viewId==R.id.id_user_thumb_radio_method_button)
		{
			if (mDropdownQueryFormOpened) mQueryMethod.toggleDropdown(this);
		}
	}

	/**
	 * Builds the ORDER BY clause: with bucket ordering on and date descending it yields
	 * BUCKET_DISPLAY_NAME asc, DATE_ADDED desc; with bucket ordering off and name ascending, only
	 * DISPLAY_NAME asc.
	 */
	protected String makeOrder()
	{
		StringBuilder buffer=new StringBuilder(128);
		boolean hasValue=false;

		if (mQueryOrderByBucket)
		{
			if (hasValue) buffer.append(", ");
			buffer.append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			buffer.append(" asc");
			hasValue=true;
		}

		// The comma separator is added only when a bucket term precedes the main order term.
		if (hasValue) buffer.append(", ");
		switch(mQueryOrder.getCurrentValue())
		{
			case ORDER_NAME_ASC:
				buffer.append(MediaStore.Images.Media.DISPLAY_NAME);
				buffer.append(" asc");
				break;
			case ORDER_DATE_DESC:
				buffer.append(MediaStore.Images.Media.DATE_ADDED);
				buffer.append(" desc");
				break;
		}

		return new String(buffer);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle budnle)
	{
		// _ID is needed because CursorAdapter looks up a column named _id and the tap handler
		// compares it with the cell's tag; SIZE feeds ConfirmDialog's choice between the full
		// image and a thumbnail.
		String[] projection=new String[5];
		projection[0]=MediaStore.Images.Media._ID;
		projection[1]=MediaStore.Images.Media.DISPLAY_NAME;
		projection[2]=MediaStore.Images.Media.DATE_ADDED;
		projection[3]=MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
		projection[4]=MediaStore.Images.Media.SIZE;

		String selection=null;
		String[] selectionArgs=null;

		final int since=mQuerySince.getCurrentValue();
		if ((since==SINCE_TODAY)||(since==SINCE_WEEK)||(since==SINCE_MONTH))
		{
			// DATE_ADDED is in seconds, so now is converted from milliseconds and cut back to
			// midnight UTC; e.g. 1000000 s minus 1000000 % 86400 = 49600 gives 950400. TODAY keeps
			// that midnight, WEEK goes back a further 604800 s and MONTH a fixed 31 days, 2678400
			// s.
			long addedSinceTime=System.currentTimeMillis()/1000;
			addedSinceTime-=(addedSinceTime%(24*60*60));
			if (since==SINCE_WEEK)
			{
				addedSinceTime-=(7*24*60*60);
			}
			else if (since==SINCE_MONTH)
			{
				addedSinceTime-=(31*24*60*60);
			}
			// The bound is passed as a selection argument string instead of being written into the
			// clause.
			selection=MediaStore.Images.Media.DATE_ADDED+" >= ?";
			selectionArgs=new String[1];
			selectionArgs[0]=new String(""+addedSinceTime);
		}

		String order=makeOrder();

		// The current volume Uri is the table queried, so the internal and external stores are
		// searched separately.
		CursorLoader loader=new CursorLoader(this, mQueryVolume.getCurrentValue(), projection, selection, selectionArgs, order);
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		// followChanges marks that the grid must be given the adapter again and its column layout
		// redone: on the first load, and whenever the display method differs from the one the
		// adapter last used.
		boolean followChanges=false;

		GridView gridView=(GridView)findViewById(R.id.id_user_thumb_grid);

		if (mImageCursorAdapter==null)
		{
			followChanges=true;
			mImageCursorAdapter=new ImageCursorAdapter(this, cursor, mQueryVolume.getCurrentValue(), mQueryMethod.getCurrentValue(), gridView,
				new SaveThumbnail(){
					public boolean save(Bitmap thumbnail)
					{
						return saveTemporaryThumbnail(thumbnail);
					}
					public void finish()
					{
						returnToCaller(INTENT_RESULT_ACTION_AGAIN);
					}
				}
			);
			gridView.setAdapter(mImageCursorAdapter);
		}
		else
		{
			if (mImageCursorAdapter.mMethod!=mQueryMethod.getCurrentValue())
				followChanges=true;

			// 表示形式が変わっていなければ、CursorAdapterのswapCursor()をすればnotifyDataSetChanged()が投げられてGridViewの表示が自動変更される.
			if ((mImageCursorAdapter.mRootUri==mQueryVolume.getCurrentValue())&&(mImageCursorAdapter.mMethod==mQueryMethod.getCurrentValue()))
				mImageCursorAdapter.swapCursor(cursor);
			// 表示形式が変わったら、ImageCursorAdapterのswapCursor()を実行
			else
				mImageCursorAdapter.swapCursor(cursor, mQueryVolume.getCurrentValue(), mQueryMethod.getCurrentValue());

			// Setting the adapter again makes the grid drop cells inflated for the old method;
			// newView picks the layout from mMethod.
			if (followChanges)
				gridView.setAdapter(mImageCursorAdapter);
		}

		if (followChanges)
		{
			// IMAGE mode sizes columns for a 96 px micro thumbnail plus 6 dp padding per side,
			// e.g. at density 2.0, 12*2+96 = 120 px, and fits as many columns as it can; DETAIL
			// uses one column as wide as the screen less 15 dp per side, e.g. 1080-2*30 = 1020 px.
			DisplayMetrics dm=getResources().getDisplayMetrics();

			int padding6dip=(int)(6.0f * dm.density);
			int mPhotoImageWidth=padding6dip*2+96/*for 96x96*/;
			if (mQueryMethod.getCurrentValue()==METHOD_IMAGE)
			{
				gridView.setNumColumns(GridView.AUTO_FIT);
				gridView.setColumnWidth(mPhotoImageWidth);
				gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
			}
			else
			{
				int horizontalSpacing15dip=(int)(15.0f * dm.density);
				int mPhotoMetaWidth=dm.widthPixels-horizontalSpacing15dip*2;
				gridView.setNumColumns(1);
				gridView.setColumnWidth(mPhotoMetaWidth);
				gridView.setStretchMode(GridView.NO_STRETCH);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		// The loader is about to close its cursor, so the adapter drops it; the single-argument
		// swapCursor leaves mRootUri and mMethod as they were.
		if (mImageCursorAdapter!=null)
			mImageCursorAdapter.swapCursor(null);
	}

	/**
	 * Binds media store rows to grid cells and records the volume Uri and display method it last
	 * used; onLoadFinished compares these with the form to decide how to swap in a new cursor.
	 */
	protected class ImageCursorAdapter extends CursorAdapter
	{
	    /**
	     * Column indexes are read once from the first cursor; later cursors come from the same
	     * fixed projection in onCreateLoader, so the indexes stay valid.
	     */
	    protected final int mColIndexId;
	    protected final int mColIndexName;
	    protected final int mColIndexDate;
	    protected final int mColIndexBucket;
	    protected final int mColIndexSize;
	    protected final LayoutInflater mInflater;
	    protected Uri mRootUri;
	    protected int mMethod;

	    public ImageCursorAdapter(Context context, Cursor c, Uri rootUri, int method, GridView gridView, final SaveThumbnail saveThumbnail)
	    {
	        // The false flag turns off auto-requery, since the loader delivers fresh cursors. c
	        // must be non-null, as the column lookups below read from it.
	        super(context, c, false);

	        mRootUri=rootUri;
	        mMethod=method;

	        mColIndexId=c.getColumnIndex(MediaStore.Images.Media._ID);
	        mColIndexName=c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
	        mColIndexDate=c.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
	        mColIndexBucket=c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
	        mColIndexSize=c.getColumnIndex(MediaStore.Images.Media.SIZE);

	        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        // The item and touch listeners are installed on the grid once, when the adapter is
	        // created on the first load.
	        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
			        // タップ時の音を鳴らす
					playTapByTouch(view);
					// サムネイルがエラーの時は、タップ時の音だけを鳴らす
					final long imageId=(Long)view.getTag();
					// Cells whose thumbnail failed carry tag -1, which does not match the row's
					// id, so only the tap sound plays. Otherwise the cursor is moved to the tapped
					// row to read SIZE for the dialog.
					if (imageId==id)
					{
						// 確認ダイアログを呼ぶ
						Cursor cursor=ImageCursorAdapter.this.getCursor();
						cursor.moveToPosition(position);
						long imageSize=cursor.getLong(mColIndexSize);
						final ConfirmDialog popup=ConfirmDialog.createPopUpDialog(mLayoutAdjusted, mContentResolver, imageId, imageSize, mRootUri, saveThumbnail);
						popup.show(Z01UserThumbActivity.this.getSupportFragmentManager(), null);
					}
				}
			});
			// タッチリスナーをセット
			Z01UserThumbActivity.this.setTouchListener(gridView);
	    }

	    /**
	     * Used when the volume or method changed, so the new values are in place before
	     * super.swapCursor announces the change and later newView and bindView calls read them.
	     */
	    public Cursor swapCursor(Cursor newCursor, Uri rootUri, int method)
	    {
	    	mRootUri=rootUri;
	    	mMethod=method;
	    	return super.swapCursor(newCursor);
	    }

	    @Override
	    public View newView(Context context, Cursor cursor, ViewGroup parent)
	    {
	    	// The layout follows mMethod, which is why a method change also needs the grid's
	    	// adapter set again.
	    	int layoutId=mMethod==METHOD_IMAGE ? R.layout.z01_user_thumb_grid_content_image : R.layout.z01_user_thumb_grid_content_detail;
	        final View itemLayout=mInflater.inflate(layoutId, parent, false);
			if (mLayoutAdjusted) getLayoutAdjuster().adjustView(itemLayout);
	        return itemLayout;
	    }

	    @Override
	    public void bindView(View view, Context context, Cursor cursor)
	    {
	    	ImageView imageView=(ImageView)view.findViewById(R.id.id_user_thumb_grid_image);
	        long imageId=cursor.getLong(mColIndexId);
	        try
	        {
				// A null result is turned into an exception so both failures share the catch,
				// which shows ic_delete and tags the cell -1; on success the tag holds the image
				// id that the tap handler checks.
				Bitmap bmThumbnail=MediaStore.Images.Thumbnails.getThumbnail(mContentResolver, imageId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
				if (bmThumbnail==null) throw new IllegalStateException();
		        imageView.setImageBitmap(bmThumbnail);
		        view.setTag(imageId);
	        }
	        catch (Exception e)
	        {
		        imageView.setImageResource(R.drawable.ic_delete);
		        view.setTag(-1L);
	        }

	        // DATE_ADDED is in seconds, hence the factor 1000; Calendar months start at 0, hence
	        // the +1 before formatting with the localized pattern.
	        if (mMethod==METHOD_DETAIL)
	        {
		        String name=cursor.getString(mColIndexName);
		        String backet=cursor.getString(mColIndexBucket);
		        long dateAdded=cursor.getLong(mColIndexDate);
		        Calendar calendar=Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
		        calendar.setTimeInMillis(dateAdded*1000);
		        String dateText=String.format(Locale.getDefault(), Z01UserThumbActivity.this.getString(R.string.user_format_yyyymmddhhmm),
		        	calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
				((TextView)view.findViewById(R.id.id_user_thumb_grid_name)).setText(name);
				((TextView)view.findViewById(R.id.id_user_thumb_grid_backet)).setText(backet);
				((TextView)view.findViewById(R.id.id_user_thumb_grid_date)).setText(dateText);
	        }
	    }
	}

	/**
	 * Popup that shows the picked image scaled down, or an error text, and lets the user confirm
	 * its use. Its fields are filled by setRequiredAttr through createPopUpDialog and are read
	 * when the dialog is created.
	 */
	protected static class ConfirmDialog extends PopUpDialog
	{
		protected ContentResolver mContentResolver;
		protected long mImageId;
		protected Uri mRootUri;
		protected long mSize;
		protected SaveThumbnail mSaveThumbnail;

		/**
		 * constructor
		 */
		public ConfirmDialog()
		{
			super();
		}

		protected void setRequiredAttr(final boolean layoutAdjusted, final ContentResolver contentResolver, final long imageId, final long size, final Uri rootUri, SaveThumbnail saveThumbnail)
		{
			super.setRequiredAttr(R.drawable.popup_bg_middle, layoutAdjusted, R.drawable.btntypo_tojiru);
			mContentResolver=contentResolver;
			mImageId=imageId;
			mSize=size;
			mRootUri=rootUri;
			mSaveThumbnail=saveThumbnail;
		}

		/**
		 * 外部コンテンツを持つことができるPopUpDialogを生成する
		 * @param layoutAdjusted		レイアウト調整を行うかどうか.
		 * @param contentResolver
		 * @param imageId
		 * @param size
		 * @param rootUri
		 * @param saveThumbnail
		 * @return							PopUpDialogのインスタンス
		 */
		public static ConfirmDialog createPopUpDialog(final boolean layoutAdjusted, final ContentResolver contentResolver, final long imageId, final long size, final Uri rootUri, SaveThumbnail saveThumbnail)
		{
			// Built through this factory because the constructor takes no arguments; the content
			// layout must contain the confirm text and thumbnail views that onCreateDialog looks
			// up.
			final ConfirmDialog popup=new ConfirmDialog();
			popup.setRequiredAttr(layoutAdjusted, contentResolver, imageId, size, rootUri, saveThumbnail);
			popup.setContentLayoutId(R.layout.z01_popup_content_thumb_confirm);
			return popup;
		}

		/**
		 * onCreateDialog()
		 * @param savedInstanceState
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			// The image is loaded and passed to save before the dialog is built; OK and cancel
			// buttons are added only when save succeeds, so a missing image or failed save shows
			// the error text with only the button given in setRequiredAttr.
			Bitmap bmThumbnail=getThumbnail();
			if (bmThumbnail==null)
			{
				;
			}
			else
			{
				final boolean result=mSaveThumbnail.save(bmThumbnail);
				if (!result)
					bmThumbnail=null;
				else
				{
					// OK calls finish, which returns to the caller; the cancel button gets no
					// action of its own.
					setOkButton(R.drawable.btntypo_suru, new Runnable(){
						public void run()
						{
							mSaveThumbnail.finish();
						}
					}
					);
					setCancelButton(R.drawable.btntypo_sinai , null);
				}
			}

			Dialog dialog=super.onCreateDialog(savedInstanceState);

			if (bmThumbnail==null)
			{
				TextView textView=(TextView)dialog.findViewById(R.id.id_user_thumb_confirm_text);
				textView.setText(getString(R.string.user_thumb_error_text));
			}
			else
			{
				ImageView imageView=(ImageView)dialog.findViewById(R.id.id_user_thumb_confirm_thumbnail);
				imageView.setImageBitmap(bmThumbnail);
			}

			return dialog;
		}

		/**
		 * Produces a bitmap no larger than 150 dp wide by 180 dp high, e.g. 300 by 360 px at
		 * density 2.0. Images whose SIZE is at most 1048576 bytes are read in full; larger ones,
		 * or any whose full read fails, fall back to the MINI_KIND thumbnail. Returns null when
		 * neither source gives a bitmap.
		 */
		protected Bitmap getThumbnail()
		{
        	DisplayMetrics dm=getResources().getDisplayMetrics();
			int maxHeight=(int)(180.0f * dm.density);
			int maxWidth=(int)(150.0f * dm.density);

			Bitmap bitmap=null;

			// 1MB以下なら元画像を読み込む
			if (mSize<=1024*1024)
			{
				try
				{
					Uri bmUri=ContentUris.withAppendedId(mRootUri, mImageId);
					bitmap=MediaStore.Images.Media.getBitmap(mContentResolver, bmUri);
				}
				catch (Exception e)
				{
					;
				}
			}

			if (bitmap==null)
			{
				try
				{
					BitmapFactory.Options option=new BitmapFactory.Options();
					// This first call only measures: with inJustDecodeBounds set, the sizes land
					// in option's out fields.
					option.inJustDecodeBounds=true;
					MediaStore.Images.Thumbnails.getThumbnail(mContentResolver, mImageId, MediaStore.Images.Thumbnails.MINI_KIND, option);

				    // inSampleSize is a power of two chosen so both sides stay within twice the
				    // bound; e.g. a 1024x768 thumbnail with bounds 300x360: 768 > 720, so the loop
				    // tries 2, where 768 <= 1440 and 1024 <= 1200, and stops at 2.
				    if ((option.outHeight<=maxHeight*2)&&(option.outWidth<=maxWidth*2))
				    {
				        option.inSampleSize=1;
				    }
				    else
				    {
				    	boolean firstFlag=true;
				        int sampleSize=1;
				        while ((option.outHeight>sampleSize*2*maxHeight)||(option.outWidth>sampleSize*2*maxWidth))
				        {
				        	if (firstFlag)
				        	{
				        		sampleSize=2;
				        		firstFlag=false;
				        	}
				        	else
				        	{
				        		sampleSize*=2;
				        	}
				        }
				        option.inSampleSize=sampleSize;
				    }

				    option.inJustDecodeBounds=false;
				    bitmap=MediaStore.Images.Thumbnails.getThumbnail(mContentResolver, mImageId, MediaStore.Images.Thumbnails.MINI_KIND, option);
				}
				catch (Exception e)
				{
					bitmap=null;
				}
			}

			if (bitmap==null)
			{
				return null;
			}

			try
			{
				int bitmapHeight=bitmap.getHeight();
				int bitmapWidth=bitmap.getWidth();

				// The final fit keeps the aspect ratio by taking the smaller scale; continuing the
				// example, a 512x384 decode gives 360/384 = 0.94 and 300/512 = 0.59, so it is
				// scaled by 0.59 to about 300x225.
				if ((bitmapHeight>maxHeight)||(bitmapWidth>maxWidth))
				{
					float heightScale=((float)maxHeight/(float)bitmapHeight);
					float widthScale=((float)maxWidth/(float)bitmapWidth);
					float scale=(heightScale<widthScale) ? heightScale : widthScale;

					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
				}

			}
			catch (Exception e)
			{
				// Any failure while scaling yields null, which onCreateDialog shows as the error
				// text.
				bitmap=null;
			}

			return bitmap;
		}
	}
}
