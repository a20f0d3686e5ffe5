/*
 * A disc animator whose update step leaves its state unchanged.
 */
package se.braravo.puzzle15.game;

public class PutDiscAnimator extends DiscAnimator
{
	@Override
	public void update(double aDeltaTimeInSeconds)
	{
	}
}
