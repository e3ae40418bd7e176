/*
 * Serves a TextureView as a render target. The constructor allocates an ARGB_8888 bitmap the size
 * of the display and posts a k Runnable to the UI thread. Once the SurfaceTexture is available it
 * is wrapped in Surface c, flag f is set and each registered b listener is notified. Every frame
 * update sets f again; c() clears f and copies the TextureView content into bitmap g, so b()
 * reports whether a frame arrived since the last copy. a() posts l, which detaches the view and
 * drops the references.
 */
package eldetia.game.browser.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

public final class j implements TextureView.SurfaceTextureListener, a_2{
    Surface c;
    TextureView b;
    Context d;
    int h;
    int i;
    Bitmap g;
    private boolean f;
    private ArrayList<b> a = new ArrayList<>();
    AbsoluteLayout e = null;

    public j(Context context, AbsoluteLayout layout)
    {
        this.d = context;
        this.e = layout;
        f = false;

        WindowManager wm = (WindowManager)this.d.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // h and i hold the current bitmap width and height; c(int) and d(int) compare against
        // them.
        h = dm.widthPixels;
        i = dm.heightPixels;
        // At 4 bytes per pixel, a 1080×1920 display gives a bitmap of about 8.3 MB.
        g = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels,Bitmap.Config.ARGB_8888);

        ((Activity) context).runOnUiThread(new k(this, this));
    }

    @Override
    public final Surface d()
    {
        return c;
    }

    @Override
    public final void a(int value)
    {
    }

    @Override
    public final void a(b renderTargetListener)
    {
        // Listeners added after the surface became available are not called back for it;
        // onRenderTargetCreated fires only inside onSurfaceTextureAvailable.
        a.add(renderTargetListener);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture,
            int width, int height)
    {
        // A new Surface is created on each availability, and f is set so the first frame can be
        // copied.
        c = new Surface(surfaceTexture);
        f = true;
        for (int k = 0; k < a.size(); k++)
        {
            a.get(k).onRenderTargetCreated();
        }

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        // Returning true lets TextureView release the SurfaceTexture.
        c.release();
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture,
            int width, int height)
    {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
        // Runs on every frame, so b() stays true until c() copies the frame.
        f = true;
    }

    @Override
    public final void c(int h)
    {
        // The bitmap is only reallocated when the width really changes; e.g. h 1080 → 720 with i
        // 1920 allocates a 720×1920 bitmap.
        if (this.h != h)
        {
            g = Bitmap.createBitmap(h,i,Bitmap.Config.ARGB_8888);
            this.h = h;
        }
    }

    @Override
    public final void d(int i)
    {
        if (this.i != i)
        {
            // Same as c(int) for the height, keeping the current width h.
            g = Bitmap.createBitmap(h,i,Bitmap.Config.ARGB_8888);
            this.i = i;
        }
    }

    @Override
    public final void b(int value)
    {
    }

    @Override
    public final void a()
    {
        // The cleanup runs later on the UI thread through l, so fields are still set when a()
        // returns.
        Log.i("LayaVideo","[Debug][Video] dispose");
        ((Activity) d).runOnUiThread(new l(this));
    }

    @Override
    public final boolean b()
    {
        return f;
    }

    @Override
    public final Bitmap c()
    {
        // The flag is cleared before the copy; TextureView.getBitmap(Bitmap) scales the view
        // content into g, which must be non-null.
        f = false;
        b.getBitmap(g);
        return g;
    }

    static Bitmap access$11800(j video, Bitmap bitmap)
    {
        // Clears g and returns null; the bitmap argument is not used.
        return video.g = null;
    }

    static Surface access$12300(j video, Surface surface)
    {
        // Clears c and returns null; the surface argument is not used.
        video.c = null;
        return null;
    }
}
