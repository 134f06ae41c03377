/*
 * Runs an inline drop-down made of a radio group inside a container view: toggleDropdown inflates
 * the radio layout into the container when it is absent and removes it when present, while pullUp
 * only closes. The chosen value lives in mCurrentValue, and subclasses translate between it, radio
 * ids and display text through getRadioId, getValue and getString. Checking a radio stores the new
 * value, notifies the changed listener and then closes the list through a posted toggle.
 */
package jp.mideren.kids.libs.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import jp.mideren.kids.libs.R;
import jp.mideren.kids.libs.tools.LayoutAdjuster;

/**
 *	ドロップダウンラジオ基底クラス
 */
public abstract class DropDownRadio<T>
{
	/**
	 * ドロップダウンラジオ選択結果変換リスナーインターフェース
	 * 		選択結果表示ボタンのテキストを変更してもよい
	 * 
	 * @param containerView コンテナ表示ビュー
	 * @param radioText ラジオに付けられたテキスト
	 * @param dropdownRadio 自身
	 */
	public static interface onDropDownRadioChanged<T>
	{
		/**
		 * 選択変化時
		 * 
		 * @param containerView コンテナ表示ビュー
		 * @param radioText ラジオに付けられたテキスト
		 * @param dropdownRadio 自身
		 */
		void onChanged(ViewGroup containerView, String radioText, DropDownRadio<T> dropdownRadio);
	}
	
	/**
	 * ドロップダウンラジオ表示完了リスナーインターフェース
	 * 
	 * @param containerView コンテナ表示ビュー
	 * @param radioGroup 展開されたラジオグループビュー
	 * @param dropdownRadio 自身
	 */
	public static interface onDropDownRadioLoaded<T>
	{
		/**
		 * 表示完了時
		 * 
		 * @param containerView コンテナ表示ビュー
		 * @param radioGroup 展開されたラジオグループビュー
		 * @param dropdownRadio 自身
		 */
		void onLoaded(ViewGroup containerView, RadioGroup radioGroup, DropDownRadio<T> dropdownRadio);
	}
	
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
	 */
	public DropDownRadio(Context context,
			int ddrl_layout, int ddrl_in_lay_id, int ddrl_in_but_id,
			int ddrl_rad_group_id, T default_value,
			LayoutAdjuster layoutAdjuster,
			onDropDownRadioChanged<T> changedListener,
			onDropDownRadioLoaded<T> loadedListener)
	{
		mContext = context;
		mLayoutId = ddrl_layout;
		mContainerViewId = ddrl_in_lay_id;
		mButtonViewId = ddrl_in_but_id;
		mRadioGroupViewId = ddrl_rad_group_id;
		mLayoutAdjuster = layoutAdjuster;
		// A null changedListener is replaced by the default one, so mChangedListener is never null
		// and the check-change callback calls it without a test; mLoadedListener stays nullable.
		mChangedListener =
			changedListener != null ? changedListener : getDefaultChangedListener();
		mLoadedListener = loadedListener;
		// new Handler() binds to the Looper of the constructing thread, so the object must be
		// created on a thread with a Looper, normally the UI thread.
		mHandler = new Handler();
		mCurrentValue = default_value;
	}
	
	/**
	 * デフォルト選択確定リスナーを生成する.
	 * @return デフォルト選択確定リスナー
	 */
	private onDropDownRadioChanged<T> getDefaultChangedListener()
	{
		return new onDropDownRadioChanged<T>() {
			@Override
			public void onChanged(ViewGroup containerView, String radioText,
					DropDownRadio<T> dropdownRadio) {
				Button buttonView = (Button) containerView.findViewById(dropdownRadio.mButtonViewId);
				// Reads the value the check-change callback has already stored; when getString
				// gives null for it, the checked radio's own label is shown instead.
				String buttonText = dropdownRadio.getString(dropdownRadio.getCurrentValue());
				if (buttonText == null) buttonText = radioText;
				buttonView.setText(buttonText);
			} };
	}
	
	/**
	 * 現在選択値を設定する
	 * 
	 * @param value セットする値
	 */
	public void setCurrentValue(T value)
	{
		// Only stores the value; an open list is not re-checked, and the new value reaches the
		// radio group the next time toggleDropdown opens it.
		mCurrentValue = value;
	}
	
	/**
	 * 現在選択値を取得する
	 * 
	 * @return 現在選択値
	 */
	public T getCurrentValue()
	{
		return mCurrentValue;
	}
	
	/**
	 * 選択リストの表示/非表示切替
	 * 
	 * @param activity アクティビティ
	 */
	public void toggleDropdown(Activity activity)
	{
		ViewGroup containerView = (ViewGroup) activity.findViewById(mContainerViewId);
		toggleDropdown(containerView);
	}
	
