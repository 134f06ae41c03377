/*
 * Quiz screen that adds a letter hint image over the question and chooses how questions and
 * choices are shown by game number. drawQuestion looks up a hint for the current question and
 * stores the overlay view's id in mQuestionHintImageId. A question click then shows that view and
 * plays a rocking, fading animation that hides the view again when it ends. clearQuestion and each
 * redraw hide the hint and reset the id to -1, and onPause hides it. Outside challenge mode, the
 * result sound plays the chosen item's name before the good or bad sound.
 */
package jp.mideren.kids.happykids03.framework;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import jp.mideren.kids.happykids02.framework.G01QuizActivity;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class G02QuizActivity extends G01QuizActivity {

    protected G02Constants mG02Constants;
	/**
	 * Id of the overlay view holding the current hint, or -1 when there is none; the hint methods
	 * check it before touching any view.
	 */
	protected int mQuestionHintImageId;
	/**
	 * Built once in onCreate and restarted on every accepted question click.
	 */
	protected AnimationSet mQuestionHintAnimationSet;

    public G02Constants getG02Constants() {
        return mG02Constants;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		// If the constants are not a G02Constants, this cast throws ClassCastException.
		mG02Constants = (G02Constants) getG01Constants();
		mQuestionHintImageId = -1;
 
		// Rocks between -2 and 2 degrees about the view centre, 200 ms per swing, reversing and
		// repeating indefinitely.
		RotateAnimation rotateAnim = new RotateAnimation(-2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(200);
		rotateAnim.setInterpolator(new OvershootInterpolator());
		rotateAnim.setRepeatCount(Animation.INFINITE);
		rotateAnim.setRepeatMode(Animation.REVERSE);
		// Fades in over 1000 ms, then its single reverse repeat fades it out, so one visible cycle
		// lasts about 2000 ms.
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(1000);
		alphaAnim.setInterpolator(new OvershootInterpolator());
		alphaAnim.setRepeatCount(1);
		alphaAnim.setRepeatMode(Animation.REVERSE);
		// With fill enabled before and after, the view stays at the alpha of the animation's ends,
		// which is 0, outside the run.
		alphaAnim.setFillBefore(true);
		alphaAnim.setFillAfter(true);
		alphaAnim.setFillEnabled(true);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// When the fade-out finishes, the hint view is hidden and its animation is
				// cleared.
				clearQuestionHintAnimation();
			}
		});
		// false means each child keeps its own interpolator instead of sharing the set's.
		mQuestionHintAnimationSet = new AnimationSet(false);
		mQuestionHintAnimationSet.addAnimation(rotateAnim);
		mQuestionHintAnimationSet.addAnimation(alphaAnim);
	}

	@Override
	public void onPause() {
		super.onPause();

		clearQuestionHintAnimation();
	}

	protected void clearQuestionHintAnimation() {
		// Only a visible hint view is changed; a missing view or one that is already hidden is
		// left as it is.
		if (mQuestionHintImageId != -1) {
			ImageView questionHintImageView = (ImageView) findViewById(mQuestionHintImageId);
			if (questionHintImageView != null) {
				if (questionHintImageView.getVisibility() == View.VISIBLE) {
					questionHintImageView.setVisibility(View.INVISIBLE);
					questionHintImageView.clearAnimation();
				}
			}
		}
	}

	@Override
	protected boolean isQuestionUseNameView() {
		boolean ret;
		// Games 3 and 4 show the question as a name, which also selects the name overlay for the
		// hint in drawQuestion.
		switch (mCurrentGameNumber) {
		case 3:
		case 4:
			ret = true;
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

	@Override
	protected boolean isQuestionUseMusicalNote() {
		boolean ret;
		switch (mCurrentGameNumber) {
		case 5:
		case 6:
			ret = true;
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

	@Override
	protected boolean isQuestionUseNameSound() {
		// Every game uses the name sound for the question.
		boolean ret = true;
		return ret;
	}

	@Override
	protected boolean isChoicesUseNameView() {
		boolean ret;
		// Games 2, 4 and 6 show choices as names; for example, game 4 uses names for both question
		// and choices, and game 1 for neither.
		switch (mCurrentGameNumber) {
		case 2:
		case 4:
		case 6:
			ret = true;
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

	@Override
	protected void drawQuestion() {
		super.drawQuestion();

		// The previous question's hint is hidden before a new one may be assigned.
		if (mQuestionHintImageId != -1) {
			clearQuestionHintAnimation();
			mQuestionHintImageId = -1;
		}
		// Challenge mode shows no hint, so the id stays at -1 and clicks start no animation.
		if (isChallengeMode()) {
			// nop
		} else {
			// A null result means the letter has no image, which leaves the id at -1.
			ItemResource hintItem = mG02Constants.getLetterItemResource(mQuestions.get(mCurrentQuestionIndex).mQuestion.getEnd());
			if (hintItem != null) {
				// The overlay matches the question display: the name overlay for games 3 and 4,
				// the audio overlay otherwise.
				mQuestionHintImageId = isQuestionUseNameView() ? R.id.id_quiz_question_name_overlay : R.id.id_quiz_question_audio_overlay;
				ImageView questionHintImageView = (ImageView) findViewById(mQuestionHintImageId);
				hintItem.setPictureImage(questionHintImageView, mSharedImageManager);
			}
		}
	}

	@Override
	protected void clearQuestion() {
		super.clearQuestion();

		clearQuestionHintAnimation();
		mQuestionHintImageId = -1;
	}

	@Override
	protected boolean onQuestionClicked() {
		boolean ret = false;
		// Only a click the base class accepts starts the hint, and the return value mirrors the
		// base result.
		if (super.onQuestionClicked()) {
			if (mQuestionHintImageId != -1) {
				ImageView questionHintImageView = (ImageView) findViewById(mQuestionHintImageId);
				// A visible hint has its running animation cleared so it restarts; a hidden hint
				// is made visible first.
				if (questionHintImageView.getVisibility() == View.VISIBLE) {
					questionHintImageView.clearAnimation();
				} else {
					questionHintImageView.setVisibility(View.VISIBLE);
				}
				questionHintImageView.startAnimation(mQuestionHintAnimationSet);
			}
			ret = true;
		}
		return ret;
	}

	@Override
	protected void soundResultMessage(Question question, int choiceIndex, final boolean good) {
		// Challenge mode keeps the base result sound.
		if (mChallengeMode) {
			super.soundResultMessage(question, choiceIndex, good);
		} else {
			if (isEnableVoiceSe()) {
				ItemResource choiceItem = question.mChoices[choiceIndex];
				if (choiceItem.hasNameOneAudio()) {
					// The good or bad sound is handed to playSe1 as the Runnable for the name
					// audio; an item without name audio plays only the good or bad sound.
					playSe1(choiceItem.getNameOneAudioResource(), new Runnable() {
						@Override
						public void run() {
							SoundManager.AudioResource soundAnswerAudio = good ? mG02Constants.getGoodSound() : mG02Constants.getBadSound();
							if (soundAnswerAudio != null) {
								playSe1(soundAnswerAudio, null);
							}
						}
					});
				} else {
					SoundManager.AudioResource soundAnswerAudio = good ? mG02Constants.getGoodSound() : mG02Constants.getBadSound();
					if (soundAnswerAudio != null) {
						playSe1(soundAnswerAudio, null);
					}
				}
			}
		}
	}

	protected boolean isChallengeMode() {
		return mChallengeMode;
	}
	
	@Override
	protected String getScreenName() {
		return "しりとり";
	}
}
