/*
 * Checks j as a video target inside a real MainActivity layout. After construction and an idle,
 * j's TextureView sits in the activity layout. A surface arriving calls the registered listener
 * once and makes d() return a Surface. a() followed by an idle detaches the view and clears that
 * Surface.
 */
package eldetia.game.browser.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTargetTest {
	int created;

	@Test
	public void engineRendersVideoIntoGameLayer() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		j video = new j(activity, activity.mLayout);
		shadowOf(Looper.getMainLooper()).idle();
		TextureView view = video.b;
		assertSame(activity.mLayout, view.getParent());
		video.a(new b() {
			@Override
			public void onRenderTargetCreated() {
				created++;
			}
		});
		video.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 470);
		assertEquals(1, created);
		assertNotNull(video.d());
		// b() is true after the surface appears, and false again once c() has returned the bitmap
		// g.
		assertTrue(video.b());
		assertSame(video.g, video.c());
		assertFalse(video.b());
		video.c(200);
		// c and d resize g to the given width and height respectively.
		assertEquals(200, video.g.getWidth());
		video.d(100);
		assertEquals(100, video.g.getHeight());
		video.a();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(view.getParent());
		assertNull(video.d());
	}
}
