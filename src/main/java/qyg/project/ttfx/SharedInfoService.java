/*
 * Wraps the private "shared_info" preferences file; each getInstance call makes a new wrapper over
 * the same file.
 */
package qyg.project.ttfx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the player's answers in the "shared_info" preferences.
 */
public class SharedInfoService {
    private final SharedPreferences sp;

    private SharedInfoService(Context context) {
        sp = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public void setIsAgreeProtocl(boolean agree) {
        // apply writes to disk in the background, while the value is readable at once; readers
        // must use this exact key spelling.
        sp.edit().putBoolean("isAgreeProtocl", agree).apply();
    }
}
