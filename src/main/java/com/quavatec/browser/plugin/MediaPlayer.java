package com.quavatec.browser.plugin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.media.Player;

/**
 * <P>Tiny JMF-based player container showing the visual component
 * and the control panel of a Player. */

public class MediaPlayer extends Container
{
	private Player mPlayer;
	/**
	 * @param player The JMF Player to be used.
	 */
	public MediaPlayer(Player player) {
		mPlayer = player;
		setLayout(new BorderLayout());
		Component visual = mPlayer.getVisualComponent();
		if (visual != null) {
			add(visual);
		}
		// The controls go below the visual component, and either one may be absent.
		Component controls = mPlayer.getControlPanelComponent();
		if (controls != null) {
			add (controls,"South");
		}
	}

}
