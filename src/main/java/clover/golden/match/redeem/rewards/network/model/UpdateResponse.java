/*
 * Wraps the update details found under the "data" key as an UpdateModel, and getModel returns null
 * when that key is missing.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse extends BaseResponse {

    @SerializedName("data")
    private UpdateModel model;

    public UpdateModel getModel() {
        return model;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "model=" + model +
                '}';
    }
}
