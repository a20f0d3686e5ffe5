package se.braravo.puzzle15.dialogs;

/**
 * An interface used to control the game paused popup.
 *
 */
public interface GamePausedController
{
    /**
     * Closes the currently active level and returns to the level select dialog.
     */
    void goBack();

    /**
     * Resigns the current level.
     */
    void resignLevel();

    /**
     * Continues the current level.
     */
    void continuePlaying();
}
