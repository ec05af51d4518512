/*
 * Checks the consent screen: the first-start panel (firstShow), the check mark (duihao), the agree
 * path and the four policy buttons. Agree saves consent, signs in and opens the game, while the
 * policy buttons open their pages. Consent and first-start state live in the "shared_info" and
 * "ss" preferences, and a null active network makes sign-in fail.
 */
package qyg.project.ttfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.cjfx.aldk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PrivacyPolicyActivity activity;

    private PrivacyPolicyActivity start() {
        // Keeps the activity in a field so the helpers below act on the last started screen.
        return activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper after each click so posted work, such as a sign-in result, is done
        // before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void assertOpened(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new start.
        assertEquals(cls.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeSavesConsentSignsInOnceAndOpensTheGame() {
        start();
        // On a first start the panel shows and the box is unchecked.
        assertEquals(View.VISIBLE, visibility(R.id.firstShow));
        assertEquals(View.INVISIBLE, visibility(R.id.duihao));

        // The looper is not idled, so the sign-in is still pending when agree is clicked again.
        activity.findViewById(R.id.btn_agree).performClick();
        // The toast says sign-in is in progress, please wait.
        assertEquals("正在登录，请稍候", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_agree).performClick();
        // The second click is ignored while signing in, so there is still only one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        // showFirst is cleared and isAgreeProtocl is set before sign-in completes.
        assertFalse(app.getSharedPreferences("ss", Context.MODE_PRIVATE).getBoolean("showFirst", true));
        assertTrue(app.getSharedPreferences("shared_info", Context.MODE_PRIVATE).getBoolean("isAgreeProtocl", false));

        // Sign-in finishes and the game opens exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(TianTianFeiXia.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeAndCloseHideThePanelAndUncheckWhileTheBoxToggles() {
        start();
        // Disagree hides the panel.
        click(R.id.btn_disagree);
        assertEquals(View.INVISIBLE, visibility(R.id.firstShow));
        // Each check click flips duihao.
        click(R.id.btn_check);
        assertEquals(View.VISIBLE, visibility(R.id.duihao));
        click(R.id.btn_check);
        assertEquals(View.INVISIBLE, visibility(R.id.duihao));

        // Start with the box unchecked and the panel hidden brings the panel back, with no toast.
        click(R.id.btn_startgame);
        assertEquals(View.VISIBLE, visibility(R.id.firstShow));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Check, then close: close hides the panel and clears the mark as well.
        click(R.id.btn_check);
        click(R.id.btn_close);
        assertEquals(View.INVISIBLE, visibility(R.id.firstShow));
        assertEquals(View.INVISIBLE, visibility(R.id.duihao));
    }

    @Test
    public void laterStartsOpenCheckedAndAskForAgreementWhenUnchecked() {
        // showFirst set to false marks a later start.
        app.getSharedPreferences("ss", Context.MODE_PRIVATE).edit().putBoolean("showFirst", false).commit();
        start();
        assertEquals(View.INVISIBLE, visibility(R.id.firstShow));
        // Later starts open with the panel hidden and the box already checked.
        assertEquals(View.VISIBLE, visibility(R.id.duihao));

        // Unchecking and then starting shows the "please agree to the user agreement" toast and
        // keeps the panel hidden.
        click(R.id.btn_check);
        click(R.id.btn_startgame);
        assertEquals("请同意游戏用户协议", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, visibility(R.id.firstShow));

        // Checked again, start signs in and opens the game.
        click(R.id.btn_check);
        click(R.id.btn_startgame);
        assertOpened(TianTianFeiXia.class);
    }

    @Test
    public void aFailedSignInToastsAndCanBeRetried() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be put back for the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        click(R.id.btn_agree);
        // Sign-in fails with a "login failed" toast and nothing opens.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, a second agree signs in and opens the game, so the failed attempt
        // left nothing blocking.
        click(R.id.btn_agree);
        assertOpened(TianTianFeiXia.class);
    }

    @Test
    public void theFourPolicyButtonsOpenTheirPagesAndBackFinishes() throws Exception {
        start();
        int[] buttons = {R.id.btn_yinsi, R.id.btn_yinsi2, R.id.btn_yonghu, R.id.btn_yonghu2};
        // Paired with buttons: both privacy buttons share one page and both terms buttons share
        // the other.
        String[] pages = {"web/yinsi.htm", "web/yinsi.htm", "web/yonghuxieyi.htm", "web/yonghuxieyi.htm"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            // The started intent is passed on, so the web screen loads what the consent screen
            // asked for.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            WebView view = web.findViewById(R.id.web);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(view).getLastLoadedUrl());
            // Opening the asset proves the file is packaged; a missing file throws and fails the
            // test.
            app.getAssets().open(pages[i]).close();

            // The back button finishes the web page activity.
            web.findViewById(R.id.btn_backgame).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
