/*
 * Builds and caches the leaderboard and its banner list, mixing server entries with randomly
 * generated ones. loadLeaderboard serves the stored board while LeaderboardStorage reports it as
 * under an hour old; otherwise it fetches server entries and passes them to generateDatas.
 * generateDatas pads them with 100 random profiles, sorts, puts a generated entry above a real
 * user in first place, and keeps the top 100 ranked 1 to 100. It then saves the list and the
 * generation time before calling back. addUserRow, assignRanks and findUserRank are reused by the
 * fragment when it patches a stored board. Banners are built from stored exchange plans, then
 * shuffled and given random profiles.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard;

import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.LeaderboardModel;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.BannerItem;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.LeaderboardItem;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.RandomUtils;
import clover.golden.match.redeem.rewards.utils.RequestUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LeaderboardManager {

    /**
     * This is a shared static scratch list: loadBanners clears and refills it, and getBannerList
     * returns it directly when it is empty.
     */
    private static List<BannerItem> banners = new ArrayList<>();

    // 由兑换方案生成 banner 列表
    private static void loadBanners() {
        banners.clear();

        ArrayList<NewExchangeRewardsModel> idiomData = Prefs.getPersonalCenterCardNew();

        if (idiomData == null || idiomData.isEmpty()) {
            return;
        }


        for (NewExchangeRewardsModel model : idiomData) {
            ArrayList<ExchangeRewardsModel> items = model.getData();
            if (items != null && !items.isEmpty()) {
                for (ExchangeRewardsModel reward : items) {
                    // One banner is created per reward value, labelled with the title of its plan.
                    BannerItem item = new BannerItem(reward.getValue(), model.getTitle());
                    banners.add(item);
                }
            }
        }

    }

    //banner数据
    public static List<BannerItem> getBannerList() {
        //先读缓存，如果缓存有效则用缓存
        List<BannerItem> datas = LeaderboardStorage.getBanners();
        // The banner cache relies on the leaderboard's generation timestamp; saving banners does
        // not update that timestamp.
        if (LeaderboardStorage.isGeneratedRecently() && datas != null) {
            return datas;
        }
        loadBanners();
        if (banners.isEmpty()) {
            // An empty result is the shared static list itself, not a copy.
            return banners;
        }

        // Ten profiles are drawn up front, and the loop indexes up to min(10, banners.size()) of
        // them.
        List<RandomUtils.RaffleItem> profiles = RandomUtils.pickRandomItems(10);

        // 随机排序并取前十个
        Collections.shuffle(banners);
        List<BannerItem> newBanners = new ArrayList<>();

        // At most ten banners are kept; with 4 rewards, for example, only 4 are named and saved.
        for (int i = 0; i < banners.size() && i < 10; i++) {
            BannerItem bannerItem = banners.get(i);
            bannerItem.setName(profiles.get(i).getName());
            bannerItem.setPhoto(profiles.get(i).getUrl());
            newBanners.add(bannerItem);
        }
        //存储
        LeaderboardStorage.saveBanners(newBanners);

        return newBanners;
    }


    public static void loadLeaderboard(final LeaderboardCallback callback) {

        //先读本地存储，如果缓存仍在一小时有效期内则直接使用，否则重新请求并生成数据
        List<LeaderboardItem> datas = LeaderboardStorage.getDatas();

        // A cached empty list still counts as valid, because only null forces a request.
        if (LeaderboardStorage.isGeneratedRecently() && datas != null) {
            if (callback != null) {
                callback.onSuccess(datas);
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("app_name", "luckyeveryone");
        params.put("version", 6);


        ServerClient.getService().getLeaderboardData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success requires a non-null response with code 200 and a non-null result;
                    // anything else reports onError.
                    if (response != null && response.getCode() == 200 && response.getResult() != null) {
                        generateDatas(response.getResult(), callback);
                    } else {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError();
                    }
                });

    }

    //生成数据
    public static void generateDatas(List<LeaderboardModel> items, LeaderboardCallback callback) {
        // Generation runs inside RequestUtils.subscribeNow, and the callback is delivered through
        // a separate requestNow call.
        RequestUtils.subscribeNow(new EmptyConsumer<String>() {
            @Override
            public void accept(String emptyData) {
                super.accept(emptyData);
                final List<LeaderboardItem> datas = new ArrayList<>();

                // Server entries keep their own user ids; a null list yields a board made only of
                // generated entries.
                if (items != null) {
                    for (LeaderboardModel item : items) {
                        datas.add(new LeaderboardItem(item.getName(), item.getAvatarUrl(), item.getValue(), item.getUserId()));
                    }
                }

                Random random = new Random();

                //生成150个随机资料，前100个用于填充榜单
                List<RandomUtils.RaffleItem> profiles = RandomUtils.pickRandomItems(150);

                for (int i = 0; i < 100; i++) {
                    datas.add(new LeaderboardItem(profiles.get(i).getName(), profiles.get(i).getUrl(), randomScore(random), -1));
                }

                //排序
                Collections.sort(datas);


                //第一名是真实用户时，在其前面插入一个随机用户
                LeaderboardItem topItem = datas.get(0);
                // Generated entries carry user id -1, so any other id marks a server entry; a
                // generated entry with a higher coin count is then placed above it.
                if (topItem.getUserId() != -1) {
                    LeaderboardItem item = createNearbyItem(topItem, profiles.get(101).getName(), profiles.get(101).getUrl());
                    datas.add(0, item); // 插入
                }



                // Only the first 100 rows are kept and numbered 1 to 100; for example, 5 server
                // entries plus 100 generated plus one insertion leaves 6 rows off the board.
                int count = 0;

                final List<LeaderboardItem> newData = new ArrayList<>();

                for (int i = 0; i < datas.size(); i++) {
                    if (count >= 100) {
                        break;
                    }
                    LeaderboardItem dataItem = datas.get(i);
                    dataItem.setRanking(++count);
                    newData.add(dataItem);
                }

                //保存数据
                LeaderboardStorage.saveDatas(newData);
                // Saving the time starts the one-hour window during which loadLeaderboard and the
                // fragment reuse this saved list.
                LeaderboardStorage.saveLastGenerateTime();

                RequestUtils.requestNow(new EmptyConsumer<String>() {
                    @Override
                    public void accept(String emptyData) {
                        super.accept(emptyData);
                        if (callback != null) {
                            callback.onSuccess(newData);
                        }

                    }
                });
            }
        });

    }

    /**
     * When the first row has a positive user id, a generated entry is inserted above it and the
     * last row is removed, keeping the size unchanged. The list must be non-empty because of
     * get(0).
     */
    public static void addUserRow(List<LeaderboardItem> datas) {
        List<RandomUtils.RaffleItem> profiles = RandomUtils.pickRandomItems(10);
        LeaderboardItem firstData = datas.get(0);
        if (firstData.getUserId() > 0) {
            LeaderboardItem item = createNearbyItem(firstData, profiles.get(0).getName(), profiles.get(0).getUrl());
            datas.add(0, item); // 插入
            datas.remove(datas.size() - 1);
        }
    }

    public static void assignRanks(List<LeaderboardItem> datas) {
        for (int i = 0; i < datas.size(); i++) {
            LeaderboardItem item = datas.get(i);
            item.setRanking(i + 1);
        }
    }

    /**
     * The score is set above the given entry by 100000 plus a multiple of 10000 from 0 to 39; for
     * example, a ratio of 7 adds 170000, so the range is 100000 to 490000.
     */
    private static LeaderboardItem createNearbyItem(LeaderboardItem existingItem, String name, String photo) {

        int ratio = new Random().nextInt(40);
        int base = 100000;
        int count = base + ratio * 10000;
        return new LeaderboardItem(name, photo, existingItem.getCoin() + count, -1);
    }


    /**
     * The score depends on the server hour: up to 12 it falls from 5000000 to 6999990, up to 18
     * from 7000000 to 8999990, and later from 9000000 to 11999990, always in steps of 10.
     */
    private static int randomScore(Random random) {
        long nowTime = DateUtils.getServerTimeUtc();
        int hour = DateUtils.getHourOfDay(nowTime);
        if (hour <= 12) {
            return random.nextInt(200000) * 10 + 5000000;
        } else if (hour <= 18) {
            return random.nextInt(200000) * 10 + 7000000;
        } else {
            return random.nextInt(300000) * 10 + 9000000;
        }
    }


    /**
     * Scans for the user's id and returns that entry's stored ranking, or 101 when the user is
     * absent; the user from UserStore is dereferenced without a check.
     */
    public static int findUserRank(List<LeaderboardItem> datas) {
        int ranking = 101;
        UserResponse user = UserStore.loadUser();

        for (int i = 0; i < datas.size(); i++) {
            LeaderboardItem item = datas.get(i);
            if (item.getUserId() == user.getUserId()) {
                ranking = item.getRanking();
                break;
            }
        }

        return ranking;
    }


    public interface LeaderboardCallback {

        //加载成功
        void onSuccess(List<LeaderboardItem> managers);

        //加载失败
        void onError();
    }
}
