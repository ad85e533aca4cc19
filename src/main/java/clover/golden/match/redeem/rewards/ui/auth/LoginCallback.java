/*
 * Receives the outcome of a server login, picked from the response code and the user status.
 */
package clover.golden.match.redeem.rewards.ui.auth;

public interface LoginCallback {
    
    /**
     * 服务器返回的用户状态为 0
     */
    void onSuccess();
    
    /**
     * 服务器登录成功
     */
    void onFinish();
    
    /**
     * 服务器返回码为 -1
     */
    void onCancel();
    
    /**
     * 服务器登录异常或登录失败
     */
    void onError();
    
}
