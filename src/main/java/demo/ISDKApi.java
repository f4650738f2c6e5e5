package demo;

import android.app.Activity;

/**
 * 调用SDK接口的需要实现的接口
 *
 */
public interface ISDKApi {
    void SetMainActivity(Activity act);

    void InitEngine();

    void Init(String string);

    void Exit(String string);

    void Login(String string);

    void Logout(String string);

    void Pay(String PayMessage, String PayResultFunction, String PayCallBackFunction, String RoleID, String RoleName, String ServerName, String PayInfo, String CanCancel);

    void CreateNewRole(String RoleID, String RoleName, String ServerName, String RoleCTime, String RoleLevel, String Gender, String Vocation, String VIP);

    void EnterGame(String OpenID, String Token, String Session, String RoleID, String RoleName, String RoleCTime, String RoleLevel, String Gender, String Vocation);

    void RoleLevelUp(String RoleID, String RoleName, String RoleCTime, String RoleLevel, String Gender, String UnionID, String UnionLevel, String Vocation, String VIP);
}
