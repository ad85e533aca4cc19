/*
 * Keeps account data in the default MMKV store: the logged-in user as JSON with an in-memory copy,
 * cookies, a temporary profile, several flags and a withdrawal record. loadUser reads the stored
 * JSON once and converts the older format, where the user is wrapped in a data field, by re-saving
 * it flat. After that it serves the static copy. saveUser and clearUser update the copy and the
 * stored string together, so once a copy is held, writes made to key_user by other means are not
 * seen.
 */
package clover.golden.match.redeem.rewards.config2;

import android.text.TextUtils;

import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.network.model.WithdrawRecord;
import clover.golden.match.redeem.rewards.ui.auth.model.UserProfile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class UserStore {
    /**
     * A static copy shared by all callers. Null means the next loadUser reads from storage.
     */
    private static UserResponse cachedUser;

    public static void clearUser() {
        MMKV.defaultMMKV().encode("key_user", "");
        cachedUser = null;
    }

    public static void saveUser(UserResponse user) {
        cachedUser = user;
        Gson gson = new GsonBuilder().serializeNulls().create();
        MMKV.defaultMMKV().encode("key_user", gson.toJson(user));
    }

    public static UserResponse loadUser() {
        // Never returns null. If the stored string is empty or neither format parses, a new empty
        // UserResponse is cached and returned without being saved.
        if (cachedUser == null) {
            String userStr = MMKV.defaultMMKV().decodeString("key_user");
            if (!TextUtils.isEmpty(userStr)) {
                try {
                    Gson gson = new Gson();
                    // A top-level "data" field marks the older wrapped format.
                    cachedUser = new JSONObject(userStr).has("data")
                            ? loadLegacyUser() : gson.fromJson(userStr, UserResponse.class);
                } catch (Exception e) {
                    // Text that is not a JSON object also goes to the legacy path, which returns
                    // null when it cannot parse the text either.
                    cachedUser = loadLegacyUser();
                }
            }
        }
        if (cachedUser == null) {
            cachedUser = new UserResponse();
        }
        return cachedUser;
    }

    // 旧格式：用户数据包在 "data" 字段中
    private static UserResponse loadLegacyUser() {
        try {
            String userStr = MMKV.defaultMMKV().decodeString("key_user");
            JSONObject json = new JSONObject(userStr);
            String data = json.optString("data");
            Gson gson = new Gson();
            UserResponse user = gson.fromJson(data, UserResponse.class);
            // Re-saving rewrites key_user in the flat format and sets the cache, so the conversion
            // happens only once.
            if (user != null) {
                saveUser(user);
            }
            return user;
        } catch (Exception ignore) {
            return null;
        }
    }

    public static String getUserCookies() {
        return MMKV.defaultMMKV().decodeString("key_user_cookies", "");
    }

    public static void saveUserCookies(String cookies) {
        // A null value is ignored, leaving any earlier cookies in place.
        if (cookies != null) {
            MMKV.defaultMMKV().encode("key_user_cookies", cookies);
        }
    }

    public static UserProfile loadTempUser() {
        String userStr = MMKV.defaultMMKV().decodeString("key_user_temp");
        if (TextUtils.isEmpty(userStr)) {
            return null;
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            return gson.fromJson(userStr, new TypeToken<UserProfile>() {}.getType());
        }
    }

    public static void saveTempUser(UserProfile userProfile) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        MMKV.defaultMMKV().encode("key_user_temp", gson.toJson(userProfile));
    }

    public static boolean isUserDataCompat() {
        return MMKV.defaultMMKV().decodeBool("key_user_data_compat", false);
    }

    public static void setUserDataCompat(boolean yes) {
        MMKV.defaultMMKV().encode("key_user_data_compat", yes);
    }

    public static void setOpenCrazy(boolean open) {
        MMKV.defaultMMKV().encode("key_user_open_crazy", open);
    }

    public static boolean isShareCodeSuccess() {
        return MMKV.defaultMMKV().decodeBool("key_user_share_code_success", false);
    }

    public static void setShareCodeSuccess(boolean success) {
        MMKV.defaultMMKV().encode("key_user_share_code_success", success);
    }

    public static void addCrazyCtId(String ctId) {
        // The whole set is read, extended and written back. Adding an id that is already present
        // leaves the set unchanged.
        Set<String> ids = getCrazyCtIds();
        ids.add(ctId);
        MMKV.defaultMMKV().encode("key_user_crazy_ct_id", ids);
    }

    public static Set<String> getCrazyCtIds() {
        return MMKV.defaultMMKV().decodeStringSet("key_user_crazy_ct_id", new HashSet<>());
    }

    public static void setShareCashStatus(int status) {
        MMKV.defaultMMKV().encode("key_share_cash_status", status);
    }

    public static int getShareCashStatus() {
        // Integer.MIN_VALUE signals that no status was ever saved.
        return MMKV.defaultMMKV().decodeInt("key_share_cash_status", Integer.MIN_VALUE);
    }

    public static void saveShareCashData(WithdrawRecord result) {
        // A null result is skipped, so any previously saved record stays.
        if (result == null) {
            return;
        }
        String json = new Gson().toJson(result);
        MMKV.defaultMMKV().encode("key_share_cash_data", json);
    }

    public static WithdrawRecord loadShareCashData() {
        String json = MMKV.defaultMMKV().getString("key_share_cash_data", "");
        // When nothing is stored, Gson yields null and a zeroed record is returned instead.
        WithdrawRecord result = new Gson().fromJson(json, WithdrawRecord.class);
        if (result == null) {
            result = new WithdrawRecord(0,0.0f,0,0L,0L);
        }
        return result;
    }
}
