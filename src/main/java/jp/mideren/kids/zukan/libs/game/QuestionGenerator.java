/*
 * Builds lists of Question objects, either for one collection ("normal") or mixed across every
 * collection ("challenge"). Each build runs as an AsyncLoader request. The finished list is parked
 * in mGeneratedQuestions under its collection key, with -1 for challenge, and
 * getGeneratedQuestionsImmediately takes it out once. genQuestions draws items, asks the
 * genAnswer, gatherAnswers and gatherChoices hooks for each part, and wraps the result through
 * newQuestion. Subclasses decide validity through the two abstract filters. initMissMatchPair
 * fills the per-collection mismatch table before generation, and subclasses can read it through
 * getMissMatchType.
 */
package jp.mideren.kids.zukan.libs.game;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanConst;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.resources.game.MissMatchResource;
import jp.mideren.kids.zukan.libs.sharedloader.AsyncLoader;

public abstract class QuestionGenerator implements ZukanConst, GameConst
{
	public interface OnQuestionGenerateCompletedListener
	{
		public abstract void onQuestionGenerateCompleted(ArrayList<Question> question);
	}

	/**
	 * Three levels: collection, then outer item id, then inner item id, then mismatch type. A
	 * repeated pair merges its types with OR in setMissMatch; the shown code only adds entries.
	 */
	private final SparseArray<SparseArray<SparseArray<Integer>>> mMissMatchMap = new SparseArray<SparseArray<SparseArray<Integer>>>();
	/**
	 * Handoff slot between the loader threads that write finished lists and the callers that take
	 * them. Every access is synchronized on this object.
	 */
	private final SparseArray<ArrayList<Question>> mGeneratedQuestions = new SparseArray<ArrayList<Question>>();
	/**
	 * Created on the thread that constructs the generator and bound to that thread's Looper;
	 * completion callbacks are posted through it.
	 */
	protected final Handler mHandler = new Handler();
	protected final AsyncLoader mAsyncLoader = new AsyncLoader("Q");

	public QuestionGenerator()
	{
	}

	public void onFinish()
	{
		this.mAsyncLoader.onFinish();
	}

	/**
	 * Starts a new thread that waits for fReq, then posts the listener call to mHandler, so the
	 * callback runs on the handler's thread rather than the waiting thread. If join throws, the
	 * listener is never called. The collection argument must be the key the request stores under,
	 * -1 for a challenge request.
	 */
	public void getGeneratedQuestions(final AsyncLoader.AsyncRequest fReq, final int collection, final OnQuestionGenerateCompletedListener listener)
	{
		final Thread fThread = new Thread(new Runnable()
		{
			public void run()
			{
				Log.v("QuestionGenerator", ">> getGeneratedQuestions (Sync Thread)");
				boolean interrupted = false;
				try
				{
					fReq.join();
				}
				catch (final Exception e)
				{
					interrupted = true;
				}
				if (!interrupted)
				{
					QuestionGenerator.this.mHandler.post(new Runnable()
					{
						public void run()
						{
							// Removes the parked list, so a second call for the same key gets an
							// empty list.
							listener.onQuestionGenerateCompleted(getGeneratedQuestionsImmediately(collection));
						}
					});
				}
				Log.v("QuestionGenerator", "<< getGeneratedQuestions (Sync Thread)" + (interrupted ? " (INTERRUPTED)" : ""));
			}
		});
		fThread.start();
	}



	/**
	 * Blocking form of generateChallengeAsync with gameNumberParam 0. It returns null if the wait
	 * throws, and an empty list if nothing was stored.
	 */
	public ArrayList<Question> generateChallenge(final ZukanConstants zukanConstants, final ZukanItemInfo zukanItemInfo, final int world)
	{
		final AsyncLoader.AsyncRequest req = this.generateChallengeAsync(zukanConstants, zukanItemInfo, world, 0);
		try
		{
			req.join();
		}
		catch (final Exception e)
		{
			return null;
		}
		return this.getGeneratedQuestionsImmediately(-1);
	}

