package com.galtebex.audiomaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogExportMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogExport;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibrary;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Library → select → Export, as WAV and as MP3, with two stored takes: 2 s at 8000 Hz (one 256 KiB
 * page) and 10 s at 44100 Hz (four pages).
 */
public class ExportTest extends AppTest {

	/**
	 * Where the take starts in what a decoder outputs: LAME's encoder delay (576 samples, what
	 * lame_get_encoder_delay reports) plus the 528 + 1 samples of decoder delay that the LAME tag
	 * spec tells decoders to add. No tag is written, so what follows the take is padding of the
	 * last frame (under one frame).
	 */
	private static final int LAME_START_DELAY = 576 + 529;

	private static final int[] V1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
	private static final int[] V2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

	private File voiceDir;
	private File root;

	@Test
	public void exportsWavWithHeaderAndRawData() throws Exception {
		openLibraryWithTakes(true);
		select("take8k.raw");
		assertWav(export(false, "clip8k", null, false, "clip8k.wav"), "take8k.raw", 8000);
		// A blank name exports under the voice's stored name, which keeps its suffix.
		select("take44k.raw");
		assertWav(export(false, "  ", null, false, "take44k.raw.wav"), "take44k.raw", 44100);
		assertNoTemporaries("clip8k.wav", "take44k.raw.wav");
	}

	@Test
	public void exportsMp3AtTheTakesRateInTheChosenModeAndBitRate() throws Exception {
		openLibraryWithTakes(true);
		// The short take fits one page of the splitter. The dialog offers 128 kbit/s mono, and
		// LAME's MPEG-2.5 table (8 to 12 kHz) ends at 64 kbit/s.
		select("take8k.raw");
		assertMp3(export(true, null, null, false, "take8k.mp3"), 8000, 64, 3, 2);
		select("take44k.raw");
		assertMp3(export(true, "mono128", null, false, "mono128.mp3"), 44100, 128, 3, 10);
		assertMp3(export(true, "stereo64", 64, true, "stereo64.mp3"), 44100, 64, 0, 10);
		assertNoTemporaries("take8k.mp3", "mono128.mp3", "stereo64.mp3");
	}

	@Test
	public void exportRefusesWithoutSelectionOrStorage() throws Exception {
		openLibraryWithTakes(false);
		AMVoiceLibrary library = (AMVoiceLibrary) top();
		tap(library.getExport());
		assertEquals(text(R.string.text43), toast());
		select("take8k.raw");
		tap(library.getExport());
		assertEquals(text(R.string.text52), toast());
		assertNull(((AMDialogExportMediator) AppFacade.getInstance()
				.retrieveMediator(AMDialogExportMediator.NAME)).getView());
	}

	/** Stores the two takes as .raw files with their rows, then opens the library. */
	private void openLibraryWithTakes(boolean mounted) {
		launch();
		if (mounted) {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		}
		root = Environment.getExternalStorageDirectory();
		voiceDir = new File(activity.getFilesDir(), "voice");
		storeTake("take8k.raw", 8000, 2, "2024-01-01 10:00:00");
		storeTake("take44k.raw", 44100, 10, "2024-01-01 10:00:01");
		tap(activity.getActivityMain().getVoiceLibrary());
		waitFor(() -> rows().getChildCount() == 2, 10);
	}

	/** A 440 Hz tone, 16-bit mono little-endian as the microphone gives it. */
	private void storeTake(String name, int rate, int seconds, String datetime) {
		ByteBuffer pcm = ByteBuffer.allocate(rate * seconds * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < rate * seconds; i++) {
			pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
		}
		storeTake(name, rate, pcm.array(), datetime);
	}

	private ListView rows() {
		return ((AMVoiceLibrary) top()).getRow().getListView();
	}

