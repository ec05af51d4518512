/*
 * Runs FirstActivity twice, once per answer, to show that either button of its prompt leads to the
 * consent screen. The health notice image shows first, and the prompt appears only when 3000 ms of
 * fake time have passed.
 */
package qyg.project.ttfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cjfx.aldk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void showsTheNoticeForThreeSecondsThenAsksThenOpensConsent() {
        // Paired by index with buttons: the positive button reads "cancel" and the negative one
        // reads "continue".
        String[] answers = {"取消", "继续"};
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        for (int i = 0; i < buttons.length; i++) {
            FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
            // iv is read directly, so the field must stay visible within this package.
            assertEquals(R.drawable.jiankang, shadowOf(first.iv.getBackground()).getCreatedFromResId());
            AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // At 2900 ms the latest dialog is still the earlier one, so no prompt has appeared
            // yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

            // The last 100 ms reach 3000 ms, and the prompt shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(answers[i], dialog.getButton(buttons[i]).getText().toString());
            // Nothing starts before the player answers.
            assertNull(shadowOf(first).getNextStartedActivity());
            dialog.getButton(buttons[i]).performClick();
            // Lets the click's posted work run before the started activity is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PrivacyPolicyActivity.class.getName(),
                    shadowOf(first).getNextStartedActivity().getComponent().getClassName());
            // The activity also finishes itself.
            assertTrue(first.isFinishing());
        }
    }
}
