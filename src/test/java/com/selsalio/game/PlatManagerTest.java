/*
 * End-to-end Robolectric tests of PlatManager's static entry points. Before each test, setUp
 * starts a local PlatformServer, points DefaultSettings.baseUrl at it, launches a GameActivity,
 * then calls AppOnCreate and Init in that order and waits for the auth success log. What reached
 * Unity is read back from the UnityPlayer stub's log lines and parsed into JSON objects with
 * requestId and msg. Dialogs are driven through ShadowAlertDialog button clicks, and replies that
 * arrive off the main thread are awaited by idling the main looper until an expected log line
 * appears.
 */
package com.selsalio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvira.platform.PlatformServer;
import com.calvira.sdk.DefaultSettings;
import com.calvira.sdk.OrderDao;
import com.calvira.sdk.SdkConstants;
import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.widget.plugin.XJEditText;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlatManagerTest {

    /**
     * Same empty concrete subclass as in the SDK tests, giving Robolectric a BaseActivity it can
     * launch.
     */
    public static class GameActivity extends BaseActivity {
    }

    /**
     * Carries every key Pay reads. ProductName and OrderMoney give the dialog text "Gems: 6",
     * OrderNo o-1 is the order number kept when the server can't be reached, and renaming Remark
     * makes Pay throw.
     */
    private static final String PAY = "{\"OrderMoney\":\"6\",\"OrderNo\":\"o-1\",\"Level\":\"3\",\"RoleName\":\"Ann\","
            + "\"RoleId\":\"r1\",\"ZoneID\":\"1\",\"ZoneName\":\"S1\",\"ProductName\":\"Gems\",\"ProductId\":\"p1\","
            + "\"Remark\":\"x\"}";

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Replaced inside payKeepsTheOrderWhenUnreachableAndResumeSendsIt; tearDown stops whichever
     * server is current at the end.
     */
    private PlatformServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        DefaultSettings.baseUrl = server.baseUrl();
        // Makes Process.myPid() inside the sandbox return the JVM's real process id.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // Granted here so permission checks pass; lifecycleAndChannelReachUnity later denies it to
        // see CheckPermissionIsOpen turn false.
        shadowOf(application).grantPermissions(Manifest.permission.INTERNET);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        PlatManager.AppOnCreate(application);
        PlatManager.Init(activity, null, "app");
        // Every test starts only after authorisation has succeeded against the local server.
        await(() -> !ShadowLog.getLogsForTag("onAuthSuccess").isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What Unity received, in order: each message as {"requestId", "msg"}. */
    private static List<JSONObject> unity() throws JSONException {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // A stub line reads "gameObject.method json"; everything after the first space is the
            // JSON, which assumes the object and method names contain no space.
            messages.add(new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1)));
        }
        return messages;
    }

    /**
     * Keeps overwriting the match, so the newest message with that id wins; gives null when none
     * has arrived.
     */
    private static JSONObject last(String requestId) throws JSONException {
        JSONObject found = null;
        for (JSONObject message : unity()) {
            if (message.getString("requestId").equals(requestId)) found = message;
        }
        return found;
    }

    private static JSONObject awaitMessage(String requestId) throws JSONException {
        await(() -> {
            try {
                return last(requestId) != null;
            } catch (JSONException e) {
                // BooleanSupplier can't throw a checked exception, so a parse failure is rethrown
                // unchecked and fails the test.
                throw new IllegalStateException(e);
            }
        });
        return last(requestId);
    }

    /** Runs the main looper until the condition holds, as the network answers arrive off it. */
    private static void await(BooleanSupplier condition) {
        // The deadline is ten seconds; once it passes, the assertTrue fails the test with "timed
        // out" instead of looping forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // Lets other threads, such as the server's, run between checks.
            Thread.yield();
        }
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper before the caller checks its effects;
        // the dialog is returned so its views can still be read after it closes.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static JSONObject login(String account, String password) throws JSONException {
        // Clears earlier logs, so both the wait below and the returned message belong to this
        // login alone.
        ShadowLog.reset();
        PlatManager.Login();
        LinearLayout form = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((XJEditText) form.getChildAt(0)).setText(account);
        ((XJEditText) form.getChildAt(1)).setText(password);
        // The form's first child is the account field and its second the password field.
        click(DialogInterface.BUTTON_POSITIVE);
        // Waits for either outcome, so a failed login ends the wait instead of timing out.
        await(() -> !ShadowLog.getLogsForTag("onLoginModeSuccess").isEmpty()
                || !ShadowLog.getLogsForTag("onLoginModeFail").isEmpty());
        // Null when this login sent no onLoginSuccess, for example when the account is empty.
        return last("onLoginSuccess");
    }

    private static JSONObject msg(JSONObject message) throws JSONException {
        // The msg field is itself JSON text and is parsed a second time.
        return new JSONObject(message.getString("msg"));
    }

    @Test
    public void initReadsPackageInfoAndAuthorizes() {
        assertEquals("10001", SdkConstants.gameId);
        assertEquals("Demo Game", SdkConstants.gameName);
        assertTrue(SdkConstants.isFullScreen);
        assertEquals(1, SdkConstants.screenOrientation);
    }

    @Test
    public void loginGivesTheSameUserNoForTheSameAccountAndFailsOrCancels() throws JSONException {
        // The server keeps one userNo per account name, and each server is new for the test, so
        // alice gets 100000 (100000 plus an empty map's size 0) both times. Each login gets a new
        // random token.
        JSONObject first = msg(login("alice", "secret"));
        assertEquals("alice", first.getString("loginName"));
        JSONObject second = msg(login("alice", "secret"));
        assertEquals(first.getString("userNo"), second.getString("userNo"));
        assertNotEquals(first.getString("token"), second.getString("token"));

        // With an empty account no onLoginSuccess arrives, and the failure reaches Unity with an
        // empty msg.
        assertNull(login("", "secret"));
        assertEquals("", last("onLoginFail").getString("msg"));

        PlatManager.Login();
        // The negative button cancels the login form, which Unity receives as onLoginCancel.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(last("onLoginCancel"));
    }

    @Test
    public void logoutReachesUnityThroughTheRegisteredCallback() throws JSONException {
        PlatManager.Logout();
        assertNotNull(last("onLogoutSuccess"));
    }

    @Test
    public void keysReachUnityAndBackAsksToExit() throws JSONException {
        // A key other than back or home is passed to Unity but not consumed.
        assertFalse(PlatManager.onKeyDown(KeyEvent.KEYCODE_A, null));
        assertEquals(KeyEvent.KEYCODE_A, msg(last("onKeyDown")).getInt("keyCode"));
        // Home is consumed, and it does not lead to an exit.
        assertTrue(PlatManager.onKeyDown(KeyEvent.KEYCODE_HOME, null));
        assertNull(last("onExit"));

        // Back is both consumed and passed on, and it opens a dialog whose positive button leads
        // to onExit.
        assertTrue(PlatManager.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(KeyEvent.KEYCODE_BACK, msg(last("onKeyDown")).getInt("keyCode"));
        click(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(last("onExit"));
    }

    @Test
    public void roleIsSubmittedOnlyWithEveryKey() throws JSONException {
        // Logs in first, so the role is submitted for a signed-in user.
        login("bob", "pw");
        String role = "{\"Level\":5,\"RoleName\":\"Bob\",\"ZoneID\":\"1\",\"ZoneName\":\"S1\",\"RoleId\":\"r9\",\"Type\":1}";
        PlatManager.SetRoleInfo(role);
        await(() -> !ShadowLog.getLogsForTag("onSubmitSuccess").isEmpty());

        // Without the Type key, SetRoleInfo throws at once, before any request is made.
        assertThrows(JSONException.class, () -> PlatManager.SetRoleInfo(role.replace("\"Type\":1", "\"T\":1")));
    }

    @Test
    public void lifecycleAndChannelReachUnity() throws JSONException {
        PlatManager.onStart();
        PlatManager.onResume();
        PlatManager.onPause();
        PlatManager.onStop();
        PlatManager.onRestart();
        PlatManager.onActivityResult(7, Activity.RESULT_OK, null);
        PlatManager.GetPlatChannelCode();
        PlatManager.Exit();
        PlatManager.onDestroy();
        // Logs were not cleared, so this list also shows that setUp sent Unity nothing. Exit adds
        // no message of its own to the list.
        StringBuilder ids = new StringBuilder();
        for (JSONObject message : unity()) ids.append(message.getString("requestId")).append(' ');
        assertEquals("onStart onResume onPause onStop onRestart onActivityResult SetPlatChannelCode onDestroy ",
                ids.toString());
        assertEquals(7, msg(last("onActivityResult")).getInt("requestCode"));
        assertEquals(Activity.RESULT_OK, msg(last("onActivityResult")).getInt("resultCode"));
        // The channel code reported to Unity is 0.
        assertEquals(0, msg(last("SetPlatChannelCode")).getInt("PlatChannelCode"));
        assertFalse("onDestroy dismisses the SDK's dialog", ShadowAlertDialog.getLatestDialog().isShowing());

        assertTrue(PlatManager.CheckPermissionIsOpen());
        // CheckPermissionIsOpen follows the INTERNET grant made in setUp and turns false once it
        // is denied.
        shadowOf(application).denyPermissions(Manifest.permission.INTERNET);
        assertFalse(PlatManager.CheckPermissionIsOpen());
    }

    @Test
    public void payCancelStoresNothing() throws JSONException {
        PlatManager.Pay(PAY);
        // The negative button cancels the payment, and the dialog returned by click is then read
        // for its message text.
        AlertDialog dialog = click(DialogInterface.BUTTON_NEGATIVE);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Gems: 6", message.getText().toString());
        assertNotNull(last("onPayCancel"));
        // A cancelled payment keeps no order in the store.
        assertNull(OrderDao.findNonGoogleOrder(activity));
    }

    @Test
    public void payFailsWhenUnpaidAndSucceedsOnlyWhenTheServerSaysPaid() throws JSONException {
        PlatManager.Pay(PAY);
        click(DialogInterface.BUTTON_POSITIVE);
        // By default the server answers unpaid, its msg becomes the result Unity sees, and the
        // order is not kept.
        assertEquals("unpaid", msg(awaitMessage("onPayFailed")).getString("result"));
        assertNull(OrderDao.findNonGoogleOrder(activity));

        // With the server reporting paid, the same order now succeeds, and again nothing is left
        // in the store.
        server.setPaid(true);
        PlatManager.Pay(PAY);
        click(DialogInterface.BUTTON_POSITIVE);
        awaitMessage("onPaySuccess");
        assertNull(OrderDao.findNonGoogleOrder(activity));
    }

    @Test
    public void payKeepsTheOrderWhenUnreachableAndResumeSendsIt() throws Exception {
        // With the server stopped, the payment fails as a network error and order o-1 is kept for
        // a later retry.
        server.stop();
        PlatManager.Pay(PAY);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Network error", msg(awaitMessage("onPayFailed")).getString("result"));
        assertEquals("o-1", OrderDao.findNonGoogleOrder(activity).getCompanyOrderNo());

        // The new server listens on a new port, so the base URL has to be set again before
        // resuming.
        server = PlatformServer.start();
        DefaultSettings.baseUrl = server.baseUrl();
        PlatManager.onResume();
        // onResume sends the kept order; the wait ends once the store no longer holds it.
        await(() -> OrderDao.findNonGoogleOrder(activity) == null);
    }

    @Test
    public void payWithAMissingKeyThrowsAndShowsNothing() {
        // Pay throws on the missing Remark key before any dialog is shown.
        assertThrows(JSONException.class, () -> PlatManager.Pay(PAY.replace("\"Remark\"", "\"Note\"")));
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
