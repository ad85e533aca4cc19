/*
 * Declares the account, cash, invite, task and leaderboard calls as a Retrofit interface whose
 * methods each return an RxJava Observable of one parsed response. Several paths serve two methods
 * told apart only by HTTP verb and response type, as with the withdraw cash, invitee, task extra,
 * share withdrawal and inviter reward routes. Bodies are plain String-to-Object maps, so callers
 * fix the field names and value types.
 */
package clover.golden.match.redeem.rewards.network.interception;

import io.reactivex.Observable;

import clover.golden.match.redeem.rewards.network.model.BaseResponse;
import clover.golden.match.redeem.rewards.network.model.BaseResponse2;
import clover.golden.match.redeem.rewards.network.model.CashInviteeListResponse;
import clover.golden.match.redeem.rewards.network.model.CashModel2;
import clover.golden.match.redeem.rewards.network.model.CashOpenResponse;
import clover.golden.match.redeem.rewards.network.model.CashTsData;
import clover.golden.match.redeem.rewards.network.model.CashTsResponse;
import clover.golden.match.redeem.rewards.network.model.CashWdResponse;
import clover.golden.match.redeem.rewards.network.model.CashWithdrawResponse;
import clover.golden.match.redeem.rewards.network.model.CommonStatusResponse;
import clover.golden.match.redeem.rewards.network.model.InviteeMoneyResponse;
import clover.golden.match.redeem.rewards.network.model.LeaderboardResponse;
import clover.golden.match.redeem.rewards.network.model.LogoutResponse;
import clover.golden.match.redeem.rewards.network.model.SecondaryRewardResponse;
import clover.golden.match.redeem.rewards.network.model.ShareCodeData;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.network.model.WithRewardResponse;
import clover.golden.match.redeem.rewards.network.model.WithdrawRecord;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import java.util.ArrayList;
import java.util.Map;

public interface ServerService {

    // 登陆
    @POST("/lw/auth")
    Observable<BaseResponse2<UserResponse>> login(@Body Map<String, Object> bodyMap);

    // 获取用户信息
    @PUT("/lw/user/info")
    Observable<BaseResponse2<WithRewardResponse>> synData(@Body Map<String, Object> bodyMap);


    // 领取幸运码
    @POST("/lw/daily/reward")
    Observable<BaseResponse2> sendLuckyCode(@Body Map<String, Object> bodyMap);

    /**
     * Same path as putCashData; the POST form parses into CashModel2, whose list sits under data,
     * while the PUT form returns the generic envelope.
     */
    @POST("/lw/withdraw/cash")
    Observable<CashModel2> getCashData(@Body Map<String, Object> bodyMap);

    @PUT("/lw/withdraw/cash")
    Observable<BaseResponse2<WithRewardResponse>> putCashData(@Body Map<String, Object> bodyMap);


    // 有奖邀请开启
    @POST("/lw/share/cash/open")
    Observable<CashOpenResponse> getCashOpen();

    @POST("/lw/share/cash/info")
    Observable<BaseResponse2<WithdrawRecord>> getCashInfo();

    /**
     * PUT and POST on this path return different models, so swapping the verb changes the response
     * type the converter expects.
     */
    @PUT("/lw/share/cash/invitee")
    Observable<CashInviteeListResponse> putCashInvitee(@Body Map<String, Object> bodyMap);

    @POST("/lw/share/cash/invitee")
    Observable<InviteeMoneyResponse> postCashInvitee(@Body Map<String, Object> bodyMap);

    // 返回“有奖邀请”提现记录
    @POST("/lw/share/cash/wd")
    Observable<CashWdResponse> postCashWd(@Body Map<String, Object> bodyMap);

    @POST("/lw/share/cash/ts")
    Observable<CashTsResponse> getCashTs();

    /**
     * Shares its path with getCommonStatus; this PUT sends the map and gets back only the base
     * fields, while the POST reads the flags into CommonStatus.
     */
    @PUT("/lw/user/task/extra")
    Observable<BaseResponse> putCommonStatus(@Body Map<String, Object> bodyMap);

    @POST("/lw/user/task/extra")
    Observable<CommonStatusResponse> getCommonStatus();

    /**
     * PUT counterpart of postCashWd on the same path, parsed into CashWithdrawResponse instead of
     * the record list.
     */
    @PUT("/lw/share/cash/wd")
    Observable<CashWithdrawResponse> putCashWd(@Body Map<String, Object> bodyMap);

    /**
     * Distinct from getCashTs: this path sits under withdraw/cash and returns a list of CashTsData
     * in the generic envelope rather than single amounts.
     */
    @POST("/lw/withdraw/cash/ts")
    Observable<BaseResponse2<ArrayList<CashTsData>>> getCashTsStatus();


    @POST("/lw/sub/ts/info")
    Observable<SecondaryRewardResponse> getSecondaryReward();

    // 分享邀请码未完成信息
    @POST("/lw/inviter/reward")
    Observable<BaseResponse2<ArrayList<ShareCodeData>>> getUnRewardShareCode();

    /**
     * Sends the ids as a bare array body instead of a map; the raw BaseResponse2 leaves data
     * unbound to any model class.
     */
    @PUT("/lw/inviter/reward")
    Observable<BaseResponse2> putRewardComplete(@Body Integer[] idList);

    /**
     * The only GET route here; it carries no body.
     */
    @GET("/lw/auth/logout")
    Observable<LogoutResponse> logout();

    /**
     * Parsed into LeaderboardResponse, whose data array becomes a list of LeaderboardModel
     * entries.
     */
    @POST("/lw/coin/rank/list")
    Observable<LeaderboardResponse> getLeaderboardData(@Body Map<String, Object> bodyMap);
}
