/*
 * Customizes the shared quiz screen: it supplies the Constants, shows an animated intro image and
 * plays the quiz start sound once, half a second after the first start request.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids12.framework.G11QuizActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class QuizActivity extends G11QuizActivity {

	/**
	 * Set true in onCreate and cleared only after the delayed sound has played, so later start
	 * requests stay silent.
	 */
	private boolean isFirstStartVoice;

	public QuizActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFirstStartVoice = true;
	}

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( this.getApplicationContext() );
	}

	@Override
	protected void setIntroImage(ImageView textIntro) {
		setBackgroundResource(textIntro, R.drawable.unit_game_intro );

		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim1);
	}

	@Override
	protected void playStartQuizVoice() {
		if( isFirstStartVoice ){
			startTimerRunnable(500L, new Runnable() {
				@Override
				public void run() {
					playSe1( mG11Constants.getQuizStartSound(), null );
					// Cleared inside the runnable, so a second request made during the 500 ms
					// delay still schedules another sound.
					isFirstStartVoice = false;
				}
			});
		}
	}

}
