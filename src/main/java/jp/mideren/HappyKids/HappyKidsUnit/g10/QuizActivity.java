/*
 * Builds the question list for each round of this unit's quiz, replacing the framework-generated
 * questions in worlds 1 to 3 with hand-picked item ids before passing the list back to the base
 * class. Worlds 1 and 2 get one randomly chosen kana column of three or five ids in fixed order,
 * world 3 gets the eleven number ids in shuffled order, and other worlds keep the framework list.
 * Pressing the result button regenerates questions through the same path. A flag limits the
 * delayed start sound to the first request after onCreate.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids11.framework.G10QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.game.Question;

public class QuizActivity extends G10QuizActivity {
	/**
	 * Number of kana columns: getQuestionsRandomNum(10) yields 0 to 9, and 9 falls through to the
	 * wa column in addQuestionKana.
	 */
	private static final int QUESTION_KANA_COLUM_SIZE = 10;
	private boolean isFirstStartVoice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFirstStartVoice = true;
	}

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
	
	@Override
	public void onQuestionGenerateCompleted(ArrayList<Question> questions) {
		ArrayList<Question> apkQuestions = new ArrayList<Question>();
		// Both modes pick the same id sets, since the challenge helpers only delegate to the
		// normal ones.
		if (mChallengeMode) {
			if (mCurrentWorld == 1 || mCurrentWorld == 2) { // カナ
				addChallengeQuestionKana(apkQuestions);
			} else if (mCurrentWorld == 3) { // かず
				addChallengeQuestionNum(apkQuestions);
			} else {
				// Worlds other than 1 to 3 keep the framework's list; for worlds 1 to 3 the
				// incoming questions are dropped and only the new list is passed on.
				apkQuestions = questions;
			}
		} else {
			if (mCurrentWorld == 1 || mCurrentWorld == 2) { // カナ
				addQuestionKana(apkQuestions);
			} else if (mCurrentWorld == 3) { // かず
				addQuestionNum(apkQuestions);
			} else {
				apkQuestions = questions;
			}
		}
		super.onQuestionGenerateCompleted(apkQuestions);
	}
	private void addQuestion(ArrayList<Question> apkQuestions, int itemId) {
		// Only the item resource differs between questions; collection and game number are read
		// from the activity's current fields at the moment each question is built.
		Question question = new Question(mCurrentCollection, mCurrentGameNumber, mZukanItemInfo.getItemResource(itemId), null, null, null);
		apkQuestions.add(question);
	}
	private int getQuestionsRandomNum(int listSize) {
		int listRandomNum;
		// Guards Random.nextInt, which throws IllegalArgumentException for a bound of zero or
		// less, so an empty list yields index 0.
		if (listSize < 1) {
			listRandomNum = 0;
		} else {
			Random r = new Random();
			listRandomNum = r.nextInt(listSize);
		}
		return listRandomNum;
	}
	// カナ
	private void addQuestionKana(ArrayList<Question> apkQuestions) {
    	// For example, a draw of 3 picks the ta column, ids 6010016 to 6010020, added in that
    	// order.
    	int listRandomNum = getQuestionsRandomNum(QUESTION_KANA_COLUM_SIZE);
    	if (listRandomNum == 0) {
    		addQuestionColumOfKana_A(apkQuestions);
    	} else if (listRandomNum == 1) {
    		addQuestionColumOfKana_Ka(apkQuestions);
    	} else if (listRandomNum == 2) {
    		addQuestionColumOfKana_Sa(apkQuestions);
    	} else if (listRandomNum == 3) {
    		addQuestionColumOfKana_Ta(apkQuestions);
    	} else if (listRandomNum == 4) {
    		addQuestionColumOfKana_Na(apkQuestions);
    	} else if (listRandomNum == 5) {
    		addQuestionColumOfKana_Ha(apkQuestions);
    	} else if (listRandomNum == 6) {
    		addQuestionColumOfKana_Ma(apkQuestions);
    	} else if (listRandomNum == 7) {
    		addQuestionColumOfKana_Ya(apkQuestions);
    	} else if (listRandomNum == 8) {
    		addQuestionColumOfKana_Ra(apkQuestions);
    	} else {
    		addQuestionColumOfKana_Wa(apkQuestions);
    	}
	}
	// カナ
	private void addChallengeQuestionKana(ArrayList<Question> apkQuestions) {
		addQuestionKana(apkQuestions);
   	}
	// かず
	private void addQuestionNum(ArrayList<Question> apkQuestions) {
		addQuestionColumOfNum(apkQuestions);
	}
	// かず
	private void addChallengeQuestionNum(ArrayList<Question> apkQuestions) {
		addQuestionColumOfNum(apkQuestions);
   	}
	private void addQuestionColumOfKana_A(ArrayList<Question> apkQuestions) {
		// あの列の問題を登録
		addQuestion(apkQuestions, 6010001);
		addQuestion(apkQuestions, 6010002);
		addQuestion(apkQuestions, 6010003);
		addQuestion(apkQuestions, 6010004);
		addQuestion(apkQuestions, 6010005);
	}
	private void addQuestionColumOfKana_Ka(ArrayList<Question> apkQuestions) {
		// かの列の問題を登録
		addQuestion(apkQuestions, 6010006);
		addQuestion(apkQuestions, 6010007);
		addQuestion(apkQuestions, 6010008);
		addQuestion(apkQuestions, 6010009);
		addQuestion(apkQuestions, 6010010);
	}
	private void addQuestionColumOfKana_Sa(ArrayList<Question> apkQuestions) {
		// さの列の問題を登録
		addQuestion(apkQuestions, 6010011);
		addQuestion(apkQuestions, 6010012);
		addQuestion(apkQuestions, 6010013);
		addQuestion(apkQuestions, 6010014);
		addQuestion(apkQuestions, 6010015);
	}
	private void addQuestionColumOfKana_Ta(ArrayList<Question> apkQuestions) {
		// たの列の問題を登録
		addQuestion(apkQuestions, 6010016);
		addQuestion(apkQuestions, 6010017);
		addQuestion(apkQuestions, 6010018);
		addQuestion(apkQuestions, 6010019);
		addQuestion(apkQuestions, 6010020);
	}
	private void addQuestionColumOfKana_Na(ArrayList<Question> apkQuestions) {
		// なの列の問題を登録
		addQuestion(apkQuestions, 6010021);
		addQuestion(apkQuestions, 6010022);
		addQuestion(apkQuestions, 6010023);
		addQuestion(apkQuestions, 6010024);
		addQuestion(apkQuestions, 6010025);
	}
	private void addQuestionColumOfKana_Ha(ArrayList<Question> apkQuestions) {
		// はの列の問題を登録
		addQuestion(apkQuestions, 6010026);
		addQuestion(apkQuestions, 6010027);
		addQuestion(apkQuestions, 6010028);
		addQuestion(apkQuestions, 6010029);
		addQuestion(apkQuestions, 6010030);
	}
	private void addQuestionColumOfKana_Ma(ArrayList<Question> apkQuestions) {
		// まの列の問題を登録
		addQuestion(apkQuestions, 6010031);
		addQuestion(apkQuestions, 6010032);
		addQuestion(apkQuestions, 6010033);
		addQuestion(apkQuestions, 6010034);
		addQuestion(apkQuestions, 6010035);
	}
	/**
	 * Only three ids here (6010036 to 6010038), as in the wa column, so rounds drawn from these
	 * two columns have three questions instead of five.
	 */
	private void addQuestionColumOfKana_Ya(ArrayList<Question> apkQuestions) {
		// ヤの列の問題を登録
		addQuestion(apkQuestions, 6010036);
		addQuestion(apkQuestions, 6010037);
		addQuestion(apkQuestions, 6010038);
	}
	private void addQuestionColumOfKana_Ra(ArrayList<Question> apkQuestions) {
		// らの列の問題を登録
		addQuestion(apkQuestions, 6010039);
		addQuestion(apkQuestions, 6010040);
		addQuestion(apkQuestions, 6010041);
		addQuestion(apkQuestions, 6010042);
		addQuestion(apkQuestions, 6010043);
	}
	private void addQuestionColumOfKana_Wa(ArrayList<Question> apkQuestions) {
		// ワの列の問題を登録
		addQuestion(apkQuestions, 6010044);
		addQuestion(apkQuestions, 6010045);
		addQuestion(apkQuestions, 6010046);
	}
	// かず
	private void addQuestionColumOfNum(ArrayList<Question> apkQuestions) {
		// 問題をListにセット
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		numbers.add(6020001);
		numbers.add(6020002);
		numbers.add(6020003);
		numbers.add(6020004);
		numbers.add(6020005);
		numbers.add(6020006);
		numbers.add(6020007);
		numbers.add(6020008);
		numbers.add(6020009);
		numbers.add(6020010);
		numbers.add(6020011);

		// Draw-and-remove shuffle: each pass takes a random index among the remaining ids, so all
		// 11 ids are added exactly once in random order, and the loop stops when the list is
		// empty.
		while (numbers.size() > 0) {
			int listRandomSort = getQuestionsRandomNum(numbers.size());
			// listRandomSort is a primitive int, so remove(int) removes by index and returns the
			// Integer, which is unboxed; passing an Integer would select remove(Object) instead.
			int itemId = numbers.remove(listRandomSort);
			addQuestion(apkQuestions, itemId);
		}
	}

	@Override
	protected int getExitBgImage() {
		return R.drawable.popup_bg_unit_cyuudan;
	}

	@Override
	protected void setIntroImage(ImageView ivIntro) {
		setBackgroundResource(ivIntro, R.drawable.unit_game_intro);
		Animation motion3 = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		ivIntro.startAnimation(motion3);
	}

	@Override
	protected void setNavigationText() {
		TextView tv = (TextView)findViewById(R.id.id_quiz_number);
		tv.setText(getText(R.string.unit_game_g10_question_text));
	}

	@Override
	protected void onClickActionStateResult(View v) {
		UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), Toast.LENGTH_SHORT);
		// Resets the question index and requests a fresh batch with this activity as the callback,
		// so the world-based selection above runs again and a kana round may land on a different
		// column; the action state then switches to cancel.
		mCurrentQuestionIndex = 0;
		generateQuestion();
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);
		mCurrentActionState = ACTION_STATE_CANCEL;
	}

	@Override
	protected void setResultImageResource(ImageButton button) {
		setImageResource(button, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
	}

	@Override
	protected int getChallengeModeFlags() {
		return 1;
	}

	@Override
	protected void playStartQuizVoice() {
		// Plays only while isFirstStartVoice is true; onCreate sets it back to true, so each newly
		// created activity plays the sound once.
		if (isFirstStartVoice) {
			startTimerRunnable(500, new Runnable() {
				@Override
				public void run() {
					playSe1(mG10Constants.getQuizStartSound(), null);
					// Cleared inside the delayed task, after the sound is started, so later calls
					// to playStartQuizVoice do nothing.
					isFirstStartVoice = false;
				}
			});
		}
	}
}
