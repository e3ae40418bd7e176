/*
 * Runnable posted by j.a() that, on the UI thread, detaches the TextureView from the layout and
 * clears the view, bitmap and surface fields.
 */
package eldetia.game.browser.a;

final class l implements Runnable
{
    private j a;

    l(j video)
    {
        this.a = video;
    }

    @Override
    public final void run()
    {
        a.e.removeView(a.b);
        a.b = null;
        a.g = null;
        a.c = null;
    }
}
