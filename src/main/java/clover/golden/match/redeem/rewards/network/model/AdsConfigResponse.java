/*
 * Adds two AdsConfigModel blocks to the base code and message, read from the "organic" and
 * "non-organic" JSON keys; each getter returns null when its key is absent from the reply.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

public class AdsConfigResponse extends BaseResponse {

    @SerializedName("organic")
    private AdsConfigModel organicConfig;

    @SerializedName("non-organic")
    private AdsConfigModel nonOrganicConfig;

    public AdsConfigModel getOrganicConfig() {
        return organicConfig;
    }

    public AdsConfigModel getNonOrganicConfig() {
        return nonOrganicConfig;
    }

    @Override
    public String toString() {
        return "AdsConfigResponse{" +
                "organicConfig=" + organicConfig +
                ", nonOrganicConfig=" + nonOrganicConfig +
                '}';
    }
}
