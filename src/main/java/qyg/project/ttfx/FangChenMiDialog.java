/*
 * Full-screen modal dialog built from a layout that has a close button and a confirm button.
 * Closing passes authResult to the callback and dismisses the dialog. Confirming opens a web page
 * in an external viewer and leaves the dialog open. Static helpers read identity-check flags from
 * the "person" preferences, and private helpers parse 15- or 18-digit ID numbers. show() stretches
 * the window to the parent after the base show() has run.
 */
package qyg.project.ttfx;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cjfx.aldk.R;

import java.util.Calendar;

public class FangChenMiDialog extends Dialog {
    private Context mContext;
    private Dialog dialog;

    /**
     * Receives the verification result when the close button is pressed.
     */
    interface authCallback {
        void callback(boolean result);
    }

    private authCallback authCallback;
    private boolean authResult;

    /**
     * The callback may be null; the close handler checks for that before calling it.
     */
    public FangChenMiDialog(Context context, authCallback callback) {
        super(context);
        authResult = false;
        this.mContext = context;
        this.authCallback = callback;
        setContentView(R.layout.dialog_auth_heng);
        initView();
    }

    private void initView() {
        // A transparent window background lets the layout's own artwork replace the default dialog
        // frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key dismiss it, so it stays up until the close
        // handler calls dismiss().
        setCancelable(false);
        findViewById(R.id.auth_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authCallback != null) {
                    authCallback.callback(authResult);
                }
                dismiss();
            }
        });
        findViewById(R.id.auth_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ryw","点击");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://yzfwx.hb189.cc/temactivities/wap/i_music_enjoy!index.action");
                intent.setData(uri);
                // The activity is started from the dialog's context and the dialog is not
                // dismissed, so it is still showing when the user comes back.
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Reads "shiMing" from the private "person" preferences and returns false if it was never
     * written.
     */
    public static boolean checkShiMing(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("person", Context.MODE_PRIVATE);
        return preferences.getBoolean("shiMing", false);
    }

    /**
     * Same lookup for "growUp", also false when absent.
     */
    public static boolean checkGrowUp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("person", Context.MODE_PRIVATE);
        return preferences.getBoolean("growUp", false);

    }

    private static void btn(View view) {
        Log.d("qygad", "点击");
    }


    /**
     * A 15-digit number counts as adult at once. For 18 digits, substring(6, length-4) gives the
     * eight birthday characters. The check instant is that date plus 18 years at 23:59, with the
     * month made zero-based for Calendar. Example: 19900615 becomes 2008-06-15 23:59, and the
     * result is true once now is at or past it. Non-digit birthday characters throw
     * NumberFormatException.
     */
    private boolean isGrowUp(String idCard) {

        if (idCard.length() == 15) {
            return true;
        }
        String birthday = idCard.substring(6, idCard.length() - 4);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(birthday.substring(0, 4)) + 18, Integer.parseInt(birthday.substring(4, 6)) - 1,
                Integer.parseInt(birthday.substring(6)), 23, 59);

        // 已过18岁生日当天结束即为成年
        long times = System.currentTimeMillis() - calendar.getTimeInMillis();
        boolean result = times >= 0;
        Log.e("ryw", "成年：" + result);
        return result;

    }

    /**
     * A 15-digit number holds a two-digit year at positions 6 to 11, so "19" is prefixed to give
     * yyyyMMdd. An 18-digit number already holds all eight characters at positions 6 to 13.
     */
    public String getBirthday(String idCard) {
        if (idCard.length() == 15) {
            return "19" + idCard.substring(6, 12);
        }
        return idCard.substring(6, 14);
    }

    /**
     * Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by a digit or one of X,
     * x, Y, y. Null yields false.
     */
    private boolean isIDCard(String credCard) {
        if (credCard != null) {
            return credCard.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)");
        } else {
            return false;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽高为全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Writing the attributes back applies the new size; changing lp alone would not resize the
        // window.
        window.setAttributes(lp);

    }
}
