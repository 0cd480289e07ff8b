package com.quavatec.xml.gui.event;

/**
 * A step in the life of a plug-in's document: 0 loading started, 1 built, 11 loading failed,
 * 12 building failed; the detail is the message.
 */
public class DocEvent extends BrowserMessageEvent {

	public DocEvent(Object source, int id, String detail) {
		super(source, id, detail);
	}
}
