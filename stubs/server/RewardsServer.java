/*
 * Stand-in for the app's own backend and its news feed (not in this repository): a small working
 * server on loopback; the class comment below says what it does.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the app's own backend (Links.getWebsiteUrl(): ServerService, ApiService) and for
 * the news feed (ads/mobitech AdApiService), which are not in this repository. A small working
 * server on loopback and a free port: users are created at login and found by their cookie
 * session, balances are kept from the sync calls, withdrawals, share-cash campaigns and invite
 * codes are stored and listed, the ranking is by coins, and the config documents (upgrade, config,
 * adconfig), the shield list and the news items come from the files in stubs/server/data/. Every
 * reply carries a Date header (the JDK server adds it), which ServerClock reads.
 * The app is pointed at it through the system properties "rewards.server.url" and
 * "rewards.news.url"; {@link #main} starts it and prints them.
 */
public final class RewardsServer {

    public static final String PACKAGE = "clover.golden.match.redeem.rewards";
    private static final String COOKIE = "lw_session";

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final File dataDir;
    private final Map<String, JsonObject> documents = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Set<String> blocked = new HashSet<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final List<Invite> invites = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private int nextId = 1000;

    /**
     * A user of one app (master package); the same sign-in (platform, openid) in another app of
     * the family is another record, whose balance comes back in "extra".
     */
    private static final class User {
        int id, platform, status = 1;
        String openid, pkg, name, avatarUrl, deviceId, inviteCode, beInvitedCode;
        long createTime, loginTime;
        int coin, coinToday;
        float money, moneyToday;
        final JsonObject taskStatus = new JsonObject();
        Campaign campaign;
    }

    /** A share-cash campaign: friends who enter the owner's invite code add money to it. */
    private static final class Campaign {
        int id, status; // 0 collecting, 1 withdrawal applied
        float money, notifiedMoney;
        String account;
        long applyTs;
    }

    private static final class Withdrawal {
        int id, userId, wdType, coinWdType, coinWdCost, status;
        String account;
        double amount;
        long applyTs, finishedTs;
        boolean shareCash;
    }

    /** One use of an invite code: the invitee helped the inviter's campaign. */
    private static final class Invite {
        int id, inviterId, inviteeId, order;
        float money;
        long createTs;
        boolean rewarded;
    }

    private interface Handler {
        Object handle(User user, JsonElement body, HttpExchange exchange) throws IOException;
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    private RewardsServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // backend (ServerService)
        handlers.put("POST /lw/auth", (u, b, x) -> login(b.getAsJsonObject(), x));
        handlers.put("GET /lw/auth/logout", (u, b, x) -> logout(x));
        handlers.put("PUT /lw/user/info", (u, b, x) -> syncBalance(u, b.getAsJsonObject()));
        handlers.put("POST /lw/withdraw/cash", (u, b, x) -> listWithdrawals(u, b.getAsJsonObject()));
        handlers.put("PUT /lw/withdraw/cash", (u, b, x) -> withdraw(u, b.getAsJsonObject()));
        handlers.put("POST /lw/withdraw/cash/ts", (u, b, x) -> withdrawalNotices(u));
        handlers.put("POST /lw/share/cash/open", (u, b, x) -> openCampaign(u));
        handlers.put("POST /lw/share/cash/info", (u, b, x) -> campaignInfo(u));
        handlers.put("PUT /lw/share/cash/invitee", (u, b, x) -> listInvitees(u));
        handlers.put("POST /lw/share/cash/invitee", (u, b, x) -> enterInviteCode(u, b.getAsJsonObject()));
        handlers.put("POST /lw/share/cash/wd", (u, b, x) -> listShareWithdrawals());
        handlers.put("PUT /lw/share/cash/wd", (u, b, x) -> withdrawCampaign(u, b.getAsJsonObject()));
        handlers.put("POST /lw/share/cash/ts", (u, b, x) -> campaignNotice(u));
        handlers.put("POST /lw/user/task/extra", (u, b, x) -> ok("data", u.taskStatus));
        handlers.put("PUT /lw/user/task/extra", (u, b, x) -> saveTaskStatus(u, b.getAsJsonObject()));
        handlers.put("POST /lw/sub/ts/info", (u, b, x) -> secondaryReward(u));
        handlers.put("POST /lw/inviter/reward", (u, b, x) -> unrewardedInvites(u));
        handlers.put("PUT /lw/inviter/reward", (u, b, x) -> rewardInvites(u, b.getAsJsonArray()));
        handlers.put("POST /lw/coin/rank/list", (u, b, x) -> ranking(u));
        // config service (ApiService)
        handlers.put("POST /is/forbidden", (u, b, x) -> shield(x));
        handlers.put("POST /apii/data/list", (u, b, x) -> document(b.getAsJsonObject()));
        http.createContext("/", this::dispatch);
    }

