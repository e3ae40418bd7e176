package com.xiaomi.ad;

// Stand-in for the Xiaomi ad SDK (an ad service, not rebuilt here): each ad is a placeholder
// naming its id, and reports go to MLog.

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.ad.common.util.MLog;

public final class PlaceholderAd {
	public static TextView view(Context context, String id) {
		TextView view = new TextView(context);
		view.setText("AD " + id);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0, 90, 160));
		view.setGravity(Gravity.CENTER);
		return view;
	}

	/** Full screen; a tap closes it, then runs onClose. */
	public static void show(Context context, String id, final Runnable onClose) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView view = view(context, id);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onClose != null) {
					onClose.run();
				}
			}
		});
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		report("impression", id);
	}

	public static void report(String event, String id) {
		MLog.d("PlaceholderAd", event + " " + id);
	}
}
