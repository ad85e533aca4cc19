package clover.golden.match.redeem.rewards.ui.quiz.event;

//start本轮事件
public class QuizStartEvent {
}
