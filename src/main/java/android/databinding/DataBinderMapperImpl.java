/*
 * Turns a layout resource id into the binding object for a view inflated from that layout.
 * getDataBinder is one switch over R.layout constants: each case builds a new binding from the
 * given component and view, and any id not listed gives null. No state is kept between calls, so
 * every call makes a new object. The view passed in must be the root inflated from the layout
 * named by layoutId, because each binding casts the views it finds in it to fixed types, as
 * ActivityApplyCrazyBinding's constructor does.
 */
package android.databinding;

import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * The layout-to-binding map that the data binding compiler would write: one case per bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The component and view are handed unchanged to the chosen constructor. Passing a view from
     * another layout under a listed id reaches casts written for that layout's views, and those
     * casts then fail. Nothing here checks that the id and the view belong together.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants, so this switch compiles only while the
        // R.layout fields are final constants. Two labels with the same value would not compile
        // either, so each layout id maps to exactly one binding class.
        switch (layoutId) {
            // A new bound layout also needs a case in this switch. Without one its id falls
            // through to the default, and the caller gets null instead of a binding.
            case R.layout.common_network_dialog:
                return new clover.golden.match.redeem.rewards.binding.NetworkDialogBinding(bindingComponent, view);
            case R.layout.common_update_dialog:
                return new clover.golden.match.redeem.rewards.binding.UpdateDialogBinding(bindingComponent, view);
            case R.layout.app_activity_webview:
                return new clover.golden.match.redeem.rewards.binding.WebViewActivityBinding(bindingComponent, view);
            // Most cases return classes from the binding package, but a few further down return
            // classes from the databinding package, such as fragment_exchange_rewards and
            // header_exchange_record. Every class is written with its full name and neither
            // package is imported, so moving or renaming a class means changing the name in its
            // case.
            case R.layout.exchange_toolbar:
                return new clover.golden.match.redeem.rewards.binding.ExchangeToolbarBinding(bindingComponent, view);
            case R.layout.activity_exchange:
                return new clover.golden.match.redeem.rewards.binding.ExchangeBinding(bindingComponent, view);
            case R.layout.activity_exchange_apply:
                return new clover.golden.match.redeem.rewards.binding.ExchangeApplyBinding(bindingComponent, view);
            case R.layout.exchange_cash_reach:
                return new clover.golden.match.redeem.rewards.binding.ExchangeCashReachBinding(bindingComponent, view);
            case R.layout.exchange_cash_result:
                return new clover.golden.match.redeem.rewards.binding.ExchangeCashResultBinding(bindingComponent, view);
            case R.layout.exchange_cash_loading:
                return new clover.golden.match.redeem.rewards.binding.ExchangeCashLoadingBinding(bindingComponent, view);
            case R.layout.fragment_exchange_cash:
                return new clover.golden.match.redeem.rewards.binding.ExchangeCashBinding(bindingComponent, view);
            case R.layout.exchange_rewards_result:
                return new clover.golden.match.redeem.rewards.binding.ExchangeRewardsResultBinding(bindingComponent, view);
            case R.layout.exchange_rewards_loading:
                return new clover.golden.match.redeem.rewards.binding.ExchangeRewardsLoadingBinding(bindingComponent, view);
            // This is one of the databinding-package classes. The fully qualified name is the only
            // thing that selects it over a same-named class elsewhere, so it must match the
            // generated or written class exactly.
            case R.layout.fragment_exchange_rewards:
                return new clover.golden.match.redeem.rewards.databinding.FragmentExchangeRewardsBinding(bindingComponent, view);
            case R.layout.header_exchange_record:
                return new clover.golden.match.redeem.rewards.databinding.HeaderExchangeRecordBinding(bindingComponent, view);
            // These are list row layouts. This method keeps nothing, so each call for a row
            // returns a new binding object, even when the same view has been passed before.
            case R.layout.item_exchange_list:
                return new clover.golden.match.redeem.rewards.binding.ExchangeListBinding(bindingComponent, view);
            case R.layout.item_exchange_record:
                return new clover.golden.match.redeem.rewards.binding.ExchangeRecordBinding(bindingComponent, view);
            case R.layout.item_exchange_reward:
                return new clover.golden.match.redeem.rewards.binding.ExchangeRewardBinding(bindingComponent, view);
            case R.layout.dialog_rewards_enter:
                return new clover.golden.match.redeem.rewards.binding.RewardsEnterDialogBinding(bindingComponent, view);
            case R.layout.dialog_rewards:
                return new clover.golden.match.redeem.rewards.binding.EarnRewardsDialogBinding(bindingComponent, view);
            // From here on several class names do not follow their layout names, for example
            // dialog_cash_remind gives TopImageDialogBinding. To find which class binds a layout,
            // search for its case here rather than for a class named after the layout.
            case R.layout.dialog_cash_remind:
                return new clover.golden.match.redeem.rewards.binding.TopImageDialogBinding(bindingComponent, view);
            case R.layout.crazy_progress_dialog:
                return new clover.golden.match.redeem.rewards.binding.CrazyBannerDialogBinding(bindingComponent, view);
            case R.layout.crazy_invite_dialog_send_code:
                return new clover.golden.match.redeem.rewards.binding.InviteCodeDialogBinding(bindingComponent, view);
            case R.layout.crazy_invite_dialog_send_code_success:
                return new clover.golden.match.redeem.rewards.binding.SendCodeSuccessBinding(bindingComponent, view);
            case R.layout.crazy_invite_dialog:
                return new clover.golden.match.redeem.rewards.binding.CrazyInviteDialogBinding(bindingComponent, view);
            // crazy_apply_form and crazy_apply_result are also included in activity_crazy_apply.
            // ActivityApplyCrazyBinding casts its included bindings to CrazyApplyFormBinding and
            // CrazyApplyResultBinding, so these two returns must keep those exact types or that
            // constructor fails its casts.
            case R.layout.crazy_apply_form:
                return new clover.golden.match.redeem.rewards.binding.CrazyApplyFormBinding(bindingComponent, view);
            case R.layout.crazy_apply_result:
                return new clover.golden.match.redeem.rewards.binding.CrazyApplyResultBinding(bindingComponent, view);
            // This is the host layout of the two includes above. Its binding holds one form
            // binding and two result bindings, both result bindings built from the same
            // crazy_apply_result layout.
            case R.layout.activity_crazy_apply:
                return new clover.golden.match.redeem.rewards.binding.ActivityApplyCrazyBinding(bindingComponent, view);
            case R.layout.crazy_first_result:
                return new clover.golden.match.redeem.rewards.binding.CrazyFirstResultBinding(bindingComponent, view);
            case R.layout.activity_cash_crazy_first:
                return new clover.golden.match.redeem.rewards.binding.ActivityCashCrazyFirstBinding(bindingComponent, view);
            case R.layout.item_crazy_leader:
                return new clover.golden.match.redeem.rewards.binding.LeaderItemBinding(bindingComponent, view);
            case R.layout.fragment_assist:
                return new clover.golden.match.redeem.rewards.binding.FragmentAssistBinding(bindingComponent, view);
            case R.layout.item_assist:
                return new clover.golden.match.redeem.rewards.binding.ItemAssistBinding(bindingComponent, view);
            case R.layout.fragment_withdrawal:
                return new clover.golden.match.redeem.rewards.binding.FragmentWithdrawalBinding(bindingComponent, view);
            case R.layout.item_withdrawal:
                return new clover.golden.match.redeem.rewards.binding.ItemWithdrawalBinding(bindingComponent, view);
            case R.layout.fragment_winning_skills:
                return new clover.golden.match.redeem.rewards.binding.FragmentWinningSkillsBinding(bindingComponent, view);
            case R.layout.activity_cash_crazy:
                return new clover.golden.match.redeem.rewards.binding.ActivityCashCrazyBinding(bindingComponent, view);
            case R.layout.dialog_reward_with_ad:
                return new clover.golden.match.redeem.rewards.binding.SvgaAnimDialogBinding(bindingComponent, view);
            case R.layout.scratch_result_dialog:
                return new clover.golden.match.redeem.rewards.binding.ScratchResultDialogBinding(bindingComponent, view);
            case R.layout.scratch_skip_dialog:
                return new clover.golden.match.redeem.rewards.binding.ScratchSkipDialogBinding(bindingComponent, view);
            case R.layout.secondary_tips_dialog:
                return new clover.golden.match.redeem.rewards.binding.SecondaryTipsDialogBinding(bindingComponent, view);
            case R.layout.lucky_result_dialog:
                return new clover.golden.match.redeem.rewards.binding.ResultDialogBinding(bindingComponent, view);
            // The three leaderboard layouts for content, loading and error all return
            // databinding-package classes, unlike the binding-package classes around them.
            case R.layout.fragment_leaderboard:
                return new clover.golden.match.redeem.rewards.databinding.FragmentLeaderboardBinding(bindingComponent, view);
            case R.layout.leaderboard_loading:
                return new clover.golden.match.redeem.rewards.databinding.LeaderboardLoadingBinding(bindingComponent, view);
            case R.layout.leaderboard_error:
                return new clover.golden.match.redeem.rewards.databinding.LeaderboardErrorBinding(bindingComponent, view);
            case R.layout.activity_quiz:
                return new clover.golden.match.redeem.rewards.binding.QuizActivityBinding(bindingComponent, view);
            case R.layout.quiz_title_bar:
                return new clover.golden.match.redeem.rewards.binding.QuizTitleBarBinding(bindingComponent, view);
            case R.layout.quiz_item_btn:
                return new clover.golden.match.redeem.rewards.binding.QuizItemBtnBinding(bindingComponent, view);
            case R.layout.quiz_progress:
                return new clover.golden.match.redeem.rewards.binding.QuizProgressBinding(bindingComponent, view);
            case R.layout.quiz_count_down_view:
                return new clover.golden.match.redeem.rewards.binding.QuizCountDownBinding(bindingComponent, view);
            // quiz_continue_dialog and quiz_reward_dialog return HeartRewardBinding and
            // TreasureRewardBinding. The layout id, not the class name, is what links a dialog to
            // its binding.
            case R.layout.quiz_continue_dialog:
                return new clover.golden.match.redeem.rewards.binding.HeartRewardBinding(bindingComponent, view);
            case R.layout.quiz_reward_dialog:
                return new clover.golden.match.redeem.rewards.binding.TreasureRewardBinding(bindingComponent, view);
            case R.layout.mini_reward_dialog:
                return new clover.golden.match.redeem.rewards.binding.MiniRewardBinding(bindingComponent, view);
            // The daily reward dialogs come as several layout variants: a plain one, a missed one,
            // first, second, seven-day second and two missed forms. Each variant has its own
            // binding class, because each class expects the views of its own layout. A new variant
            // therefore needs its own case and class rather than reusing one of these.
            case R.layout.daily_reward_dialog:
                return new clover.golden.match.redeem.rewards.binding.NoScrollPagerBinding(bindingComponent, view);
            case R.layout.daily_reward_missed_dialog:
                return new clover.golden.match.redeem.rewards.binding.NoScrollPagerDialogBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_first:
                return new clover.golden.match.redeem.rewards.binding.DailyRewardDialogBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_second:
                return new clover.golden.match.redeem.rewards.binding.DailyRewardDialogSecondBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_second_seven:
                return new clover.golden.match.redeem.rewards.binding.DailyRewardDialogSecondSevenBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_missed_first:
                return new clover.golden.match.redeem.rewards.binding.DailyRewardMissedDialogBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_missed_second:
                return new clover.golden.match.redeem.rewards.binding.DailyRewardDialogMissedSecondBinding(bindingComponent, view);
            case R.layout.claim_footer:
                return new clover.golden.match.redeem.rewards.binding.ClaimFooterBinding(bindingComponent, view);
            // claim_day_item and claim_footer are bound separately from any dialog, so they go
            // through this mapper on their own when inflated.
            case R.layout.claim_day_item:
                return new clover.golden.match.redeem.rewards.binding.DayItemBinding(bindingComponent, view);
            case R.layout.secondary_task_activity:
                return new clover.golden.match.redeem.rewards.binding.SecondaryTaskActivityBinding(bindingComponent, view);
            case R.layout.secondary_task_fragment:
                return new clover.golden.match.redeem.rewards.binding.SecondaryTaskFragmentBinding(bindingComponent, view);
            case R.layout.activity_lucky_news:
                return new clover.golden.match.redeem.rewards.binding.LuckyNewsBinding(bindingComponent, view);
            case R.layout.fragment_quiz:
                return new clover.golden.match.redeem.rewards.binding.QuizFragmentBinding(bindingComponent, view);
            case R.layout.quiz_view:
                return new clover.golden.match.redeem.rewards.binding.QuizViewBinding(bindingComponent, view);
            case R.layout.quiz_item_view:
                return new clover.golden.match.redeem.rewards.binding.QuizItemViewBinding(bindingComponent, view);
            case R.layout.quiz_start_view:
                return new clover.golden.match.redeem.rewards.binding.QuizStartBinding(bindingComponent, view);
            case R.layout.layout_first_money_guide:
                return new clover.golden.match.redeem.rewards.binding.LayoutFirstMoneyGuideBinding(bindingComponent, view);
            case R.layout.activity_common_reward:
                return new clover.golden.match.redeem.rewards.binding.CommonRewardActivityBinding(bindingComponent, view);
            case R.layout.knife_title_bar:
                return new clover.golden.match.redeem.rewards.binding.KnifeTitleBarBinding(bindingComponent, view);
            case R.layout.fragment_knife:
                return new clover.golden.match.redeem.rewards.binding.FragmentKnifeBinding(bindingComponent, view);
            case R.layout.knife_start:
                return new clover.golden.match.redeem.rewards.binding.KnifeStartBinding(bindingComponent, view);
            case R.layout.knife_game:
                return new clover.golden.match.redeem.rewards.binding.KnifeGameBinding(bindingComponent, view);
            // dialog_knife_helper and dialog_knife_reward return ContinueDialogBinding and
            // LevelRewardDialogBinding. As elsewhere, only these cases tie the names together.
            case R.layout.dialog_knife_helper:
                return new clover.golden.match.redeem.rewards.binding.ContinueDialogBinding(bindingComponent, view);
            case R.layout.dialog_knife_reward:
                return new clover.golden.match.redeem.rewards.binding.LevelRewardDialogBinding(bindingComponent, view);
            case R.layout.knife_revival_dialog:
                return new clover.golden.match.redeem.rewards.binding.KnifeRevivalDialogBinding(bindingComponent, view);
            case R.layout.activity_golden_eggs:
                return new clover.golden.match.redeem.rewards.binding.GoldenEggsBinding(bindingComponent, view);
            case R.layout.eggs_title_bar:
                return new clover.golden.match.redeem.rewards.binding.EggsTitleBarBinding(bindingComponent, view);
            case R.layout.eggs_item:
                return new clover.golden.match.redeem.rewards.binding.LuckyEggItemBinding(bindingComponent, view);
            case R.layout.eggs_waiting:
                return new clover.golden.match.redeem.rewards.binding.TigerWaitingBinding(bindingComponent, view);
            case R.layout.eggs_tips:
                return new clover.golden.match.redeem.rewards.binding.TipsBinding(bindingComponent, view);
            case R.layout.activity_exchange_core:
                return new clover.golden.match.redeem.rewards.binding.ExchangeCoreBinding(bindingComponent, view);
            // activity_daily_coins returns the generically named ActivityBinding from the binding
            // package. Do not confuse it with the Activity-prefixed classes of other screens.
            case R.layout.activity_daily_coins:
                return new clover.golden.match.redeem.rewards.binding.ActivityBinding(bindingComponent, view);
            case R.layout.daily_title_bar:
                return new clover.golden.match.redeem.rewards.binding.DailyTitleBarBinding(bindingComponent, view);
            case R.layout.daily_coins:
                return new clover.golden.match.redeem.rewards.binding.DailyCoinsBinding(bindingComponent, view);
            case R.layout.item_daily_reward:
                return new clover.golden.match.redeem.rewards.binding.ItemDailyRewardBinding(bindingComponent, view);
            case R.layout.activity_setting:
                return new clover.golden.match.redeem.rewards.binding.ActivitySettingBinding(bindingComponent, view);
            case R.layout.acitivity_analysis:
                return new clover.golden.match.redeem.rewards.binding.AnalysisBinding(bindingComponent, view);
            case R.layout.activity_tiger:
                return new clover.golden.match.redeem.rewards.binding.TigerBinding(bindingComponent, view);
            case R.layout.tiger_result_dialog:
                return new clover.golden.match.redeem.rewards.binding.DialogSlotResultBinding(bindingComponent, view);
            case R.layout.fragment_turntable:
                return new clover.golden.match.redeem.rewards.binding.TurntableBinding(bindingComponent, view);
            // These are three separate result dialog layouts, for coins only, multiplied coins and
            // money, each with its own binding. The resource names must be written exactly as they
            // appear in R.
            case R.layout.common_only_coin_result_dialog:
                return new clover.golden.match.redeem.rewards.binding.CoinResultDialogBinding(bindingComponent, view);
            case R.layout.common_only_coin_multipe_result_dialog:
                return new clover.golden.match.redeem.rewards.binding.CoinMultipleResultDialogBinding(bindingComponent, view);
            case R.layout.common_only_money_result_dialog:
                return new clover.golden.match.redeem.rewards.binding.MoneyResultDialogBinding(bindingComponent, view);
            case R.layout.activity_main:
                return new clover.golden.match.redeem.rewards.binding.ActivityMainBinding(bindingComponent, view);
            case R.layout.main_title_bar:
                return new clover.golden.match.redeem.rewards.binding.MainTitleBarBinding(bindingComponent, view);
            case R.layout.loading:
                return new clover.golden.match.redeem.rewards.binding.LoadingBinding(bindingComponent, view);
            // fragment_home again returns a databinding-package class, while main_title_bar,
            // loading and banner_item around it use the binding package.
            case R.layout.fragment_home:
                return new clover.golden.match.redeem.rewards.databinding.FragmentHomeBinding(bindingComponent, view);
            case R.layout.banner_item:
                return new clover.golden.match.redeem.rewards.binding.BannerItemBinding(bindingComponent, view);
            case R.layout.fragment_exit_app_ads:
                return new clover.golden.match.redeem.rewards.binding.ExitAppBinding(bindingComponent, view);
            case R.layout.dialog_share_code:
                return new clover.golden.match.redeem.rewards.binding.DialogShareCodeBinding(bindingComponent, view);
            case R.layout.dialog_verify_error:
                return new clover.golden.match.redeem.rewards.binding.DialogVerifyErrorBinding(bindingComponent, view);
            case R.layout.dialog_play_other_app:
                return new clover.golden.match.redeem.rewards.binding.ContentCardDialogBinding(bindingComponent, view);
            case R.layout.dialog_first_gift:
                return new clover.golden.match.redeem.rewards.binding.RewardMoneyDialogBinding(bindingComponent, view);
            // Any id not listed above gives null rather than an exception, for example a plain
            // layout without data binding. Callers must therefore be ready for a null binding.
            default:
                return null;
        }
    }
}
