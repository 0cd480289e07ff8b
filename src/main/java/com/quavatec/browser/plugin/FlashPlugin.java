/*
 * Reuses the JMF player setup but builds a display holding only the player's visual component,
 * without the control panel that the parent class adds.
 */
package com.quavatec.browser.plugin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

public class FlashPlugin extends JMFPlugin {

	public FlashPlugin() {
		super();
	}
	public Container getContainer() {

		if ((mComp == null) && (mPlayer != null)) {
				// construct a new visual component 
			mComp = new Container();
			mComp.setLayout(new BorderLayout());
			Component c = mPlayer.getVisualComponent();
			if (c != null) {
				mComp.add(c);
			}
		}
		return mComp;
	}
	
}
