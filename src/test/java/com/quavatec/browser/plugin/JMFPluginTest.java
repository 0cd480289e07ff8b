/*
 * Runs the JMF plug-ins on two classpath resources, an AVI clip and an SWF movie, and inspects
 * their package-private mPlayer, mFrame and mComp fields. Loading into a new window finishes
 * later, so those tests poll with sleeps.
 */
package com.quavatec.browser.plugin;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.media.Controller;
import javax.media.Player;

import org.junit.Test;

public class JMFPluginTest {

	String clip = getClass().getResource("/clip.avi").toString();
	String movie = getClass().getResource("/movie.swf").toString();
	JMFPlugin plugin = new JMFPlugin();

	@Test
	public void playsMediaInThePage() {
		plugin.setURI(false, clip);
		Container panel = plugin.getContainer();
		// The picture must be in CENTER and the control panel in SOUTH.
		BorderLayout layout = (BorderLayout) panel.getLayout();
		assertSame(plugin.mPlayer.getVisualComponent(), layout.getLayoutComponent(BorderLayout.CENTER));
		assertSame(plugin.mPlayer.getControlPanelComponent(), layout.getLayoutComponent(BorderLayout.SOUTH));
		Frame frame = new Frame();
		frame.add(panel);
		// pack makes the panel displayable, so each part, the control panel included, runs
		// addNotify.
		frame.pack();
		frame.dispose();
	}

	@Test
	public void playsMediaInAWindowOfItsOwn() throws Exception {
		plugin.setURI(true, clip);
		assertEquals(clip, plugin.mFrame.getTitle());
		assertTrue(plugin.mFrame.getComponent(0) instanceof JMFPlugin.StandByPanel);
		// Polls up to 100 × 100 ms, 10 s in all, for the player's component to replace the
		// stand-by panel.
		for (int i = 0; i < 100 && !plugin.mFrame.isAncestorOf(plugin.mComp); i++) {
			Thread.sleep(100);
		}
		assertSame(plugin.getContainer(), plugin.mFrame.getComponent(0));
		play();
		plugin.mFrame.dispatchEvent(new WindowEvent(plugin.mFrame, WindowEvent.WINDOW_CLOSING));
		// Closing the window must bring a started player back to Realized.
		assertEquals(Controller.Realized, plugin.mPlayer.getState());
	}

	@Test
	public void loadsAnotherURIIntoTheSamePlayerAndAnswersProperties() {
		plugin.setURI(false, clip);
		Player player = plugin.mPlayer;
		plugin.setURI(false, movie);
		// A second URI must reuse the same Player.
		assertSame(player, plugin.mPlayer);
		assertEquals(movie, plugin.getProperty("o_uri"));
		assertEquals("QuavaTec Corp.", plugin.getProperty("p_vendor"));
		assertEquals("true", plugin.getProperty("new_window_capability"));
		assertNull(plugin.getProperty("p_mime"));
	}

	@Test
	public void unplayableFileLeavesNoContainer() throws Exception {
		// A class file is not playable media, so the frame must be disposed and no container kept.
		plugin.setURI(true, getClass().getResource("JMFPluginTest.class").toString());
		for (int i = 0; i < 100 && plugin.mFrame.isDisplayable(); i++) {
			Thread.sleep(100);
		}
		assertFalse(plugin.mFrame.isDisplayable());
		assertNull(plugin.getContainer());
	}

	@Test
	public void showsOnlyTheFlashMoviePicture() {
		FlashPlugin flash = new FlashPlugin();
		flash.setURI(false, movie);
		Component[] parts = flash.getContainer().getComponents();
		// One part only: the Flash view has no control panel.
		assertEquals(1, parts.length);
		assertSame(flash.mPlayer.getVisualComponent(), parts[0]);
	}

	@Test
	public void disposeDeallocatesThePlayer() throws Exception {
		plugin.setURI(false, clip);
		play();
		plugin.dispose();
		assertEquals(Controller.Realized, plugin.mPlayer.getState());
	}

	/**
	 * Polls up to 100 × 10 ms, 1 s in all, for Started, and never fails by itself.
	 */
	void play() throws InterruptedException {
		plugin.mPlayer.start();
		for (int i = 0; i < 100 && plugin.mPlayer.getState() != Controller.Started; i++) {
			Thread.sleep(10);
		}
	}
}
