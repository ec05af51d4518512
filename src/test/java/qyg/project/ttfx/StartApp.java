/*
 * Walks the app under Robolectric with shared loop state: the current activity, the last dialog
 * printed and the next started intent. Each pass prints the activity that an intent names, along
 * with any newly shown dialog. A looper task runs only when no activity was started, so launches
 * always go before timers.
 */
package qyg.project.ttfx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: `mvn test -Dtest=StartApp` starts the app from the manifest's launcher entry, runs
 * its timers and prints each screen it reaches until it waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Activity activity = null;
        Dialog dialog = null;
        // Reaching 1000 passes returns without printing the waiting line.
        for (int step = 0; step < 1000; step++) {
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
                System.out.println("== " + cls.getSimpleName());
                print(activity.getWindow().getDecorView(), "  ");
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // Robolectric keeps only the newest dialog, so the identity check stops one dialog
            // from printing on every pass.
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                System.out.println("  -- dialog");
                print(dialog.getWindow().getDecorView(), "    ");
            }
            // Taking the intent removes it from the shadow's queue, so each started activity is
            // built once.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // An empty main-looper queue gives a zero time.
                if (looper.getNextScheduledTaskTime().isZero()) {
                    System.out.println("(waiting for the user)");
                    return;
                }
                // Moves the fake clock to the task's time, so a delayed post costs no real
                // waiting.
                looper.runOneTask();
            }
        }
    }

    /**
     * A non-empty TextView prints its text, in brackets if it is a Button, and stops there. Only
     * ViewGroups recurse, and their children keep the same indent.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println(indent + (view instanceof Button ? "[" + text + "]" : text));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
