// Stand-in for the LayaAir runtime's bridge to JavaScript: it logs each script it is given.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
