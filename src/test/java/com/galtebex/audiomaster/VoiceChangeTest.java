/*
 * Robolectric tests of the voice-change screen, reached from the voice library with a stored
 * 2-second 440 Hz take. openLibrary writes that take and its row, then waits for the library list;
 * openChange selects the row and opens the change screen. The tests check the displayed take
 * details, the tempo/pitch/rate rows and their seek bars, the range dialog, preset effects and
 * their add/delete, and the stored result of a change. Each seek bar's progress is its value minus
 * its range minimum, and its max is the range width; the tests check both after every change.
 */
package com.galtebex.audiomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galtebex.audiomaster.puremvc.view.ui.AMEffectItem;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceChange;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibrary;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VoiceChangeTest extends AppTest {

	/**
	 * The take's sample rate, and the rate that peakFrequency assumes.
	 */
	private static final int RATE = 44100;
	/**
	 * Set by openLibrary; the length-ratio check compares the changed file against it.
	 */
	private String takePath;

	@Test
	public void libraryOpensChangeScreenWithTheTake() {
		AMVoiceLibrary library = openLibrary();
		tap(library.getVoice());
		tap(library.getVoiceButton().getLeftButton());
		// Left is refused before a take is selected, with a toast.
		assertEquals(text(R.string.text25), toast());
		AMVoiceChange change = openChange(library);
		assertEquals("tone.raw", change.getTitle().getText().toString());
		// The take is 44100 × 2 s × 2 bytes = 176400 bytes, and 176400 / 1024 = 172.27, shown as
		// 172KB.
		assertEquals(text(R.string.size_colon) + "172KB", change.getSize().getText().toString());
		assertEquals(text(R.string.length_colon) + "00:00:02", change.getRecordTime().getText().toString());
		assertEquals(text(R.string.bitRate_colon) + "705" + text(R.string.kbps), change.getBitRate().getText().toString());
		assertRow(change.getTempoMin(), change.getTempoValue(), change.getTempoMax(), "-50", "0", "200");
		assertRow(change.getPitchMin(), change.getPitchValue(), change.getPitchMax(), "-20", "0", "20");
		assertRow(change.getRateMin(), change.getRateValue(), change.getRateMax(), "-50", "0", "200");
		// With a range of -50..200, the bar max is 250 and value 0 sits at progress 50. Pitch at
		// -20..20 puts 0 at progress 20.
		assertEquals(250, change.getTempoSeek().getMax());
		assertEquals(50, change.getTempoSeek().getProgress());
		assertEquals(20, change.getPitchSeek().getProgress());
		back();
		assertTrue(top() instanceof AMVoiceLibrary);
	}

	@Test
	public void plusMinusStepWithinRangeAndLongPressRepeats() {
		AMVoiceChange change = openChange(openLibrary());
		press(change.getTempoAdd(), 0);
		assertEquals("1", change.getTempoValue().getText().toString());
		assertEquals(51, change.getTempoSeek().getProgress());
		press(change.getRateMinus(), 0);
		assertEquals("-1", change.getRateValue().getText().toString());
		assertEquals(49, change.getRateSeek().getProgress());
		// At the top of the range a tap changes nothing.
		change.getPitchSeek().setProgress(40);
		assertEquals("20", change.getPitchValue().getText().toString());
		press(change.getPitchAdd(), 0);
		assertEquals("20", change.getPitchValue().getText().toString());
		// Held past one second, the button repeats every 50 ms.
		press(change.getPitchMinus(), 1600);
		int pitch = Integer.parseInt(change.getPitchValue().getText().toString());
		// Holding for 1600 ms leaves about 600 ms of repeats at 50 ms after the first second. The
		// bound allows only five or more steps down from 20, because timing is loose.
		assertTrue("pitch " + pitch, pitch <= 15);
		assertEquals(pitch + 20, change.getPitchSeek().getProgress());
		// Two fingers: each release steps its own value once, and no timer runs on afterwards.
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Timer threads that throw would not fail the test by themselves, so any uncaught
		// exception is collected and asserted empty afterwards.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			pause(810);
			touch(change.getTempoAdd(), MotionEvent.ACTION_DOWN);
			touch(change.getRateAdd(), MotionEvent.ACTION_DOWN);
			touch(change.getRateAdd(), MotionEvent.ACTION_UP);
			touch(change.getTempoAdd(), MotionEvent.ACTION_UP);
			pause(1300);
			idle(100);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals(new ArrayList<>(), crashes);
		// Tempo was 1 from the first press, so one more step gives 2. Rate was -1, so one step
		// gives 0. Neither timer adds steps during the 1300 ms wait.
		assertEquals("2", change.getTempoValue().getText().toString());
		assertEquals("0", change.getRateValue().getText().toString());
	}

	@Test
	public void rangeDialogAppliesValidRangeAndRefusesInvalidOne() {
		AMVoiceChange change = openChange(openLibrary());
		setRange(change.getTempoSetting(), "-10", "100");
		assertRow(change.getTempoMin(), change.getTempoValue(), change.getTempoMax(), "-10", "0", "100");
		// The range -10..100 gives bar max 110 and value 0 at progress 10.
		assertEquals(110, change.getTempoSeek().getMax());
		assertEquals(10, change.getTempoSeek().getProgress());
		setRange(change.getPitchSetting(), "10", "5");
		// A minimum above the maximum is refused with a toast. The dialog still closes and the
		// range stays as it was.
		assertEquals(text(R.string.text37), toast());
		assertRow(change.getPitchMin(), change.getPitchValue(), change.getPitchMax(), "-20", "0", "20");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void effectsFillValuesAndAreAddedAndDeleted() {
		AMVoiceChange change = openChange(openLibrary());
		// The parameter list starts with four preset effects.
		assertEquals(4, change.getParameter().getChildCount());
		AMEffectItem stage = effect(change, "舞台");
		assertEquals(text(R.string.tempo_colon) + "-95", stage.getTempo().getText().toString());
		assertEquals(text(R.string.pitch_colon) + "-45", stage.getPitch().getText().toString());
		assertEquals(text(R.string.rate_colon) + "1500", stage.getRate().getText().toString());
		tap(stage.getBackgroundButton());
		// Applying the preset widens all three ranges to fit its values.
		assertRow(change.getTempoMin(), change.getTempoValue(), change.getTempoMax(), "-95", "-95", "5000");
		assertRow(change.getPitchMin(), change.getPitchValue(), change.getPitchMax(), "-60", "-45", "60");
		assertRow(change.getRateMin(), change.getRateValue(), change.getRateMax(), "-95", "1500", "5000");
		// Pitch -45 on the range -60..60 gives progress 15. Rate 1500 on the range -95..5000 gives
		// progress 1595.
		assertEquals(15, change.getPitchSeek().getProgress());
		assertEquals(1595, change.getRateSeek().getProgress());

		tap(change.getEffect());
		tap(change.getEffectButton().getLeftButton());
		Dialog input = ShadowDialog.getLatestDialog();
		// The add dialog proposes this default name.
		assertEquals("特效5", ((EditText) input.findViewById(R.id.dialog_input_content)).getText().toString());
		tap(input.findViewById(R.id.dialog_input_positive));
		waitFor(() -> change.getParameter().getChildCount() == 5, 5);
		// The new row stores the current values, here the stage preset's pitch and rate.
		assertEquals(1, count("SELECT COUNT(*) FROM amparameter WHERE pname=? AND ppitch='-45' AND prate='1500'", "特效5"));
		// The new effect is inserted as the first child, ahead of the presets.
		AMEffectItem added = (AMEffectItem) change.getParameter().getChildAt(0);
		assertEquals("特效5", added.getName().getText().toString());

		tap(change.getEffectButton().getRightButton());
		// The right button switches the items into delete mode.
		assertEquals(View.VISIBLE, added.getDelete().getVisibility());
		tap(added.getDelete());
		waitFor(() -> change.getParameter().getChildCount() == 4, 5);
		assertEquals(4, count("SELECT COUNT(*) FROM amparameter"));
		assertEquals(0, count("SELECT COUNT(*) FROM amparameter WHERE pname=?", "特效5"));
	}

	@Test
	public void changeVoiceStoresAFasterHigherTakeAndPlaysIt() throws IOException {
		AMVoiceChange change = openChange(openLibrary());
		tap(change.getPlay());
		tap(change.getPlayButton().getRightButton());
		// Before any change has run, playing the changed take is refused with a toast.
		assertEquals(text(R.string.text29), toast());

		// Tempo progress 150 on min -50 gives 100. Pitch progress 32 on min -20 gives 12.
		change.getTempoSeek().setProgress(150);
		change.getPitchSeek().setProgress(32);
		assertEquals("100", change.getTempoValue().getText().toString());
		assertEquals("12", change.getPitchValue().getText().toString());
		tap(change.getChangeVoice());
		// The change runs in the background and is done once a second amvoice row exists. The wait
		// is longer because the whole take is processed.
		waitFor(() -> count("SELECT COUNT(*) FROM amvoice") == 2, 60);

		Cursor row = db().rawQuery("SELECT vname, vpath, vsize, vtempo, vpitch FROM amvoice ORDER BY vid DESC", null);
		row.moveToFirst();
		String name = row.getString(0);
		File file = new File(row.getString(1));
		assertEquals(String.valueOf(file.length()), row.getString(2));
		assertEquals("100", row.getString(3));
		assertEquals("12", row.getString(4));
		row.close();
		assertTrue(name.startsWith(text(R.string.voice_change) + "-"));
		double ratio = file.length() / (double) new File(takePath).length();
		// Only the samples read reach SoundTouch: stale ones from the previous chunk would add 4%.
		assertTrue("length ratio " + ratio, Math.abs(ratio - 0.5) < 0.015);
		int peak = peakFrequency(Files.readAllBytes(file.toPath()));
		// Pitch +12 semitones doubles 440 Hz to 880 Hz. The 20 Hz tolerance covers the 5 Hz probe
		// step and processing.
		assertTrue("peak " + peak + " Hz", Math.abs(peak - 880) <= 20);

		waitFor(() -> playerShowing(name), 5);
		// Closes the player that the change opened by itself.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_player_positive));
		// Now "changed" plays the new take.
		tap(change.getPlay());
		tap(change.getPlayButton().getRightButton());
		assertTrue(playerShowing(name));
	}

	/** Launches, stores a 2 s 440 Hz take with its row and opens the library. */
	private AMVoiceLibrary openLibrary() {
		launch();
		// 2 seconds of 16-bit mono: 88200 samples at 2 bytes each.
		byte[] pcm = new byte[RATE * 2 * 2];
		for (int i = 0; i < RATE * 2; i++) {
			// An amplitude of 12000 stays inside the short range with headroom.
			short s = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / RATE));
			// Little-endian: low byte first, then the high byte.
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		// The stored path is kept for the later length comparison.
		takePath = storeTake("tone.raw", RATE, pcm, "2024-01-01 12:00:00");
		tap(activity.getActivityMain().getVoiceLibrary());
		AMVoiceLibrary library = (AMVoiceLibrary) top();
		ListView list = library.getRow().getListView();
		// Waits until the list has inflated its first row with its select view, since rows appear
		// asynchronously.
		waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.voice_library_row_selected) != null, 5);
		return library;
	}

	/** Selects the take's row and taps Voice change. */
	private AMVoiceChange openChange(AMVoiceLibrary library) {
		View select = library.getRow().getListView().getChildAt(0).findViewById(R.id.voice_library_row_selected);
		touch(select);
		tap(library.getVoice());
		tap(library.getVoiceButton().getLeftButton());
		AMVoiceChange change = (AMVoiceChange) top();
		// Effects load asynchronously; the screen counts as ready once the first one is shown.
		waitFor(() -> change.getParameter().getChildCount() > 0, 5);
		return change;
	}

	/** Holds a +/- image for the given time, then lets go. */
	private void press(View view, long millis) {
		pause(810);
		touch(view, MotionEvent.ACTION_DOWN);
		// Uses wall-clock time, so the hold covers real timer threads. The idle calls let
		// main-looper posts from those timers run.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			pause(20);
			idle(20);
		}
		touch(view, MotionEvent.ACTION_UP);
		idle(100);
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// One event at (1, 1) inside the view, with down time equal to event time.
		MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
		view.dispatchTouchEvent(event);
		// Returns the pooled event after use.
		event.recycle();
	}

	private void setRange(View setting, String min, String max) {
		tap(setting);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_number_range_min_text)).setText(min);
		((EditText) dialog.findViewById(R.id.dialog_number_range_max_text)).setText(max);
		tap(dialog.findViewById(R.id.dialog_number_range_positive));
	}

	private static void assertRow(TextView min, TextView value, TextView max, String... expected) {
		assertEquals(expected[0], min.getText().toString());
		assertEquals(expected[1], value.getText().toString());
		assertEquals(expected[2], max.getText().toString());
	}

	private static AMEffectItem effect(AMVoiceChange change, String name) {
		for (int i = 0; i < change.getParameter().getChildCount(); i++) {
			AMEffectItem item = (AMEffectItem) change.getParameter().getChildAt(i);
			if (name.equals(item.getName().getText().toString())) {
				return item;
			}
		}
		// A missing effect fails the test by name instead of giving null.
		throw new AssertionError("no effect " + name);
	}

	private static boolean playerShowing(String title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView view = dialog.findViewById(R.id.dialog_player_title);
		// The title view is null-checked, because the latest dialog may not be a player dialog.
		return dialog.isShowing() && view != null && title.equals(view.getText().toString());
	}

	/** The strongest frequency between 200 and 2000 Hz of 16-bit little-endian PCM at RATE. */
	private static int peakFrequency(byte[] pcm) {
		// 16-bit samples, so half as many samples as bytes.
		int n = pcm.length / 2;
		double best = -1;
		int peak = 0;
		// Probes 361 frequencies, 5 Hz apart. Each probe is a full single-bin DFT over every
		// sample, so the cost is samples × 361.
		for (int f = 200; f <= 2000; f += 5) {
			double w = 2 * Math.PI * f / RATE, re = 0, im = 0;
			for (int i = 0; i < n; i++) {
				// The low byte is masked to stay unsigned; the high byte's sign carries through
				// the shift and the short cast.
				short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
				re += s * Math.cos(w * i);
				im += s * Math.sin(w * i);
			}
			// Squared magnitude; the highest one wins, and on ties the lowest frequency is kept.
			double power = re * re + im * im;
			if (power > best) {
				best = power;
				peak = f;
			}
		}
		return peak;
	}

}