    /** Starts a server with the data files of stubs/server/data on a free loopback port. */
    public static RewardsServer start() throws IOException {
        RewardsServer server = new RewardsServer(new File("stubs/server/data"));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        RewardsServer server = start();
        System.out.println("-Drewards.server.url=" + server.getUrl() + " -Drewards.news.url=" + server.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Replaces a config document (upgrade, config, adconfig) for the running server. */
    public synchronized void setDocument(String key, String json) {
        documents.put(key, JsonParser.parseString(json).getAsJsonObject());
    }

    /** The requests served so far, as "METHOD /path". */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** A blocked account logs in with status 0. */
    public synchronized void blockUser(String openid) {
        blocked.add(openid);
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = exchange.getRequestMethod() + " " + path;
        requests.add(key);
        Object reply;
        int httpCode = 200;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JsonElement body = raw.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            Handler handler = handlers.get(key);
            if (path.matches("/v1\\.1/[^/]+/document/get") && "GET".equals(exchange.getRequestMethod())) {
                reply = news(exchange.getRequestURI());
            } else if (handler == null) {
                httpCode = 404;
                reply = error(404, "no such endpoint: " + key);
            } else {
                User user = findUser(exchange);
                if (user == null && path.startsWith("/lw/") && !path.startsWith("/lw/auth")) {
                    reply = error(-1, "not logged in");
                } else {
                    reply = handler.handle(user, body, exchange);
                }
            }
        } catch (RuntimeException e) {
            httpCode = 400;
            reply = error(400, String.valueOf(e));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(httpCode, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private User findUser(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && COOKIE.equals(pair[0]) && sessions.containsKey(pair[1])) {
                        return sessions.get(pair[1]);
                    }
                }
            }
        }
        return null;
    }

    // ---- login and balances ----

    private Object login(JsonObject body, HttpExchange exchange) {
        int platform = body.get("platform").getAsInt();
        String openid = body.get("openid").getAsString();
        String pkg = str(body, "master_pk_name", PACKAGE);
        User user = null;
        for (User u : users) {
            if (u.platform == platform && u.openid.equals(openid) && u.pkg.equals(pkg)) {
                user = u;
            }
        }
        long now = System.currentTimeMillis() / 1000;
        if (user == null) {
            user = new User();
            user.id = ++nextId;
            user.platform = platform;
            user.openid = openid;
            user.createTime = now;
            user.pkg = pkg;
            user.inviteCode = Integer.toString(user.id * 7919, 36).toUpperCase();
            user.name = str(body, "pl_name", "Guest" + user.id);
            users.add(user);
        }
        user.avatarUrl = str(body, "pl_avatar_url", user.avatarUrl);
        user.deviceId = str(body, "device_id", user.deviceId);
        user.loginTime = now;
        user.status = blocked.contains(openid) ? 0 : 1;
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
        JsonObject data = rewards(user);
        data.addProperty("status", user.status);
        data.addProperty("user_id", user.id);
        data.addProperty("name", user.name);
        data.addProperty("invite_code", user.inviteCode);
        data.addProperty("avatar_url", user.avatarUrl);
        data.addProperty("create_time", user.createTime);
        data.addProperty("device_id", user.deviceId);
        data.addProperty("coin_today", user.coinToday);
        data.addProperty("money_today", user.moneyToday);
        data.addProperty("be_invited", user.beInvitedCode == null ? 0 : 1);
        data.addProperty("be_invited_code", user.beInvitedCode);
        data.addProperty("login_time", user.loginTime);
        data.addProperty("cash_shared", user.campaign == null ? 0 : 1);
        return ok("data", data);
    }

    private Object logout(HttpExchange exchange) {
        User user = findUser(exchange);
        sessions.values().removeIf(u -> u == user);
        return ok();
    }

