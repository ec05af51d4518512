/*
 * Starts TalkingData game analytics for an activity and registers an anonymous account for the
 * device. The activity, context and qudao_str go into static fields, so every instance shares them
 * and each init call overwrites them.
 */
package qyg.project.ttfx;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

public class TD_tongji {

    static Activity activity;
    static Map<String, String> map_event;                      //当前事件
    static Context context;

    static String qudao_str;

    public void init(Activity activitys, String qudao_strs, String andid) {
        activity = activitys;
        context = activitys;
        qudao_str = qudao_strs;
        TalkingDataGA.init(activity, "YOUR_TALKINGDATA_APP_ID", qudao_str);
        // The device ID from TalkingDataGA is the account ID, so one device always maps to the
        // same anonymous account; andid is recorded as its game server.
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(context));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        account.setGameServer(andid);
    }



}
