/*
 * Serializable holder for a user's login type, third-party id, tokens, name and avatar. The login
 * providers fill it and store it, and AuthManager sends it as the login parameters.
 */
package clover.golden.match.redeem.rewards.ui.auth.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    /**
     * 0 is guest, 1 is Facebook and 2 is Google, as AuthManager.init and the providers use it.
     */
    private int loginType;
    private String thirdId;
    private String token;
    private String tokenForBusiness;
    private long userId;

    private String avatarUrl;
    private String displayName;

    public UserProfile(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int type) {
        this.loginType = type;
    }

    public void setThirdId(String id) {
        this.thirdId = id;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getToken() {
        return token;
    }


    public String getTokenForBusiness() {
        return tokenForBusiness;
    }

    public void setTokenForBusiness(String tokenForBusiness) {
        this.tokenForBusiness = tokenForBusiness;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Resets identity fields to empty strings, not null, and keeps loginType, so init can still
     * pick the same provider after a logout saves this profile.
     */
    public void clear() {
        userId = 0;
        thirdId = "";
        token = "";
        avatarUrl = "";
        displayName = "";
        tokenForBusiness = "";
    }
}
