/*
 * Static helpers for the cash feature. Two entry methods read the share-cash status and record
 * that CashCrazyOpenPresenter stores in UserStore, and use them to choose which screen to start.
 * share opens a share sheet, and three factories build randomly filled lists of user records,
 * invite banners and cash records for the screens to show. Nothing is kept here between calls:
 * every value is read from Prefs, UserStore, ServerClock or app resources at call time.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.CashOpenResponse;
import clover.golden.match.redeem.rewards.network.model.CashWdResponse;
import clover.golden.match.redeem.rewards.network.model.WithdrawRecord;
import clover.golden.match.redeem.rewards.ui.TransparentActivity;
import clover.golden.match.redeem.rewards.ui.cashcrazy.ApplyCrazyActivity;
import clover.golden.match.redeem.rewards.ui.cashcrazy.CashCrazyActivity;
import clover.golden.match.redeem.rewards.ui.cashcrazy.CashCrazyFirstActivity;
import clover.golden.match.redeem.rewards.ui.cashcrazy.widget.CrazyBannerItemData;
import clover.golden.match.redeem.rewards.utils.RandomUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.utils.ShareUtils;
import clover.golden.match.redeem.rewards.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CashCrazyData {

    /**
     * Starts the feature only when Prefs enables it. A status of -1 opens the first-time screen,
     * any status of 0 or more opens TransparentActivity with type 0, and a status below -1 starts
     * nothing. Any exception is swallowed, so a failure just means no screen opens.
     */
    public static void openCashCrazyIfEligible(Activity display) {
        if (!Prefs.isCashCrazyEnabled()) {
            return;
        }
        try {
            int shareCashStatus = UserStore.getShareCashStatus();
            if (shareCashStatus >= -1) {
                Intent intent;
                if (shareCashStatus == -1) {
                    intent = new Intent(display, CashCrazyFirstActivity.class);
                    display.startActivity(intent);
                    return;
                }
                intent = new Intent(display, TransparentActivity.class);
                intent.putExtra("EXTRA_TRANSPARENT_TYPE", 0);
                display.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike openCashCrazyIfEligible, this ignores the Prefs switch and routes every status. A
     * status of -1 or lower goes to the first-time screen, 1 goes to ApplyCrazyActivity with the
     * stored timestamps, and anything else (for example 0 or 2) goes to CashCrazyActivity. Any
     * exception from reading the stored record or starting a screen is swallowed.
     */
    public static void openCashCrazy(Activity display) {
        try {
            Intent intent;
            int shareCashStatus = UserStore.getShareCashStatus();
            WithdrawRecord data = UserStore.loadShareCashData();
            if (shareCashStatus <= -1) {
                intent = new Intent(display, CashCrazyFirstActivity.class);
                display.startActivity(intent);
            } else if (shareCashStatus == 1) {
                ApplyCrazyActivity.start(display, shareCashStatus, data.getApplyTs(), data.getWdTs(), data.getCtId());
            } else {
                CashCrazyActivity.start(display, data.getCtId(), data.getMoney());
            }

        } catch (Exception e) {

        }
    }

    /**
     * Opens the system share sheet with the user's invite code and the app link; which of two
     * links is used depends on Prefs.hasServerShield().
     */
    public static void share(Activity display) {
        String shareLink = Prefs.hasServerShield()
                ? "https://app.appsflyer.com/clover.golden.match.redeem.rewards?pid=Maingoldenclover"
                : "https://play.google.com/store/apps/details?id=clover.golden.match.redeem.rewards";
        ShareUtils.share(display, display.getString(R.string.share_code_invite),
                display.getString(R.string.share_code_text, UserStore.loadUser().getInviteCode(), shareLink));
    }

    /**
     * Builds 20 - done records, so done = 5 gives 15 and done of 20 or more gives an empty list.
     * Names and avatars are indexed from a pool of 150 picked items, so the count must stay within
     * that pool.
     */
    public static ArrayList<CashOpenResponse.CashOpenUser> createRandomRedeemRecords(int done) {
        ArrayList<CashOpenResponse.CashOpenUser> records = new ArrayList<>();
        List<RandomUtils.RaffleItem> uis = RandomUtils.pickRandomItems(20 * 7 + 10);
        for (int i = 0; i < 20 - done; i++) {
            CashOpenResponse.CashOpenUser record = new CashOpenResponse.CashOpenUser();
            record.setName(uis.get(i).getName());
            record.setAvatarUrl(uis.get(i).getUrl());
            try {

                record.setMoney(Float.parseFloat(StringUtils.toDotDecimal(RandomUtils.randomDecimalString(4 * Prefs.getDollarRewardMultiple(), 5 * Prefs.getDollarRewardMultiple()))));
                // createTs is a random offset of up to one day in milliseconds, not an absolute
                // time.
                record.setCreateTs(RandomUtils.randomLongInRange((long) 0, DateUtils.DAY_IN_MILLIS));

            } catch (Exception e) {
                e.printStackTrace();
            }
            records.add(record);
        }

        // Sorts ascending by createTs, with the long values compared as doubles.
        Collections.sort(records, (o1, o2) -> Double.compare(o1.getCreateTs(), o2.getCreateTs()));

        return records;
    }

    public static ArrayList<CrazyBannerItemData> createInviteBanners() {
        ArrayList<CrazyBannerItemData> mockData = new ArrayList<>();

        // Arrays.asList gives a fixed-size list that shuffle can reorder in place. The loop takes
        // two URLs per banner, so the array needs at least 10 entries.
        List<String> photoUrls = Arrays.asList(MoneyApplication.getInstance().getResources().getStringArray(R.array.photo_urls));
        Collections.shuffle(photoUrls);
        int photoIndex = 0;

        for (int i = 0; i < 5; i++) {
            CrazyBannerItemData item = new CrazyBannerItemData();
            item.setUrl1(photoUrls.get(photoIndex++));
            item.setUrl2(photoUrls.get(photoIndex++));
            // Each line gets a random count from randomIntInRange(10, 20) and an amount of 10
            // times the multiple, for example 10 when the multiple is 1.
            item.setContent1(ResourceUtils.getFormattedString(R.string.invite_banner_content, RandomUtils.randomIntInRange(10, 20), 10 * Prefs.getDollarRewardMultiple()));
            item.setContent2(ResourceUtils.getFormattedString(R.string.invite_banner_content, RandomUtils.randomIntInRange(10, 20), 10 * Prefs.getDollarRewardMultiple()));
            mockData.add(item);
        }

        return mockData;
    }

    public static ArrayList<CashWdResponse.CashWdItem> createRandomCashRecords(int shared) {
        // Server time is divided by 1000, so these timestamps are in seconds, and every record
        // gets the same one.
        long currentTime = ServerClock.getInstance().getServerTime() / 1000;
        ArrayList<CashWdResponse.CashWdItem> records = new ArrayList<>();
        List<RandomUtils.RaffleItem> uis = RandomUtils.pickRandomItems(20 * 7 + 10);
        // Uses the same pool of 150 and the same count rule as createRandomRedeemRecords: 20 -
        // shared records, each worth 10 times the dollar multiple.
        for (int i = 0; i < 20 - shared; i++) {
            CashWdResponse.CashWdItem record = new CashWdResponse.CashWdItem();
            record.setAvatarUrl(uis.get(i).getUrl());
            record.setAmount(Prefs.getDollarRewardMultiple() * 10);
            record.setFinishedTs(currentTime);
            record.setName(uis.get(i).getName());
            records.add(record);
        }
        return records;
    }
}
