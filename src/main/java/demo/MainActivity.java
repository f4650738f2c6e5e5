/*
 * Starts the game. onCreate sets window flags, hands the activity to SDKMgr, shows a splash dialog
 * and begins an update check before any engine exists. checkApkUpdate loads config.ini, then goes
 * straight to initEngine, runs AutoUpdateAPK and acts on its result, or, when offline, shows a
 * dialog that opens wireless settings. Returning from settings re-runs the check through
 * onActivityResult. isLoad, set only in initEngine, gates every plugin lifecycle call.
 */
package demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.gyf.immersionbar.ImmersionBar;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity {
    public static final int AR_CHECK_UPDATE = 1;
    public static String StandAloneUrl = "http://stand.alone.version/index.js";
    public static SplashDialog mSplashDialog;
    MyOrientoinListener myOrientoinListener;

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    boolean isLoad = false;
    boolean isExit = false;
    boolean isSimulator = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SDKMgr.SetMainActivity(this);
        SDKMgr.Init("shmc");

        // Window features must be requested before content is added. This holds here because
        // setContentView runs only later, in initEngine.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
        // The static reference lets JSBridge reach this activity.
        JSBridge.mMainActivity = this;


        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        // The engine is not built here. initEngine runs only when the check reports 1, so mPlugin
        // stays null until then.
        checkApkUpdate(this);
        myOrientoinListener = new MyOrientoinListener(this);
        myOrientoinListener.enable();
    }

    /**
     * The proxy and options are set on the plugin before game_plugin_init, and the view is fetched
     * after init. isLoad turns true last, which enables the forwarding in onPause, onResume and
     * onDestroy.
     */
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);

        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_set_option("gameUrl", "http://game-host.example/index.js");

        mPlugin.game_plugin_init(3);

        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }

    @SuppressLint({"MissingPermission"})
    public boolean isOpenNetwork(Context context) {
        // When the config turns network checks off, this reports online, so checkApkUpdate never
        // shows the settings dialog.
        if (!config.GetInstance().m_bCheckNetwork) {
            return true;
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline. Otherwise the network must be both available and
        // connected.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    /**
     * p_nType becomes the request code, so with AR_CHECK_UPDATE the result returns to
     * onActivityResult and starts a new check. Choosing 否 finishes the activity.
     */
    public void settingNetwork(final Context context, final int p_nType) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent;
                    // Build.VERSION.SDK is a string and is parsed here. Above API 10 the wireless
                    // settings action is used; otherwise the settings component is named directly.
                    if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        }).create();
        // Outside touches don't dismiss the dialog, so the user is steered to one of the buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Calls callback with 1 when IsHandleUpdateAPK is "0", which is also the default when the key
     * is missing. Otherwise AutoUpdateAPK supplies the value. When offline, callback is not called
     * and the settings dialog takes over.
     */
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        if (isOpenNetwork(context)) {
            String isAutoUpdate = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
            if ("0".equals(isAutoUpdate)) {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
                return;
            }
            Log.e("0", "==============Java流程 checkApkUpdate");
            // The constructor alone starts the update work, and its result is relayed to callback
            // unchanged.
            new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer value) {
                    Log.e("", ">>>>>>>>>>>>>>>>>>");
                    callback.onReceiveValue(value);
                }
            });
            return;
        }
        settingNetwork(context, AR_CHECK_UPDATE);
    }

    public void checkApkUpdate(final Context context) {
        // config.ini is reloaded on every call, including each retry from onActivityResult, before
        // isOpenNetwork reads its check flag.
        InputStream is = getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(is);

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value) {
                // Only 1 starts the engine. Any other value, such as 0, closes the activity.
                if (value == 1) {
                    MainActivity.this.initEngine();
                } else {
                    MainActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the settings screen, even a cancel, re-runs the whole check. The offline
        // dialog therefore reappears until a network is up or the user picks 否.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mPlugin is null before initEngine, so these forwarding calls are skipped until the
        // engine is loaded.
        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
        // The listener enabled in onCreate is disabled here whether or not the engine loaded.
        myOrientoinListener.disable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The context must be an Activity, because the single button casts it and finishes it.
     */
    public void QuitGame(Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage("加载游戏失败，可能由于您的网络不稳定，请退出重进").setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration Config) {
        super.onConfigurationChanged(Config);
        // Compares the new Config against the orientation read from current resources. SDKMgr gets
        // 0 for a change into portrait from any other orientation, and 1 for a change from
        // portrait into landscape.
        int nowOri = getResources().getConfiguration().orientation;
        if (Config.orientation == Configuration.ORIENTATION_PORTRAIT && nowOri != Configuration.ORIENTATION_PORTRAIT) {
            SDKMgr.setRequestedOrientation(0, 0);
        } else if (Config.orientation == Configuration.ORIENTATION_LANDSCAPE && nowOri == Configuration.ORIENTATION_PORTRAIT) {
            SDKMgr.setRequestedOrientation(1, 0);
        }
    }

    /**
     * True only when the system auto-rotate setting is 1. A missing setting defaults to 0, which
     * gives false.
     */
    public boolean CheckIsCanAutoRotate() {
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
