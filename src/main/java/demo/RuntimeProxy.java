/*
 * Implements the engine's runtime-proxy interface, keeping only the activity it was built with.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

// 引擎回调应用的代理
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        this.mActivity = activity;
    }
}
