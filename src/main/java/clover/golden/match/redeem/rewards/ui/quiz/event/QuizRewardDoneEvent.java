package clover.golden.match.redeem.rewards.ui.quiz.event;

//答完20题，并领完奖励事件
public class QuizRewardDoneEvent {
}
