/*
 * Callbacks GameOperator posts through its handler on init, completion and miss, plus the view it
 * redraws while fading.
 */
package jp.mideren.kids.zukan.libs.touchgame;

public interface GameListener
{
	public void onOperatorInitialized(GameOperator operator);
	public void onGameComplete();
	public void onGameMissed();
	public GameView getGameView();
}
