/*
 * Checks that launching MainActivity passes through the lifecycle callbacks into c: the activity
 * joins c.b, c.e rises by one and c.a refers to it. Tearing the activity down restores c.e and
 * removes it from c.b.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.b;

import static org.junit.Assert.*;

import demo.MainActivity;
import demo.MiAppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void appStartsSdkTrackerAndLauncherShowsSplash() {
		assertTrue(c.a() instanceof MiAppApplication);
		// c.e is static, so it is compared against its value before launch rather than against
		// zero.
		int started = c.e;
		ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = launch.get();
		assertSame(activity, MainActivity.instance);
		assertTrue(MainActivity.mSplashDialog.isShowing());
		assertTrue(c.b.contains(activity));
		assertEquals(started + 1, c.e);
		assertSame(activity, c.a.get());
		launch.pause().stop().destroy();
		assertEquals(started, c.e);
		assertFalse(c.b.contains(activity));
	}
}
