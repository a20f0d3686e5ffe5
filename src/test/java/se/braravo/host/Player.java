package se.braravo.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import se.braravo.puzzle15.R;
import se.braravo.puzzle15.free.Puzzle15ActivityFree;
import se.braravo.puzzle15.game.BoardView;
import se.braravo.puzzle15.game.DrawablePiece;
import se.braravo.puzzle15.game.GameState;
import se.braravo.puzzle15.game.P15_Engine;

/**
 * Plays the real activity under Robolectric the way a person would: it advances the clock, clicks
 * views, presses back and touches the board.
 */
public class Player {

	public final ActivityController<Puzzle15ActivityFree> controller;
	public final Puzzle15ActivityFree activity;

	private Player(ActivityController<Puzzle15ActivityFree> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/**
	 * Starts the app: created, started, resumed and visible.
	 */
	public static Player start() {
		return new Player(Robolectric.buildActivity(Puzzle15ActivityFree.class).setup());
	}

	/**
	 * Starts the app and plays on until the main menu is on screen and takes clicks.
	 */
	public static Player launch() {
		Player player = start();
		player.runUntilShown(R.id.menuButton_play);
		return player;
	}

	/**
	 * Advances the clock in frame-sized steps, letting the engine's worker thread finish meanwhile.
	 */
	public void run(long millis) {
		for (long t = 0; t < millis; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	public void runUntilShown(int id) {
		for (int i = 0; i < 500 && !shown(id); i++) {
			run(100);
			try {
				Thread.sleep(5);
			}
			catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("not on screen: " + activity.getResources().getResourceEntryName(id), shown(id));
		run(1000);
	}

	public boolean shown(int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown();
	}

	public <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	public void click(int id) {
		View view = view(id);
		assertTrue("not on screen: " + activity.getResources().getResourceEntryName(id), view != null && view.isShown());
		view.performClick();
		run(1000);
	}

	public void back() {
		activity.onBackPressed();
		run(1000);
	}

	/** The texts on screen, in the activity's window. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	public static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Opens the level list and starts the level in that row. */
	public void startLevel(int row) {
		click(R.id.menuButton_play);
		clickRow(row);
	}

	public void clickRow(int row) {
		ListView list = view(R.id.levelsList);
		assertTrue("level list not on screen", list.isShown());
		list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
		run(1000);
	}

	public P15_Engine engine() {
		return (P15_Engine) activity.getGameContext().getEngine();
	}

	public GameState state() {
		return engine().getGameState();
	}

	public BoardView boardView() {
		return (BoardView) field(engine(), "mBoardView");
	}

	@SuppressWarnings("unchecked")
	public List<DrawablePiece> pieces() {
		return (List<DrawablePiece>) field(boardView(), "mDrawablePieces");
	}

	public DrawablePiece piece(int number) {
		for (DrawablePiece piece : pieces()) {
			if (piece.getPiece().getNumber() == number) {
				return piece;
			}
		}
		throw new AssertionError("no piece " + number);
	}

	/** Drags a tile with a finger onto the place of another. */
	public void drag(int number, int ontoNumber) {
		float x = piece(number).getArea().centerX(), y = piece(number).getArea().centerY();
		float toX = piece(ontoNumber).getArea().centerX(), toY = piece(ontoNumber).getArea().centerY();
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 5; step++) {
			touch(MotionEvent.ACTION_MOVE, x + (toX - x) * step / 5, y + (toY - y) * step / 5);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		run(1000);
	}

	/** A short tap and release on a tile. */
	public void tap(int number) {
		float x = piece(number).getArea().centerX(), y = piece(number).getArea().centerY();
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(1000);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		run(60);
	}

	/** Solves the first level, one move from done: tile 8 onto the gap. */
	public void winFirstLevel() {
		startLevel(0);
		drag(8, 0);
		runUntilShown(R.id.gameResults_dialog);
	}

	public static Object field(Object object, String name) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		}
		catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
