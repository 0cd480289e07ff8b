/*
 * Stand-in for the browser that loads the plug-ins. Arguments: a plug-in's class name, a URI, and
 * "new" for the plug-in's own window.
 */
package com.quavatec.browser;

import com.quavatec.browser.plugin.BatikPlugin;
import com.quavatec.browser.plugin.BrowserPlugin;
import com.quavatec.xml.gui.event.DocEvent;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;

public class Browser {

	public static void main(String[] args) throws Exception {
		BrowserPlugin plugin = (BrowserPlugin) Class.forName("com.quavatec.browser.plugin." + args[0])
				.getConstructor().newInstance();
		CountDownLatch done = new CountDownLatch(1);
		plugin.addBrowserListener(e -> {
			System.out.println(e.getClass().getSimpleName() + " " + e.getID() + ": " + e.getMessage());
			if (e instanceof DocEvent && e.getID() > 0) {
				done.countDown();
			}
		});
		boolean newWindow = args.length > 2;
		plugin.setURI(newWindow, args[1]);
		if (plugin instanceof BatikPlugin) {
			done.await();
		}
		Container container = plugin.getContainer();
		if (!newWindow && container != null) {
			Frame frame = new Frame(args[1]);
			frame.add(container);
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					plugin.dispose();
					System.exit(0);
				}
			});
			frame.pack();
			frame.setVisible(true);
		}
		for (String name : new String[] {"p_vendor", "p_mime", "o_title", "o_uri", "new_window_capability"}) {
			System.out.println(name + ": " + plugin.getProperty(name));
		}
	}
}
