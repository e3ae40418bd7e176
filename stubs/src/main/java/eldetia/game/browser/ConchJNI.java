package eldetia.game.browser;

// Stand-in for the game engine (a host, not rebuilt here): logs the script that the game would run.

public final class ConchJNI {
	public static void RunJS(String script) {
		android.util.Log.i("ConchJNI", script);
	}
}
