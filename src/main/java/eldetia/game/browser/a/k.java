package eldetia.game.browser.a;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

/**
 * Runs on the UI thread to create j's view and add it to j's layout; l removes it.
 */
final class k implements Runnable
{
    private j a;
    private TextureView.SurfaceTextureListener b;

    k(j video, TextureView.SurfaceTextureListener listener)
    {
        this.a = video;
        this.b = listener;
    }

    @Override
    public final void run()
    {
        a.b = new TextureView(a.d);
        // The listener is attached before the view joins the layout, so it is in place for the
        // first surface callback.
        a.b.setSurfaceTextureListener(b);
        // The view sits at the layout's top-left corner, sized a.h by a.i.
        a.e.addView(a.b, new AbsoluteLayout.LayoutParams(a.h, a.i, 0, 0));
    }
}
