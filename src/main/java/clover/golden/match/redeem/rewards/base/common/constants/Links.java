package clover.golden.match.redeem.rewards.base.common.constants;

/**
 * Fields are not final, so any code can reassign them.
 */
public class Links {
    public static String privacyPolicyUrl = "https://docs.example/privacy-policy";
    public static String userAgreementUrl = "https://docs.example/user-agreement";
    public static String supportEmail = "support@app.example";

    /**
     * The system property "rewards.server.url", when set, replaces the backend's base URL (the
     * local stand-in of stubs/server).
     */
    public static String getWebsiteUrl() {
        return System.getProperty("rewards.server.url", "http://www.rewards-app.example");
    }
}
