/*
 * Static bridge between a Unity game and the XJGame SDK. Unity calls the public static methods,
 * which pass login, logout, exit, role reports and payment on to XJGame. Each result returns to
 * Unity through SendMessageToUnity as a JSON envelope sent to the SdkManager object's
 * OnOperationResponce method. Init must run first, because it stores the activity and reads the
 * game pid, name and version code that later calls reuse. Login keeps the login name, user number
 * and token in static fields, and SetRoleInfo later sends the stored login name. Lifecycle and key
 * events from the activity are relayed to Unity under their own request ids.
 */
package com.selsalio.game;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

import com.bun.miitmdid.content.ContextKeeper;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.calvira.sdk.R;
import com.calvira.sdk.callback.AuthCallBack;
import com.calvira.sdk.callback.ExitCallBack;
import com.calvira.sdk.callback.LoginModeCallBack;
import com.calvira.sdk.callback.LogoutAccountCallBack;
import com.calvira.sdk.callback.PayCallBack;
import com.calvira.sdk.callback.SubmitUserRoleCallBack;
import com.calvira.sdk.exception.XJPayException;
import com.calvira.sdk.http.data.request.AuthorizationRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.util.XJGame;
import com.calvira.sdk.util.common.ScreenType;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatManager {
    private static String Tag=PlatManager.class.getSimpleName();
    /**
     * Set by Init; every SDK call and GetGamePid use this activity.
     */
    public static Activity currentMainActivity;
    /**
     * Sent to authorization as its decimal text; it is public, so it can be changed before Init
     * builds the request.
     */
    public static int  screentype = ScreenType.SCREEN_PORTRAIT;
    /**
     * Read from PackageInfo.txt by Init, then used as the pid, as the game id and as the crash
     * report channel.
     */
    private static String gamePid = "";
    private static String gameName = "";
    /**
     * Filled only on login success, so SetRoleInfo sends null as the login name until a Login has
     * succeeded.
     */
    private static String mloginName;
    private static String muserNo;
    private static String mtoken;
    /**
     * App version code read in Init and sent as text with role reports.
     */
    private static long systemVersion =0;

    /**
     * Unity gets Msg as text inside an envelope, e.g. {"requestId":"onLoginFail","msg":""} for a
     * null Msg, so the Unity side must parse msg a second time. The object and method names must
     * match the Unity scene.
     */
    public static void SendMessageToUnity(String requestId, JSONObject Msg) {
        if (Msg != null) {
            Log.d(Tag,"SendMessageToUnity调用成功！requestId:" + requestId + " msg:" + Msg.toString());
        } else {
            Log.d(Tag,"SendMessageToUnity调用成功！requestId:" + requestId + " msg:");
        }

        JSONObject message = new JSONObject();
        try {
            message.put("requestId", requestId);
            if (Msg != null) {
                message.put("msg", Msg.toString());
            } else {
                message.put("msg", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage("SdkManager", "OnOperationResponce", message.toString());
    }

    public static void LogPostCatch(String arg) {

    }

    public static void SetSheHeState(int index1, boolean status) {

    }


    /**
     * Reads PackageInfo.txt through FileHelper and returns its GamePid string. Malformed JSON or a
     * missing key is logged and rethrown unchecked, so Init stops instead of continuing without a
     * pid.
     */
    private static String GetGamePid() {
        String jsonFilePath = "PackageInfo.txt"; // JSON 文件路径

        String jsonString = FileHelper.getTxtContent(currentMainActivity,jsonFilePath);

        try {
            // 创建 JSONObject
            JSONObject jsonObject = new JSONObject(jsonString);

            // 从 JSONObject 中获取值
            return jsonObject.getString("GamePid");
        }  catch (JSONException e) {
            Log.e(Tag, "GetGamePid: ", e);
            throw new RuntimeException(e);
        }
    }

    /******************
     * UnityBridge Function*
     ******************/


    public static String RequestPackageInfo() {
        return "";
    }

    public static boolean AuthorizationIsFinish(){
     return true;
    }




    /**
     * Must run before any other bridge call that uses the activity or the game fields. The pid has
     * to be read before the crash channel and the authorization request use it.
     */
    public static void Init(Activity appActivity, Bundle savedInstanceState, String appId){
        Log.d(Tag, "Init: ");

        currentMainActivity = appActivity;
        gamePid = GetGamePid();
        gameName = appActivity.getString(R.string.app_name);
        systemVersion = AppHelper.getAppVersionCode(currentMainActivity);
        // Tags crash reports with the game pid as their channel.
        CrashReport.setAppChannel(ContextKeeper.getApplicationContext(), gamePid);

        //////设置注销回调/////////
        XJGame.registerLogoutCallBack(new LogoutAccountCallBack() {
            @Override
            public void onLogout() {
                SendMessageToUnity("onLogoutSuccess", null);
            }
        });

        ///授权///
        AuthorizationRequest request = new AuthorizationRequest();
        request.setFullScreen("true");
        // The int is sent as text, e.g. 1 becomes "1".
        request.setScreentype(""+screentype);
        // The same pid fills both the pid and the game id.
        request.setPid(gamePid);
        request.setGameId(gamePid);
        request.setGameName(gameName);
        XJGame.authorization(currentMainActivity, request, new AuthCallBack() {
            @Override
            public void onAuthSuccess() {//授权成功
                Log.e("onAuthSuccess","授权成功");
            }

            @Override
            public void onAuthFailed() {//授权失败
                Log.e("onAuthFailed","授权失败");
            }

        });


    }

    /**
     * Returns true only when the INTERNET permission is granted. A RuntimeException, such as one
     * from a null activity before Init, is logged and returned as false.
     */
    public static boolean CheckPermissionIsOpen() {
        try {
            int internetPermission = ActivityCompat.checkSelfPermission(currentMainActivity,
                    Manifest.permission.INTERNET);
            if (internetPermission != PackageManager.PERMISSION_GRANTED) {
                Log.i(Tag, "ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");
                return false;
            }
            Log.d(Tag, "ActivityCompat.checkSelfPermission ==== PackageManager.PERMISSION_GRANTED");
            return true;
        }catch (RuntimeException e){
            Log.e(Tag, "CheckPermissionIsOpen:" + e.getMessage());
            return false;
        }
    }

    /**
     * Answers through the SetPlatChannelCode message instead of a return value, always with
     * channel code 0.
     */
    public static void GetPlatChannelCode(){
        Log.d(Tag,"GetPlatChannelCode");

        JSONObject Msg = new JSONObject();
        try {
            Msg.put("PlatChannelCode",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendMessageToUnity("SetPlatChannelCode", Msg);
    }



    /**
     * The result arrives through one of three callbacks, each sending its own request id to Unity,
     * and only success changes stored state.
     */
    public static void Login() {//调用登录
        Log.d(Tag,"sdk Login ");
        XJGame.loginMode(currentMainActivity, new LoginModeCallBack() {
            @Override
            public void onLoginModeSuccess(String loginName, String userNo, String token) {
                Log.e("onLoginModeSuccess","登录成功"+loginName);
                // Kept for SetRoleInfo, and the user number also identifies the user in crash
                // reports.
                mloginName = loginName;
                muserNo = userNo;
                mtoken = token;
                CrashReport.setUserId(muserNo);
                JSONObject Msg = new JSONObject();
                try {
                    Msg.put("userNo",userNo);
                    Msg.put("token",token);
                    Msg.put("loginName",loginName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unity receives msg as the text of an object with userNo, token and loginName.
                SendMessageToUnity("onLoginSuccess", Msg);
            }

            @Override
            public void onLoginModeFail() {
                Log.e("onLoginModeFail","登录失败");
                SendMessageToUnity("onLoginFail", null);
            }

            @Override
            public void onLoginModeCancel() {
                Log.e("onLoginModeCancel","登录取消");
                SendMessageToUnity("onLoginCancel", null);
            }
        });
    }

    /**
     * Nothing is sent to Unity here, because the callback registered in Init reports the logout.
     */
    public static void Logout() {//调用注销
        Log.i(Tag, "登出");
        XJGame.logoutAccount();
    }

    public static void Exit() {
        // Unity hears onExit only when the SDK calls back, and nothing here ends the process.
        XJGame.exit(currentMainActivity, new ExitCallBack() {
            @Override
            public void onExit() {
                System.out.println("游戏退出了");
                SendMessageToUnity("onExit", null);
            }
        });
    }

    public static void onResume() {
        Log.i(Tag, "onResume");
        // Only resume and destroy are forwarded to the SDK, while the other lifecycle hooks only
        // notify Unity.
        XJGame.onActivityResume();
        SendMessageToUnity("onResume", null);
    }

    public static void onPause() {
        Log.i(Tag, "onPause");
        SendMessageToUnity("onPause", null);
    }

    public static void onDestroy() {
        Log.i(Tag, "onDestroy");
        // Unity is told before the SDK is notified of destruction.
        SendMessageToUnity("onDestroy", null);
        XJGame.onActivityDestroy();
    }

    public static void onStart() {
        Log.i(Tag, "onStart");
        SendMessageToUnity("onStart", null);
    }

    public static void onStop() {
        Log.i(Tag, "onStop");
        SendMessageToUnity("onStop", null);
    }

    public static void onRestart() {
        Log.i(Tag, "onRestart");
        SendMessageToUnity("onRestart", null);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(Tag, "onActivityResult");
        // Only the two codes reach Unity, and the intent is not forwarded.
        JSONObject Msg = new JSONObject();
        try {
            Msg.put("requestCode", requestCode);
            Msg.put("resultCode", resultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendMessageToUnity("onActivityResult", Msg);
    }

    public static void onSaveInstanceState(Bundle outState) {
        Log.i(Tag, "onSaveInstanceState");
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Log.i(Tag, "onConfigurationChanged");
    }

    public static void onNewIntent(Intent intent) {
        Log.i(Tag, "onNewIntent");
    }

    /**
     * Every key code goes to Unity first. Back then starts the SDK exit flow and Home is consumed,
     * both by returning true, while other keys return false so the caller keeps its default
     * handling.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        JSONObject Msg = new JSONObject();
        try {
            Msg.put("keyCode", keyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendMessageToUnity("onKeyDown", Msg);

        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
             Exit();
             return true;
         }else if (keyCode == KeyEvent.KEYCODE_HOME) {
             return true;
         }

        return false;//不接管返回
    }
    /**
     * arg must be a JSON object with Level, RoleName, ZoneID, ZoneName, RoleId and an int Type. A
     * missing field throws JSONException before anything is submitted. getString coerces numbers,
     * so a Level of 12 is sent as "12". The outcome is only logged and not reported to Unity.
     */
    public static void SetRoleInfo(String arg) throws JSONException {

        JSONObject info = new JSONObject(arg);
        String Level = info.getString("Level");
        String RoleName = info.getString("RoleName");
        String ZoneID = info.getString("ZoneID");//服务器ID
        String ZoneName = info.getString("ZoneName");//服务器名称
        String RoleId = info.getString("RoleId");

        // Type 必须存在，否则抛出 JSONException
        info.getInt("Type");

        UserGameRoleRequest request = new UserGameRoleRequest();
        // Null until a Login has succeeded.
        request.setLoginName(mloginName);
        request.setGamersGrade(Level);
        request.setGamersRole(RoleName);
        request.setGameId(gamePid);
        request.setGamersRoleId(RoleId);
        request.setServerNum(ZoneID);
        request.setServerName(ZoneName);
        request.setGameName(gameName);
        // The version code is sent as text, e.g. 105 becomes "105".
        request.setVersionCode(String.valueOf(systemVersion));
        XJGame.submitUserGameRole(currentMainActivity, request, new SubmitUserRoleCallBack() {
            @Override
            public void onSubmitSuccess() {
                // 提交成功
                Log.e("onSubmitSuccess","提交成功");
            }

            @Override
            public void onSubmitFailed() {
                // 提交失败
                Log.e("onSubmitFailed","提交失败");
            }
        });
    }
    /**
     * arg needs ten fields, and any missing one throws JSONException before an order is built.
     * OrderMoney is passed unchanged as the amount, the recharge price and the RMB amount, so a
     * value such as "6.00" appears in all three.
     */
    public static void Pay(String arg) throws JSONException {

        JSONObject info = new JSONObject(arg);
        String OrderMoney = info.getString("OrderMoney");
        String OrderNo = info.getString("OrderNo");
        String Level = info.getString("Level");
        String RoleName = info.getString("RoleName");
        String RoleId = info.getString("RoleId");
        String ZoneID = info.getString("ZoneID");//服务器ID
        String ZoneName = info.getString("ZoneName");//服务器名称
        String ProductName = info.getString("ProductName");
        String ProductId = info.getString("ProductId");
        String Remark = info.getString("Remark");

        BuildOrderRequest request = new BuildOrderRequest();
        // 订单价格
        request.setAmount(OrderMoney);
        // 充值钱数
        request.setRechargePrice(OrderMoney);
        //订单号
        request.setCompanyOrderNo(OrderNo);
        ////角色名称
        request.setGamersRole(RoleName);
        //产品名称
        request.setProductName(ProductName);
        //服务器id
        request.setServerNum(ZoneID);
        request.setServerName(ZoneName);
        //角色号
        request.setGamersRoleId(RoleId);
        //角色等级
        request.setGrade(Level);
        //商品id
        request.setResourceId(ProductId);
        //额外参数
        request.setExtra(Remark);
        //人民币价格,与amount一致
        request.setAmountRmb(OrderMoney);
        XJGame.pay(currentMainActivity, request, new PayCallBack() {
            @Override
            public void onSuccess() {
                Log.i(Tag, "支付成功");
                SendMessageToUnity("onPaySuccess", null);
            }

            @Override
            public void onFailed(XJPayException e) {
                Log.i(Tag, "支付失败");
                JSONObject Msg = new JSONObject();
                try {
                    Msg.put("result", e.getMessage());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                SendMessageToUnity("onPayFailed", Msg);
            }

            @Override
            public void onCancel() {
                Log.i(Tag, "支付取消");
                SendMessageToUnity("onPayCancel", null);
            }
        });
    }

    /**
     * Application-level setup that runs apart from Init: the SDK's onCreate comes first, then
     * crash reporting starts with debug mode off.
     */
    public static void AppOnCreate(Application application) {
        XJGame.onCreate(application);
        CrashReport.initCrashReport(ContextKeeper.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

}
