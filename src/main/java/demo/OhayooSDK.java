/*
 * Adapts the publisher SDK to BaseSDK, forwarding each game request to a single OhayooSdk
 * instance. Answers go back through SDKMgr.SendMessageToClient as pipe-separated text. Init passes
 * the main activity and a callback that hands control to SDKMgr.SDKInitCallBack once the SDK is
 * ready. Login, Logout, Pay and ShowAD answer the game, while the role events and ad loading send
 * nothing back.
 */
package demo;

import com.ohayoo.sdk.OhayooSdk;

// 发行 SDK 接入：结果以 "名称|参数" 发给前端
public class OhayooSDK extends BaseSDK {
    private final OhayooSdk mSdk = new OhayooSdk();

    @Override
    public void Init(String gameCode) {
        mSdk.init(this.mainActivity, gameCode, new Runnable() {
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
        // Exit finishes the activity directly, without calling the SDK.
        this.mainActivity.finish();
    }

    @Override
    public void Login(String strPassports) {
        // guestLogin is called on every request, so a repeated Login answers again with whatever
        // id the SDK returns.
        SDKMgr.SendMessageToClient("Login|" + mSdk.guestLogin());
    }

    @Override
    public void Logout(String extra1) {
        mSdk.logout();
        SDKMgr.SendMessageToClient("Logout");
    }

    @Override
    public void Pay(String strParmaterName, String strPrice, String strCurrencytype, String strOrderid, String strGoods, String strProductName, String strProductDes, String strEx) {
        boolean paid = mSdk.pay(strOrderid, strPrice);
        // The order id is echoed so the game can match the answer, as in 'Pay|order-1|1' when paid
        // and 'Pay|order-1|0' otherwise; the price goes to the SDK as a string.
        SDKMgr.SendMessageToClient("Pay|" + strOrderid + "|" + (paid ? 1 : 0));
    }

    @Override
    public void CreateNewRole(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi) {
        // The event only goes to the SDK, with the role fields passed in this order; the game gets
        // no reply.
        mSdk.onEvent("CreateNewRole", ServerId, ServerName, RoleName, RoleId, RoleLevel, RoleVIPLevel, PartGuildName, ZhanDouLi);
    }

    @Override
    public void EnterGame(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi, String RoleCreateTime) {
        mSdk.onEvent("EnterGame", ServerId, ServerName, RoleName, RoleId, RoleLevel, RoleVIPLevel, PartGuildName, ZhanDouLi, RoleCreateTime);
    }

    @Override
    public void RoleLevelUp(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi, String RoleCreateTime) {
        mSdk.onEvent("RoleLevelUp", ServerId, ServerName, RoleName, RoleId, RoleLevel, RoleVIPLevel, PartGuildName, ZhanDouLi, RoleCreateTime);
    }

    @Override
    public void ShowAD(String callbackFunction, String p_ADType) {
        boolean watched = mSdk.showAd(p_ADType);
        // The reply starts with the callback name the game chose, so 'onAd' with a watched ad
        // answers 'onAd|1'.
        SDKMgr.SendMessageToClient(callbackFunction + "|" + (watched ? 1 : 0));
    }

    @Override
    public void RegisterPosition(String callbackFunction, int p_Position) {
        mSdk.loadAd(p_Position);
    }
}
