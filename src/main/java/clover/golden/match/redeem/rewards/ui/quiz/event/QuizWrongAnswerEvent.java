package clover.golden.match.redeem.rewards.ui.quiz.event;

//错误回答事件
public class QuizWrongAnswerEvent {
}
