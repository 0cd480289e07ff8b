/*
 * Loads small SVG files from a temporary folder into the Batik plug-in and takes its events from a
 * blocking queue with a 30 s wait, so the tests need not know when each event is sent.
 */
package com.quavatec.browser.plugin;

import static org.junit.Assert.*;

import com.quavatec.xml.gui.event.BrowserMessageEvent;
import com.quavatec.xml.gui.event.DocEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.batik.swing.JSVGCanvas;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatikPluginTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	BatikPlugin plugin = new BatikPlugin();
	BlockingQueue<BrowserMessageEvent> events = new LinkedBlockingQueue<BrowserMessageEvent>();

	String load(String body) throws Exception {
		File f = dir.newFile();
		Files.writeString(f.toPath(), "<svg xmlns='http://www.w3.org/2000/svg' width='20' height='20'>" + body + "</svg>");
		// Each call subscribes the queue again, so loading twice into one plugin would queue every
		// later event twice.
		plugin.addBrowserListener(events::add);
		String uri = f.toURI().toString();
		plugin.setURI(false, uri);
		return uri;
	}

	String next() throws InterruptedException {
		BrowserMessageEvent e = events.poll(30, TimeUnit.SECONDS);
		// A DocEvent becomes "doc <id>" without its text; any other event becomes "<id>
		// <message>", as in "3 Text data loaded.".
		return e instanceof DocEvent ? "doc " + e.getID() : e.getID() + " " + e.getMessage();
	}

	String outcome() throws InterruptedException {
		String e;
		// Skips events until one starts with "doc 1"; because this is a prefix test, it also stops
		// on "doc 11" and "doc 12", which the failure test relies on.
		while (!(e = next()).startsWith("doc 1")) {
		}
		return e;
	}

	@Test
	public void showsDocumentAndAnswersProperties() throws Exception {
		String uri = load("<title>Drawing</title><rect width='5' height='5'/>");
		assertEquals("doc 0", next());
		assertEquals("3 Text data loaded.", next());
		assertEquals("3 Building the document...", next());
		assertEquals("doc 1", next());
		assertTrue(plugin.getContainer() instanceof JSVGCanvas);
		assertEquals("Drawing", plugin.getProperty("o_title"));
		assertEquals(uri, plugin.getProperty("o_uri"));
		assertEquals("image/svg+xml", plugin.getProperty("p_mime"));
		assertEquals("org.apache.batik", plugin.getProperty("p_vendor"));
		assertNull(plugin.getProperty("o_size"));
	}

	@Test
	public void tellsOfDocumentsThatFail() throws Exception {
		load("<rect");
		assertEquals("doc 11", outcome());
		plugin = new BatikPlugin();
		load("<rect width='-5' height='5'/>");
		assertEquals("doc 12", outcome());
	}

	@Test
	public void disposeDropsCanvasAndListeners() throws Exception {
		plugin.addBrowserListener(events::add);
		plugin.dispose();
		assertNull(plugin.getContainer());
		// fireEvent is protected and is reachable here because the test shares the plug-in's
		// package; after dispose, no listener should receive the event.
		plugin.fireEvent(new DocEvent(this, 1, ""));
		assertTrue(events.isEmpty());
	}
}