    /** Stores the app's balances and answers with them plus those of the user's other apps. */
    private Object syncBalance(User user, JsonObject body) {
        user.coin = body.get("coin").getAsInt();
        user.money = body.get("money").getAsFloat();
        user.coinToday = body.get("coin_today").getAsInt();
        user.moneyToday = body.get("money_today").getAsFloat();
        return ok("data", rewards(user));
    }

    /** The WithRewardResponse fields: the app's own balance, the other apps' ones in "extra". */
    private JsonObject rewards(User user) {
        JsonObject data = reward(user);
        JsonArray extra = new JsonArray();
        for (User other : otherApps(user)) {
            extra.add(reward(other));
        }
        data.add("extra", extra);
        return data;
    }

    private static JsonObject reward(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("package_name", user.pkg);
        o.addProperty("coin", user.coin);
        o.addProperty("money", user.money);
        return o;
    }

    private List<User> otherApps(User user) {
        List<User> list = new ArrayList<>();
        for (User u : users) {
            if (u != user && u.platform == user.platform && u.openid.equals(user.openid)) {
                list.add(u);
            }
        }
        return list;
    }

    // ---- withdrawals ----

    /** wd_type 2 pays out coins (coin_wd_cost), other types money (amount). */
    private Object withdraw(User user, JsonObject body) {
        Withdrawal w = new Withdrawal();
        w.wdType = body.get("wd_type").getAsInt();
        w.account = str(body, "account", "");
        w.amount = body.get("amount").getAsDouble();
        if (w.wdType == 2) {
            w.coinWdCost = body.get("coin_wd_cost").getAsInt();
            w.coinWdType = body.get("coin_wd_type").getAsInt();
            if (w.coinWdCost > user.coin) {
                return error(403, "not enough coins");
            }
            user.coin -= w.coinWdCost;
        } else {
            if (w.amount > user.money + 1e-4) {
                return error(403, "not enough money");
            }
            user.money -= (float) w.amount;
        }
        w.id = ++nextId;
        w.userId = user.id;
        w.applyTs = System.currentTimeMillis() / 1000;
        withdrawals.add(w);
        return ok("data", rewards(user));
    }

    private Object listWithdrawals(User user, JsonObject body) {
        int wdType = body.has("wd_type") ? body.get("wd_type").getAsInt() : -1;
        JsonArray list = new JsonArray();
        for (Withdrawal w : withdrawals) {
            if (w.userId == user.id && !w.shareCash && (wdType < 0 || w.wdType == wdType)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", w.id);
                o.addProperty("user_id", w.userId);
                o.addProperty("status", w.status);
                o.addProperty("account", w.account);
                o.addProperty("apply_ts", w.applyTs);
                o.addProperty("finished_ts", w.finishedTs);
                o.addProperty("amount", w.amount);
                o.addProperty("wdType", w.wdType);
                o.addProperty("coin_wd_type", w.coinWdType);
                o.addProperty("coin_wd_cost", w.coinWdCost);
                list.add(o);
            }
        }
        JsonObject reply = ok("data", list);
        reply.addProperty("page_total", 1);
        return reply;
    }

    private Object withdrawalNotices(User user) {
        JsonArray list = new JsonArray();
        for (Withdrawal w : withdrawals) {
            if (w.userId == user.id && !w.shareCash) {
                JsonObject o = new JsonObject();
                o.addProperty("wd_type", w.wdType);
                o.addProperty("wd_id", w.id);
                o.addProperty("create_ts", w.applyTs);
                list.add(o);
            }
        }
        return ok("data", list);
    }

    // ---- share cash and invite codes ----

    private Object openCampaign(User user) {
        if (user.campaign == null) {
            user.campaign = new Campaign();
            user.campaign.id = ++nextId;
        }
        JsonArray helpers = new JsonArray();
        for (Invite i : invites) {
            if (i.inviterId == user.id) {
                User invitee = userById(i.inviteeId);
                JsonObject o = new JsonObject();
                o.addProperty("money", i.money);
                o.addProperty("avatar_url", invitee.avatarUrl);
                o.addProperty("user_id", invitee.id);
                o.addProperty("name", invitee.name);
                o.addProperty("create_ts", i.createTs);
                helpers.add(o);
            }
        }
        JsonObject reply = ok("data", helpers);
        reply.addProperty("money", user.campaign.money);
        reply.addProperty("ct_id", user.campaign.id);
        reply.addProperty("status", user.campaign.status);
        return reply;
    }

