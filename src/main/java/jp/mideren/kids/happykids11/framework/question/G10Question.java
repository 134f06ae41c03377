/*
 * Adapts the shared question generator to tracing questions that have no answer or choice items:
 * each question counts as one, no answers or choices are gathered, and every choice check passes.
 */
package jp.mideren.kids.happykids11.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class G10Question extends QuestionGenerator {

    @Override
    protected int getQuestionCount(int world, int questionNo, int collection) {
        return 1;
    }

    /**
     * Final, so subclasses cannot switch answer gathering back on; it returns null rather than an
     * empty list.
     */
    @Override
    protected final ArrayList<ItemResource> gatherAnswers(Random random, ZukanItemInfo itemInfo,
                                                          ArrayList<ItemResource> targetItems, ItemResource item, ItemResource baseItem, int category,
                                                          int world, int question) {
        return null;
    }

    /**
     * Zero choices are requested, matching gatherChoices, which is final and returns null.
     */
    @Override
    protected int getChoiceGatherCount(int world, int questionCollection) {
        return 0;
    }

    @Override
    protected final ArrayList<ItemResource> gatherChoices(Random random, ZukanItemInfo itemInfo,
                                                          ArrayList<ItemResource> targetItems, ItemResource item, ItemResource correctAnswer,
                                                          ArrayList<ItemResource> answerItems, int category, int world, int question, int size) {
        return null;
    }

    /**
     * Accepts any choice without inspecting it.
     */
    @Override
    protected boolean isValidChoices(ZukanItemInfo itemInfo, int world, int questionNo,
                                     ItemResource question, ItemResource correctAnswer,
                                     ArrayList<ItemResource> choices, ItemResource choice) {
        return true;
    }
}
