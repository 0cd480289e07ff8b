/*
 * Plays media through JMF as a browser plugin. setURI either builds the player directly on the
 * caller's thread, or opens its own frame with a stand-by panel and builds the player on a
 * background thread through run, which then swaps in the player display or closes the frame if no
 * display results. createPlayer makes a realized player the first time and afterwards only
 * replaces its data source. getContainer builds the display from the player on first use and
 * caches it, so it needs the player to exist; dispose and closing the frame stop and deallocate
 * the player.
 */
package com.quavatec.browser.plugin;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.media.Manager;
import javax.media.Player;

public class JMFPlugin extends BrowserPlugin implements Runnable {
	
	Player mPlayer;
	String docURI;
	Container mComp;
	Frame mFrame;
	boolean useSeperateWindow;

	static {
		// request lightweight renderers
		Manager.setHint(Manager.LIGHTWEIGHT_RENDERER, Boolean.TRUE);
	}
	
	public Container getContainer() {
		// Built once and cached; later calls return the same container even if the player's source
		// changes.
		if ((mComp == null) && (mPlayer != null)) {
			// supply a new panel
			mComp = new MediaPlayer(mPlayer);
		}
		return mComp;
	}
	
	public boolean hasLoader()
	{
		return true;
	}
	
	public void setURI(boolean isNewWindow, String uri)
	{
		// Here is where the player should be created...
		docURI = uri;

		if (isNewWindow)
		{
			useSeperateWindow = true;
			mFrame = new Frame(uri)
			{
				// Calling paint directly skips the default background clear done by update, which
				// avoids flicker on repaint.
				public void update(Graphics g) {paint(g);}
			};
			mFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e){
					mFrame.dispose();
					if (mPlayer != null)
					{
						mPlayer.stop();
						mPlayer.deallocate();
					}
				}
			});
			
			mFrame.add(new StandByPanel());
			mFrame.pack();
			mFrame.show();

			// create the player in the background while the stand-by panel is shown
			new Thread(this).start();
			// Yielding gives the new thread a chance to start before setURI returns.
			Thread.yield();

		}
		else
		{
			createPlayer(uri);
		}

	}
	
	public String getProperty(String propName)
	{
		String prop = null;
		if (propName == "p_vendor")
		{
			prop = "QuavaTec Corp.";
		}
		else if (propName == "new_window_capability")
		{
			prop = "true";
		}
		else if (propName == "o_uri")
		{
			prop = docURI;
		}		
		return prop;
	}
	
	public void dispose()
	{
		super.dispose();
		if (mPlayer != null)
		{
			mPlayer.stop();
			mPlayer.deallocate();
		}
	}
	public void run() {
		createPlayer(docURI);
		// A null container means createPlayer failed, since its exception was only printed, so the
		// stand-by frame is closed rather than left showing.
		if (getContainer() == null)
		{
			mFrame.dispose();
			return;
		}
		// The stand-by panel is replaced, and pack resizes the frame to the player display's
		// preferred size.
		mFrame.removeAll();
		mFrame.add(getContainer());
		mFrame.pack();
	}
	
	private void createPlayer(String uri) {
		try {
			URL u = new URL(uri);
			docURI = uri;
			
			if (mPlayer == null)
			{
				// createRealizedPlayer blocks until the player is realized, which is why the
				// separate-window path runs this on a background thread.
				mPlayer = Manager.createRealizedPlayer(u);
			}
			else
			{
				mPlayer.setSource(Manager.createDataSource(u));
			}

		}
		catch (Exception ue)
		{
			// Any failure, including a malformed URL, is printed and swallowed; mPlayer keeps its
			// previous value, null after a failed first attempt.
			ue.printStackTrace();
		}
	}		
		
	class StandByPanel extends Panel {
		String msg = "Preparing player. Please standby...";
		/**
		 * A fixed preferred size gives the packed stand-by frame a known 240 by 240 size.
		 */
		Dimension prefDim = new Dimension(240,240);
		public Dimension getPreferredSize() 
		{
			return prefDim;
		} 
		public void paint(Graphics g) {
			FontMetrics fm = g.getFontMetrics();
			Dimension size = getSize();
			g.setColor(Color.black);
			// Shifting right by one halves the spare space to centre the text; for a 240-wide
			// panel and a 200-wide string, x is 20.
			g.drawString(msg,
			                                (size.width - fm.stringWidth(msg)) >> 1,
			                                (size.height - fm.getHeight()) >> 1);
		}
	}
}
