/*
 * Supplies a do-nothing implementation of ISDKApi plus extra activity callbacks, so a subclass
 * overrides only the hooks its SDK needs. The activity passed to SetMainActivity is kept in
 * mainActivity and later used by ShowMessage to post a toast on the UI thread. The static outUI
 * flag, shared by all instances, decides whether that toast is shown, while the log line is always
 * written.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

public class BaseSDK implements ISDKApi {
    public Activity mainActivity = null;
    private String m_message = "";
    /**
     * Static and false by default, so toasts stay off for every instance until some code sets it.
     */
    static boolean outUI = false;

    @Override
    public void SetMainActivity(Activity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void InitEngine() {
    }

    @Override
    public void Init(String gameCode) {
    }

    @Override
    public void Exit(String extra1) {
    }

    @Override
    public void Login(String strPassports) {
    }

    @Override
    public void Logout(String extra1) {
    }

    @Override
    public void Pay(String strParmaterName, String strPrice, String strCurrencytype, String strOrderid, String strGoods, String strProductName, String strProductDes, String strEx) {
    }

    @Override
    public void CreateNewRole(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi) {
    }

    @Override
    public void EnterGame(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi, String RoleCreateTime) {
    }

    @Override
    public void RoleLevelUp(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi, String RoleCreateTime) {
    }

    public void SDKInitCallBack() {
    }

    public void onRestart() {
    }

    public void onConfigurationChanged(Configuration Config) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Stores the text in m_message for the Runnable to read. When outUI is true, SetMainActivity
     * must already have been called, since runOnUiThread is invoked on mainActivity.
     */
    public void ShowMessage(String msgInfo) {
        if (outUI) {
            this.m_message = msgInfo;
            // A toast must be shown from the UI thread, so the call is posted there rather than
            // made on the caller's thread.
            this.mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseSDK.this.mainActivity, BaseSDK.this.m_message, Toast.LENGTH_SHORT).show();
                }
            });
        }
        Log.i("LAYA", msgInfo);
    }

    public void ShowAD(String callbackFunction, String p_ADType) {
    }

    public void RegisterPosition(String callbackFunction, int p_Position) {
    }
}
