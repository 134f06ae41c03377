/*
 * Builds a borderless, transparent, full-screen DialogFragment popup whose size follows a
 * background image. Callers create it through createPopUpDialog and configure buttons, content
 * layout and actions with the setters; onCreateDialog then reads those fields to build the window.
 * Width starts at 256dp and can be scaled by LayoutAdjuster, and height follows the background's
 * aspect ratio. OK and cancel buttons appear only when their image id is nonzero, and each click
 * dismisses the dialog before running its action. If the background hits an out-of-memory error,
 * the popup shows a toast and closes itself after one second, running the OK or cancel action
 * instead.
 */
package jp.mideren.kids.libs.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import jp.mideren.kids.libs.HappyKidsBaseActivity;
import jp.mideren.kids.libs.R;
import jp.mideren.kids.libs.tools.LayoutAdjuster;

public class PopUpDialog extends DialogFragment
{
	/**
	 * Set only at the end of a complete onCreateDialog; subclasses check it before touching the
	 * dialog's views.
	 */
	protected boolean		mDialogCreated				= false;
	/**
	 * Drawable id for the container background; its pixel size drives the popup height.
	 */
	protected int			mBackgroundImageId			= -1;
	protected boolean		mAdjustLayout				= false;
	/**
	 * Zero hides the OK button.
	 */
	protected int			mOkButtunImageId			= 0;
	protected int			mOkButtonBackgroundId		= 0;
	protected Runnable		mOkRunnable					= null;
	/**
	 * Zero hides the cancel button; the default -1 is nonzero, but every factory here overwrites
	 * it.
	 */
	protected int			mCancelButtunImageId		= -1;
	protected int			mCancelButtonBackgroundId	= 0;
	protected Runnable		mCancelRunnable				= null;
	/**
	 * Zero means no extra content view is inflated.
	 */
	protected int			mContentLayoutId			= 0;
	protected Runnable		mStartRunnable				= null;
	protected Runnable		mDestroyRunnable			= null;
	protected int			mWindowHeight				= 0;
	/**
	 * Popup width in pixels, recomputed on every onCreateDialog.
	 */
	protected int			mWindowWidth				= 0;

	/**
	 * Stores the three values every factory must supply; ErrorPopUpDialog overloads it with a
	 * context.
	 */
	protected void setRequiredAttr(int backgroundImageId, boolean bAdjustLayout, int cancelButtonImageId) {
		mBackgroundImageId = backgroundImageId;
		mAdjustLayout = bAdjustLayout;
		mCancelButtunImageId = cancelButtonImageId;
	}

	public static PopUpDialog createPopUpDialog(int backgroundImageId, boolean bAdjustLayout, int cancelButtonImageId) {
		PopUpDialog pop_up = new PopUpDialog();
		pop_up.setRequiredAttr(backgroundImageId, bAdjustLayout, cancelButtonImageId);
		return pop_up;
	}

	/**
	 * This form leaves any background id set earlier in place.
	 */
	public void setOkButton(int okButtonImageId, Runnable okRunnable) {
		mOkButtunImageId = okButtonImageId;
		mOkRunnable = okRunnable;
	}

	public void setOkButton(int okButtonImageId, int okButtonBackgroundId, Runnable okRunnable) {
		mOkButtunImageId = okButtonImageId;
		mOkButtonBackgroundId = okButtonBackgroundId;
		mOkRunnable = okRunnable;
	}

	/**
	 * This form leaves any background id set earlier in place.
	 */
	public void setCancelButton(int cancelButtonImageId, Runnable cancelRunnable) {
		mCancelButtunImageId = cancelButtonImageId;
		mCancelRunnable = cancelRunnable;
	}

	public void setCancelButton(int cancelButtonImageId, int cancelButtonBackgroundId, Runnable cancelRunnable) {
		mCancelButtunImageId = cancelButtonImageId;
		mCancelButtonBackgroundId = cancelButtonBackgroundId;
		mCancelRunnable = cancelRunnable;
	}

	public void setContentLayoutId(int contentLayoutId) {
		mContentLayoutId = contentLayoutId;
	}

	/**
	 * Runs on each onStart, not only the first, and is cleared when the background fails to load.
	 */
	public void setStartAction(Runnable action) {
		mStartRunnable = action;
	}