    private Object campaignInfo(User user) {
        JsonObject record = new JsonObject();
        if (user.campaign != null) {
            record.addProperty("status", user.campaign.status);
            record.addProperty("money", user.campaign.money);
            record.addProperty("ct_id", user.campaign.id);
            record.addProperty("apply_ts", user.campaign.applyTs);
            record.addProperty("wd_ts", 0L);
        }
        return ok("data", record);
    }

    /** A friend's invite code: the friend's campaign gains money and the friend an invite reward. */
    private Object enterInviteCode(User user, JsonObject body) {
        String code = body.get("invite_code").getAsString().trim();
        User inviter = null;
        for (User u : users) {
            if (code.equalsIgnoreCase(u.inviteCode)) {
                inviter = u;
            }
        }
        if (inviter == null || inviter == user) {
            return error(404, "invalid invite code");
        }
        if (user.beInvitedCode != null) {
            return error(409, "an invite code was already entered");
        }
        user.beInvitedCode = inviter.inviteCode;
        Invite invite = new Invite();
        invite.id = ++nextId;
        invite.inviterId = inviter.id;
        invite.inviteeId = user.id;
        invite.createTs = System.currentTimeMillis() / 1000;
        for (Invite i : invites) {
            if (i.inviterId == inviter.id) {
                invite.order++;
            }
        }
        invite.order++;
        invite.money = invite.order == 1 ? 1.0f : 0.5f;
        invites.add(invite);
        if (inviter.campaign != null && inviter.campaign.status == 0) {
            inviter.campaign.money += invite.money;
        }
        JsonObject reply = ok();
        reply.addProperty("money", invite.money);
        reply.addProperty("ret", 1);
        return reply;
    }

    private Object listInvitees(User user) {
        JsonArray list = new JsonArray();
        for (Invite i : invites) {
            if (i.inviterId == user.id) {
                User invitee = userById(i.inviteeId);
                JsonObject o = new JsonObject();
                o.addProperty("user_id", invitee.id);
                o.addProperty("name", invitee.name);
                o.addProperty("money", i.money);
                o.addProperty("st", i.rewarded ? 1 : 0);
                o.addProperty("avatar_url", invitee.avatarUrl);
                o.addProperty("create_ts", i.createTs);
                list.add(o);
            }
        }
        return ok("data", list);
    }

    private Object withdrawCampaign(User user, JsonObject body) {
        Campaign c = user.campaign;
        if (c == null || c.status != 0 || c.money <= 0) {
            return error(403, "nothing to withdraw");
        }
        c.status = 1;
        c.account = str(body, "account", "");
        c.applyTs = System.currentTimeMillis() / 1000;
        Withdrawal w = new Withdrawal();
        w.id = ++nextId;
        w.userId = user.id;
        w.amount = c.money;
        w.account = c.account;
        w.applyTs = c.applyTs;
        w.shareCash = true;
        withdrawals.add(w);
        JsonObject reply = ok();
        reply.addProperty("ret", 1);
        reply.addProperty("status", c.status);
        reply.addProperty("apply_ts", c.applyTs);
        return reply;
    }

    private Object listShareWithdrawals() {
        JsonArray list = new JsonArray();
        for (Withdrawal w : withdrawals) {
            if (w.shareCash) {
                User u = userById(w.userId);
                JsonObject o = new JsonObject();
                o.addProperty("user_id", u.id);
                o.addProperty("name", u.name);
                o.addProperty("id", w.id);
                o.addProperty("finished_ts", w.applyTs);
                o.addProperty("amount", w.amount);
                o.addProperty("avatar_url", u.avatarUrl);
                list.add(o);
            }
        }
        return ok("data", list);
    }

    /** Money the campaign gained since the last ask, and its total. */
    private Object campaignNotice(User user) {
        JsonObject reply = ok();
        Campaign c = user.campaign;
        reply.addProperty("money", c == null ? 0f : c.money - c.notifiedMoney);
        reply.addProperty("total_money", c == null ? 0f : c.money);
        reply.addProperty("ct_id", c == null ? 0 : c.id);
        reply.addProperty("title", "A friend helped you");
        reply.addProperty("content", "Your share cash grew to $" + (c == null ? 0f : c.money));
        if (c != null) {
            c.notifiedMoney = c.money;
        }
        return reply;
    }

