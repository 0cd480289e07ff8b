/*
 * Stand-in for JMF's control panel, whose addNotify calls Component.getPeer(), gone since Java 9:
 * one button that starts the player and, pressed again, stops it.
 */
package com.sun.media.ui;

import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.media.Controller;
import javax.media.Player;

public class DefaultControlPanel extends Panel implements ActionListener {

	private Player player;
	private Button button = new Button("Play");

	public DefaultControlPanel(Player player) {
		this.player = player;
		button.addActionListener(this);
		add(button);
	}

	public void actionPerformed(ActionEvent e) {
		if (player.getState() == Controller.Started) {
			player.stop();
			button.setLabel("Play");
		} else {
			player.start();
			button.setLabel("Stop");
		}
	}

	public void dispose() {
	}
}
