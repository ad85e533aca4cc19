/*
 * Result type of logout; it adds nothing beyond the BaseResponse fields.
 */
package clover.golden.match.redeem.rewards.network.model;

public class LogoutResponse extends BaseResponse {
}
