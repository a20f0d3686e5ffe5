/*
 * Tests for library helpers: the snow effect moving on update and drawing its points, AIManager
 * running commands on another thread only while resumed, and the StringTools caps on thousands.
 */
package se.braravo.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.braravo.android.gfx2d.SnowFallEffect;
import se.braravo.host.Player;
import se.braravo.puzzle15.game.AIManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void snowFlakesMoveOnUpdateAndAreDrawnOnDraw() {
		SnowFallEffect snow = new SnowFallEffect(new Point(480, 800), 100, 3, 100f);
		// Keeps a reference to the effect's private coordinate array, so the same array can be
		// checked after update.
		float[][] coords = (float[][]) Player.field(snow, "mStarCoords");
		float before = coords[2][1];
		snow.update(0.1);
		assertNotEquals(before, coords[2][1], 0.0f);

		final int[] points = new int[1];
		// This Canvas subclass only adds up the count passed to each drawPoints call and draws
		// nothing.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawPoints(float[] pts, int offset, int count, Paint paint) {
				points[0] += count;
			}
		};
		snow.draw(canvas);
		// The counts must add up to 2 * (60 + 24 + 16) = 200.
		assertEquals(2 * (60 + 24 + 16), points[0]);
	}

	@Test
	public void aiCommandsRunOnTheirOwnThreadWhileResumedOnly() throws Exception {
		AIManager ai = new AIManager();
		// Before resume, execute refuses the command and returns false.
		assertFalse(ai.execute(new Runnable() {
			@Override
			public void run() {
			}
		}));

		ai.resume();
		// Polls up to 100 times at 10 ms each, about one second, for the manager to report
		// running.
		for (int i = 0; i < 100 && !ai.isRunning(); i++) {
			Thread.sleep(10);
		}
		final AtomicReference<Thread> ranOn = new AtomicReference<Thread>();
		final CountDownLatch done = new CountDownLatch(1);
		assertTrue(ai.execute(new Runnable() {
			@Override
			public void run() {
				ranOn.set(Thread.currentThread());
				done.countDown();
			}
		}));
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// The command must have run on a thread other than the test's own.
		assertNotEquals(Thread.currentThread(), ranOn.get());

		ai.pause();
		assertFalse(ai.isRunning());
		assertFalse(ai.execute(new Runnable() {
			@Override
			public void run() {
			}
		}));
	}

	@Test
	public void thousandsAreCappedAboveTheLimitOnly() {
		// 1234567 is above a million, so it is shown as 1234k, with the remainder dropped. Exactly
		// 1000000 is left in full.
		assertEquals("1234k", StringTools.capThousandsOnMillion(1234567));
		assertEquals("1000000", StringTools.capThousandsOnMillion(1000000));
		assertEquals("5000000k", StringTools.capThousandsOnMillion(5000000000L));
		// Likewise 150999 becomes 150k, while exactly 100000 stays in full.
		assertEquals("150k", StringTools.capThousandsOnHundredK(150999));
		assertEquals("100000", StringTools.capThousandsOnHundredK(100000));
	}
}
