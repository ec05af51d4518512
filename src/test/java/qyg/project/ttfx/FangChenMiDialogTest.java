/*
 * Checks the anti-addiction dialog's window, buttons and callback, and its static checks, which
 * read booleans from the private "person" preferences and default to false. The activity field is
 * built per test instance, so each test gets a fresh KaiPingActivity to host the dialog.
 */
package qyg.project.ttfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.cjfx.aldk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FangChenMiDialogTest {
    private final Activity activity = Robolectric.buildActivity(KaiPingActivity.class).setup().get();

    @Test
    public void fullScreenUncancelableConfirmOpensRealNameCloseReportsAndDismisses() {
        final List<Boolean> results = new ArrayList<>();
        FangChenMiDialog dialog = new FangChenMiDialog(activity, new FangChenMiDialog.authCallback() {
            @Override
            public void callback(boolean result) {
                results.add(result);
            }
        });
        dialog.show();
        // The window fills the screen in both directions.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        // Back does not dismiss it, since the dialog is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Confirm opens an http page with ACTION_VIEW.
        dialog.findViewById(R.id.auth_confirm_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http", intent.getData().getScheme());

        // Close reports false exactly once and dismisses the dialog.
        dialog.findViewById(R.id.auth_close_btn).performClick();
        assertEquals(Arrays.asList(false), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checksReadThePersonPreferencesAndBirthdaysComeFromTheNumber() {
        assertFalse(FangChenMiDialog.checkShiMing(activity));
        assertFalse(FangChenMiDialog.checkGrowUp(activity));
        SharedPreferences person = activity.getSharedPreferences("person", Context.MODE_PRIVATE);
        // commit writes synchronously, so the checks below see the values at once.
        person.edit().putBoolean("shiMing", true).putBoolean("growUp", true).commit();
        assertTrue(FangChenMiDialog.checkShiMing(activity));
        assertTrue(FangChenMiDialog.checkGrowUp(activity));

        // Built only to call getBirthday; it is never shown.
        FangChenMiDialog dialog = new FangChenMiDialog(activity, null);
        // A 15-digit number holds a two-digit year at offset 6, so 850312 becomes 19850312 once
        // the century 19 is added.
        assertEquals("19850312", dialog.getBirthday("110101850312001"));
        // An 18-digit number holds the full date at offset 6, so 20000105 comes out and the
        // trailing X is ignored.
        assertEquals("20000105", dialog.getBirthday("11010120000105123X"));
    }
}
