package com.xiaomi.gamecenter.sdk;

// Stand-in for the Xiaomi game SDK (a sign-in service, not rebuilt here): Init only starts the
// SDK's activity tracker and reports a successful start, with no splash of its own.

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.b.c;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public final class MiCommplatform {
	public static void Init(Application application, MiAppInfo appInfo, OnInitProcessListener listener) {
		c.a(application);
		listener.finishInitProcess(new ArrayList<String>(), 0);
		listener.onMiSplashEnd();
	}
}
