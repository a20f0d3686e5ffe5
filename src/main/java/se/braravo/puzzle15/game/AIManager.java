package se.braravo.puzzle15.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * This class handles the ai thread. The ai isn't async since it process everything in one step.
 * Therefore the ai runs in a separate thread.
 */
public class AIManager {

	/**
	 * The thread and handler are replaced on every resume, so a command posted before pause never
	 * runs on the next thread.
	 */
	private Thread mThread;
	private Handler mMessageHandler;
	private boolean mRunning = false;

	/**
	 * Creates a new thread handling the ai and all ai calculations.
	 */
	public synchronized void resume() {
		// A new thread starts only when not running. The thread creates mMessageHandler itself, so
		// execute can return false just after resume.
		if (!mRunning) {
			mThread = new LooperThread();
			mThread.start();
			mRunning = true;
		}
	}

	/**
	 * Stops the message looper of the thread if it exists.
	 */
	public synchronized void pause() {
		if (mRunning) {
			if (mMessageHandler != null) {
				// Quitting the looper ends LooperThread.run. Clearing the handler makes execute
				// and isRunning report false.
				mMessageHandler.getLooper().quit();
				mMessageHandler = null;
			}
			mRunning = false;
		}
	}

	/**
	 * Executes a ai calculation that will run in its own thread.
	 * @param command Run this to get the calculation done
	 * @return Returns false if the thread isn't running
	 */
	public synchronized boolean execute(Runnable command) {
		// Commands run on the looper thread one at a time, in posting order.
		if (mRunning && mMessageHandler != null) {
			mMessageHandler.post(command);
			return true;
		}
		return false;
	}

	public synchronized boolean isRunning() {
		return mRunning && mMessageHandler != null;
	}

	/**
	 * A private dummy that only process messages in the background.
	 */
	private static class MessageHandler extends Handler {
		public MessageHandler() {
		}

		/**
		 * Process messages in the background thread.
		 */
		@Override
		public void handleMessage(Message msg) {
		}
	}

	/**
	 * A background thread that handles all incoming messages.
	 */
	private class LooperThread extends Thread {
		/**
		 * Starts the thread and its message looper.
		 */
		public void run() {
			Looper.prepare();
			// Created after Looper.prepare, so the handler binds to this thread's looper. A thread
			// that was paused or replaced before it got here ends without looping.
			synchronized (AIManager.this) {
				if (!mRunning || mThread != this) {
					return;
				}
				mMessageHandler = new MessageHandler();
			}
			Looper.loop();
		}
	}
}
