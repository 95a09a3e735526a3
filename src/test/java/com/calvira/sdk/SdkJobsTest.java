/*
 * Robolectric tests for SDK parts that need an Android context: the order store, the DESede
 * cipher, the remote-config switch, the base activity's window setup and tracking, the themed edit
 * text, banner placement and the auth listener's logging. Each test builds its own inputs and
 * checks only observable results such as stored rows, window flags, layout params and log lines.
 * Several tests write static fields on SdkConstants and set them back afterwards, so later tests
 * in the same run see the default values.
 */
package com.calvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.ads.CommentUtil;
import com.calvira.sdk.ads.XJAdGravity;
import com.calvira.sdk.ads.XJAdPosition;
import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.PayType;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.widget.plugin.XJEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    /**
     * Public, static and empty, so Robolectric can create it by reflection; the tests check only
     * what BaseActivity adds to an activity.
     */
    public static class GameActivity extends BaseActivity {
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a request holding just the fields the store tests read; the pay type is stored as the
     * value of getPayType(), not as the enum itself.
     */
    private static BuildOrderRequest order(String companyOrderNo, PayType payType, String googleOrderId, String amount) {
        BuildOrderRequest order = new BuildOrderRequest();
        order.setCompanyOrderNo(companyOrderNo);
        order.setPayType(payType.getPayType());
        order.setGoogleOrderId(googleOrderId);
        order.setAmount(amount);
        return order;
    }

    @Test
    public void orderDaoStoresFindsAndDeletesOrders() {
        // The store starts empty here, so no non-Google order is found yet.
        assertNull(OrderDao.findNonGoogleOrder(context));
        OrderDao.insertOrder(context, order("c1", PayType.PLATFORM, null, "6"));
        // The first save inserts, the second updates the order with the same Google id.
        OrderDao.saveOrder(context, order("c2", PayType.GOOGLE, "g'1", "12"), "g'1");
        OrderDao.saveOrder(context, order("c2", PayType.GOOGLE, "g'1", "30"), "g'1");

        // The platform order c1 counts as non-Google; amount 30 rather than 12 shows that the
        // second save replaced the first instead of adding a row.
        assertEquals("c1", OrderDao.findNonGoogleOrder(context).getCompanyOrderNo());
        assertEquals("30", OrderDao.findOrderByGoogleId(context, "g'1").getAmount());
        assertEquals("c2", OrderDao.findPendingGoogleOrder(context).getCompanyOrderNo());
        // An id that was never saved gives null rather than some other order.
        assertNull(OrderDao.findOrderByGoogleId(context, "g2"));

        // Deleting by Google id removes only c2; c1 stays until it is deleted by its company order
        // number.
        OrderDao.deleteByGoogleOrderId(context, "g'1");
        assertNull(OrderDao.findPendingGoogleOrder(context));
        OrderDao.deleteByCompanyOrderNo(context, "c1");
        assertNull(OrderDao.findNonGoogleOrder(context));
    }

    @Test
    public void des3CipherRoundTripsWithConfiguredKey() {
        Config config = new Config();
        // 24 characters and 8 characters, the key size of DESede and its block size in bytes.
        config.switchKey = "0123456789abcdefghijklmn";
        config.switchVector = "12345678";
        SdkConstants.config = config;
        SdkConstants.cipherTransformation = "DESede/CBC/PKCS5Padding";
        try {
            Des3Cipher cipher = new Des3Cipher();
            cipher.init(context);
            String secret = cipher.encrypt("order 42");
            // The ciphertext must differ from the plain text, and the same instance must turn it
            // back into the original.
            assertNotEquals("order 42", secret);
            assertEquals("order 42", cipher.decrypt(secret));
        } finally {
            SdkConstants.config = null;
        }
    }

    @Test
    public void remoteConfigIsOnOnlyAfterInit() {
        RemoteConfigHelper helper = new RemoteConfigHelper();
        assertFalse(helper.isRemoteConfigEnabled());
        helper.initRemoteConfig();
        assertTrue(helper.isRemoteConfigEnabled());
    }

    @Test
    public void baseActivityHasNoTitleIsFullScreenWhenAskedAndIsTracked() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        // Runs once with full screen on and once with it off, so a flag that is always set or
        // never set fails one of the two passes.
        for (boolean fullScreen : new boolean[]{true, false}) {
            SdkConstants.isFullScreen = fullScreen;
            ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
            GameActivity activity = controller.get();
            // A null support action bar means the activity was created without a title bar.
            assertNull(activity.getSupportActionBar());
            int flags = activity.getWindow().getAttributes().flags;
            assertEquals(fullScreen, (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            // The tracker must hold the activity while it lives and drop it once the controller
            // destroys it.
            assertTrue(tracker.activities.containsValue(activity));
            controller.destroy();
            assertFalse(tracker.activities.containsValue(activity));
        }
        // Resets the shared flag, which the last pass left false.
        SdkConstants.isFullScreen = false;
    }

    @Test
    public void editTextOnThemedContextTakesColorsAndBaseContext() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        XJEditText editText = new XJEditText(new ThemedContext(activity));
        // Although the view is built on the ThemedContext wrapper, its context must be the wrapped
        // activity itself.
        assertSame(activity, editText.getContext());
        assertEquals(activity.getColor(R.color.text_color), editText.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gray_color), editText.getCurrentHintTextColor());
    }

    @Test
    public void commentUtilPlacesBannerOnEachSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Columns: banner gravity, expected layout gravity, rotation, left margin, right margin.
        // For a 320×50 banner turned -90° about its centre, the layout box stays 320 wide while
        // the visible strip is 50 wide, so a margin of -(320-50)/2 = -135 on the near side puts
        // the strip flush against that edge.
        Object[][] cases = {
                {XJAdGravity.AD_BANNER_GRAVITY_TOP, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0f, 0, 0},
                {XJAdGravity.AD_BANNER_GRAVITY_MIDDLE, Gravity.CENTER, 0f, 0, 0},
                {XJAdGravity.AD_BANNER_GRAVITY_BOTTOM, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0f, 0, 0},
                {XJAdGravity.AD_BANNER_GRAVITY_LEFT, Gravity.START | Gravity.CENTER_VERTICAL, -90f, -135, 0},
                {XJAdGravity.AD_BANNER_GRAVITY_RIGHT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, -90f, 0, -135},
        };
        for (Object[] c : cases) {
            XJAdPosition position = new XJAdPosition();
            position.gravity = (XJAdGravity) c[0];
            position.width = 320;
            position.height = 50;
            View banner = new View(activity);
            // Starts at 45° so the test can show that showInActivity sets the rotation in every
            // case, including back to 0 for top, middle and bottom.
            banner.setRotation(45);
            CommentUtil.showInActivity(activity, banner, position);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            // The gravity's name is the failure message, so a failing case names its side.
            assertEquals(c[0].toString(), c[1], params.gravity);
            assertEquals((float) c[2], banner.getRotation(), 0f);
            assertEquals(c[3], params.leftMargin);
            assertEquals(c[4], params.rightMargin);
            // The width stays 320 on every side; rotated banners are turned, not resized.
            assertEquals(320, params.width);
        }
    }

    @Test
    public void authCallbackListenerLogsEachOutcome() {
        AuthCallbackListener listener = new AuthCallbackListener();
        // Null arguments must not throw; only the order and the text of the log lines are checked.
        listener.onCancel(null);
        listener.onSuccess(null);
        listener.onError(new ErrorInfo());
        StringBuilder logged = new StringBuilder();
        // The joined messages show one line per callback, in the order the callbacks were made.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.calvira.sdk.o2")) {
            logged.append(item.msg).append(' ');
        }
        assertEquals("onCancel onSuccess onError ", logged.toString());
    }
}