	/**
	 * Blocking form of generateNormalAsync; it returns null if the wait throws, otherwise the list
	 * taken from the collection's slot.
	 */
	public ArrayList<Question> generateNormal(final ZukanConstants zukanConstants, final ZukanItemInfo zukanItemInfo, final int world, final int collection, final int gameNumber)
	{
		final AsyncLoader.AsyncRequest req = this.generateNormalAsync(zukanConstants, zukanItemInfo, world, collection, gameNumber);
		try
		{
			req.join();
		}
		catch (final Exception e)
		{
			return null;
		}
		return this.getGeneratedQuestionsImmediately(collection);
	}

	public AsyncLoader.AsyncRequest generateChallengeAsync(final ZukanConstants zukanConstants, final ZukanItemInfo zukanItemInfo, final int world, final int gameNumberParam)
	{
		Log.v("QuestionGenerator", ">> generateChallengeAsync");
		final AsyncLoader.RealLoader loader = new AsyncLoader.RealLoader()
		{
			@Override
			public void load(final int requiredCollection)
			{
				Log.v("QuestionGenerator", "start generating CHALLENGE: world=" + world);
				final long generateSyncStartAt = System.currentTimeMillis();

				boolean status = false;
				final ArrayList<Question> newQuestion;
				newQuestion = QuestionGenerator.this.generateChallengeSync(zukanConstants, zukanItemInfo, world, gameNumberParam);
				// Thread.interrupted also clears the thread's interrupt flag. A cancelled request
				// stores nothing, so getGeneratedQuestionsImmediately later finds no stale list.
				if ((newQuestion != null) && !Thread.interrupted())
				{
					synchronized (QuestionGenerator.this.mGeneratedQuestions)
					{
						QuestionGenerator.this.mGeneratedQuestions.put(-1, newQuestion);
						status = true;
					}
				}

				final long generateSyncFinishAt = System.currentTimeMillis();
				Log.v("QuestionGenerator", "generated CHALLENGE: world=" + world + (status ? " SUCCESS" : " ERROR") + " time: " + (generateSyncFinishAt - generateSyncStartAt) + " msec");
			}
		};

		final AsyncLoader.AsyncRequest req = this.mAsyncLoader.load(loader, -1);
		req.start();
		Log.v("QuestionGenerator", "<< generateChallengeAsync");
		return req;
	}

	public AsyncLoader.AsyncRequest generateNormalAsync(final ZukanConstants zukanConstants, final ZukanItemInfo zukanItemInfo, final int world, final int collection, final int gameNumber)
	{
		Log.v("QuestionGenerator", ">> generateNormalAsync");
		final AsyncLoader.RealLoader loader = new AsyncLoader.RealLoader()
		{
			@Override
			public void load(final int requiredCollection)
			{
				Log.v("QuestionGenerator", "start generating (" + collection + "): world=" + world);
				final long generateSyncStartAt = System.currentTimeMillis();

				boolean status = false;
				final ArrayList<Question> newQuestion;
				newQuestion = QuestionGenerator.this.generateNormalSync(zukanConstants, zukanItemInfo, world, collection, gameNumber);
				// Same store-unless-interrupted rule as the challenge loader, keyed by the
				// requested collection.
				if ((newQuestion != null) && !Thread.interrupted())
				{
					synchronized (QuestionGenerator.this.mGeneratedQuestions)
					{
						QuestionGenerator.this.mGeneratedQuestions.put(collection, newQuestion);
						status = true;
					}
				}

				final long generateSyncFinishAt = System.currentTimeMillis();
				Log.v("QuestionGenerator", "generated (" + collection + "): world=" + world + (status ? " SUCCESS" : " ERROR") + " time: " + (generateSyncFinishAt - generateSyncStartAt) + " msec");
			}
		};

		final AsyncLoader.AsyncRequest req = this.mAsyncLoader.load(loader, collection);
		req.start();
		Log.v("QuestionGenerator", "<< generateNormalAsync");
		return req;
	}

