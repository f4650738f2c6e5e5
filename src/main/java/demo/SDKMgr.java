/*
 * Static facade that forwards game calls to one BaseSDK instance (an OhayooSDK) and bridges
 * pipe-separated string messages between Java and the JavaScript client. SetMainActivity must run
 * first: until it creates the SDK object, every forwarding method returns silently. InitEngine
 * then sets a flag that gates login, payment, role reporting and all outgoing messages, and
 * immediately pushes the device id. Incoming messages are dispatched by name in
 * GetMessageFormClient; outgoing ones go through ConchJNI.RunJS into
 * GlobalGoogleHelp.AndroidCallJS.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import layaair.game.browser.ConchJNI;

// SDK入口封装
public class SDKMgr {

    /**
     * Last orientation type sent to the client; it starts at 0, so a first call with type 0 sends
     * nothing.
     */
    private static int m_lasttype;

    /**
     * Null until SetMainActivity runs; each forwarding method checks it and drops the call while
     * it is null.
     */
    private static BaseSDK mIsdApi = null;
    private static Activity mainActivity = null;
    /**
     * Set only by InitEngine and never cleared; calls made before it is set are dropped, not
     * queued.
     */
    private static boolean IsInitEngine = false;

    // 设置主活动
    public static void SetMainActivity(Activity activity) {
        // The SDK object is created only once; later calls reuse it and only update its activity.
        if (mIsdApi == null)
            mIsdApi = new OhayooSDK();
        mIsdApi.SetMainActivity(activity);
        mainActivity = activity;
    }

    // 初始化SDK接口
    public static void Init(String gameCode) {
        if (mIsdApi == null)
            return;
        mIsdApi.Init(gameCode);
    }

    // 游戏引擎初始化完成后调用
    public static void InitEngine() {
        if (mIsdApi == null)
            return;

        IsInitEngine = true;
        mIsdApi.InitEngine();
        GetDeviceId();
    }

    // 登录
    public static void Login(String strPassports) {
        if (mIsdApi == null)
            return;
        if (!IsInitEngine)
            return;

        mIsdApi.Login(strPassports);
    }

    // 支付
    public static void Pay(String strParmaterName, String strPrice, String strCurrencytype, String strOrderid,
            String strGoods, String strProductName, String strProductDes, String strEx) {
        if (mIsdApi == null)
            return;
        if (!IsInitEngine)
            return;

        mIsdApi.Pay(strParmaterName, strPrice, strCurrencytype, strOrderid, strGoods, strProductName, strProductDes,
                strEx);
    }

    // 进入游戏
    public static void EnterGame(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel,
            String RoleVIPLevel, String PartGuildName, String ZhanDouLi, String RoleCreateTime) {
        if (mIsdApi == null)
            return;
        if (!IsInitEngine)
            return;

        mIsdApi.EnterGame(ServerId, ServerName, RoleName, RoleId, RoleLevel, RoleVIPLevel, PartGuildName, ZhanDouLi,
                RoleCreateTime);
    }

    // 创建角色
    public static void CreateNewRole(String ServerId, String ServerName, String RoleName, String RoleId,
            String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi) {
        if (mIsdApi == null)
            return;
        if (!IsInitEngine)
            return;

        mIsdApi.CreateNewRole(ServerId, ServerName, RoleName, RoleId, RoleLevel, RoleVIPLevel, PartGuildName,
                ZhanDouLi);
    }

    // 角色升级
    public static void RoleLevelUp(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel,
            String RoleVIPLevel, String PartGuildName, String ZhanDouLi, String RoleCreateTime) {
        if (mIsdApi == null)
            return;
        if (!IsInitEngine)
            return;

        mIsdApi.RoleLevelUp(ServerId, ServerName, RoleName, RoleId, RoleLevel, RoleVIPLevel, PartGuildName, ZhanDouLi,
                RoleCreateTime);
    }

    // 登出接口
    public static void Logout(String Logout) {
        if (mIsdApi == null)
            return;
        mIsdApi.Logout(Logout);
    }

    // 退出接口
    public static void Exit(String ExitAndroid) {
        if (mIsdApi == null)
            return;
        mIsdApi.Exit(ExitAndroid);
    }

    // 转发引擎入口类的生命周期回调
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mIsdApi == null)
            return;
        mIsdApi.onActivityResult(requestCode, resultCode, intent);
    }

    // 转发引擎入口类的生命周期回调
    public static void onNewIntent(Intent intent) {
        if (mIsdApi == null)
            return;
        mIsdApi.onNewIntent(intent);
    }

    // 转发引擎入口类的生命周期回调
    public static void onRestart() {
        if (mIsdApi == null)
            return;
        mIsdApi.onRestart();
    }

    // 转发引擎入口类的生命周期回调
    public static void onConfigurationChanged(Configuration newConfig) {
        if (mIsdApi == null)
            return;
        mIsdApi.onConfigurationChanged(newConfig);
    }

    // 转发引擎入口类的生命周期回调
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mIsdApi == null)
            return;
        mIsdApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 注册广告位
     */
    public static void RegisterPosition(String callbackFunction, int size) {
        if (mIsdApi == null)
            return;
        mIsdApi.RegisterPosition(callbackFunction, size);
    }

    /**
     * 显示广告
     *
     * @param type     广告类型
     * @param position 广告位置
     */
    public static void ShowAD(String type, String position) {
        if (mIsdApi == null)
            return;
        // 显示广告
        mIsdApi.ShowAD(type, position);
    }

    /**
     * JAVA 发送 String 到前端，调用 GlobalGoogleHelp.AndroidCallJS
     * 
     * @param message
     */
    public static void SendMessageToClient(String message) {
        // 引擎未初始化时不发送消息
        if (!IsInitEngine) {
            return;
        }
        Log.i("LAYA:", message);
        // 转义后放入JS单引号字符串
        String escaped = message.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        ConchJNI.RunJS("GlobalGoogleHelp.AndroidCallJS('" + escaped + "')");
    }

    // 前端发送消息给Android 解析为字符串 用“|”分开
    public static void GetMessageFormClient(String message) {
        Log.i("LAYA", "GetMessageFormClient:  " + message);
        // The pipe is escaped because split takes a regex. Trailing empty fields are dropped, so
        // "ShowAD|banner|" gives two parts and fails the length check below. Split never returns
        // null or an empty array, and an empty message gives a single empty string.
        String[] str = message.split("\\|");
        if (str != null && str.length > 0) {
            String type = str[0];
            // 调用Java 函数 函数名|参数1|参数2
            if (type.equals("RegisterPosition")) {
                if (str.length != 3)
                    return;
                // For example, "RegisterPosition|onAd|3" calls RegisterPosition("onAd", 3). A
                // non-numeric size makes parseInt throw NumberFormatException to the caller.
                RegisterPosition(str[1], Integer.parseInt(str[2]));
            } else if (type.equals("ShowAD")) {
                if (str.length != 3)
                    return;
                ShowAD(str[1], str[2]);
            } else if (type.equals("GetDeviceId")) {
                // The no-argument commands ignore any extra fields, and unknown command names are
                // ignored.
                GetDeviceId();
            } else if (type.equals("InitEngine")) {
                InitEngine();
            }

        }
    }

    public static void ShowMessage(String str) {
        // Without an SDK object, the text only goes to logcat.
        if (mIsdApi == null) {
            Log.i("LAYA", str);
            return;
        }
        mIsdApi.ShowMessage(str);
    }

    // 发送设备ID到前端
    public static void GetDeviceId() {
        if (mainActivity != null) {
            // Sends "SetDeviceId|<id>" only when an activity is set, and only after InitEngine,
            // because SendMessageToClient checks that flag.
            SendMessageToClient("SetDeviceId|" + DeviceIdUtil.getDeviceId(mainActivity));
        }
    }

    // 横竖屏变化时通知前端
    public static void setRequestedOrientation(int type, int orienttype) {
        if (mainActivity != null) {
            // Repeats are filtered on type only, so a new orienttype with the same type is not
            // sent. m_lasttype is updated even when SendMessageToClient drops the message before
            // engine init, so that change is not sent later.
            if (m_lasttype != type) {
                m_lasttype = type;
                SendMessageToClient("setRequestedOrientation|" + type + "|" + orienttype);
            }
        }
    }

    // SDK初始化成功回调
    public static void SDKInitCallBack() {
        if (mIsdApi == null)
            return;

        mIsdApi.SDKInitCallBack();
    }

}
