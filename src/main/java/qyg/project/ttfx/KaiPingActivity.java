/*
 * Activity with no members of its own; it has only the behavior Activity provides.
 */
package qyg.project.ttfx;

import android.app.Activity;

public class KaiPingActivity extends Activity {
}
