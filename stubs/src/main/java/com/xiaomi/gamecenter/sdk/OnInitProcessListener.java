package com.xiaomi.gamecenter.sdk;

// Stand-in for the Xiaomi game SDK's start listener.

import java.util.List;

public interface OnInitProcessListener {
	void finishInitProcess(List<String> list, int code);

	void onMiSplashEnd();
}