    private Object unrewardedInvites(User user) {
        JsonArray list = new JsonArray();
        for (Invite i : invites) {
            if (i.inviterId == user.id && !i.rewarded) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i.id);
                o.addProperty("ivee_order", i.order);
                list.add(o);
            }
        }
        return ok("data", list);
    }

    private Object rewardInvites(User user, JsonArray ids) {
        for (JsonElement id : ids) {
            for (Invite i : invites) {
                if (i.id == id.getAsInt() && i.inviterId == user.id) {
                    i.rewarded = true;
                }
            }
        }
        return ok();
    }

    // ---- other user data ----

    private Object saveTaskStatus(User user, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            user.taskStatus.add(e.getKey(), e.getValue());
        }
        return ok();
    }

    /** Rewards of the user's other apps (the "extra" balances), summed. */
    private Object secondaryReward(User user) {
        int coin = 0;
        float money = 0;
        for (User other : otherApps(user)) {
            coin += other.coin;
            money += other.money;
        }
        JsonObject data = new JsonObject();
        data.addProperty("ts", System.currentTimeMillis() / 1000);
        data.addProperty("coin", coin);
        data.addProperty("money", money);
        return ok("data", data);
    }

    /** The users of the caller's app by their coins, most first, at most 50. */
    private Object ranking(User user) {
        List<User> sorted = new ArrayList<>();
        for (User u : users) {
            if (u.pkg.equals(user.pkg)) {
                sorted.add(u);
            }
        }
        sorted.sort((a, b) -> Integer.compare(b.coin, a.coin));
        JsonArray list = new JsonArray();
        for (User u : sorted.subList(0, Math.min(50, sorted.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("avatar_url", u.avatarUrl);
            o.addProperty("user_id", u.id);
            o.addProperty("name", u.name);
            o.addProperty("value", u.coin);
            list.add(o);
        }
        return ok("data", list);
    }

    // ---- config service and news feed ----

    /** ret 1 when the caller's address is on the forbidden list of shield.json, else 0. */
    private Object shield(HttpExchange exchange) throws IOException {
        JsonObject list = load("shield");
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        boolean forbidden = false;
        for (JsonElement ip : list.getAsJsonArray("forbidden")) {
            forbidden |= ip.getAsString().equals(address);
        }
        JsonObject reply = ok();
        reply.addProperty("ret", forbidden ? 1 : 0);
        reply.addProperty("country_code", list.get("country_code").getAsString());
        return reply;
    }

    /** The document named by config_key (upgrade, config, adconfig), inside the reply envelope. */
    private Object document(JsonObject body) throws IOException {
        String key = body.get("config_key").getAsString();
        if (!key.matches("[a-z]+") || !new File(dataDir, key + ".json").isFile() && !documents.containsKey(key)) {
            return error(404, "no such config: " + key);
        }
        JsonObject reply = ok();
        for (Map.Entry<String, JsonElement> e : load(key).entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    /** The feed's reply: the first "limit" promoted documents of news.json. */
    private Object news(URI uri) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String part : uri.getRawQuery().split("&")) {
                String[] pair = part.split("=", 2);
                query.put(pair[0], pair.length > 1 ? java.net.URLDecoder.decode(pair[1], "UTF-8") : "");
            }
        }
        JsonObject reply = new JsonObject();
        if (!"promoted".equals(query.get("type"))) {
            reply.addProperty("responseStatus", 400);
            return reply;
        }
        JsonArray all = load("news").getAsJsonArray("documents");
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : all.size();
        JsonArray documents = new JsonArray();
        for (int i = 0; i < Math.min(limit, all.size()); i++) {
            documents.add(all.get(i));
        }
        reply.addProperty("responseStatus", 200);
        reply.add("documents", documents);
        return reply;
    }

    // ---- helpers ----

    private JsonObject load(String key) throws IOException {
        if (!documents.containsKey(key)) {
            byte[] raw = Files.readAllBytes(new File(dataDir, key + ".json").toPath());
            documents.put(key, JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        return documents.get(key);
    }

    private User userById(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        return o;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsString();
    }
}
