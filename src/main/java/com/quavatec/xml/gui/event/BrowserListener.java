package com.quavatec.xml.gui.event;

/**
 * What the browser gives a plug-in to hear its events.
 */
public interface BrowserListener {

	void browserEvent(BrowserMessageEvent e);
}
