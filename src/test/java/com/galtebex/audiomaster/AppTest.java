package com.galtebex.audiomaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Launches the app from MainActivity and drives it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** Starts MainActivity and waits until the main menu has slid in. */
	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(1600);
		return activity;
	}

	@After
	public void finish() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The app ignores taps within 800 ms (wall clock) of the last accepted one. */
	protected static void tap(View view) {
		pause(810);
		view.performClick();
		idle(400);
	}

	/** The back key, as sub-screens debounce it like a tap. */
	protected void back() {
		pause(810);
		pressBack();
		idle(400);
	}

	protected void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets background threads and the main looper run until the condition holds. */
	protected static void waitFor(BooleanSupplier condition, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(100);
			pause(50);
		}
	}

	/** The screen on top of the ViewFlipper. */
	protected View top() {
		ViewGroup container = activity.getConatiner();
		return container.getChildAt(container.getChildCount() - 1);
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected String text(int resId) {
		return activity.getString(resId);
	}

	protected SQLiteDatabase db() {
		return ((AMVoiceProxy) AppFacade.getInstance().retrieveProxy(AMVoiceProxy.NAME)).getDb();
	}

	protected int count(String sql, String... args) {
		Cursor cursor = db().rawQuery(sql, args);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}
}
