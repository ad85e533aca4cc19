/*
 * Common envelope for server replies: Gson fills code and msg, which subclasses inherit alongside
 * their own data fields. The count field is parsed but has no getter and appears only in toString.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String message;
    @SerializedName("count")
    private int count;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", count=" + count +
                '}';
    }
}
