package eldetia.game.browser.a;

/**
 * Told by a render target once its surface exists.
 */
public interface b
{
    void onRenderTargetCreated();
}
