/*
 * Lets game script hide the splash dialog; hideSplash needs mMainActivity set first and dismisses
 * on the UI thread.
 */
package demo;

import android.app.Activity;

// 游戏 JS 通过引擎调用的 Java 接口
public class JSBridge {
    public static Activity mMainActivity = null;

    // 游戏加载完成后隐藏启动画面
    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismiss();
            }
        });
    }
}
