package se.braravo.puzzle15.game;

import java.io.Serializable;

/**
 * Holds the pieces of the puzzle together.
 */
public class GameBoard implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/** Side of the board, num pieces along x and y. */
	private int mBoardSideLength;
	
	/** An array of pieces the size mBoardSideLength * mBoardSideLength. */
	public GameBoardPiece[] mPositions;
	
	/** Has the board been refreshed since the last move? */
	private boolean mRefreshed = false;
	
	/**
	 * Constructor, creates a 4x4 puzzle board with the pieces in order.<br>
	 */
	public GameBoard()
	{
		mBoardSideLength = 4;
		mRefreshed = false;
		mPositions = new GameBoardPiece[mBoardSideLength * mBoardSideLength];

		clearBoard();
	}

	/**
	 * Constructor, creates a board of GameBoardPiece's based on input numbers array.<br>
	 * Falls back to a 4x4 board in order if the array can not be used.
	 */
	public GameBoard(int[] numbers)
	{
		// A null array throws here, and the catch below falls back to an ordered 4x4 board.
		try
		{
			// Math.sqrt truncates, so a length that is not a square uses only the leading full
			// square: 10 numbers give a 3x3 board from the first 9. An empty array gives a side of
			// 0 and an empty board.
			mBoardSideLength = (int)Math.sqrt(numbers.length);
			mRefreshed = false;
			mPositions = new GameBoardPiece[mBoardSideLength * mBoardSideLength];
	
			for (int y = 0; y < mBoardSideLength; y++)
			{
				for (int x = 0; x < mBoardSideLength; x++)
				{
					// 0 == empty piece
					mPositions[y * mBoardSideLength + x] = new GameBoardPiece(numbers[y * mBoardSideLength + x], x, y, mBoardSideLength);
				}
			}
		}
		catch (Exception e)
		{
			mBoardSideLength = 4;
			mRefreshed = false;
			mPositions = new GameBoardPiece[mBoardSideLength * mBoardSideLength];

			clearBoard();
		}
	}

	/**
	 * Creates a copy of the board and returns it.
	 * @return The created copy.
	 */
	public GameBoard createCopy()
	{
		// The default constructor builds a 4x4 board, but its side length and pieces are
		// overwritten below, so the copy keeps this board's size.
		GameBoard aCopy = new GameBoard();
		
		aCopy.mBoardSideLength = this.mBoardSideLength;
		aCopy.mRefreshed = this.mRefreshed;
		
		aCopy.mPositions = new GameBoardPiece[mPositions.length];
		
		for (int i = 0; i < mPositions.length; i++)
		{
			// Each piece is copied, so moves on the copy never change the pieces of this board.
			aCopy.mPositions[i] = mPositions[i].createCopy();
		}
		
		return aCopy;
	}

	/**
	 * Returns true if the board has been refreshed and no move has been made since.
	 * @return True or false.
	 */
	public boolean isRefreshed()
	{
		return mRefreshed;
	}
	
	/**
	 * Marks the board as refreshed, until the next move resets it.
	 */
	public void refresh()
	{
		mRefreshed = true;
	}

	/**
	 * Replaces all pieces with new pieces numbered in order of their positions.
	 */
	private void clearBoard()
	{
		for (int y = 0; y < mBoardSideLength; y++)
		{
			for (int x = 0; x < mBoardSideLength; x++)
			{
				// The index equals the number, so piece 0, the empty piece, lands top-left.
				mPositions[y * mBoardSideLength + x] = new GameBoardPiece(y * mBoardSideLength + x, x, y, mBoardSideLength);
			}
		}
	}

	/**
	 * Returns the number of visible and invisible game pieces.
	 * @return Length of X * Y board.
	 */
	public int getBoardSize2()
	{
		// This is the square of the side length, for example 16 on a 4x4 board.
		return mPositions.length;
	}

	/**
	 * Returns the size of the sides, which is the same as the number of pieces along one axis.
	 * @return The side length.
	 */
	public int getSideLength()
	{
		return mBoardSideLength;
	}
		
	/**
	 * Offsets to the neighbouring positions (left, right, up, down).
	 */
	private static final int[][] deltaXY = {	{-1,0},
												{1,0},
												{0,-1},
												{0,1}
	                                   		};
	
	/**
	 * Returns TRUE if it is possible to move the piece, this will return TRUE only if there is an empty position next to the specified piece.
	 */
	public boolean isPlayable(int x, int y)
	{
		// Neighbours off the board come back null from get and are skipped.
		for (int i = 0; i < deltaXY.length; i++)
		{
			GameBoardPiece piece = get(x + deltaXY[i][0], y + deltaXY[i][1]);
			if (piece != null && piece.isEmptyPiece() == true)
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Move a GameBoardPiece if there is an empty position next to the piece.
	 * @param x The position of the piece to move on the board, proper position is 0 - mBoardSideLength.
	 * @param y The position of the piece to move on the board, proper position is 0 - mBoardSideLength.
	 * @return true if move is possible, otherwise false.
	 */
	public boolean move(int x, int y)
	{
		if (x < 0 || y < 0 || x >= mBoardSideLength || y >= mBoardSideLength)
		{
			return false;
		}

		GameBoardPiece piece = get(x, y);
		if (piece == null)
		{
			return false;
		}

		for (int i = 0; i < deltaXY.length; i++)
		{
			GameBoardPiece otherPiece = get(x + deltaXY[i][0], y + deltaXY[i][1]);
			if (otherPiece != null && otherPiece.isEmptyPiece() == true)
			{
				// The piece swaps with the first empty neighbour found, checked in the order left,
				// right, up, down.
				swap(piece, otherPiece);
				// Clearing the flag makes the next GameState.refresh check for game over again.
				mRefreshed = false;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Swap the positions of two pieces.
	 */
	private void swap(GameBoardPiece pieceA, GameBoardPiece pieceB)
	{
		// Both positions are read before either update, because updatePosition overwrites them.
		int pieceAX = pieceA.getBoardX();
		int pieceAY = pieceA.getBoardY();
		int pieceBX = pieceB.getBoardX();
		int pieceBY = pieceB.getBoardY();
		
		pieceA.updatePosition(pieceBX, pieceBY);
		pieceB.updatePosition(pieceAX, pieceAY);
		
		// x + y * side is the same index as y * side + x used elsewhere.
		mPositions[pieceAX + pieceAY * mBoardSideLength] = pieceB;
		mPositions[pieceBX + pieceBY * mBoardSideLength] = pieceA;
	}


	/**
	 * Returns TRUE if the position is on the board. 
	 */
	public boolean onBoard(int x, int y)
	{
		if (x < 0 || x >= mBoardSideLength || y < 0 || y >= mBoardSideLength)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns TRUE if the position is on the board. 
	 */
	public boolean onBoard(int number)
	{
		if (number < 0 || number >= mPositions.length)
		{
			return false;
		}
		
		return true;
	}

	/**
	 * Returns piece at position (x,y) as long as it is on board.
	 * @param x The x position of the piece, starting top-left.
	 * @param y The y position of the piece, starting top-left.
	 * @return The piece at the selected position.
	 */
	public GameBoardPiece get(int x, int y)
	{
		if (x < 0 || y < 0 || x >= mBoardSideLength || y >= mBoardSideLength)
		{
			return null;
		}

		return mPositions[y * mBoardSideLength + x];
	}
	
	/**
	 * Returns TRUE if all pieces are in the correct order.
	 * @return is board completed.
	 */
	public boolean isCompleted()
	{
		// The last position is never checked. On 4x4, positions 0 to 14 must hold 1 to 15, and the
		// last can hold anything. Null slots are skipped, not failed.
		for (int n = 0; n < mPositions.length - 1; n++)
		{
			if (mPositions[n] != null && mPositions[n].getNumber() != n + 1)
			{
				return false;
			}
		}

		return true;
	}
}