	/**
	 * Take-once read: the entry is removed under the lock, and a missing entry yields a new empty
	 * list, so the result is never null.
	 */
	protected ArrayList<Question> getGeneratedQuestionsImmediately(final int collection)
	{
		ArrayList<Question> questions = null;
		synchronized (this.mGeneratedQuestions)
		{
			questions = this.mGeneratedQuestions.get(collection);
			if (questions != null)
			{
				this.mGeneratedQuestions.remove(collection);
			}
		}
		if (questions == null)
		{
			questions = new ArrayList<Question>();
		}
		return questions;
	}

	protected int getQuestionCount(final int world, int collection, int gameNumber)
	{
		// The challenge path passes collection 0 and so gets 30 questions; every other collection
		// gets 10.
		if (collection == 0)
		{
			return 30;
		}
		return 10;
	}

	protected int getChoiceGatherCount(final int world, int collection)
	{
		// Choices gathered per question: 3 in world 3, 2 in world 2, and 1 in any other world.
		if (world == 3)
		{
			return 3;
		}
		if (world == 2)
		{
			return 2;
		}
		return 1;
	}

	protected ArrayList<Question> generateChallengeSync(final ZukanConstants zukanConstants, final ZukanItemInfo zukanItemInfo, final int world, final int gameNumberParam)
	{
		// MissMatch
		this.initMissMatchPair(zukanConstants, -1);
		zukanItemInfo.load(-1);

		final Random rand = new Random();
		final SparseArray<ArrayList<ItemResource>> originalListMap = new SparseArray<ArrayList<ItemResource>>();

		// CHALLENGEの場合:
		// どのような組み合わせにするか各コレクションの使用回数を計算する
		final int[] usingCollections = zukanConstants.getCollections();
		final int[] usingCollectionsCountResult = new int[usingCollections.length];
		final int questionCount = this.getQuestionCount(world, 0, 0);
		// A single collection receives all questions, so no weighting is needed.
		if (usingCollections.length == 1)
		{
			usingCollectionsCountResult[0] = questionCount;
			originalListMap.put(usingCollections[0], zukanItemInfo.getList(usingCollections[0]));
		}
		else
		{
			final int[] weight = this.getCollectionWeightForChallenge(zukanConstants);
			int weightSum = 0;
			final int[] weightResult = new int[usingCollections.length];
			int i = 0;
			for (final int c : usingCollections)
			{
				final ArrayList<ItemResource> original = zukanItemInfo.getList(c);
				originalListMap.put(c, original);
				// Each collection's raw weight is its item count times its configured game weight.
				// For example, 10 items with weight 3 give 30.
				weightResult[i] = original.size() * weight[i];
				weightSum = weightSum + weightResult[i];
				usingCollectionsCountResult[i] = 0;
				i++;
			}

			// Raw weights summing above 100 are scaled to truncated percentages. For example, 150
			// and 50 out of 200 become 75 and 25. Any share that truncates to 0 is raised to 1 so
			// the collection can still be drawn, so the new total may differ from 100.
			if (weightSum > 100)
			{
				// 範囲を決める
				int total = 0;
				for (i = 0; i < weightResult.length; i++)
				{
					int wr = (int) ((float) weightResult[i] / weightSum * 100);
					if (wr <= 0)
					{
						wr = 1;
					}
					weightResult[i] = wr;
					total = total + weightResult[i];
				}
				weightSum = total;
			}

			// 範囲配列
			final int[] cd = new int[weightSum];
			int x = 0;
			for (i = 0; i < weightResult.length; i++)
			{
				for (int j = 0; j < weightResult[i]; j++)
				{
					cd[x++] = i;
				}
			}

			// 範囲配列からランダムにセレクト
			for (i = 0; i < questionCount; i++)
			{
				// Each question picks a slot uniformly, so collection i gets on average
				// weightResult[i]/weightSum of the 30 questions. For example, 30 of 50 slots gives
				// about 18.
				final int z = cd[rand.nextInt(cd.length)];
				usingCollectionsCountResult[z]++;
			}
		}

		// questionsのセット
		final ArrayList<Question> newQuestions;
		newQuestions = new ArrayList<Question>();
		final int choiceGatherCount = this.getChoiceGatherCount(world, -1);
		for (int i = 0; i < usingCollections.length; i++)
		{
			final int questionCountCollection = usingCollectionsCountResult[i];
			if (questionCountCollection <= 0)
			{
				continue;
			}

			final int collection = usingCollections[i];
			final ArrayList<ItemResource> original = originalListMap.get(collection);
			ArrayList<Question> challenge = null;
			// May return fewer than questionCountCollection questions when the collection lacks
			// valid items, so the total can fall short of 30.
			challenge = this.genQuestions(rand, zukanConstants, zukanItemInfo, original, world, collection, gameNumberParam, choiceGatherCount, questionCountCollection);
			newQuestions.addAll(challenge);
		}

		final ArrayList<Question> randomizedQuestions = new ArrayList<Question>();
		// Shuffles the per-collection blocks together by random removal, so questions from
		// different collections are interleaved.
		while (newQuestions.size() > 0)
		{
			randomizedQuestions.add(newQuestions.remove(rand.nextInt(newQuestions.size())));
		}
		return randomizedQuestions;
	}

