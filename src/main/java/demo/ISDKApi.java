/*
 * Declares the calls the game side makes into a platform SDK: activity hookup, engine and SDK
 * start, exit, login, logout, payment and three role events. BaseSDK implements it with empty
 * bodies, except SetMainActivity, which stores the activity.
 */
package demo;

import android.app.Activity;

/**
 * 调用SDK接口的需要实现的接口
 *
 */
public interface ISDKApi {
    /**
     * In BaseSDK, the stored activity is the one ShowMessage posts toasts to.
     */
    void SetMainActivity(Activity act);

    void InitEngine();

    void Init(String gameCode);

    void Exit(String string);

    void Login(String strPassports);

    void Logout(String string);

    void Pay(String strParmaterName, String strPrice, String strCurrencytype, String strOrderid, String strGoods, String strProductName, String strProductDes, String strEx);

    void CreateNewRole(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi);

    void EnterGame(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi, String RoleCreateTime);

    void RoleLevelUp(String ServerId, String ServerName, String RoleName, String RoleId, String RoleLevel, String RoleVIPLevel, String PartGuildName, String ZhanDouLi, String RoleCreateTime);
}
