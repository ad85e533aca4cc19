/*
 * Row holder for one past withdrawal. The title joins the channel name with the amount, falling
 * back to a generic cash-out string when the type is unknown. The time line shows the request time
 * in UTC.
 */
package clover.golden.match.redeem.rewards.ui.exchange.holder;

import android.text.TextUtils;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.ExchangeRecordBinding;
import clover.golden.match.redeem.rewards.network.model.CashModel;
import clover.golden.match.redeem.rewards.ui.exchange.util.ExchangeChannelMapper;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ExchangeRecordPresenter extends BindingViewHolder<CashModel, ExchangeRecordBinding> {

    /**
     * The formatter and the Date are reused across binds of this holder rather than allocated for
     * each row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    private Date date = new Date();

    public ExchangeRecordPresenter(ExchangeRecordBinding binding) {
        super(binding);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void setData(CashModel model) {
        super.setData(model);
        String channelName = ExchangeChannelMapper.toChannelName(model.getCoinWdType());
        String outName = !TextUtils.isEmpty(channelName) ? channelName : ResourceUtils.getString(R.string.cash_out);
        double amount = model.getAmount();
        long applyTs = model.getApplyTs();

        // The amount prints the way Java renders a double, so 5 shows as "$ 5.0" and 2.5 as "$
        // 2.5".
        String title = outName + " $ " + amount;
        binding.tvTitle.setText(title);
        // The timestamp is in seconds; multiplying by 1000 gives the milliseconds Date expects.
        date.setTime(applyTs * 1000);
        binding.tvTime.setText(dateFormat.format(date));
    }
}