	protected ArrayList<Question> generateNormalSync(final ZukanConstants zukanConstants, final ZukanItemInfo zukanItemInfo, final int world, final int collection, final int gameNumber)
	{
		// Loads mismatch data for every collection, not only the one being generated.
		this.initMissMatchPair(zukanConstants, -1);

		final Random rand = new Random();
		final ArrayList<ItemResource> original = zukanItemInfo.getList(collection);
		final int choiceGatherCount = this.getChoiceGatherCount(world, collection);
		// The question count comes from getQuestionCount with this collection, which is 10 unless
		// the collection is 0.
		final ArrayList<Question> normalQuestions = this.genQuestions(rand, zukanConstants, zukanItemInfo, original, world, collection, gameNumber, choiceGatherCount, this.getQuestionCount(world, collection, gameNumber));
		return normalQuestions;
	}

	protected boolean contain(final ArrayList<ItemResource> answerList, final ItemResource answer)
	{
		// Compares with equals, so the match depends on ItemResource's equality.
		for (final ItemResource item : answerList)
		{
			if (item.equals(answer))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Hook for subclasses that need a Question subtype; the world argument is not passed on here.
	 */
	protected Question newQuestion(final Random rand, final int world, final int collection, final int gameNumber, final ItemResource question, final ItemResource answer, final ArrayList<ItemResource> answers, final ArrayList<ItemResource> choices)
	{
		return new Question(rand, collection, gameNumber, question, answer, answers, choices);
	}

	protected ArrayList<Question> genQuestions(final Random rand, final ZukanConstants zukanConstants, final ZukanItemInfo zukanItemInfo, final ArrayList<ItemResource> original, final int world, final int collection, final int gameNumber, final int choiceGatherCount, final int questionCount)
	{
		final int[] playGameNumbers;
		// gameNumber 0 means each question picks one of the collection's games at random.
		if (gameNumber != 0)
		{
			playGameNumbers = new int[1];
			playGameNumbers[0] = gameNumber;
		}
		else
		{
			playGameNumbers = zukanConstants.getCollectionGames(collection);
		}

		final ArrayList<ItemResource> list = new ArrayList<ItemResource>();
		for (final ItemResource item : original)
		{
			// This pre-filter uses the requested gameNumber, which may be 0; each item is checked
			// again below with the game actually chosen.
			if (this.isValidQuestion(zukanItemInfo, collection, gameNumber, item))
			{
				list.add(item);
			}
		}

		final ArrayList<Question> newQuestions;
		newQuestions = new ArrayList<Question>();
		if (list.size() > 0)
		{
			// Two passes over the filtered items, each drawing without replacement. Pass 1 skips
			// answers already used; pass 2 allows repeats to fill up the count. With 4 usable
			// items and a count of 10, at most 8 questions come out.
			for (int m = 1; m <= 2; m++)
			{
				final ArrayList<ItemResource> listDynamic = new ArrayList<ItemResource>(list);
				// A fresh list for each pass, so pass 2 does not see pass 1's answers.
				final ArrayList<ItemResource> answerList = new ArrayList<ItemResource>();
				while ((listDynamic.size() > 0) && (newQuestions.size() < questionCount))
				{
					final ItemResource item = listDynamic.remove(rand.nextInt(listDynamic.size()));
					final int geterateGameNumber = playGameNumbers[rand.nextInt(playGameNumbers.length)];
					final ItemResource answer = this.genAnswer(rand, zukanItemInfo, original, item, answerList, world, collection, geterateGameNumber);
					// A null answer skips the item; the item is already removed, so it is not
					// retried in this pass.
					if (answer == null)
					{
						continue;
					}
					if (this.isValidQuestion(zukanItemInfo, collection, geterateGameNumber, item) == false)
					{
						continue;
					}
					if ((m == 1) && this.contain(answerList, answer))
					{
						continue;
					}
					answerList.add(answer);
					// Extra answers are gathered before the choices, because isValidChoices
					// receives them and can exclude them.
					final ArrayList<ItemResource> answers = this.gatherAnswers(rand, zukanItemInfo, original, item, answer, world, collection, geterateGameNumber);
					final ArrayList<ItemResource> choices = this.gatherChoices(rand, zukanItemInfo, original, item, answer, answers, world, collection, geterateGameNumber, choiceGatherCount);
					final Question question = this.newQuestion(rand, world, collection, geterateGameNumber, item, answer, answers, choices);
					newQuestions.add(question);
				}
			}
		}
		return newQuestions;
	}

	// 答えの生成
	protected ItemResource genAnswer(final Random rand, final ZukanItemInfo zukanItemInfo, final ArrayList<ItemResource> originalList, final ItemResource question, final ArrayList<ItemResource> anotherAnswerList, final int world, final int collection, final int gameNumber)
	{
		// The default answer is the question item itself; subclasses can map it to another item or
		// return null to skip it.
		return question;
	}

	// 追加の答え
	protected ArrayList<ItemResource> gatherAnswers(final Random rand, final ZukanItemInfo zukanItemInfo, final ArrayList<ItemResource> originalList, final ItemResource question, final ItemResource answer, final int world, final int collection, final int gameNumber)
	{
		// Returning null means no extra answers, so the Question keeps mAnswers null and mixes the
		// answer into its choices.
		return null;
	}

	// 選択肢
	protected ArrayList<ItemResource> gatherChoices(final Random rand, final ZukanItemInfo zukanItemInfo, final ArrayList<ItemResource> originalList, final ItemResource question, final ItemResource answer, final ArrayList<ItemResource> answers, final int world, final int collection, final int gameNumber, final int choiceGatherCount)
	{
		final ArrayList<ItemResource> choices = new ArrayList<ItemResource>();

		// pre filter
		final ArrayList<ItemResource> list = new ArrayList<ItemResource>();
		for (final ItemResource item : originalList)
		{
			if (this.isValidChoices(zukanItemInfo, collection, gameNumber, question, answer, answers, item))
			{
				list.add(item);
			}
		}

		// An empty filtered list leaves choices empty instead of looping forever.
		if (list.size() > 0)
		{
			// When the filtered list is shorter than the count, the list is drawn again and items
			// repeat. For example, 2 items and a count of 3 give both items, then one of them
			// again.
			while (choices.size() < choiceGatherCount)
			{
				final ArrayList<ItemResource> choiceDynamic = new ArrayList<ItemResource>(list);
				while ((choiceDynamic.size() > 0) && (choices.size() < choiceGatherCount))
				{
					choices.add(choiceDynamic.remove(rand.nextInt(choiceDynamic.size())));
				}
			}
		}

		return choices;
	}

	protected abstract boolean isValidQuestion(final ZukanItemInfo zukanItemInfo, final int collection, final int gameNumber, final ItemResource item);

	protected abstract boolean isValidChoices(final ZukanItemInfo zukanItemInfo, final int collection, final int gameNumber, final ItemResource question, final ItemResource answer, final ArrayList<ItemResource> answers, final ItemResource item);

	protected int[] getCollectionWeightForChallenge(final ZukanConstants zukanConstants)
	{
		// The weights follow the index order of getCollections, which lines up with the
		// usingCollections indices in generateChallengeSync.
		final int[] collections = zukanConstants.getCollections();
		final int[] result = new int[collections.length];
		for (int i = 0; i < collections.length; i++)
		{
			final int collection = collections[i];
			result[i] = zukanConstants.getZukanCollectionResource().getCollectionResource(collection).getGameWeight();
		}
		return result;
	}

	protected Integer getMissMatchType(final int collection, final ItemResource exm, final ItemResource item)
	{
		// Returns null when the collection, the outer id or the pair is absent. exm's id is the
		// outer key, matching the item id passed to setMissMatch, and item's id is the inner key.
		final SparseArray<SparseArray<Integer>> map = this.mMissMatchMap.get(collection);
		if (map != null)
		{
			final SparseArray<Integer> list = map.get(exm.getId());
			if (list != null)
			{
				return list.get(item.getId());
			}
		}
		return null;
	}

	/**
	 * Builds the nested maps on first use. A pair that is already stored is merged with bitwise
	 * OR, so type 1 followed by type 2 stores 3.
	 */
	@SuppressLint("UseSparseArrays")
	protected void setMissMatch(final int collection, final int id, final int exmId, final int missmatchType)
	{
		SparseArray<SparseArray<Integer>> map = this.mMissMatchMap.get(collection);
		if (map == null)
		{
			map = new SparseArray<SparseArray<Integer>>();
			final SparseArray<Integer> list = new SparseArray<Integer>();
			list.put(exmId, missmatchType);
			map.put(id, list);
			this.mMissMatchMap.put(collection, map);
		}
		else
		{
			final SparseArray<Integer> list = map.get(id);
			if (list == null)
			{
				final SparseArray<Integer> l = new SparseArray<Integer>();
				l.put(exmId, missmatchType);
				map.put(id, l);
			}
			else
			{
				final Integer before = list.get(exmId);
				if (before == null)
				{
					list.put(exmId, missmatchType);
				}
				else
				{
					list.put(exmId, before | missmatchType);
				}
			}
		}
	}

	/**
	 * Loads the mismatch table for each collection at most once, or for every collection when
	 * searchCollection is -1. A collection already present in mMissMatchMap is skipped.
	 */
	protected void initMissMatchPair(final ZukanConstants zukanConstants, final int searchCollection)
	{
		final int[] usingCollections;
		if (searchCollection == -1)
		{
			zukanConstants.getZukanCollectionResource().loadResourceIfRequired(8, zukanConstants.getApp(), -1);
			usingCollections = zukanConstants.getCollections();
		}
		else
		{
			zukanConstants.getZukanCollectionResource().loadResourceIfRequired(8, zukanConstants.getApp(), searchCollection);
			usingCollections = new int[1];
			usingCollections[0] = searchCollection;
		}
		final int length = usingCollections.length;
		for (int i = 0; i < length; i++)
		{
			final int collection = usingCollections[i];
			final boolean loaded = this.mMissMatchMap.get(collection) != null;
			if (!loaded)
			{
				final ArrayList<MissMatchResource> missMatchRscList = zukanConstants.getZukanCollectionResource().getMissMatchResourceList(zukanConstants.getApp(), collection);
				// A collection with a null or empty list gets no map, so it is looked up again on
				// the next call.
				if (missMatchRscList != null)
				{
					for (final MissMatchResource missMatchResource : missMatchRscList)
					{
						this.setMissMatch(collection, missMatchResource.getItemId(), missMatchResource.getAgainstId(), missMatchResource.getMissMatchType());
					}
				}
			}
		}
	}
}
