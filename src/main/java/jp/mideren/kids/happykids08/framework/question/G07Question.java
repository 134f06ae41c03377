/*
 * Builds quizzes in which an item's name is spelled out answer by answer, wrapped into lines of at
 * most 12 characters. newQuestion splits the name, asks the subclass for the answers of each line
 * and for the choices, then flags the last answer of every line except the final one so a line
 * break follows it. Each answer's state word packs a four-bit state and that linefeed flag. The
 * base gathering hooks are sealed to return zero, null or false, and isValidQuestion uses the same
 * splitter as newQuestion.
 */
package jp.mideren.kids.happykids08.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class G07Question extends QuestionGenerator {
    /**
     * The low four bits hold the answer state, and bit 0x0100 marks a line break after the answer;
     * the two never overlap.
     */
    public static final int ANSWER_STATE_MASK =                 0x000F;
    public static final int ANSWER_LINEFEED_REQUIRED =          0x0100;     //この回答の後ろで改行する

    protected static final int MAX_CHARS_ON_A_LINE =            12;

    public int getAnswerState(Question question, int answer) {
        // For example, a state word of 0x0103 gives state 3 and ignores the linefeed flag.
        return question.mAnswersState[answer] & ANSWER_STATE_MASK;
    }

    public void setAnswerState(Question question, int answer, int state) {
        // Only the low four bits change, so the linefeed flag survives: 0x0102 set to 5 becomes
        // 0x0105. States above 15 keep only their low four bits, so 0x12 is stored as 2.
        question.mAnswersState[answer] = (question.mAnswersState[answer] & ~ANSWER_STATE_MASK) | (state & ANSWER_STATE_MASK);
    }

    public boolean isLinefeedRequired(Question question, int answer) {
        return (question.mAnswersState[answer] & ANSWER_LINEFEED_REQUIRED) == ANSWER_LINEFEED_REQUIRED;
    }

    /**
     * Returns the name as display lines, or null when it cannot fit. A name of at most 12
     * characters and at most the max choice count is returned as one line. Otherwise the words are
     * packed greedily into 12-character lines, with a fallback to hard 12-character cuts. The
     * result is null when the non-space letters exceed the max or the lines exceed the line count.
     */
    protected String[] splitAnswerString(String name) {
        ArrayList<String> list = new ArrayList<String>();

        name = name.trim();
        int length = name.length();
        int max = getQuizMaxChoiceCount();
        if( length > MAX_CHARS_ON_A_LINE || length > max ){
            ArrayList<String> words = new ArrayList<String>();

            int offset = 0;
            int charCount = 0;
            int wordCount = 0;
            int letterCount = 0;
            for(int i = 0; i < length; i++){
                // Runs of spaces add no empty words, because a word is stored only when charCount
                // is above zero.
                if( name.charAt(i) == ' ' ){
                    if( charCount > 0 ){
                        words.add(name.substring(offset, offset + charCount));
                        wordCount++;
                    }
                    offset = i + 1;
                    charCount = 0;
                }
                else{
                    letterCount++;
                    charCount++;
                }
            }
            if( charCount > 0 ){
                words.add(name.substring(offset, offset + charCount));
                wordCount++;
            }

            // letterCount excludes spaces, so "ab cd" counts 4; above the max the list stays empty
            // and the result is null.
            if( letterCount <= max ){
                int lines = getQuizAnswerLineCount();

                boolean tooLong = false;
                for(int i = 0; i < wordCount; ){
                    int count = 0;
                    int charLen = 0;
                    while( i + count < wordCount ){
                        String word = words.get(i + count);
                        int wordLen = word.length();
                        // The separating space counts only after the first word on a line. Words
                        // ABCDE, FGHIJ and KL give 5, then 11, then 14, which is over 12, so the
                        // first line is "ABCDE FGHIJ" and KL starts the next line.
                        int append = wordLen + (charLen > 0 ? 1 : 0);
                        if( charLen + append > MAX_CHARS_ON_A_LINE ){
                            break;
                        }
                        charLen += append;
                        count++;
                    }
                    // count stays zero only when a single word is longer than 12 characters, which
                    // switches to hard cutting.
                    if( count <= 0 ){
                        tooLong = true;
                        break;
                    }
                    String line = words.get(i);
                    for(int j = 1; j < count; j++){
                        line += " " + words.get(i + j);
                    }
                    list.add(line);
                    i += count;
                }
                if( tooLong ){
                    list.clear();
                    // The words are rejoined with single spaces and cut into 12-character slices.
                    // Leading spaces are skipped and each slice is trimmed, so a line can be
                    // shorter than 12.
                    String line = words.get(0);
                    for(int i = 1; i < words.size(); i++){
                        line += " " + words.get(i);
                    }
                    length = line.length();
                    offset = 0;
                    while( offset < length ){
                        while( offset < length ){
                            if( line.charAt(offset) != ' ' ){
                                break;
                            }
                            offset++;
                        }
                        charCount = length - offset;
                        if( charCount > MAX_CHARS_ON_A_LINE ){
                            charCount = MAX_CHARS_ON_A_LINE;
                        }
                        String cut = line.substring(offset, offset + charCount).trim();
                        if( cut.length() > 0 ){
                            list.add(cut);
                        }
                        offset += charCount;
                    }
                }
                // More lines than getQuizAnswerLineCount allows makes the whole split fail.
                if( list.size() > lines ){
                    list.clear();
                }
            }
        }
        else{
            list = new ArrayList<String>();
            list.add(name);
        }

        // An empty list is reported as null, which isValidQuestion tests for.
        return list.size() == 0 ? null : list.toArray(new String[0]);
    }

    @Override
    protected final int getChoiceGatherCount(int worldNumber, int collectionNumber) {
        // Fixed at zero and final. Answers and choices come from generateAnswers and
        // generateChoices in newQuestion.
        return 0;
    }

    @Override
    protected Question newQuestion(Random rand, int worldNumber, int collectionNumber, int gameNumber,
                            ItemResource correctItem, ItemResource answerItem, ArrayList<ItemResource> gatherAnswers,
                            ArrayList<ItemResource> gatherChoices) {
        String name = getItemName(answerItem);
        // The name must split successfully here, since line.length is read without a null check.
        String[] line = splitAnswerString(name);
        int cnt = 0;
        int[] lineIndex = new int[line.length];
        ArrayList<ItemResource> answers = new ArrayList<ItemResource>();
        for(String n : line){
            ArrayList<ItemResource> lineAnswers = generateAnswers(n, worldNumber, collectionNumber, gameNumber);
            answers.addAll(lineAnswers);
            // lineIndex records how many answers each line produced, for placing the line breaks
            // below.
            lineIndex[cnt++] = lineAnswers.size();
        }

        ArrayList<ItemResource> choices = generateChoices(
                rand, line, answers,
                worldNumber, collectionNumber, gameNumber);

        Question result = new Question(collectionNumber, gameNumber, correctItem, answerItem, answers, choices);
        result.mState = 0;
        int index = 0;
        // For per-line counts {3, 4, 2}, the flag goes on answer 2 and then on answer 6, and the
        // last line gets none. The assignment replaces the whole word, so the flagged answers
        // start with state 0.
        for(int i = 1; i < lineIndex.length; i++){
            //回答選択後に改行を挟むように指定
            index += lineIndex[i - 1];
            result.mAnswersState[index - 1] = ANSWER_LINEFEED_REQUIRED;
        }

        return result;
    }

    @Override
    protected final ArrayList<ItemResource> gatherAnswers(Random rand, ZukanItemInfo items, ArrayList<ItemResource> answers,
                                ItemResource correctItem, ItemResource answerItem, int worldNumber, int collectionNumber, int gameNumber) {
        // Sealed to return null; newQuestion builds the answers itself.
        return null;
    }

    @Override
    protected final ArrayList<ItemResource> gatherChoices(Random rand, ZukanItemInfo items, ArrayList<ItemResource> choices,
                                ItemResource correctItem, ItemResource answerItem, ArrayList<ItemResource> gatherAnswers, int worldNumber,
                                int collectionNumber, int gameNumber, int gatherCount) {
        return null;
    }

    @Override
    protected boolean isValidQuestion(ZukanItemInfo items, int collectionNumber, int gameNumber, ItemResource item) {
        boolean result = false;
        // An item without kana is never a valid question.
        String name = item.getKana();
        if( name != null ){
            name = name.trim();
            int length = name.length();
            // With one line and a max of 8, the kana ABCDEFGHIJ fits 12 characters but exceeds 8.
            // The splitter then counts 10 letters, which is over 8, and returns null, so the item
            // is rejected.
            int line = getQuizAnswerLineCount();
            int max = getQuizMaxChoiceCount();
            // With one line, the kana must fit 12 characters and either the max or the splitter.
            // With more lines, it is valid when the splitter can fit it.
            if( line == 1 ?
                (length <= MAX_CHARS_ON_A_LINE && (length <= max || splitAnswerString(name) != null)) :
                (splitAnswerString(name) != null) ){
                result = true;
            }
        }
        return result;
    }

    @Override
    protected final boolean isValidChoices(ZukanItemInfo items, int worldNumber, int collectionNumber,
                            ItemResource correctItem, ItemResource answerItem, ArrayList<ItemResource> gatherAnswers, ItemResource item) {
        // Sealed to reject every candidate; choices come only from generateChoices.
        return false;
    }

    /**
     * Upper bound on the number of lines a split name may use.
     */
    public abstract int getQuizAnswerLineCount();

    public abstract String getItemName(ItemResource item);

    /**
     * Upper bound on non-space letters in a name that needs splitting.
     */
    public abstract int getQuizMaxChoiceCount();

    /**
     * Called once per split line, in order; the returned answers are appended to the question's
     * answer list.
     */
    public abstract ArrayList<ItemResource> generateAnswers(String name, int worldNumber, int collectionNumber, int gameNumber);

    /**
     * Receives every split line and the combined answers of all lines.
     */
    public abstract ArrayList<ItemResource> generateChoices(Random rand, String[] names, ArrayList<ItemResource> answers,
                                            int worldNumber, int collectionNumber, int gameNumber);
}
