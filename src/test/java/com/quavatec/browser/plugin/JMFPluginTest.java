package com.quavatec.browser.plugin;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.media.DeallocateEvent;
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
		BorderLayout layout = (BorderLayout) panel.getLayout();
		assertSame(plugin.mPlayer.getVisualComponent(), layout.getLayoutComponent(BorderLayout.CENTER));
		assertSame(plugin.mPlayer.getControlPanelComponent(), layout.getLayoutComponent(BorderLayout.SOUTH));
		Frame frame = new Frame();
		frame.add(panel);
		frame.pack();
		frame.dispose();
	}

	@Test
	public void playsMediaInAWindowOfItsOwn() throws Exception {
		plugin.setURI(true, clip);
		assertEquals(clip, plugin.mFrame.getTitle());
		assertTrue(plugin.mFrame.getComponent(0) instanceof JMFPlugin.StandByPanel);
		for (int i = 0; i < 100 && !plugin.mFrame.isAncestorOf(plugin.mComp); i++) {
			Thread.sleep(100);
		}
		assertSame(plugin.getContainer(), plugin.mFrame.getComponent(0));
		plugin.mFrame.dispose();
	}

	@Test
	public void loadsAnotherURIIntoTheSamePlayerAndAnswersProperties() {
		plugin.setURI(false, clip);
		Player player = plugin.mPlayer;
		plugin.setURI(false, movie);
		assertSame(player, plugin.mPlayer);
		assertEquals(movie, plugin.getProperty("o_uri"));
		assertEquals("QuavaTec Corp.", plugin.getProperty("p_vendor"));
		assertEquals("true", plugin.getProperty("new_window_capability"));
		assertNull(plugin.getProperty("p_mime"));
	}

	@Test
	public void unplayableFileLeavesNoContainer() {
		plugin.setURI(false, getClass().getResource("JMFPluginTest.class").toString());
		assertNull(plugin.getContainer());
	}

	@Test
	public void showsOnlyTheFlashMoviePicture() {
		FlashPlugin flash = new FlashPlugin();
		flash.setURI(false, movie);
		Component[] parts = flash.getContainer().getComponents();
		assertEquals(1, parts.length);
		assertEquals(new Dimension(40, 30), parts[0].getPreferredSize());
	}

	@Test
	public void disposeDeallocatesThePlayer() throws Exception {
		plugin.setURI(false, clip);
		CountDownLatch deallocated = new CountDownLatch(1);
		plugin.mPlayer.addControllerListener(e -> {
			if (e instanceof DeallocateEvent) {
				deallocated.countDown();
			}
		});
		plugin.dispose();
		assertTrue(deallocated.await(10, TimeUnit.SECONDS));
	}
}
