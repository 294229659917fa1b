/*
 * Shows a LikeIosDialog with a title, a message and two buttons on a Robolectric activity, then
 * clicks each button. A click only calls that button's listener. The positive listener receives
 * the dialog itself and leaves it showing, while the negative listener dismisses it explicitly.
 */
package cn.garnetro.library.mvvmbase.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LikeIosDialogTest {

    @Test
    public void buttonCallsItsListenerAndLeavesTheDismissToIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LikeIosDialog[] clicked = new LikeIosDialog[1];
        LikeIosDialog dialog = new LikeIosDialog.Builder(activity)
                .setTitle("提示").setMessage("确定吗?")
                .setPositiveButton("确定", (d, view) -> clicked[0] = d)
                .setNegativeButton("取消", (d, view) -> d.dismiss())
                .show();

        dialog.findViewById(R.id.base_btn_ios_positive).performClick();
        assertSame(dialog, clicked[0]);
        // Still showing after the positive click means the dialog does not close itself;
        // dismissing is left to the listener.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.base_btn_ios_negative).performClick();
        assertFalse(dialog.isShowing());
    }
}
