/*
 * Robolectric tests of the voice-record screen drive a fake microphone and speaker through
 * recording, pausing, resuming, stopping, naming, quality choice, playback and refusals. Each test
 * opens the screen with openRecord, taps its views and reads state back from the screen, from the
 * mediator that retrieveMediator returns, from the raw file on disk and from the amvoice table.
 * host installs the microphone source before each test and finish removes it afterwards. save and
 * lastVoice must run after stop has opened the name dialog. The caller must close the cursor that
 * lastVoice returns.
 */
package com.galtebex.audiomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceRecordMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMRecordQuality;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceRecord;
import com.galtebex.audiomaster.voice.AMPlay;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs on AppTest's launch, tap, top, pause, idle, waitFor, count, db and toast helpers.
 */
public class RecordTest extends AppTest {

	/** Reads so far; the first is quiet, the second loud, the rest in between. */
	private final AtomicInteger reads = new AtomicInteger();
	/** A microphone that delivers at once instead of at the sample rate. */
	private volatile boolean fast;

	@Before
	public void host() {
		// The microphone and the speaker take as long as the samples last.
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// The counter picks the fill byte: read 0 gives 10, read 1 gives 50, and every
				// later read gives 40.
				int n = reads.getAndIncrement();
				Arrays.fill(data, offset, offset + size, (byte) (n == 0 ? 10 : n == 1 ? 50 : 40));
				if (!fast) {
					// Sleeps for as long as the requested bytes last as 16-bit mono. For example,
					// 1600 bytes at 8000 Hz make 800 samples, which is 100 ms.
					pause(size * 1000L / (2 * record.getSampleRate()));
				}
				// Reports every requested byte as read, so the recorder never sees a short read.
				return size;
			}
		});
		// Playback blocks for the real duration of each buffer by the same bytes-to-milliseconds
		// rule, so a take plays for about its length.
		ShadowAudioTrack.addAudioDataListener((track, data, format) ->
				pause(data.length * 1000L / (2 * format.getSampleRate())));
	}

	/** Robolectric keeps the microphone source from test to test: hand back its silent one. */
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so a later test starts with the default source until its own
		// host installs the provider again.
		ShadowAudioRecord.clearSource();
	}

	private AMVoiceRecord openRecord() {
		launch();
		tap(activity.getActivityMain().getRecord());
		// The record screen is expected to be on top after the tap; the cast fails otherwise.
		return (AMVoiceRecord) top();
	}

	private AMVoiceRecordMediator mediator() {
		return (AMVoiceRecordMediator) AppFacade.getInstance().retrieveMediator(AMVoiceRecordMediator.NAME);
	}


	/** The name dialog that stop opens. */
	private static Dialog nameDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Types the name into the name dialog, confirms, and waits for the stored row. */
	private void save(String name) {
		Dialog dialog = nameDialog();
		((EditText) dialog.findViewById(R.id.dialog_input_content)).setText(name);
		int before = count("SELECT COUNT(*) FROM amvoice");
		tap(dialog.findViewById(R.id.dialog_input_positive));
		// Stop is asynchronous, so success is a new row (the count exceeds the earlier count), not
		// a fixed wait.
		waitFor(() -> count("SELECT COUNT(*) FROM amvoice") > before, 5);
		idle(100);
	}

	private Cursor lastVoice() {
		// The newest row has the highest vid, so it is the take just saved.
		Cursor c = db().rawQuery("SELECT * FROM amvoice ORDER BY vid DESC LIMIT 1", null);
		c.moveToFirst();
		return c;
	}

	private static String col(Cursor c, String name) {
		return c.getString(c.getColumnIndexOrThrow(name));
	}

	@Test
	public void recordPauseContinueStopAndSaveUnderNewName() {
		AMVoiceRecord screen = openRecord();
		tap(screen.getRecord());
		assertEquals(View.VISIBLE, screen.getRecordPause().getVisibility());
		// The path is taken while recording, before any rename, so the test can later check that
		// the timestamp file was moved away.
		String timestampPath = mediator().getRecord().getDirectory() + mediator().getRecord().getRawName();
		waitFor(() -> !screen.getTime().getText().toString().equals(text(R.string.text35)), 5);
		// Quiet, loud, then between: the bar shows three of five.
		assertEquals(View.VISIBLE, screen.getProgress().getP3().getVisibility());
		assertEquals(View.GONE, screen.getProgress().getP4().getVisibility());

		tap(screen.getRecordPause());
		assertEquals(text(R.string.pause), screen.getInfo().getText().toString());
		// A read that was already sleeping when pause arrived is still written. Its size is
		// measured only after that read lands, so the following 600 ms must show no growth.
		pause(300); // the read under way when pause came still lands
		long paused = new File(timestampPath).length();
		pause(600);
		assertEquals(paused, new File(timestampPath).length());
		tap(screen.getRecord());
		assertTrue(mediator().getRecord().isRecord() && !mediator().getRecord().isPause());
		pause(600);
		tap(screen.getStop());
		assertEquals(mediator().getRecord().getName(),
				((EditText) nameDialog().findViewById(R.id.dialog_input_content)).getText().toString());
		// The file grew after resuming, so continue appends to the same file.
		assertTrue(new File(timestampPath).length() > paused);
		save("take1");

		File renamed = new File(new File(timestampPath).getParent(), "take1.raw");
		assertTrue(renamed.exists());
		assertFalse(new File(timestampPath).exists());
		Cursor c = lastVoice();
		assertEquals("take1.raw", col(c, "vname"));
		assertEquals(renamed.getAbsolutePath(), col(c, "vpath"));
		assertEquals(String.valueOf(renamed.length()), col(c, "vsize"));
		int seconds = Integer.parseInt(col(c, "vtime"));
		// At 8000 Hz and 16 bits, one second is 16000 bytes, so the stored seconds equal the file
		// length divided by 16000. Roughly 300 + 600 + 600 ms plus the first read's time must add
		// up to at least 2 s.
		assertTrue(seconds >= 2 && seconds == renamed.length() / 16000);
		// The default quality is 8000 Hz with audio format 2 (16-bit PCM on Android). That makes
		// 8000 × 16 = 128 kbps. Tempo, pitch and rate all start at 0, with ranges -50..200,
		// -20..20 and -50..200.
		assertEquals("8000 2 128 0 -50 200 0 -20 20 0 -50 200", col(c, "vsampleRateInHz") + " "
				+ col(c, "vaudioFormat") + " " + col(c, "vbitRate") + " " + col(c, "vtempo") + " "
				+ col(c, "vtempoMin") + " " + col(c, "vtempoMax") + " " + col(c, "vpitch") + " "
				+ col(c, "vpitchMin") + " " + col(c, "vpitchMax") + " " + col(c, "vrate") + " "
				+ col(c, "vrateMin") + " " + col(c, "vrateMax"));
		c.close();
		assertEquals("take1.raw", screen.getName().getText().toString());
		assertEquals(text(R.string.size_colon) + (renamed.length() / 1024) + "KB", screen.getSize().getText().toString());
		// The "00:00:0" prefix holds only while the take stays under 10 seconds.
		assertEquals(text(R.string.length_colon) + "00:00:0" + seconds, screen.getRecordTime().getText().toString());
		assertEquals(View.VISIBLE, screen.getPlay().getVisibility());
	}

	@Test
	public void playPauseResumeAndComplete() {
		AMVoiceRecord screen = openRecord();
		tap(screen.getRecord());
		pause(3000);
		tap(screen.getStop());
		// About 3 s of recording, so playback lasts long enough to pause and resume it.
		save("take");

		tap(screen.getPlay());
		assertEquals(View.VISIBLE, screen.getPlayPause().getVisibility());
		waitFor(() -> !screen.getTime().getText().toString().equals(text(R.string.text35)), 5);
		tap(screen.getPlayPause());
		assertEquals(View.VISIBLE, screen.getPlay().getVisibility());
		AMPlay player = mediator().getPlay();
		assertFalse(player.isPlay());
		tap(screen.getPlay());
		// Resume reuses the paused player rather than creating a new one.
		assertSame(player, mediator().getPlay());
		assertTrue(player.isPlay());
		// The mediator drops its player when playback completes; the screen then resets to play,
		// stop text and the zero-time string.
		waitFor(() -> mediator().getPlay() == null, 10);
		assertEquals(View.VISIBLE, screen.getPlay().getVisibility());
		assertEquals(View.GONE, screen.getPlayPause().getVisibility());
		assertEquals(text(R.string.text35), screen.getTime().getText().toString());
		assertEquals(text(R.string.stop), screen.getInfo().getText().toString());
	}

	@Test
	public void qualityPickSetsTitleAndNextRecordingKeepsTimestampName() {
		AMVoiceRecord screen = openRecord();
		assertEquals(text(R.string.bitRate_colon) + "128kbps", screen.getTitle().getText().toString());
		tap(screen.getQuality());
		AMRecordQuality quality = (AMRecordQuality) top();
		ListView list = quality.getRecordSettingRow().getListView();
		waitFor(() -> list.getAdapter() != null, 5);
		// The quality list has six rows, and the first one is the current setting.
		assertEquals(6, list.getAdapter().getCount());
		assertMarked(list, 0);

		ListAdapter adapter = list.getAdapter();
		// The same 810 ms wait comes before each scripted tap here and in VoiceChangeTest.press.
		pause(810);
		list.performItemClick(adapter.getView(4, null, list), 4, adapter.getItemId(4));
		assertMarked(list, 4);
		tap(quality.getBack());
		assertTrue(top() instanceof AMVoiceRecord);
		// Row 4 gives 44100 Hz × 16 bits = 705.6 kbps, which the title shows truncated to 705.
		assertEquals(text(R.string.bitRate_colon) + "705kbps", screen.getTitle().getText().toString());

		tap(screen.getRecord());
		String name = mediator().getRecord().getRawName();
		pause(300);
		tap(screen.getStop());
		// A name of only spaces keeps the timestamp name: 14 digits plus ".raw".
		save("  ");
		Cursor c = lastVoice();
		assertTrue(name.matches("\\d{14}\\.raw"));
		assertEquals(name, col(c, "vname"));
		assertTrue(new File(col(c, "vpath")).exists());
		assertEquals("44100 705", col(c, "vsampleRateInHz") + " " + col(c, "vbitRate"));
		c.close();
	}

	private static void assertMarked(ListView list, int marked) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds a fresh row view for each position instead of reading on-screen children, so
			// rows outside the list's bounds are checked too.
			ImageView selected = list.getAdapter().getView(i, null, list).findViewById(R.id.record_quality_row_selected);
			// Only the marked row's check image has a drawable.
			assertEquals("row " + i, i == marked, selected.getDrawable() != null);
		}
	}

	@Test
	public void changeVoiceAndComposeRefuse() {
		AMVoiceRecord screen = openRecord();
		tap(screen.getChangeVoice());
		// Before any recording exists, change voice is refused with one message.
		assertEquals(text(R.string.text3), toast());
		tap(screen.getRecord());
		tap(screen.getChangeVoice());
		// While a recording runs, both change and compose are refused with another message.
		assertEquals(text(R.string.text4), toast());
		// Clears earlier toasts, so toast() must see one raised by compose itself.
		ShadowToast.reset();
		tap(screen.getComposeVoice());
		assertEquals(text(R.string.text4), toast());
		assertTrue(top() instanceof AMVoiceRecord);
	}

	@Test
	public void leavingTheActivityStopsRecording() {
		AMVoiceRecord screen = openRecord();
		tap(screen.getRecord());
		assertTrue(mediator().getRecord().isRecord());
		// Pausing the activity stops the recorder as stop does, and the name dialog opens.
		controller.pause();
		idle(100);
		assertFalse(mediator().getRecord().isRecord());
		assertEquals(mediator().getRecord().getName(),
				((EditText) nameDialog().findViewById(R.id.dialog_input_content)).getText().toString());
		long size = new File(mediator().getRecord().getDirectory() + mediator().getRecord().getRawName()).length();
		pause(600);
		assertEquals(size, new File(mediator().getRecord().getDirectory() + mediator().getRecord().getRawName()).length());
		// Resumed so the activity is back in the state the teardown expects.
		controller.resume();
	}

	@Test
	public void recordingStopsItselfAt3599Seconds() {
		AMVoiceRecord screen = openRecord();
		// Set before recording starts, so reads no longer sleep and an hour of audio arrives
		// within the 60-unit wait.
		fast = true;
		tap(screen.getRecord());
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 60);
		assertFalse(mediator().getRecord().isRecord());
		assertEquals(3599, mediator().getRecord().getSecond());
		// The file holds exactly 3599 × 16000 bytes: the recorder stops at the cap without writing
		// a partial second more.
		assertEquals(3599L * 16000, new File(mediator().getRecord().getDirectory() + mediator().getRecord().getRawName()).length());
	}
}
