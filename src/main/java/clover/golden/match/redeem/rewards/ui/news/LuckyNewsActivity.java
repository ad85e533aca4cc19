/*
 * Lists promoted news ads from the ad API and pays coins when the user comes back from one after
 * some time away. initData asks for the items off the main thread. handleResponse turns the body
 * into NewsAd objects through parseNews and passes them to showNews, whose adapter binds one row
 * per item. Tapping a row opens its click URL for a result and records lastAdClickTime.
 * onActivityResult then measures the time away and adds to totalCoins, which both exit paths
 * return to the caller.
 */
package clover.golden.match.redeem.rewards.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mobitech.AdApiFactory;
import clover.golden.match.redeem.rewards.ads.mobitech.thumbnails.NewsAd;
import clover.golden.match.redeem.rewards.ads.mobitech.thumbnails.Thumbnails;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.base.common.web.WebViewActivity;
import clover.golden.match.redeem.rewards.binding.LuckyNewsBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.network.b.RequestCallback;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.widget.CoinImageSpan;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyNewsActivity extends BaseActivity<LuckyNewsBinding> {
    /**
     * Set when a news row is tapped; onActivityResult subtracts it from the current time to get
     * how long the user stayed on the opened page. It stays 0 until the first tap, so before any
     * tap the difference is the whole current time.
     */
    private long lastAdClickTime;

    /**
     * Coins earned during this visit. They go back in the "totalCoins" extra from both the back
     * button and the system back, so the caller gets the same result either way.
     */
    private int totalCoins;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initStatusBar();
        // This sets the same result as onBackPressedSupport(), so leaving by either path reports
        // the earned coins.
        binding.backButton.setOnClickListener(v -> {
            Intent i = new Intent();
            i.putExtra("totalCoins", totalCoins);
            setResult(Activity.RESULT_OK, i);
            finish();
        });
        binding.rewardTipsText.setText(buildRewardTips(getApplicationContext()));
    }

    @Override
    protected void initData() {
        // Asks for promoted items with the device id and a count of "5". The request runs on the
        // io scheduler and the callbacks on the main thread, so the callbacks can touch views
        // directly.
        AdApiFactory.createAdApiService()
                .getPromotedAds("promoted", DensityUtils.getDeviceId(this), "5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody result) {
                        handleResponse(result);
                    }

                    @Override
                    public void onRequestError() {
                        // A failed request swaps the loading view for the error view;
                        // handleResponse never shows the error view.
                        binding.loadingView.setVisibility(View.GONE);
                        binding.errorView.setVisibility(View.VISIBLE);
                    }

                    // A null body, an unreadable body, or a parse that yields null or no items
                    // leaves the list empty. In each of these cases the loading view is still
                    // hidden afterwards and the error view stays hidden.
                    public void handleResponse(ResponseBody responseResult) {
                        if (responseResult != null) {
                            try {
                                // new String(bytes) decodes with the platform default charset.
                                String body = new String(responseResult.bytes());
                                ArrayList<NewsAd> array = parseNews(body);
                                if (array != null && array.size() > 0) {
                                    showNews(array);
                                }
                            } catch (IOException ignored) {
                            }
                        }
                        binding.loadingView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // coins for staying at least 5 seconds on a news item, at most 10 times a day
        float dis = System.currentTimeMillis() - lastAdClickTime;
        int count = Prefs.getLuckyNewsShowCount();
        // Three gates must all pass: at least 5000 ms away, the stored last-enter time on the same
        // day as the server time, and fewer than 10 rewards counted in Prefs.
        if (dis >= 5000.00f
                && DateUtils.isSameDay(Prefs.getLastEnterTime(), DateUtils.getServerTime())
                && count < 10) {
            // The reward tier comes from the stored coin total, and each bound is inclusive. For
            // example, 5,000,000 gives 500, 7,000,000 gives 300, 9,200,000 gives 50, 11,000,000
            // gives 300, and anything above 12,000,000 gives 20.
            if(Prefs.getTotalCoinValue()<=5000000){
                totalCoins += 500;
            }else if(Prefs.getTotalCoinValue()<=8000000){
                totalCoins += 300;
            } else if(Prefs.getTotalCoinValue()<=9000000){
                totalCoins += 100;
            }else if(Prefs.getTotalCoinValue()<=9500000){
                totalCoins += 50;
            }else if(Prefs.getTotalCoinValue()<=10000000){
                totalCoins += 20;
            }else if(Prefs.getTotalCoinValue()<=12000000){
                totalCoins += 300;
            }else {
                totalCoins += 20;
            }
            // The count rises only when a reward is given, so a return that fails a gate does not
            // use up one of the 10.
            count += 1;
            Prefs.setLuckyNewsShowCount(count);
        }
    }

    @Override
    public void onBackPressedSupport() {
        Intent i = new Intent();
        i.putExtra("totalCoins", totalCoins);
        setResult(Activity.RESULT_OK, i);
        super.onBackPressedSupport();
    }

    /**
     * Returns null when responseStatus is not 200 (optInt gives 0 if the key is missing) or when
     * any JSON lookup fails. getString and getJSONArray throw on a missing key, so one incomplete
     * document drops the whole list rather than just that item.
     */
    private ArrayList<NewsAd> parseNews(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int status = json.optInt("responseStatus");
            if (status == 200) {
                ArrayList<NewsAd> dataArray = new ArrayList<>();
                JSONArray array = json.getJSONArray("documents");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    NewsAd d = new NewsAd();
                    d.setImpressionImageUrl(data.getString("impressionImageUrl"));
                    d.setTitle(data.getString("title"));
                    d.setDescription(data.getString("description"));
                    d.setClickUrl(data.getString("clickUrl"));
                    d.setOriginalUrl(data.getString("originalUrl"));
                    d.setAuthor(data.getString("author"));
                    d.setAuthorLogo(data.getString("authorLogo"));
                    d.setImageUrl(data.getString("imageUrl"));
                    d.setOriginalImageUrl(data.getString("originalImageUrl"));
                    JSONArray thumbArray = data.getJSONArray("thumbnails");
                    ArrayList<Thumbnails> thumbList = new ArrayList<>();
                    for (int j = 0; j < thumbArray.length(); j++) {
                        JSONObject object = thumbArray.getJSONObject(j);
                        Thumbnails th = new Thumbnails();
                        th.setUrl(object.getString("url"));
                        // Thumbnail height and width are kept as the strings that were read.
                        th.setHeight(object.getString("height"));
                        th.setWidth(object.getString("width"));
                        thumbList.add(th);
                    }
                    d.setThumbnails(thumbList);
                    dataArray.add(d);
                }
                return dataArray;
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    private void showNews(ArrayList<NewsAd> dataArrayList) {
        // Each call builds a new adapter over the given list. setHasFixedSize tells the
        // RecyclerView that changes to its items won't change its own size.
        binding.newsList.setHasFixedSize(true);
        binding.newsList.setLayoutManager(new LinearLayoutManager(this));
        NewsAdapter newsAdapter = new NewsAdapter(dataArrayList);
        binding.newsList.setAdapter(newsAdapter);
    }

    /**
     * The adapter uses the raw holder type, so onBindViewHolder casts to NewsViewHolder. The cast
     * holds because createItemHolder is the only source of holders and it ignores viewType.
     */
    class NewsAdapter extends RecyclerView.Adapter {
        private ArrayList<NewsAd> items;

        public NewsAdapter(ArrayList<NewsAd> list) {
            items = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((NewsViewHolder) holder, position);
        }

        public NewsViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(LuckyNewsActivity.this)
                    .inflate(R.layout.layout_adapter_news_item,
                            parent,
                            false);
            return new NewsViewHolder(view);
        }

        public void bindItem(NewsViewHolder holder, int position) {
            NewsAd data = items.get(position);
            holder.titleView.setText(String.valueOf(data.getTitle()));
            // A JSON null read with getString comes back as the text "null", so that literal is
            // treated like an empty description and the text is not set.
            if (!TextUtils.isEmpty(data.getDescription()) && !TextUtils.equals("null", data.getDescription())) {
                holder.descView.setText(data.getDescription());
            }
            Glide.with(LuckyNewsActivity.this).load(data.getImageUrl()).into(holder.thumbnailView);
            // The tap time is stored right after the web page is started for a result;
            // onActivityResult reads it when that page returns.
            holder.itemView.setOnClickListener(v -> {
                WebViewActivity.startForResult(LuckyNewsActivity.this, data.getClickUrl());
                lastAdClickTime = System.currentTimeMillis();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class NewsViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnailView;
            TextView titleView;
            TextView descView;

            public NewsViewHolder(View v) {
                super(v);
                thumbnailView = v.findViewById(R.id.news_ad_thumbnail_iv);
                titleView = v.findViewById(R.id.news_ad_title);
                descView = v.findViewById(R.id.news_ad_desc);
            }
        }
    }

    public CharSequence buildRewardTips( Context context) {
        // Appends a placeholder token to the tips string; the image span set below covers the
        // token, so the coin icon shows at the end in place of the token's text.
        String root = context.getResources().getString(R.string.news_reward_tips) + "R.mipmap.img_news_coin";
        SpannableString message = new SpannableString(root);
        // indexOf finds the first occurrence, which is the appended token as long as the string
        // resource does not itself contain it.
        int start = root.indexOf("R.mipmap.img_news_coin");
        int imageResId = R.mipmap.img_news_coin;
        message.setSpan(new CoinImageSpan(context, imageResId, DynamicDrawableSpan.ALIGN_BASELINE), start, start + "R.mipmap.img_news_coin".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ClickableSpan over the same range does nothing when clicked.
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, start, start + "R.mipmap.img_news_coin".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return message;
    }
}
