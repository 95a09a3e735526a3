/*
 * Runs the SDK's player-facing flows. Each one either shows a non-cancelable dialog whose buttons
 * send a request, or sends a request directly, and reports back through the caller's callback.
 * post runs send on one shared background thread and hands the parsed envelope, or null, back to
 * the main looper, so requests complete in the order they were made. Static fields hold the shared
 * state: the application context, the logout callback, the signed-in name and the last dialog.
 * Orders are stored before sending and removed when any envelope arrives.
 */
package com.calvira.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.LinearLayout;

import com.calvira.sdk.ApiResponse;
import com.calvira.sdk.DefaultSettings;
import com.calvira.sdk.LogUtil;
import com.calvira.sdk.OrderDao;
import com.calvira.sdk.R;
import com.calvira.sdk.SdkConstants;
import com.calvira.sdk.ThemedContext;
import com.calvira.sdk.TimeConverter;
import com.calvira.sdk.callback.AuthCallBack;
import com.calvira.sdk.callback.ExitCallBack;
import com.calvira.sdk.callback.LoginModeCallBack;
import com.calvira.sdk.callback.LogoutAccountCallBack;
import com.calvira.sdk.callback.PayCallBack;
import com.calvira.sdk.callback.SubmitUserRoleCallBack;
import com.calvira.sdk.entity.PayType;
import com.calvira.sdk.exception.XJPayException;
import com.calvira.sdk.http.data.request.AuthorizationRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.widget.plugin.XJEditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's facade for the game: sign-in, role report, billing and exit against the platform server at
 * DefaultSettings.baseUrl. The server answers each POST with the ApiResponse envelope as JSON; code "0" is a
 * success. Network calls run off the main thread, callbacks come on the main thread.
 */
public class XJGame {

    private static final String TAG = "XJGame";
    /**
     * Compared with equals, so the code must be exactly "0"; a missing code reads as "" and counts
     * as failure.
     */
    private static final String CODE_SUCCESS = "0";
    /**
     * One thread, so requests run one at a time in call order.
     */
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();

    /**
     * Set by onCreate; onActivityResume reads it, so onCreate must run first.
     */
    private static Context appContext;
    /**
     * Only one callback is kept; registering again replaces it.
     */
    private static LogoutAccountCallBack logoutCallBack;
    /**
     * Written only after a successful login and cleared by logoutAccount.
     */
    private static String loginName;
    /**
     * Only the latest dialog from show is kept, for onActivityDestroy to dismiss.
     */
    private static Dialog dialog;

    private interface Answer {
        /** response is null when the server could not be reached or gave no envelope. */
        void on(ApiResponse response);
    }

    public static void onCreate(Application application) {
        appContext = application.getApplicationContext();
    }

    public static void registerLogoutCallBack(LogoutAccountCallBack callBack) {
        logoutCallBack = callBack;
    }

    /**
     * Purely local: no request is sent and the callback runs on the caller's thread.
     */
    public static void logoutAccount() {
        loginName = null;
        if (logoutCallBack != null) {
            logoutCallBack.onLogout();
        }
    }

    public static void authorization(Activity activity, AuthorizationRequest request, AuthCallBack callBack) {
        SdkConstants.isFullScreen = Boolean.parseBoolean(request.getFullScreen());
        // Throws NumberFormatException for a null or non-numeric screentype, leaving gameId and
        // gameName unset and sending nothing.
        SdkConstants.screenOrientation = Integer.parseInt(request.getScreentype());
        SdkConstants.gameId = request.getGameId();
        SdkConstants.gameName = request.getGameName();
        post("/auth", toJson(request), response -> {
            if (isSuccess(response)) callBack.onAuthSuccess();
            else callBack.onAuthFailed();
        });
    }

