package se.braravo.puzzle15.game;

/**
 * Listener for disc assignments to board positions
 */
public interface DiscAssignListener {
}