	/** Touches the row's radio image, as a finger does. */
	private void select(String name) {
		for (int i = 0; i < rows().getChildCount(); i++) {
			View row = rows().getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.voice_library_row_name)).getText().toString())) {
				touch(row.findViewById(R.id.voice_library_row_selected));
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	/**
	 * Export button, then the dialog: MP3 or WAV, the name (null keeps what it shows), the bit rate
	 * (null keeps it) and stereo; confirm, wait for the done toast and return the file it names.
	 */
	private File export(boolean mp3, String name, Integer kbps, boolean stereo, String expected) throws IOException {
		ShadowToast.reset();
		tap(((AMVoiceLibrary) top()).getExport());
		AMDialogExport dialog = ((AMDialogExportMediator) AppFacade.getInstance()
				.retrieveMediator(AMDialogExportMediator.NAME)).getView();
		tap(mp3 ? dialog.getMp3Button() : dialog.getWavButton());
		if (name != null) {
			dialog.getName().setText(name);
		}
		if (kbps != null) {
			dialog.getBitRateSeek().setProgress(kbps);
		}
		if (stereo) {
			tap(dialog.getStereoButton());
		}
		tap(dialog.getPositive());
		waitFor(() -> toast() != null, 20);
		File file = new File(root, expected);
		assertEquals(text(R.string.text53) + file, toast());
		assertNoneOpen();
		return file;
	}

	private void assertWav(File wav, String raw, int rate) throws Exception {
		byte[] data = Files.readAllBytes(new File(voiceDir, raw).toPath());
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", tag(b, 0));
		assertEquals(36 + data.length, b.getInt(4));
		assertEquals("WAVE", tag(b, 8));
		assertEquals("fmt ", tag(b, 12));
		assertEquals(16, b.getInt(16));
		assertEquals(1, b.getShort(20)); // PCM
		assertEquals(1, b.getShort(22)); // channels
		assertEquals(rate, b.getInt(24));
		assertEquals(rate * 2, b.getInt(28)); // byte rate
		assertEquals(2, b.getShort(32)); // block align
		assertEquals(16, b.getShort(34)); // bits
		assertEquals("data", tag(b, 36));
		assertEquals(data.length, b.getInt(40));
		assertArrayEquals(data, Arrays.copyOfRange(b.array(), 44, b.capacity()));
	}

	private static String tag(ByteBuffer b, int at) {
		return new String(b.array(), at, 4);
	}

	/**
	 * Walks every frame header from the first byte to the end of the file: each is MPEG layer III at
	 * the take's rate, bit rate and mode (0 stereo, 3 mono). The duration is the decoded samples
	 * minus LAME's start delay.
	 */
	private void assertMp3(File mp3, int rate, int kbps, int mode, int seconds) throws Exception {
		byte[] f = Files.readAllBytes(mp3.toPath());
		int frames = 0;
		int samplesPerFrame = 0;
		for (int at = 0; at < f.length; frames++) {
			int h = ByteBuffer.wrap(f, at, 4).getInt();
			assertEquals("sync at " + at, 0xFFE, h >>> 20 & 0xFFE);
			int version = h >>> 19 & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
			assertEquals(1, h >>> 17 & 3); // layer III
			int[] rates = version == 3 ? new int[] {44100, 48000, 32000}
					: version == 2 ? new int[] {22050, 24000, 16000} : new int[] {11025, 12000, 8000};
			assertEquals(rate, rates[h >>> 10 & 3]);
			int bitRate = (version == 3 ? V1_KBPS : V2_KBPS)[h >>> 12 & 15];
			assertEquals(kbps, bitRate);
			assertEquals(mode, h >>> 6 & 3);
			samplesPerFrame = version == 3 ? 1152 : 576;
			at += samplesPerFrame / 8 * 1000 * bitRate / rate + (h >>> 9 & 1);
		}
		double duration = (frames * samplesPerFrame - LAME_START_DELAY) / (double) rate;
		assertEquals(mp3.getName() + " lasts " + duration, seconds, duration, seconds * 0.05);
	}

	/** Only the takes stay in the voice directory and only the exports in the storage root. */
	private void assertNoTemporaries(String... exports) {
		assertEquals(new HashSet<>(Arrays.asList("take8k.raw", "take44k.raw")),
				new HashSet<>(Arrays.asList(voiceDir.list())));
		assertEquals(new HashSet<>(Arrays.asList(exports)), new HashSet<>(Arrays.asList(root.list())));
	}

	/** No file in the voice directory, take, piece or merged file, is still open. */
	private void assertNoneOpen() throws IOException {
		try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path fd : fds) {
				try {
					String target = Files.readSymbolicLink(fd).toString();
					assertFalse(target, target.startsWith(voiceDir.getPath()));
				} catch (NoSuchFileException closedMeanwhile) {
				}
			}
		}
	}
}
