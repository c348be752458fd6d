/*
 * Drives composing through the UI: takes are written straight into the voice directory and the
 * amvoice table, chosen from the library or the compose picker, then joined end to end or mixed.
 * Refused cases are checked by the toast text they produce. Each composed file is compared byte
 * for byte or sample by sample with its sources, and found in the database by path and size.
 */
package com.galtebex.audiomaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogPlayerMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceCompose;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceComposeAdd;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibrary;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceRecord;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ComposeTest extends AppTest {

	/**
	 * Rate of most takes; loud sizes its data by it, so one second is 16000 bytes.
	 */
	private static final int RATE = 8000;

	/**
	 * Counts takes in this test so that each later take gets a later datetime and is listed above
	 * the earlier ones.
	 */
	private int takes;

	@Test
	public void libraryHandsTwoTakesOfOneRateToCompose() {
		launch();
		// Two and three seconds at 8000 Hz; c at 16000 Hz differs only in rate.
		int vidA = take("a", RATE, loud(2, 1));
		int vidB = take("b", RATE, loud(3, 2));
		int vidC = take("c", 16000, loud(1, 3));
		openLibrary();
		// With a single take selected, Compose only shows a toast.
		select(vidA);
		assertEquals(text(R.string.text24), libraryCompose());
		// Adding a take at another rate gives a different toast.
		select(vidC);
		assertEquals(text(R.string.text44), libraryCompose());
		// Touching c again unselects it, leaving a and b at one rate.
		select(vidC);
		select(vidB);
		libraryCompose();
		AMVoiceCompose compose = (AMVoiceCompose) top();
		assertEquals(Arrays.asList("a.raw", "b.raw"), names(compose.getListView()));
		// With takes present, the empty-list hint is hidden.
		assertEquals(View.GONE, compose.getAddInfo().getVisibility());
	}

	@Test
	public void pickerPagesSelectsAndHandsBackTheChoice() {
		launch();
		// Newest first: the two oldest takes are on page 2, one of them at another rate.
		int other = take("other", 16000, loud(1, 0));
		int old = take("old", RATE, loud(1, 1));
		int[] vids = new int[10];
		for (int i = 0; i < 10; i++) {
			vids[i] = take("t" + i, RATE, loud(1, i + 2));
		}
		tap(activity.getActivityMain().getRecord());
		tap(((AMVoiceRecord) top()).getComposeVoice());
		AMVoiceCompose compose = (AMVoiceCompose) top();
		assertEquals(View.VISIBLE, compose.getAddInfo().getVisibility());
		assertEquals(View.GONE, compose.getListView().getVisibility());

		tap(compose.getAdd());
		AMVoiceComposeAdd picker = (AMVoiceComposeAdd) top();
		ListView list = picker.getRow().getListView();
		// Twelve takes at ten per page: the first load gives ten rows plus one trailing row, whose
		// text is [2].
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11, 5);
		assertEquals("[2]", picker.getRow().getLastRow().getText().toString());
		tap(picker.getRow().getMore());
		// After More, the two oldest takes join: twelve rows plus the trailing row.
		waitFor(() -> list.getAdapter().getCount() == 13, 5);
		assertEquals(View.VISIBLE, picker.getRow().getLayoutView3().getVisibility());

		// Back is refused while the picks cannot be composed: first with one take, then with two
		// rates.
		pick(list, old);
		assertEquals(text(R.string.text24), backToast());
		pick(list, other);
		assertEquals(text(R.string.text44), backToast());
		assertTrue(top() == picker);
		// Unpicking other leaves old; the compose list then follows pick order, not page order.
		pick(list, other);
		pick(list, vids[9]);
		pick(list, vids[4]);
		back();
		assertTrue(top() == compose);
		assertEquals(Arrays.asList("old.raw", "t9.raw", "t4.raw"), names(compose.getListView()));
		assertEquals(View.GONE, compose.getAddInfo().getVisibility());
	}

	@Test
	public void composeListPlaysDeletesAndRefuses() {
		launch();
		int vidA = take("a", RATE, loud(2, 1));
		int vidB = take("b", RATE, loud(3, 2));
		AMVoiceCompose compose = composeFromLibrary(vidA, vidB);
		ListView list = compose.getListView();
		ShadowToast.reset();
		// Play before any compose only toasts.
		tap(compose.getPlay());
		assertEquals(text(R.string.text47), toast());

		// performItemClick bypasses tap, so the 800 ms gap is waited out here.
		pause(810);
		list.performItemClick(rowView(list, R.id.voice_compose_drag_list_item_id, vidB), 1, 0);
		assertEquals(path("b"), player().getdVo().getText());
		closePlayer();

		// Delete reacts to touch, not click.
		touch(rowView(list, R.id.voice_compose_drag_list_item_id, vidA).findViewById(R.id.voice_compose_drag_list_item_delete));
		assertEquals(Arrays.asList("b.raw"), names(list));
		ShadowToast.reset();
		// With one take left, Compose refuses with a toast.
		tap(compose.getCompose());
		assertEquals(text(R.string.text33), toast());
		touch(rowView(list, R.id.voice_compose_drag_list_item_id, vidB).findViewById(R.id.voice_compose_drag_list_item_delete));
		// Deleting the last take hides the list and shows the add hint again.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, compose.getAddInfo().getVisibility());
	}

	@Test
	public void serialComposeJoinsTakesEndToEnd() throws IOException {
		launch();
		byte[] a = loud(2, 1);
		byte[] b = loud(3, 2);
		AMVoiceCompose compose = composeFromLibrary(take("a", RATE, a), take("b", RATE, b));
		// Serial is the default mode.
		assertTrue(compose.getSerialRadioButton().isChecked());
		String path = composeAndStore(compose);
		// The expected file is a followed directly by b.
		byte[] joined = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, joined, a.length, b.length);
		assertArrayEquals(joined, Files.readAllBytes(new File(path).toPath()));
		// 80000 bytes / 2 / 8000 Hz gives 5, the sum of the 2 s and 3 s takes.
		assertEquals(1, count("SELECT COUNT(*) FROM amvoice WHERE vpath=? AND vsize=? AND vtime='5'",
				path, String.valueOf(joined.length)));
		// The player opened by composing is closed, so Play reopens it on the new file.
		closePlayer();
		tap(compose.getPlay());
		assertEquals(path, player().getdVo().getText());
	}

	@Test
	public void parallelComposeMixesTakes() throws IOException {
		launch();
		// b starts with a, so the mix gives back a for as long as a lasts.
		byte[] a = loud(2, 1);
		byte[] b = loud(3, 2);
		// Overwrites the first two seconds of b with a.
		System.arraycopy(a, 0, b, 0, a.length);
		AMVoiceCompose compose = composeFromLibrary(take("a", RATE, a), take("b", RATE, b));
		tap(compose.getParallelRadioButton());
		String path = composeAndStore(compose);
		byte[] mix = Files.readAllBytes(new File(path).toPath());
		// The mix is as long as the longer take.
		assertEquals(b.length, mix.length);
		// Only the overlap is checked; the last second of b has nothing to mix with.
		for (int i = 0; i < a.length; i += 2) {
			assertTrue("sample " + i / 2, Math.abs(sample(mix, i) - sample(a, i)) <= 1);
		}
		assertEquals(1, count("SELECT COUNT(*) FROM amvoice WHERE vpath=? AND vsize=?",
				path, String.valueOf(mix.length)));
	}

	/** Taps Compose and waits until the composed voice is stored and the player shows it. */
	private String composeAndStore(AMVoiceCompose compose) {
		// Counted before the tap, so the extra row can only be the composed voice.
		int before = count("SELECT COUNT(*) FROM amvoice");
		tap(compose.getCompose());
		// Waits both for the new row and for the player view to exist.
		waitFor(() -> count("SELECT COUNT(*) FROM amvoice") == before + 1
				&& player().getView() != null, 10);
		// The player's path field names the stored file, and the dialog title shows its file name.
		String path = player().getdVo().getText();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(new File(path).getName(), ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.dialog_player_title)).getText().toString());
		return path;
	}

	/**
	 * Selects the takes in the order given, so the compose list receives them in that order.
	 */
	private AMVoiceCompose composeFromLibrary(int... vids) {
		openLibrary();
		for (int vid : vids) {
			select(vid);
		}
		libraryCompose();
		return (AMVoiceCompose) top();
	}

	private void openLibrary() {
		tap(activity.getActivityMain().getVoiceLibrary());
		ListView list = ((AMVoiceLibrary) top()).getRow().getListView();
		// Waits until the adapter holds more than one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5);
	}

	private static void pick(ListView list, int vid) {
		touch(rowView(list, R.id.voice_compose_add_row_id, vid).findViewById(R.id.voice_compose_add_row_selected));
	}

	private void select(int vid) {
		ListView list = ((AMVoiceLibrary) top()).getRow().getListView();
		touch(rowView(list, R.id.voice_library_row_id, vid).findViewById(R.id.voice_library_row_selected));
	}

	/** Voice, then its Voice compose button; returns the toast it gave, if any. */
	private String libraryCompose() {
		AMVoiceLibrary library = (AMVoiceLibrary) top();
		ShadowToast.reset();
		tap(library.getVoice());
		tap(library.getVoiceButton().getRightButton());
		return toast();
	}

	private String backToast() {
		ShadowToast.reset();
		back();
		return toast();
	}

	private AMDialogPlayerMediator player() {
		return (AMDialogPlayerMediator) AppFacade.getInstance().retrieveMediator(AMDialogPlayerMediator.NAME);
	}

	private void closePlayer() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(dialog.findViewById(R.id.dialog_player_positive));
		assertFalse(dialog.isShowing());
	}

	/** Scrolls the row with this vid into view and returns it. */
	private static View rowView(ListView list, int idRes, int vid) {
		// Only visible rows have views, so each position is scrolled to in turn until a row whose
		// id text matches appears.
		for (int pos = 0; pos < list.getCount(); pos++) {
			list.setSelection(pos);
			idle(50);
			for (int i = 0; i < list.getChildCount(); i++) {
				TextView id = list.getChildAt(i).findViewById(idRes);
				// Rows are matched on the id text, not position, since their order depends on
				// datetimes.
				if (id != null && id.getText().toString().equals(String.valueOf(vid))) {
					return list.getChildAt(i);
				}
			}
		}
		throw new AssertionError("no row " + vid);
	}

	private List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		idle(50);
		// Only child views are read, so rows scrolled off screen are not listed.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.voice_compose_drag_list_item_name))
					.getText().toString());
		}
		return names;
	}


	private String path(String name) {
		AMVoiceProxy voiceP = (AMVoiceProxy) AppFacade.getInstance().retrieveProxy(AMVoiceProxy.NAME);
		// Builds the same path storeTake gives for a name plus .raw.
		return voiceP.getVoiceDirectory() + name + ".raw";
	}

	/** Stores a take with its row, each newer than the one before; returns its vid. */
	private int take(String name, int rate, byte[] pcm) {
		takes++;
		// Each take's seconds field counts up, and %02d keeps two digits so text order matches
		// time order.
		storeTake(name + ".raw", rate, pcm, String.format("2026-01-01 00:00:%02d", takes));
		// The newest insert has the highest vid, which is this take's.
		return count("SELECT MAX(vid) FROM amvoice");
	}

	/** Seconds of loud 16-bit samples at RATE. */
	private static byte[] loud(int seconds, long seed) {
		byte[] pcm = new byte[seconds * RATE * 2];
		Random random = new Random(seed);
		for (int i = 0; i < pcm.length; i += 2) {
			// Magnitude 20000..31999 with a random sign: always loud and within the signed 16-bit
			// range.
			int s = (random.nextBoolean() ? 1 : -1) * (20000 + random.nextInt(12000));
			// Little-endian: low byte first.
			pcm[i] = (byte) s;
			pcm[i + 1] = (byte) (s >> 8);
		}
		return pcm;
	}

	private static int sample(byte[] pcm, int i) {
		// The low byte is read unsigned, and the high byte keeps its sign through the shift; e.g.
		// bytes 0x30, 0xF8 give -2048 + 48 = -2000.
		return (pcm[i] & 0xff) | (pcm[i + 1] << 8);
	}
}