	/**
	 * 選択リストの表示/非表示切替
	 * 
	 * @param rootView コンテナ取得用ビュー
	 */
	public void toggleDropdown(final ViewGroup rootView)
	{
		//	RootViewがContainerViewの場合はそのまま設定する
		final ViewGroup containerView = rootView.getId() == mContainerViewId
											?		rootView
											:		(ViewGroup) rootView.findViewById(mContainerViewId);

		// Whether the radio group is found in the container is the only open/closed state: present
		// means open, so this call closes it; absent means it opens.
		RadioGroup radioGroup = (RadioGroup) containerView.findViewById(mRadioGroupViewId);
		
		if (radioGroup == null) {
			//	無ければ追加
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewGroup innerRootView = (ViewGroup) inflater.inflate(mLayoutId, containerView, false);
			if (mLayoutAdjuster != null)
			{
				mLayoutAdjuster.adjustView(innerRootView);
			}
			
			// Index 1 places the list after the container's first child; addView throws
			// IndexOutOfBoundsException if the container has no children yet.
			containerView.addView(innerRootView, 1);

			//	RootViewがラジオグループの場合はそのまま設定する
			radioGroup = innerRootView instanceof RadioGroup
					&& innerRootView.getId() == mRadioGroupViewId
							? 	(RadioGroup) innerRootView
							:	(RadioGroup) innerRootView.findViewById(mRadioGroupViewId);
			
			// Runs before the initial check and before the change listener is attached, so the
			// listener sees the freshly inflated group.
			if (mLoadedListener != null)
				mLoadedListener.onLoaded(containerView, radioGroup, this);
			
			//	初回選択
			int initialCheckedId = getRadioId(mCurrentValue);
			// The check happens before the change listener is set, so it neither notifies
			// mChangedListener nor closes the list; -1, a value missing from the table, leaves
			// nothing checked.
			if (initialCheckedId != -1)
				radioGroup.check(initialCheckedId);
			
			// 選択された時のリスナー追加
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					// getValue may return null for an id missing from the subclass's table, and
					// that null becomes the current value.
					mCurrentValue = getValue(checkedId);
					String radioText = new String(new StringBuilder(((RadioButton) containerView.findViewById(checkedId)).getText()));
					mChangedListener.onChanged(containerView, radioText, DropDownRadio.this);
					// Closing is deferred to the handler so the radio group is not removed while
					// its own check-change callback is still running; the later toggle finds the
					// group and removes it.
					mHandler.post(new Runnable() {
						@Override
						public void run()
						{
							toggleDropdown(containerView);
						}});
				}
			});
			
			// The highlighted container and pull-up button mark the open state.
			// removeDropdownView restores them.
			containerView.setBackgroundResource(R.drawable.icon_highlight_rectangle);
			
			Button buttonView = (Button) containerView.findViewById(mButtonViewId);
			buttonView.setBackgroundResource(R.drawable.pullup_button_selector);
		} else {
			// あれば削除
			removeDropdownView(containerView, radioGroup);
		}
	}
	
	public boolean pullUp(Activity activity)
	{
		ViewGroup containerView = (ViewGroup) activity.findViewById(mContainerViewId);
		return pullUp(containerView);
	}
	
	/**
	 * 選択リストが表示されていれば閉じる
	 * 
	 * @param rootView コンテナ取得用ビュー
	 * @return 選択リストを閉じた場合true
	 */
	public boolean pullUp(final ViewGroup rootView)
	{
		//	RootViewがContainerViewの場合はそのまま設定する
		final ViewGroup containerView = rootView.getId() == mContainerViewId
				?		rootView
				:		(ViewGroup) rootView.findViewById(mContainerViewId);
		
		RadioGroup radioGroup = (RadioGroup) containerView.findViewById(mRadioGroupViewId);

		// Unlike toggleDropdown this never opens the list: it returns false and leaves the views
		// untouched when nothing is shown.
		if (radioGroup != null)
		{
			//	あれば削除
			removeDropdownView(containerView, radioGroup);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private final void removeDropdownView(ViewGroup containerView, RadioGroup radioGroup)
	{
		// 選択リストを削除
		containerView.removeView(radioGroup);

		containerView.setBackgroundResource(R.drawable.icon_transparent_rectangle);

		//	選択ボタンの背景変更
		Button buttonView = (Button) containerView.findViewById(mButtonViewId);
		buttonView.setBackgroundResource(R.drawable.dropdown_button_selector);
	}
	
	/**
	 * 選択値からラジオIDを取得する.
	 * @param value 選択値
	 */
	public abstract int getRadioId(T value);
	
	/**
	 * 選択値から選択結果表示テキストを取得する.
	 * @param value 選択値
	 */
	public abstract String getString(T value);

	/**
	 * 選択ラジオIDから選択結果を取得する.
	 * @param radioId 選択ラジオID
	 */
	public abstract T getValue(int radioId);
	
	protected final Context mContext;
	protected final int mLayoutId;
	protected final int mContainerViewId;
	protected final int mButtonViewId;
	protected final int mRadioGroupViewId;
	protected final LayoutAdjuster mLayoutAdjuster;
	protected final onDropDownRadioChanged<T> mChangedListener;
	protected final onDropDownRadioLoaded<T> mLoadedListener;
	protected final Handler mHandler;
	
	/**
	 * Written by setCurrentValue and by the check-change callback; read to preselect a radio on
	 * open and by the default listener for the button text.
	 */
	private T mCurrentValue;
}
