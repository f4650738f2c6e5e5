/*
 * Full-screen, title-less dialog filled with the splash layout; showSplash just shows it, with no
 * extra setup.
 */
package demo;

import android.app.Dialog;
import android.content.Context;

import com.drarorex.jlsyh.android.ohayoo.R;

// 启动画面
public class SplashDialog extends Dialog {
    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash);
    }

    public void showSplash() {
        show();
    }
}
