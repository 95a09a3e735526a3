/*
 * Plays the Unity side of the plug-in under Robolectric as one scripted run. It points the SDK at
 * a freshly started platform server and drives GameActivity through login, role report, payment,
 * logout, exit and destroy. The await method is the only thing that moves the run forward. It
 * idles the main looper so callbacks posted back from the SDK's network thread can run, echoes
 * every new message logged under Unity's tag, and returns once the log the current step expects
 * appears.
 */
package com.selsalio.game.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvira.platform.PlatformServer;
import com.calvira.sdk.DefaultSettings;
import com.selsalio.game.PlatManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

/**
 * The example (not a test): under Robolectric it does what Unity does with the plug-in. It starts the platform
 * stand-in, runs GameActivity, then calls Login, SetRoleInfo, Pay, Logout and Exit as Unity's C# side would,
 * answers the SDK's dialogs as a player would, and prints each message Unity receives.
 * Run: mvn test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * How many Unity-tagged log items have already been echoed; it is kept across await calls so
     * each message is printed once for the whole run.
     */
    private int printed;

    @Test
    public void run() throws Exception {
        PlatformServer server = PlatformServer.start();
        // Must be set before the activity starts, because XJGame.send reads
        // DefaultSettings.baseUrl afresh for every request.
        DefaultSettings.baseUrl = server.baseUrl();
        // Makes android.os.Process.myPid() inside the run report the JVM's own process id.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // Grants INTERNET to the Robolectric application, as an installed app would hold it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);

        step("Start the game");
        // setup() runs create, start and resume, so GameActivity forwards AppOnCreate, Init,
        // onStart and onResume to PlatManager before this returns.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // Empty text matches any message, so this returns as soon as anything is logged under the
        // onAuthSuccess tag.
        await("onAuthSuccess", "");

        step("Login as player1");
        PlatManager.Login();
        // The latest dialog's view is the vertical form XJGame.loginMode builds, with the account
        // field at index 0 and the password field at index 1.
        LinearLayout form = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText("player1");
        ((EditText) form.getChildAt(1)).setText("secret");
        // Triggers the login listener, which posts /login; the answer arrives only when await
        // idles the main looper.
        click(DialogInterface.BUTTON_POSITIVE);
        await(UnityPlayer.TAG, "onLoginSuccess");

        step("SetRoleInfo");
        // Role fields are passed as one JSON string, as the C# side sends them.
        PlatManager.SetRoleInfo("{\"Level\":\"12\",\"RoleName\":\"Knight\",\"ZoneID\":\"1\",\"ZoneName\":\"Server 1\","
                + "\"RoleId\":\"r-7\",\"Type\":1}");
        await("onSubmitSuccess", "");
        System.out.println("  role submitted");

        step("Pay 6 for 60 Gems");
        PlatManager.Pay("{\"OrderMoney\":\"6\",\"OrderNo\":\"order-1\",\"Level\":\"12\",\"RoleName\":\"Knight\","
                + "\"RoleId\":\"r-7\",\"ZoneID\":\"1\",\"ZoneName\":\"Server 1\",\"ProductName\":\"60 Gems\","
                + "\"ProductId\":\"gems60\",\"Remark\":\"\"}");
        // Confirms the payment dialog, which stores the order and posts /pay.
        click(DialogInterface.BUTTON_POSITIVE);
        // The run expects this payment to be reported as failed.
        await(UnityPlayer.TAG, "onPayFailed");

        step("Logout");
        PlatManager.Logout();
        await(UnityPlayer.TAG, "onLogoutSuccess");

        step("Back key, then Exit");
        // The activity forwards the key to PlatManager first; the next click then presses the
        // positive button of whatever dialog that produced.
        game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(DialogInterface.BUTTON_POSITIVE);
        await(UnityPlayer.TAG, "onExit");
        // Walks the rest of the lifecycle so GameActivity.onDestroy forwards to
        // PlatManager.onDestroy.
        game.pause().stop().destroy();
        await(UnityPlayer.TAG, "onDestroy");
        // Stopped only after the last expected message, since answers to earlier requests come
        // from this server.
        server.stop();
    }

    private static void step(String name) {
        System.out.println("== " + name);
    }

    /**
     * Presses a button on the most recently shown dialog; the listener runs at once on this
     * thread.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** Runs the main looper, printing what Unity receives, until a log under tag holds text. */
    private void await(String tag, String text) throws InterruptedException {
        // Ten-second deadline; past it the step is reported as missing.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs every task queued on the paused main looper, including answers that XJGame.post
            // handed back from its network thread.
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag(UnityPlayer.TAG);
            for (; printed < unity.size(); printed++) {
                System.out.println("  Unity <- " + unity.get(printed).msg);
            }
            // All logs under the tag are searched, earlier steps' included, so each step's text
            // must not already appear under that tag.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.contains(text)) return;
            }
            // Gives the network thread time to finish before the next poll.
            Thread.sleep(10);
        }
        throw new IllegalStateException("no " + tag + " log with " + text);
    }
}
