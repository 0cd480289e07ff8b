package com.quavatec.xml.gui.event;

import java.util.EventObject;

/**
 * An event a plug-in sends to the browser: a number telling what happened, and a text.
 */
public class BrowserMessageEvent extends EventObject {

	private int id;
	private String message;

	public BrowserMessageEvent(Object source, int id, String message) {
		super(source);
		this.id = id;
		this.message = message;
	}

	public int getID() {
		return id;
	}

	public String getMessage() {
		return message;
	}
}
