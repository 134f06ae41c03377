/*
 * Keeps a table of letters to be traced, keyed by integer id, and builds a WritingOperator for the
 * letter a question needs. A subclass fills the table from setupLetters through the setLetter
 * overloads. It maps a collection, page and question index to a letter id in getLetterId, and
 * supplies the loader that turns an id into stroke data. The base class only stores and looks up;
 * the pen drawables and the stage go straight to the operator.
 */
package jp.mideren.kids.happykids11.framework.question;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import jp.mideren.kids.happykids11.framework.R;
import jp.mideren.kids.happykids11.framework.writing.WritingLetter;
import jp.mideren.kids.happykids11.framework.writing.WritingOperator;

public abstract class G10Letters {
    private final Context mContext;
    private final SparseArray<WritingLetter> mLetterMap;

    // ================================================================================
    // constructor
    // ================================================================================

    public G10Letters(Context context) {
        mContext = context;
        mLetterMap = new SparseArray<WritingLetter>();

        // setupLetters runs from this constructor, before the subclass's own field initializers
        // and constructor body. An override must therefore not rely on subclass fields, while
        // mLetterMap is already created for its setLetter calls.
        setupLetters();
    }

    // ================================================================================
    // public method
    // ================================================================================

    public WritingOperator getWritingOperator(int questionCollection, int questionStage,
                                              int pageIndex, int questionIndex, Handler handler,
                                              int targetViewW, int targetViewH, WritingOperator.WritingListener writingListener) {
        // An id with no registered letter yields null from the SparseArray, and that null is
        // passed on to the operator as is.
        WritingLetter letter = mLetterMap.get(getLetterId(questionCollection, pageIndex, questionIndex));

        WritingOperator operator = new WritingOperator(letter,
                mContext.getResources(), R.drawable.pen1, getWritingDataLoader(), questionStage, R.drawable.pen_navi,
                handler, targetViewW, targetViewH, writingListener);

        return operator;
    }

    protected void setLetter(int id, int resId) {
        // A later call with the same id replaces the earlier letter; this form stores a navi id of
        // 0.
        mLetterMap.put(id, new WritingLetter(id, resId, 0));
    }

    protected void setLetter(int id, int resId, int resNaviId) {
        mLetterMap.put(id, new WritingLetter(id, resId, resNaviId));
    }

    protected void setLetter(int id, int resId, int[] resNaviIds) {
        mLetterMap.put(id, new WritingLetter(id, resId, resNaviIds));
    }

    protected abstract void setupLetters();

    protected abstract WritingLetter.WritingDataLoader getWritingDataLoader();

    protected abstract int getLetterId(int questionCollection, int pageIndex, int questionIndex);
}
