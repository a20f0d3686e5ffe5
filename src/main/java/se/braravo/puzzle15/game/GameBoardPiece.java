package se.braravo.puzzle15.game;

import java.io.Serializable;

/**
 * Represents a single piece on the game board.
 */
public class GameBoardPiece implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/** The number of this piece, this MUST be a unique number on the board. The empty piece always gets number 0. */
	private int mNumber;

	/** The x position on board_width grid (not pixels). */
	private int mBoardX = 0;

	/** The y position on board_width grid (not pixels). */
	private int mBoardY = 0;
	
	/** The width of the board. Used to see if piece is in place. */
	private int mBoardSideLength;

	/**
	 * Constructor, create one game piece.
	 * @param number Number on piece.
	 * @param boardX X board position of the piece (current position).
	 * @param boardY Y board position of the piece (current position).
	 * @param boardSideLength Width of the game board, used to determine if the piece is in the right place.
	 */
	public GameBoardPiece(int number, int boardX, int boardY, int boardSideLength)
	{
		mNumber = number;
		mBoardX = boardX;
		mBoardY = boardY;
		// Each piece keeps the side length only so isInPlace can turn its position into an index.
		mBoardSideLength = boardSideLength;
	}

	/**
	 * Makes a copy of the board piece.
	 * @return Copy of this board piece.
	 */
	public GameBoardPiece createCopy()
	{
		return new GameBoardPiece(mNumber, mBoardX, mBoardY, mBoardSideLength);
	}
	
	/**
	 * The x position on board_width grid (not pixels).
	 */
	public int getBoardX()
	{
		return mBoardX;
	}

	/**
	 * The y position on board_width grid (not pixels).
	 */
	public int getBoardY()
	{
		return mBoardY;
	}

	/**
	 * Returns the number on the piece.
	 */
	public int getNumber()
	{
		return mNumber;
	}

	/**
	 * Sets a new board position for the piece.
	 * @param boardX The x position on the board.
	 * @param boardY The y position on the board.
	 */
	public void updatePosition(int boardX, int boardY)
	{
		// Only the piece's own coordinates change; the caller must also move it in the board
		// array.
		mBoardX = boardX;
		mBoardY = boardY;
	}
	
	/**
	 * Return TRUE if this is the empty piece (no image).
	 * @return TRUE if this piece should not be drawn.
	 */
	public boolean isEmptyPiece()
	{
		if (mNumber == 0)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Return TRUE if the piece is in the correct location.
	 * @return True if the piece is in its place.
	 */
	public boolean isInPlace()
	{
		// The index plus one must equal the number. At (1,2) on a side of 4 the index is 9, so
		// number 10 is in place. The empty piece, number 0, is never in place.
		return ((mBoardX + mBoardY * mBoardSideLength) + 1) == mNumber;
	}
}
