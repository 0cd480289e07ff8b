/*
 * Abstract base for plug-ins: subclasses supply the view, URI loading and properties, and call
 * fireEvent, which passes each event to every added listener in order until dispose empties the
 * list.
 */
package com.quavatec.browser.plugin;

import com.quavatec.xml.gui.event.BrowserListener;
import com.quavatec.xml.gui.event.BrowserMessageEvent;

import java.awt.Container;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base of every plug-in; the browser hears its events through the listeners it adds here.
 */
public abstract class BrowserPlugin {

	/**
	 * Copy-on-write, so fireEvent can iterate while a listener is being added, even during
	 * delivery.
	 */
	private List<BrowserListener> listeners = new CopyOnWriteArrayList<BrowserListener>();

	public abstract Container getContainer();

	public abstract boolean hasLoader();

	public abstract void setURI(boolean isNewWindow, String uri);

	public abstract String getProperty(String propName);

	public void addBrowserListener(BrowserListener l) {
		listeners.add(l);
	}

	protected void fireEvent(BrowserMessageEvent event) {
		for (BrowserListener l : listeners) {
			l.browserEvent(event);
		}
	}

	public void dispose() {
		listeners.clear();
	}
}
