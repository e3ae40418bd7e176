/*
 * A full-screen dialog showing a tip line above a percentage line, with colors, progress, tips and
 * dismissal all set from outside.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading screen that the game drives through JSBridge; the back key does not close it.
 */
public class SplashDialog extends Dialog {
	LinearLayout mLayout;
	TextView mTips;
	TextView mPercent;
	String[] mTipList;
	int mTipIndex;

	/** The next tip, every second while the splash is up. */
	private Runnable mNextTip = new Runnable() {
		@Override
		public void run() {
			// The loop stops on its own once the dialog is hidden or the list is empty, and an
			// empty list leaves the old text in place. Only setTips starts the loop, and it stores
			// the list first.
			if (isShowing() && mTipList.length > 0) {
				// The index wraps modulo the list length and is incremented after the read, so two
				// tips show first, second, first, and so on.
				mTips.setText(mTipList[mTipIndex++ % mTipList.length]);
				JSBridge.m_Handler.postDelayed(this, 1000);
			}
		}
	};

	public SplashDialog(Context context){
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setCancelable(false);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setGravity(Gravity.CENTER);
		mTips = new TextView(context);
		mPercent = new TextView(context);
		mLayout.addView(mTips);
		mLayout.addView(mPercent);
		setContentView(mLayout);
	}

	public void dismissSplash(){
		dismiss();
	}

	public void setFontColor(int color){
		mTips.setTextColor(color);
		mPercent.setTextColor(color);
	}

	public void setBackgroundColor(int color){
		mLayout.setBackgroundColor(color);
	}

	public void setPercent(int percent){
		// The value is shown as given followed by a percent sign; for example, 45 shows "45%".
		mPercent.setText(percent + "%");
	}

	public void setTips(String[] tips){
		// Removing any pending tick before restarting keeps a single loop running, and the cycle
		// restarts at the first tip immediately.
		JSBridge.m_Handler.removeCallbacks(mNextTip);
		mTipList = tips;
		mTipIndex = 0;
		mNextTip.run();
	}
}
