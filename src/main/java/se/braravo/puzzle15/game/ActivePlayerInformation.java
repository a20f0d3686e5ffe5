/*
 * Declares a class whose constructor takes a Context and keeps nothing.
 */
package se.braravo.puzzle15.game;

import android.content.Context;

public class ActivePlayerInformation {
	public ActivePlayerInformation(Context context) {
	}
}