    public static void loginMode(Activity activity, LoginModeCallBack callBack) {
        ThemedContext context = new ThemedContext(activity);
        // The fields are built on a ThemedContext while the form and dialog use the activity
        // itself.
        XJEditText account = new XJEditText(context);
        account.setHint(R.string.xj_account);
        XJEditText password = new XJEditText(context);
        password.setHint(R.string.xj_password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // Account is child 0 and password child 1; callers that fill the form by index depend on
        // this order.
        form.addView(account);
        form.addView(password);
        show(new AlertDialog.Builder(activity).setView(form)
                .setPositiveButton(R.string.xj_login, (d, which) -> {
                    // Read when the button is pressed, not when the dialog is built.
                    String name = account.getText().toString();
                    Map<String, String> body = new HashMap<>();
                    body.put("loginName", name);
                    body.put("password", password.getText().toString());
                    post("/login", new JSONObject(body), response -> {
                        try {
                            if (isSuccess(response)) {
                                // exts must be a JSON object holding userNo and token; a missing
                                // key makes getString throw, which ends in onLoginModeFail.
                                JSONObject user = new JSONObject(response.getExts());
                                String userNo = user.getString("userNo");
                                String token = user.getString("token");
                                // Set only after both values were read, so a half-valid answer
                                // leaves the previous name in place.
                                loginName = name;
                                callBack.onLoginModeSuccess(name, userNo, token);
                                return;
                            }
                        } catch (JSONException e) {
                            LogUtil.d(TAG, "login: " + e);
                        }
                        // Reached for a non-"0" code, a null response, or exts that cannot be
                        // parsed.
                        callBack.onLoginModeFail();
                    });
                })
                .setNegativeButton(R.string.xj_cancel, (d, which) -> callBack.onLoginModeCancel()));
    }

    public static void submitUserGameRole(Activity activity, UserGameRoleRequest request,
                                          SubmitUserRoleCallBack callBack) {
        post("/role", toJson(request), response -> {
            if (isSuccess(response)) callBack.onSubmitSuccess();
            else callBack.onSubmitFailed();
        });
    }

    /**
     * The order is stored before it is sent and deleted once the server answered, so an order whose answer
     * never came is sent again by onActivityResume.
     */
    public static void pay(Activity activity, BuildOrderRequest request, PayCallBack callBack) {
        show(new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.xj_pay_message, request.getProductName(), request.getAmount()))
                .setPositiveButton(R.string.xj_pay, (d, which) -> {
                    // Marks the order PLATFORM (1) so findNonGoogleOrder can pick it up if it is
                    // still stored.
                    request.setPayType(PayType.PLATFORM.getPayType());
                    // Stored before the request leaves, so a crash or lost answer still leaves a
                    // copy to resend.
                    OrderDao.insertOrder(activity, request);
                    post("/pay", toJson(request), response -> {
                        // No envelope: the stored order is kept for onActivityResume to resend.
                        if (response == null) {
                            callBack.onFailed(new XJPayException(activity.getString(R.string.xj_network_error)));
                            return;
                        }
                        // Deleted for any envelope, a refusal included, so a rejected order is not
                        // sent again.
                        OrderDao.deleteByCompanyOrderNo(activity, request.getCompanyOrderNo());
                        if (isSuccess(response)) callBack.onSuccess();
                        else callBack.onFailed(new XJPayException(response.getMsg()));
                    });
                })
                .setNegativeButton(R.string.xj_cancel, (d, which) -> callBack.onCancel()));
    }

    public static void onActivityResume() {
        // Handles one stored order per call; with two leftovers it takes two resumes to send both.
        BuildOrderRequest order = OrderDao.findNonGoogleOrder(appContext);
        if (order == null) return;
        // No callback is told; the order is only removed once an envelope comes back.
        post("/pay", toJson(order), response -> {
            if (response != null) {
                OrderDao.deleteByCompanyOrderNo(appContext, order.getCompanyOrderNo());
            }
        });
    }

    public static void onActivityDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so no activity stays referenced.
        dialog = null;
    }

    public static void exit(Activity activity, ExitCallBack callBack) {
        show(new AlertDialog.Builder(activity).setMessage(R.string.xj_exit_message)
                .setPositiveButton(R.string.xj_exit, (d, which) -> callBack.onExit())
                .setNegativeButton(R.string.xj_cancel, null));
    }

    private static void show(AlertDialog.Builder builder) {
        // Not cancelable, so the back key and outside touches cannot close it; only its buttons
        // can.
        dialog = builder.setCancelable(false).show();
    }

    private static boolean isSuccess(ApiResponse response) {
        // A null response counts as failure, as does any code other than exactly "0".
        return response != null && CODE_SUCCESS.equals(response.getCode());
    }

    /** The request's fields as JSON; null fields are left out. */
    private static JSONObject toJson(Object request) {
        JSONObject json = new JSONObject();
        try {
            // Only fields declared on the request's own class are sent, not inherited ones.
            for (Field field : request.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                json.put(field.getName(), field.get(request));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static void post(String path, JSONObject body, Answer answer) {
        // Bound to the main looper whatever thread calls post, so every Answer runs on the main
        // thread.
        Handler main = new Handler(Looper.getMainLooper());
        NETWORK.execute(() -> {
            ApiResponse response = send(path, body.toString());
            main.post(() -> answer.on(response));
        });
    }

    private static ApiResponse send(String path, String body) {
        HttpURLConnection connection = null;
        try {
            // baseUrl is read on every call, so changing it affects all later requests.
            connection = (HttpURLConnection) new URL(DefaultSettings.baseUrl + path).openConnection();
            // toMillis returns a long, which is cast to int for setConnectTimeout and
            // setReadTimeout.
            connection.setConnectTimeout((int) TimeConverter.toMillis(DefaultSettings.connectTimeoutSeconds));
            connection.setReadTimeout((int) TimeConverter.toMillis(DefaultSettings.readTimeoutSeconds));
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP error status getInputStream throws IOException, so the caller gets null
            // just as if the server were unreachable.
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes next() return the whole body in one token.
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                // An empty body becomes new JSONObject(""), which throws JSONException and so
                // yields null.
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                ApiResponse response = new ApiResponse();
                // optString gives "" for a missing key, so a body of {} yields a non-null response
                // with code "", which is a failure but still an envelope.
                response.setCode(json.optString("code"));
                response.setMsg(json.optString("msg"));
                response.setExts(json.optString("exts"));
                return response;
            }
        } catch (IOException | JSONException e) {
            LogUtil.d(TAG, path + ": " + e);
            return null;
        } finally {
            // Runs on every path, success and failure alike.
            if (connection != null) connection.disconnect();
        }
    }
}
