package clover.golden.match.redeem.rewards.ui.quiz.event;

//正确回答事件
public class QuizCorrectAnswerEvent {
}
