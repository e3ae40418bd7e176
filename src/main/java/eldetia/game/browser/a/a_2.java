package eldetia.game.browser.a;
import android.graphics.Bitmap;
import android.view.Surface;
/**
 * Render target that the engine draws video into and reads frames from.
 */
public interface a_2
{
    Surface d();
    void a(int value);
    void a(b renderTargetListener);
    void c(int h);
    void d(int i);
    void b(int value);
    void a();
    boolean b();
    Bitmap c();
}
