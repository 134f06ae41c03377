/*
 * Holds one quiz question: the question item, its correct answer, an optional answer set and a
 * choice set, plus an int state for each slot and an overall mState. The protected constructor
 * adds the correct item itself and shuffles each set with the caller's Random. The public
 * constructor copies the given lists in order and adds nothing. Every state starts at 0, which is
 * the DEFAULT value in both the ANSWER_ and CHOICE_ constant families.
 */
package jp.mideren.kids.zukan.libs.game;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class Question
{
	public static final int ANSWER_STATE_DEFAULT = 0;
	public static final int ANSWER_STATE_BAD     = 1;
	public static final int ANSWER_STATE_GOOD    = 2;

	public static final int CHOICE_STATE_DEFAULT = 0;
	public static final int CHOICE_STATE_BAD     = 1;
	public static final int CHOICE_STATE_GOOD    = 2;

	public final int mCollection;

	// ゲームの種類
	public final int mGameNumber;

	public final ItemResource mQuestion;
	public final ItemResource mAnswer;

	// NULL: 問題の答えが正解のみの場合
	public final ItemResource[] mAnswers;
	/**
	 * Same length and index order as mAnswers, and null exactly when mAnswers is null.
	 */
	public final int[] mAnswersState;

	public final ItemResource[] mChoices;
	/**
	 * Same length and index order as mChoices; the two are never null.
	 */
	public final int[] mChoicesState;

	public int mState;

	// ランダムな答えがある場合
	protected Question(final Random rand, final int collection, final int gameNumber, final ItemResource question, final ItemResource answer, final ArrayList<ItemResource> answers, final ArrayList<ItemResource> choices)
	{
		this.mCollection = collection;
		this.mGameNumber = gameNumber;
		this.mQuestion = question;
		this.mAnswer = answer;

		// 答え
		final int answerCount = (answers == null ? 0 : answers.size());
		// A null list and an empty list both count as zero answers, so either one leaves both
		// answer arrays null.
		if (answerCount == 0)
		{
			this.mAnswers = null;
			this.mAnswersState = null;
		}
		else
		{
			// The array has one extra slot because the correct answer is added to the copied extra
			// answers, so 2 extra answers give 3 slots.
			this.mAnswers = new ItemResource[answerCount + 1];
			final ArrayList<ItemResource> x = new ArrayList<ItemResource>(answers);
			x.add(answer);
			// Shuffles by removing a random element from the working copy until it is empty; each
			// removal fills the next index, so every item lands exactly once.
			for (int i = 0; x.size() > 0; i++)
			{
				this.mAnswers[i] = x.remove(rand.nextInt(x.size()));
			}
			this.mAnswersState = new int[answerCount + 1];
			for (int i = 0; i < this.mAnswersState.length; i++)
			{
				this.mAnswersState[i] = Question.ANSWER_STATE_DEFAULT;
			}
		}

		// 問題選択肢
		final ArrayList<ItemResource> x;
		final int choicesCount;
		if (choices == null)
		{
			// With no choices given, the set still has one entry: the item added below.
			choicesCount = 1;
			x = new ArrayList<ItemResource>();
		}
		else
		{
			choicesCount = choices.size() + 1;
			x = new ArrayList<ItemResource>(choices);
		}

		this.mChoices = new ItemResource[choicesCount];
		// When extra answers exist, the question item is the entry mixed into the choices;
		// otherwise the correct answer is. For example, 3 choices plus the answer gives 4 shuffled
		// slots.
		x.add(answerCount != 0 ? question : answer);
		for (int i = 0; x.size() > 0; i++)
		{
			this.mChoices[i] = x.remove(rand.nextInt(x.size()));
		}
		this.mChoicesState = new int[choicesCount];
		for (int i = 0; i < this.mChoicesState.length; i++)
		{
			this.mChoicesState[i] = Question.CHOICE_STATE_DEFAULT;
		}

		this.mState = Question.CHOICE_STATE_DEFAULT;
	}

	/**
	 * Keeps the caller's order and adds neither the answer nor the question. A null choices list
	 * gives empty arrays here, where the other constructor would give one entry.
	 */
	public Question(final int collection, final int gameNumber, final ItemResource question, final ItemResource answer, final ArrayList<ItemResource> answers, final ArrayList<ItemResource> choices)
	{
		this.mCollection = collection;
		this.mGameNumber = gameNumber;
		this.mQuestion = question;
		this.mAnswer = answer;

		// 答え
		final int answerCount = (answers == null ? 0 : answers.size());
		if (answerCount == 0)
		{
			this.mAnswers = null;
			this.mAnswersState = null;
		}
		else
		{
			this.mAnswers = new ItemResource[answerCount];
			this.mAnswersState = new int[answerCount];
			for (int i = 0; i < answerCount; i++)
			{
				this.mAnswers[i] = answers.get(i);
				this.mAnswersState[i] = Question.ANSWER_STATE_DEFAULT;
			}
		}

		// 問題選択肢
		final int choicesCount = (choices == null ? 0 : choices.size());
		this.mChoices = new ItemResource[choicesCount];
		this.mChoicesState = new int[choicesCount];
		for (int i = 0; i < choicesCount; i++)
		{
			this.mChoices[i] = choices.get(i);
			this.mChoicesState[i] = Question.CHOICE_STATE_DEFAULT;
		}

		this.mState = Question.CHOICE_STATE_DEFAULT;
	}
}
