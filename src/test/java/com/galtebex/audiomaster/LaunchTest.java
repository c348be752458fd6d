/*
 * Drives the app through Robolectric from launch: the splash giving way to the main menu,
 * first-run seeding of the database, the exit dialog when no recording setting is supported, the
 * help and about dialogs, and back navigation up to the double-press exit. Each test starts the
 * activity through the shared base class, except the splash test, which builds it itself. Exits
 * are observed through ExitTrap, which returns the status that System.exit was called with, or -1
 * when nothing exited.
 */
package com.galtebex.audiomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.view.mediator.AMMoreInfoMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMActivityMain;
import com.galtebex.audiomaster.puremvc.view.ui.AMMoreInfo;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibrary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTest {

	@Test
	public void mainMenuShows() {
		// Built here rather than through launch() so that the splash can be checked while it is
		// still on top.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		View splash = activity.getActivityLoad();
		assertEquals(splash, top());
		// The splash still shows at 1000 ms and is gone by 1600 ms, so the switch to the menu
		// falls between the two.
		idle(1000);
		assertEquals(View.VISIBLE, splash.getVisibility());
		idle(600);
		assertTrue(top() instanceof AMActivityMain);
		assertEquals(View.GONE, splash.getVisibility());
		AMActivityMain menu = activity.getActivityMain();
		// Printed only for whoever reads the test output; nothing asserts on it.
		System.out.println("Main screen: [" + menu.getRecord().getText() + "] ["
				+ menu.getVoiceLibrary().getText() + "] [" + menu.getAbout().getText() + "]");
		assertEquals(View.VISIBLE, menu.getRecord().getVisibility());
		assertEquals(View.VISIBLE, menu.getVoiceLibrary().getVisibility());
		assertEquals(View.VISIBLE, menu.getAbout().getVisibility());
	}

	@Test
	public void firstRunSeedsDatabase() {
		launch();
		assertEquals(1, count("SELECT COUNT(*) FROM amsystem"));
		assertEquals(4, count("SELECT COUNT(*) FROM amparameter"));
		// Robolectric's microphone takes 16-bit at each of the six probed rates.
		assertEquals(6, count("SELECT COUNT(*) FROM amsupport"));
		// The single amsystem row must be marked as having a supported setting, since six rates
		// were accepted.
		assertEquals(1, count("SELECT COUNT(*) FROM amsystem WHERE sissupport='1'"));
		// A second launch in the same process neither seeds nor probes again.
		controller.pause().stop().destroy();
		launch();
		assertEquals(4, count("SELECT COUNT(*) FROM amparameter"));
		assertEquals(6, count("SELECT COUNT(*) FROM amsupport"));
	}

	/**
	 * The one test on another host, so it runs in a sandbox of its own; it loads no native library,
	 * so the other sandbox keeps them.
	 */
	@Test
	@Config(shadows = ShadowNoMicrophone.class)
	public void noSupportedSettingOffersExit() {
		launch();
		// ShadowNoMicrophone makes the probe accept no rate, so no amsupport row is written and
		// the exit dialog appears.
		assertEquals(0, count("SELECT COUNT(*) FROM amsupport"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(text(R.string.text40),
				((TextView) dialog.findViewById(R.id.dialog_text_text)).getText().toString());
		Button exit = dialog.findViewById(R.id.dialog_text_positive);
		assertEquals(text(R.string.exit), exit.getText().toString());
		// Clicking exit must call System.exit(0); ExitTrap turns that call into the returned
		// status.
		assertEquals(0, ExitTrap.run(exit::performClick));
	}

	@Test
	public void moreInfoOpensHelpAndAbout() {
		launch();
		tap(activity.getActivityMain().getAbout());
		AMMoreInfo info = (AMMoreInfo) top();
		tap(info.getHelp());
		assertDialogText(text(R.string.text42));
		tap(info.getAbout());
		assertDialogText(text(R.string.text41));
	}

	/**
	 * Checks the newest dialog's text, then taps its positive button, which must close it.
	 */
	private void assertDialogText(String expected) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView text = dialog.findViewById(R.id.dialog_text_text);
		assertEquals(expected, text.getText().toString());
		tap(dialog.findViewById(R.id.dialog_text_positive));
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void backClosesSubScreenThenAsksBeforeExit() {
		launch();
		tap(activity.getActivityMain().getAbout());
		assertTrue(top() instanceof AMMoreInfo);
		// back() leaves the sub-screen, while pressBack() on the main menu first shows the text2
		// toast and exits with status 0 on the second press.
		back();
		assertTrue(top() instanceof AMActivityMain);
		pressBack();
		assertEquals(text(R.string.text2), toast());
		assertEquals(0, ExitTrap.run(this::pressBack));
	}

	@Test
	public void secondHideOrCleanOfAClosedScreenDoesNothing() {
		launch();
		tap(activity.getActivityMain().getAbout());
		// A second hide during the slide-out neither steps back again nor tears down twice.
		AppFacade.getInstance().sendNotification(AMMoreInfoMediator.HIDE);
		AppFacade.getInstance().sendNotification(AMMoreInfoMediator.HIDE);
		idle(400);
		assertTrue(top() instanceof AMActivityMain);
		// The container shows the menu itself, so the doubled HIDE stepped back only once.
		assertEquals(top(), activity.getConatiner().getCurrentView());
		// The library's clean, with the library never shown.
		AppFacade.getInstance().sendNotification(AMVoiceLibraryMediator.CLEAN);
		// The library must still open after a CLEAN sent while it was never shown.
		tap(activity.getActivityMain().getVoiceLibrary());
		assertTrue(top() instanceof AMVoiceLibrary);
	}

	@Test
	public void slowSecondBackDoesNotExit() {
		launch();
		pressBack();
		pause(900);
		// A second press after pause(900) must not exit, so ExitTrap returns -1.
		assertEquals(-1, ExitTrap.run(this::pressBack));
		// After the 2 s reset the next press asks again.
		idle(2100);
		// Clears earlier toasts so that toast() can only return the one shown by the next press.
		ShadowToast.reset();
		pressBack();
		assertEquals(text(R.string.text2), toast());
	}

}
