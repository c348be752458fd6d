/*
 * Exercises the voice library screen over stored recordings: newest-first paging ten rows at a
 * time with a footer for more, pull-to-refresh that plays music1 when a new row arrives,
 * radio-image selection and clearing, deletion of rows and files, and the player dialog.
 * openLibrary stores the takes through store, opens the library from the main menu and waits for
 * the list adapter. The helpers then read rows through the row mediator's data list and the list
 * view's visible children. The speaker listener paces AudioTrack writes at the playback rate and
 * is removed after each test.
 */
package com.galtebex.audiomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogPlayerMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogPlayer;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibrary;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibraryRow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class LibraryTest extends AppTest {

	/** 2 s of 16-bit mono at 8000 Hz per stored recording. */
	private static final int RATE = 8000;
	/**
	 * 8000 samples/s × 2 bytes × 2 s = 32000 bytes of silence per take.
	 */
	private static final int BYTES = RATE * 2 * 2;

	/** The speaker takes samples at the track's rate. */
	private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> pause(
			data.length * 1000L / (track.getSampleRate() * track.getChannelCount() * 2));

	private AMVoiceLibrary library;
	private AMVoiceLibraryRow row;
	private AMVoiceLibraryRowMediator rows;

	@After
	public void unplug() {
		// The listener is registered on ShadowAudioTrack statically, so it would otherwise carry
		// over into later tests.
		ShadowAudioTrack.removeAudioDataListener(speaker);
	}

	@Test
	public void listsNewestTenThenMoreLoadsTheRest() {
		openLibrary(12);
		// With 12 stored takes the first page holds 10, from voice12 at position 0 down to voice03
		// at position 9.
		assertEquals(10, rows.getDataList().size());
		assertEquals("voice12.raw", name(0));
		assertEquals("voice03.raw", name(9));
		// The last-row label shows the rows left unloaded: 12 − 10 = 2.
		assertEquals("[2]", row.getLastRow().getText().toString());
		// more_layout1 shows while rows remain; once all 12 are loaded it hides and more_layout3
		// shows.
		assertEquals(View.VISIBLE, footer(R.id.more_layout1));
		tap(row.getMore());
		waitFor(() -> rows.getDataList().size() == 12, 10);
		assertEquals("voice01.raw", name(11));
		assertEquals(View.GONE, footer(R.id.more_layout1));
		assertEquals(View.VISIBLE, footer(R.id.more_layout3));
	}

	@Test
	public void emptyLibraryShowsNoMore() {
		openLibrary(0);
		// With no rows the refresh header stays hidden and the footer shows more_layout3 straight
		// away.
		assertTrue(headerHidden());
		assertEquals(View.VISIBLE, footer(R.id.more_layout3));
		assertEquals(View.GONE, footer(R.id.more_layout1));
	}

	@Test
	public void pullPastHeaderRefreshes() {
		openLibrary(12);
		pull();
		// A pull with nothing new gives the text57 toast and retracts the header.
		waitFor(() -> text(R.string.text57).equals(toast()) && headerHidden(), 10);
		// A new recording: the first page reloads with it on top and music1 plays to its end.
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Collects every MediaPlayer that gets created, and gives music1 a 5000 ms duration so
		// that idle(5000) plays it to its end.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName()
				+ "/" + R.raw.music1), new ShadowMediaPlayer.MediaInfo(5000, 0));
		store(13, 1);
		pull();
		waitFor(() -> "voice13.raw".equals(name(0)) && !players.isEmpty() && headerHidden(), 10);
		assertEquals(R.raw.music1, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		idle(5000);
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		// 13 stored takes minus 10 loaded leaves "[3]".
		assertEquals("[3]", row.getLastRow().getText().toString());
		assertEquals("voice13.raw", rowText(0, R.id.voice_library_row_name));
	}

	@Test
	public void radioImageSelectsAndReselectClears() {
		openLibrary(3);
		select(0);
		select(1);
		// Position 0 is voice03 and position 1 is voice02; touching voice03 a second time
		// deselects it, so only voice02 stays chosen.
		select(0);
		assertEquals(1, rows.getChooseList().size());
		assertEquals("voice02.raw", rows.getChooseList().get(0).get("name"));
		assertEquals(R.drawable.radiobutton35_select, mark(1));
		assertEquals(R.drawable.radiobutton35_normal, mark(0));
		tap(library.getOperating());
		// The right operating button clears the selection with the text49 toast and hides the
		// operating buttons.
		tap(library.getOperatingButton().getRightButton());
		assertEquals(text(R.string.text49), toast());
		assertTrue(rows.getChooseList().isEmpty());
		assertEquals(R.drawable.radiobutton35_normal, mark(1));
		assertEquals(View.GONE, library.getOperatingButton().getVisibility());
	}

	@Test
	public void deleteRemovesSelectedRowsAndFiles() {
		openLibrary(12);
		tap(library.getOperating());
		// Delete with nothing chosen only shows the text48 toast.
		tap(library.getOperatingButton().getLeftButton());
		assertEquals(text(R.string.text48), toast());
		// The newest take's path is read before deletion so that removal of its file can be
		// checked afterwards.
		String newest = rows.getDataList().get(0).get("path").toString();
		select(0);
		select(1);
		tap(library.getOperating());
		tap(library.getOperatingButton().getLeftButton());
		// The delete thread drops rows from the list itself; the refresh after it reloads ten.
		waitFor(() -> "voice10.raw".equals(name(0)) && rows.getDataList().size() == 10, 10);
		// 12 rows minus the 2 deleted (voice12 and voice11) leaves 10 in the database.
		assertEquals(10, count("SELECT COUNT(*) FROM amvoice"));
		assertEquals(0, count("SELECT COUNT(*) FROM amvoice WHERE vname IN ('voice12.raw','voice11.raw')"));
		assertFalse(new File(newest).exists());
		assertTrue(rows.getChooseList().isEmpty());
		assertEquals(View.VISIBLE, footer(R.id.more_layout3));
		assertEquals("voice10.raw", rowText(0, R.id.voice_library_row_name));
	}

	@Test
	public void rowOpensPlayerThatPlaysPausesResumesAndStops() {
		ShadowAudioTrack.addAudioDataListener(speaker);
		openLibrary(2);
		pause(810);
		ListView list = row.getListView();
		// Position 1 of two rows is the older take, voice01, which the player title must show.
		list.performItemClick(rowView(1), 1, list.getItemIdAtPosition(1));
		idle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		AMDialogPlayerMediator playerMediator = (AMDialogPlayerMediator) AppFacade.getInstance()
				.retrieveMediator(AMDialogPlayerMediator.NAME);
		AMDialogPlayer player = playerMediator.getView();
		assertEquals("voice01.raw", player.getTitle().getText().toString());
		player.getPlay().performClick();
		assertEquals(View.VISIBLE, player.getPause().getVisibility());
		// With the speaker pacing writes, the time label reaches one second only after about a
		// second of playback.
		waitFor(() -> "00:00:01".equals(player.getTime().getText().toString()), 10);
		player.getPause().performClick();
		assertEquals(AudioTrack.PLAYSTATE_PAUSED, playerMediator.getPlay().getPlayState());
		assertEquals(View.VISIBLE, player.getPlay().getVisibility());
		player.getPlay().performClick();
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, playerMediator.getPlay().getPlayState());
		player.getStop().performClick();
		// Stop releases the track, so the mediator holds none, and the time label goes back to
		// text35.
		assertNull(playerMediator.getPlay());
		assertEquals(text(R.string.text35), player.getTime().getText().toString());
		assertEquals(View.GONE, player.getPause().getVisibility());
		// Played again, the file runs to its end and the dialog resets by itself.
		player.getPlay().performClick();
		// The 2 s take plays out and the mediator drops the track by itself.
		waitFor(() -> playerMediator.getPlay() == null, 10);
		assertEquals(View.VISIBLE, player.getPlay().getVisibility());
		tap(player.getPositive());
		assertFalse(dialog.isShowing());
	}

	/** Stores count recordings, then opens the library from the main menu and waits for its list. */
	private void openLibrary(int count) {
		launch();
		store(1, count);
		tap(activity.getActivityMain().getVoiceLibrary());
		library = (AMVoiceLibrary) top();
		row = library.getRow();
		rows = (AMVoiceLibraryRowMediator) AppFacade.getInstance().retrieveMediator(AMVoiceLibraryRowMediator.NAME);
		// The adapter is set only once the first page has loaded.
		waitFor(() -> row.getListView().getAdapter() != null, 10);
	}

	/** Stores the takes voiceFROM.raw.. with their rows, each newer than the one before. */
	private void store(int from, int count) {
		for (int i = from; i < from + count; i++) {
			// A row's seconds field equals its index, so a higher index is newer; %02d keeps the
			// names two digits wide, from voice01 upward.
			storeTake(String.format("voice%02d.raw", i), RATE, new byte[BYTES],
					String.format("2026-01-01 10:00:%02d", i));
		}
	}

	/** The pull-to-refresh header is hidden above the list. */
	private boolean headerHidden() {
		View header = library.getPullToRefresh().findViewById(R.id.pull_to_refresh_head);
		// The header is kept above the list by a negative top margin, so a margin below zero means
		// hidden.
		return ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin < 0;
	}

	/** The drawable the row's radio image shows. */
	private int mark(int position) {
		// Reports the drawable resource that the radio image's background was created from.
		return shadowOf(rowView(position).findViewById(R.id.voice_library_row_selected).getBackground())
				.getCreatedFromResId();
	}

	/** Visibility of a line of the list's footer, found as the screen holds it. */
	private int footer(int id) {
		return row.getMore().findViewById(id).getVisibility();
	}

	private String name(int position) {
		return rows.getDataList().get(position).get("name").toString();
	}

	/** The row's view as the list shows it (the screen shows the first two rows). */
	private View rowView(int position) {
		idle(20);
		ListView list = row.getListView();
		// getChildAt counts only the views on screen, so the list position is offset by the first
		// visible one.
		View view = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull(view);
		return view;
	}

	private String rowText(int position, int id) {
		return ((TextView) rowView(position).findViewById(id)).getText().toString();
	}

	/** Touches the row's radio image. */
	private void select(int position) {
		touch(rowView(position).findViewById(R.id.voice_library_row_selected));
	}

	/** Drags the list 200 px down from its top and lets go. */
	private void pull() {
		View view = library.getPullToRefresh();
		long t = SystemClock.uptimeMillis();
		// Presses at y = 10, moves to y = 50, 90, 130, 170 and 210, then releases at 210: a drag
		// of 200 px.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 210; y += 40) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 210, 0));
	}
}
