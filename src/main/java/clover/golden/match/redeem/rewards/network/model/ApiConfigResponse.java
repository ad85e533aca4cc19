/*
 * Adds two ApiConfigModel blocks to the base code and message: getApiConfigModel reads the
 * "organic" key and getNonApiConfigModel the "non-organic" key, and each returns null when its key
 * is absent.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

public class ApiConfigResponse extends BaseResponse {

    @SerializedName("organic")
    private ApiConfigModel apiConfigModel;

    @SerializedName("non-organic")
    private ApiConfigModel nonApiConfigModel;

    public ApiConfigModel getApiConfigModel() {
        return apiConfigModel;
    }

    public ApiConfigModel getNonApiConfigModel() {
        return nonApiConfigModel;
    }

    @Override
    public String toString() {
        return "ApiConfigResponse{" +
                "apiConfigModel=" + apiConfigModel +
                ", nonApiConfigModel=" + nonApiConfigModel +
                '}';
    }
}
