/*
 * Result of getServerShield, carrying an integer ret and a country code string on top of the base
 * fields.
 */
package clover.golden.match.redeem.rewards.network.model;

public class ServerShieldResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("ret")
    private int ret;

    /**
     * Stays null when country_code is absent from the response.
     */
    @com.google.gson.annotations.SerializedName("country_code")
    private String countryCode;


    public int getRet() {
        return ret;
    }


    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String toString() {
        return "ServerShieldResponse{" +
                "ret=" + ret +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
