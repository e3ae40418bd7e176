package com.xiaomi.ad.common.util;

// Stand-in for the Xiaomi ad SDK's log: writes to android.util.Log.

public final class MLog {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
