/*
 * Places an ad view over an activity's window content, sized by an XJAdPosition and anchored by
 * its gravity; left and right positions rotate the view -90 degrees so it runs along that edge.
 */
package com.calvira.sdk.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CommentUtil {

    public static void showInActivity(Activity activity, View view, XJAdPosition xjAdPosition) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(xjAdPosition.width, xjAdPosition.height);
        switch (xjAdPosition.gravity) {
            case AD_BANNER_GRAVITY_TOP:
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                view.setRotation(0);
                break;
            case AD_BANNER_GRAVITY_MIDDLE:
                layoutParams.gravity = Gravity.CENTER;
                view.setRotation(0);
                break;
            case AD_BANNER_GRAVITY_BOTTOM:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                view.setRotation(0);
                break;
            case AD_BANNER_GRAVITY_LEFT:
                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                view.setRotation(-90);
                // Rotation turns the view about its centre, but layout still uses the unrotated
                // box, so this margin shifts it by half the size difference; for width 320 and
                // height 50 the margin is -160 + 25 = -135, which pulls the rotated view flush to
                // the edge.
                layoutParams.leftMargin = -(xjAdPosition.width / 2) + (xjAdPosition.height / 2);
                break;
            case AD_BANNER_GRAVITY_RIGHT:
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                view.setRotation(-90);
                layoutParams.rightMargin = -(xjAdPosition.width / 2) + (xjAdPosition.height / 2);
                break;
        }

        activity.getWindow().addContentView(view, layoutParams);
    }

}
