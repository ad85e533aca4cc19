package clover.golden.match.redeem.rewards.base.common.constants;

/**
 * Fields are not final, so any code can reassign them.
 */
public class Links {
    public static String privacyPolicyUrl = "https://docs.example/privacy-policy";
    public static String userAgreementUrl = "https://docs.example/user-agreement";

    public static String getWebsiteUrl() {
        return "http://www.rewards-app.example";
    }
}
