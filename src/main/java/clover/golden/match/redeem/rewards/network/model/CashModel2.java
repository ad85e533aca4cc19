/*
 * Response of the withdraw cash POST: the data array is read into a list of CashModel items next
 * to two integer counters.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.util.ArrayList;

public class CashModel2 extends BaseResponse{

    /**
     * wwd and pageTotal have no getters; only toString reads them.
     */
    @com.google.gson.annotations.SerializedName("wwd")
    private int wwd;

    @com.google.gson.annotations.SerializedName("page_total")
    private int pageTotal;

    @com.google.gson.annotations.SerializedName("data")
    private ArrayList<CashModel> result;

    public ArrayList<CashModel> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CashModel{" +
                "wwd=" + wwd +
                ", pageTotal=" + pageTotal +
                ", result=" + result +
                '}';
    }
}
