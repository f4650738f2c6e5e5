package demo;

import com.ohayoo.sdk.OhayooSdk;

// 发行 SDK 接入：结果以 "名称|参数" 发给前端
public class OhayooSDK extends BaseSDK {
    private final OhayooSdk mSdk = new OhayooSdk();

    @Override
    public void Init(String extra1) {
        mSdk.init(this.mainActivity, extra1, new Runnable() {
            @Override
            public void run() {
                SDKMgr.SDKInitCallBack();
            }
        });
    }

    @Override
    public void SDKInitCallBack() {
        ShowMessage("SDK init success");
    }

    @Override
    public void Exit(String extra1) {
        this.mainActivity.finish();
    }

    @Override
    public void Login(String extra1) {
        SDKMgr.SendMessageToClient("Login|" + mSdk.guestLogin());
    }

    @Override
    public void Logout(String extra1) {
        mSdk.logout();
        SDKMgr.SendMessageToClient("Logout");
    }

    @Override
    public void Pay(String extra0, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7) {
        boolean paid = mSdk.pay(extra3, extra1);
        SDKMgr.SendMessageToClient("Pay|" + extra3 + "|" + (paid ? 1 : 0));
    }

    @Override
    public void CreateNewRole(String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8) {
        mSdk.onEvent("CreateNewRole", extra1, extra2, extra3, extra4, extra5, extra6, extra7, extra8);
    }

    @Override
    public void EnterGame(String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8, String extra9) {
        mSdk.onEvent("EnterGame", extra1, extra2, extra3, extra4, extra5, extra6, extra7, extra8, extra9);
    }

    @Override
    public void RoleLevelUp(String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8, String extra9) {
        mSdk.onEvent("RoleLevelUp", extra1, extra2, extra3, extra4, extra5, extra6, extra7, extra8, extra9);
    }

    @Override
    public void ShowAD(String callbackFunction, String p_ADType) {
        boolean watched = mSdk.showAd(p_ADType);
        SDKMgr.SendMessageToClient(callbackFunction + "|" + (watched ? 1 : 0));
    }

    @Override
    public void RegisterPosition(String callbackFunction, int p_Position) {
        mSdk.loadAd(p_Position);
    }
}
