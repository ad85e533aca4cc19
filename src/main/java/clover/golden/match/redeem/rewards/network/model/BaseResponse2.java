/*
 * Generic response envelope whose code, msg and data Gson fills by reflection; the type argument
 * in a ServerService signature decides which model data becomes.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.io.Serializable;

public class BaseResponse2<D> implements Serializable {

    @com.google.gson.annotations.SerializedName("code")
    private int code;


    /**
     * The annotation, not the field name, ties this field to the msg key.
     */
    @com.google.gson.annotations.SerializedName("msg")
    private String message;

    @com.google.gson.annotations.SerializedName("data")
    private D data;

    public int getCode() {
        return code;
    }


    public String getMessage() {
        return message;
    }

    /**
     * Null when the response has no data key or it is JSON null.
     */
    public D getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
