package com.galtebex.audiomaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
		// A dialog that was closed is dismissed, not left hidden in its window.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertTrue(dialog.isShowing() || shadowOf(dialog).hasBeenDismissed());
		}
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

	/**
	 * Stores a 16-bit mono take as the record screen leaves one: the file vname in the voice
	 * directory and its amvoice row, with the settings of the probed amsupport row for its rate and
	 * the default tempo, pitch and rate ranges. Returns the file's path.
	 */
	protected String storeTake(String vname, int rate, byte[] pcm, String datetime) {
		String path = ((AMVoiceProxy) AppFacade.getInstance().retrieveProxy(AMVoiceProxy.NAME))
				.getVoiceDirectory() + vname;
		try {
			Files.write(Paths.get(path), pcm);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		int buffer = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		db().execSQL("INSERT INTO amvoice(vname,vsize,vtime,vsampleRateInHz,vaudioFormat,vbitRate,vchannelConfigIn,"
				+ "vchannelConfigOut,vchannels,vbufferSizeInBytes,vpath,vtempo,vtempoMin,vtempoMax,vpitch,vpitchMin,"
				+ "vpitchMax,vrate,vrateMin,vrateMax,vdatetime) SELECT ?,?,?,ssampleRateInHz,saudioFormat,sbitRate,"
				+ "schannelConfigIn,schannelConfigOut,schannels,?,?,'0','-50','200','0','-20','20','0','-50','200',? "
				+ "FROM amsupport WHERE ssampleRateInHz=? AND saudioFormat=?",
				new Object[] { vname, String.valueOf(pcm.length), String.valueOf(pcm.length / 2 / rate),
						String.valueOf(buffer), path, datetime, String.valueOf(rate),
						String.valueOf(AudioFormat.ENCODING_PCM_16BIT) });
		return path;
	}

	/** A finger's press and release on a view that acts on touch, such as a row's radio image. */
	protected static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(50);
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