	public void setDestroyAction(Runnable action) {
		mDestroyRunnable = action;
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	final Activity activity = getActivity();

        // ダイアログを作成する
        final Dialog dialog = new Dialog(activity);

        // ウィンドウタイトルを非表示にする
        Window window = dialog.getWindow();
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // ウィンドウフラグを設定する
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ダイアログの背景を透明にする
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // ポップアップの横幅を 256dp としてピクセルに換算する
        WindowManager window_manager = activity.getWindowManager();
        Display display = window_manager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // At density 2.0 this gives 512 px.
        mWindowWidth = (int)(256 * metrics.density);

        dialog.setContentView(R.layout.popup);

        // コンテンツのレイアウトが指定されている場合は、読み込んでコンテナに追加する
        if ( mContentLayoutId != 0 )
        {
        	// ポップアップウィンドウのコンテナを取得する
        	LayoutInflater inflater = LayoutInflater.from( activity );
        	// With a null parent, the layout_ attributes on the inflated root are not applied.
        	ViewGroup contentsView = ( ViewGroup ) inflater.inflate( mContentLayoutId, null );
        	FrameLayout container = ( FrameLayout ) dialog.findViewById( R.id.id_popup_frame_container );
        	// Index 1 places the content after the container's first child in drawing order, so
        	// R.layout.popup must already give the container at least one child.
        	container.addView( contentsView, 1 );
        }

        // レイアウトの調整
        if (mAdjustLayout) {
			LayoutAdjuster layout_adjuster = new LayoutAdjuster(activity);
			if (layout_adjuster.isLayoutAdjustable()) {
				View top_layout = dialog.findViewById(R.id.id_popup_frame_container);
				layout_adjuster.adjustView(top_layout);
			}
			float scale_width = layout_adjuster.getScaleWidth();
			float scale_height = layout_adjuster.getScaleHeight();
			// Uses the larger of the two scales: with 1.5 and 1.2, a width of 512 px becomes 768
			// px.
			if (scale_width > scale_height) {
				mWindowWidth = (int)(mWindowWidth * scale_width);
			}
			else {
				mWindowWidth = (int)(mWindowWidth * scale_height);
			}
        }

        // 実際に表示する横幅を基にして縦幅を計算する
        int window_height;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Only outWidth and outHeight are filled; no pixels are decoded by this call.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), mBackgroundImageId, opt);

            // Keeps the image's aspect ratio: a 600x300 image shown at width 512 gives a height of
            // 256.
            window_height = (int)(opt.outHeight * ((float)mWindowWidth / (float)opt.outWidth));

            // 表示する画面の背景を指定する
        	FrameLayout container = ( FrameLayout ) dialog.findViewById( R.id.id_popup_frame_container );
            container.setBackgroundResource(mBackgroundImageId);
        } catch (OutOfMemoryError e1) {
        	// Out-of-memory path: the toast tells the user, and a background thread closes the
        	// dialog one second later on the UI thread.
        	try {
	        	showOutOfMemoryToast();
	          // スレッド生成
	          Thread closeDialogThread = new Thread(new Runnable() {
		          // スレッド処理
	              public void run() {
	            	// 1秒後にダイアログを閉じる
	            	try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// An interrupt skips both the dismiss and the action.
						return;
					}
					// UIスレッドでダイアログ処理
					activity.runOnUiThread(new Runnable() {
						public void run() {
							dialog.dismiss();
			                // Only one action runs: the OK action if an OK image is set, otherwise
			                // the cancel action if a cancel image is set.
			                if (mOkButtunImageId != 0) {
		                		if (mOkRunnable != null) {
		                			getActivity().runOnUiThread(mOkRunnable);
		                		}
			                }
			                else if (mCancelButtunImageId != 0){
			                	if (mCancelRunnable != null) {
			                		getActivity().runOnUiThread(mCancelRunnable);
			                	}
			                }
						}
					});
	        	  }
	          });
	          //スレッドスタート
	          closeDialogThread.start();
        	}
        	catch (Exception e2) {
        	}
            // Clearing the start action keeps onStart from running it on a popup that closes
            // itself; mDialogCreated stays false and the sizing and buttons below are skipped.
            mStartRunnable = null;
            return dialog;
        }

        FrameLayout frame_layout = ( FrameLayout ) dialog.findViewById( R.id.id_popup_frame_container );
        ViewGroup.LayoutParams layout_params = frame_layout.getLayoutParams();
        layout_params.width = mWindowWidth;
        layout_params.height = window_height;

		LinearLayout buttons_layout = ( LinearLayout ) dialog.findViewById( R.id.id_popup_button_container );
		layout_params = buttons_layout.getLayoutParams();
		// The row's height must be read before it is overwritten below; the top padding pushes the
		// buttons to the bottom, e.g. 256 - 80 = 176.
		int padding_y = (window_height - layout_params.height);
        buttons_layout.setPadding(0, padding_y, 0, 0);

        // The button container then covers the whole frame, so the padding alone positions the
        // buttons.
        layout_params.width = mWindowWidth;
        layout_params.height = window_height;

        // OKボタンの画像とイベントを指定する
        ImageButton buttonOk = ( ImageButton ) dialog.findViewById( R.id.id_popup_ok );
        // A zero image id hides the button with INVISIBLE, which still keeps its space in the
        // layout.
        if (mOkButtunImageId != 0) {
        	buttonOk.setImageResource(mOkButtunImageId);
	        // OKボタンのon clickイベント
	        buttonOk.setOnClickListener(
	        		new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	//このダイアログを閉じる
	         	            dialog.dismiss();
	         	           Activity activity = getActivity();
	         	           if (activity instanceof HappyKidsBaseActivity) {
	         	        	   ((HappyKidsBaseActivity)activity).playTapByTouch(v);
	         	           }
	                		// Dismiss happens before the action; since the click arrives on the UI
	                		// thread, runOnUiThread runs the action immediately.
	                		if (mOkRunnable != null) {
	                			activity.runOnUiThread(mOkRunnable);
	                		}
	                    }
	                }
	            );

	        // Touchイベント
	        if (activity instanceof HappyKidsBaseActivity) {
	        	((HappyKidsBaseActivity)activity).setTouchListener(buttonOk);
	        }

	        // A zero background id keeps the layout's own button background.
	        if (0 != mOkButtonBackgroundId) {
	        	buttonOk.setBackgroundResource(mOkButtonBackgroundId);
	        }
        }
        else {
        	buttonOk.setVisibility(View.INVISIBLE);
        }

        // Cancelボタンの画像とイベントを指定する
        ImageButton buttonCancel = ( ImageButton ) dialog.findViewById( R.id.id_popup_cancel );
        // Mirrors the OK button: a zero id hides it, otherwise a click dismisses the dialog and
        // then runs the cancel action.
        if (mCancelButtunImageId != 0) {
        	buttonCancel.setImageResource(mCancelButtunImageId);
	        // キャンセルボタンのon clickイベント
	        buttonCancel.setOnClickListener(
	            new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    //このダイアログを閉じる
	     	            dialog.dismiss();
	     	            Activity activity = getActivity();
	     	            if (activity instanceof HappyKidsBaseActivity) {
	     	        	   ((HappyKidsBaseActivity)activity).playTapByTouch(v);
	     	            }
                		if (mCancelRunnable != null) {
                			activity.runOnUiThread(mCancelRunnable);
                		}
	                }
	            });

	        // Touchイベント
	        if (activity instanceof HappyKidsBaseActivity) {
	        	((HappyKidsBaseActivity)activity).setTouchListener(buttonCancel);
	        }

	        if (0 != mCancelButtonBackgroundId) {
	        	buttonCancel.setBackgroundResource(mCancelButtonBackgroundId);
	        }
        }
        else {
        	buttonCancel.setVisibility(View.INVISIBLE);
        }

        // Reached only on the full path, never after the out-of-memory return.
        mDialogCreated = true;
        return dialog;
    }


    @Override
	public void onStart() {
    	super.onStart();

    	// Runs every time the fragment starts, not just after creation.
    	if (mStartRunnable != null) {
    		getActivity().runOnUiThread(mStartRunnable);
    	}
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();

    	// Runs after the dialog's view is torn down, whichever way it was dismissed.
    	if (mDestroyRunnable != null) {
    		getActivity().runOnUiThread(mDestroyRunnable);
    	}
    }

    /**
     * Subclasses can override this to change what the out-of-memory path shows.
     */
    protected void showOutOfMemoryToast() {
    	Toast.makeText(getActivity(), "Out of memory", Toast.LENGTH_LONG).show();
    }
}
