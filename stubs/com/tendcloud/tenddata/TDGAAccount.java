/* Stand-in for TalkingData's game analytics, which no registry here serves: a plain placeholder
 * that keeps what the app reports in the "TDGA" preferences, where a real SDK would queue it for upload. */
package com.tendcloud.tenddata;

public class TDGAAccount {
    public enum AccountType {
        ANONYMOUS
    }

    private TDGAAccount() {
    }

    /** Makes accountId the current account; needs TalkingDataGA.init first. */
    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.store(TalkingDataGA.appContext).edit().putString("account", accountId).apply();
        return new TDGAAccount();
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.store(TalkingDataGA.appContext).edit().putString("accountType", type.name()).apply();
    }

    public void setGameServer(String gameServer) {
        TalkingDataGA.store(TalkingDataGA.appContext).edit().putString("gameServer", gameServer).apply();
    }
}
