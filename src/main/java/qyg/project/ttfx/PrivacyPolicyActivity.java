/*
 * Agreement screen shown before the game. Acceptance of the popup is stored as "showFirst" in the
 * "ss" preferences, and the user can tick a checkmark. Agreement pages open in WebViewActivity. On
 * agreement the user logs in through the account library, and on success TianTianFeiXia starts.
 * The popup view firstShow and the checkmark vDuiHao are the shared state that every button
 * handler reads or toggles. The first visit shows the popup with the mark hidden; later visits
 * start with the mark visible, so start game goes straight to login. The account library also
 * receives this activity's result, resume and pause events.
 */
package qyg.project.ttfx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cjfx.aldk.R;
import com.elvilia.huaweiaccount.HuaWeiAccountUtil;
import com.elvilia.huaweiaccount.HuaWeiLoginListener;

public class PrivacyPolicyActivity extends Activity {
    /**
     * Same object as this, kept as the Toast context for the anonymous listeners.
     */
    private Activity mActivity;
    private boolean loggingIn = false;
    View firstShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_privacy);

        // A missing flag defaults to true, so a fresh install sees the agreement popup.
        SharedPreferences sp = getSharedPreferences("ss", Context.MODE_PRIVATE);
        boolean showFirst = sp.getBoolean("showFirst", true);
        final View btn_agree = findViewById(R.id.btn_agree);
        final View btn_disagree = findViewById(R.id.btn_disagree);
        final View btn_startgame = findViewById(R.id.btn_startgame);
        final View vDuiHao = findViewById(R.id.duihao);
        firstShow = findViewById(R.id.firstShow);

        if (showFirst) {
            firstShow.setVisibility(View.VISIBLE);
            vDuiHao.setVisibility(View.INVISIBLE);
        } else {
            firstShow.setVisibility(View.INVISIBLE);
            vDuiHao.setVisibility(View.VISIBLE);
        }

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting in the popup stores the flag so later launches start with the mark
                // shown, then login begins.
                sp.edit().putBoolean("showFirst", false).apply();
                enterGame();
            }
        });
        btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only hides the popup and clears the mark; the user stays on this
                // screen.
                firstShow.setVisibility(View.INVISIBLE);
                vDuiHao.setVisibility(View.INVISIBLE);
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the popup has the same effect as declining.
                firstShow.setVisibility(View.INVISIBLE);
                vDuiHao.setVisibility(View.INVISIBLE);

            }
        });

        btn_startgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the mark visible, start game stores acceptance and logs in. Otherwise, on a
                // first visit it reopens the popup. In every other case it asks the user to agree.
                // showFirst is the value read in onCreate and is not refreshed afterwards.
                if (vDuiHao.getVisibility() == View.VISIBLE) {
                    sp.edit().putBoolean("showFirst", false).apply();
                    enterGame();
                    return;
                }
                if (showFirst) {
                    firstShow.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(mActivity, "请同意游戏用户协议", Toast.LENGTH_SHORT).show();
            }
        });
        // Toggles the mark. Its visibility is the only record of the tick until start game or
        // agree stores the flag.
        findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vDuiHao.getVisibility() == View.VISIBLE) {
                    vDuiHao.setVisibility(View.INVISIBLE);
                    return;
                }
                vDuiHao.setVisibility(View.VISIBLE);
            }
        });
        final View btn_yinsi = findViewById(R.id.btn_yinsi);
        final View btn_yinsi2 = findViewById(R.id.btn_yinsi2);

        btn_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag","显示隐私协议");
                // Both privacy buttons pass "yinsi" and both user-agreement buttons pass "yonghu"
                // as the page key.
                showWeb("yinsi");
            }
        });
        btn_yinsi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag","显示隐私协议");
                showWeb("yinsi");
            }
        });

        final View btn_yonghu = findViewById(R.id.btn_yonghu);
        final View btn_yonghu2 = findViewById(R.id.btn_yonghu2);

        btn_yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag","显示用户协议");
                showWeb("yonghu");
            }
        });
        btn_yonghu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag","显示用户协议");
                showWeb("yonghu");
            }
        });
        Utils.fullScreen(this);
    }

    /**
     * Starts WebViewActivity without finishing this one, so back returns to the agreement screen.
     */
    private void showWeb(String type) {
        Intent intent = new Intent(PrivacyPolicyActivity.this, WebViewActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void enterGame() {
        // loggingIn stops repeated taps from starting a second login while one is pending. It is
        // reset on failure so the user can retry.
        if (loggingIn) {
            return;
        }
        Toast.makeText(mActivity, "正在登录，请稍候", Toast.LENGTH_SHORT).show();
        loggingIn = true;
        // Agreement is recorded before login is attempted, so it stays recorded even if login
        // fails.
        SharedInfoService.getInstance(this).setIsAgreeProtocl(true);
        HuaWeiAccountUtil.getInstance().huaweiLogin(this, new HuaWeiLoginListener() {
            @Override
            public void success() {
                Log.e("tiantian", "  huaweiLogin  success");
                // On success the agreement screen is replaced by the game.
                startGameActivity();
            }

            @Override
            public void failed() {
                Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
                Log.e("tiantian", "  huaweiLogin  failed");
                loggingIn = false;
            }
        });
    }

    /**
     * finish() removes the agreement screen so back from the game does not return to it.
     */
    private void startGameActivity() {
        Intent intent = new Intent(PrivacyPolicyActivity.this, TianTianFeiXia.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the account library.
        HuaWeiAccountUtil.getInstance().huaweiOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full screen is applied again on every resume, not just in onCreate, so it still holds
        // after returning from another activity.
        Utils.fullScreen(this);
        HuaWeiAccountUtil.getInstance().huaweiOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HuaWeiAccountUtil.getInstance().huaweiOnPause(this);
    }
}
