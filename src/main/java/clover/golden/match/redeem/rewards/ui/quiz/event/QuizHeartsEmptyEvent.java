package clover.golden.match.redeem.rewards.ui.quiz.event;

//机会为0
public class QuizHeartsEmptyEvent {
}
