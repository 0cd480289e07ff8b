/*
 * Wraps a Batik SVG canvas as a browser plugin. setURI passes the address to the canvas, which
 * loads and renders the document asynchronously and calls back the loader and tree-builder
 * listener methods registered in the constructor. Those callbacks record the document title and
 * report progress and failures through fireEvent, with the canvas as the event source. getProperty
 * answers a few fixed keys from constants and the stored title and URI, and dispose clears the
 * canvas so getContainer then returns null.
 */
package com.quavatec.browser.plugin;

import com.quavatec.xml.gui.event.BrowserMessageEvent;
import com.quavatec.xml.gui.event.DocEvent;

import java.awt.Container;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.swing.svg.GVTTreeBuilderListener;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;
import org.apache.batik.swing.svg.SVGDocumentLoaderListener;

public class BatikPlugin extends BrowserPlugin implements GVTTreeBuilderListener, SVGDocumentLoaderListener {
	
	JSVGCanvas svgCanvas;
	String docTitle;
	String docURI;
	
	public BatikPlugin() {
		super();
		svgCanvas = new JSVGCanvas();
		// Both listeners are registered before any setURI call, so every load and build of this
		// canvas reaches the callbacks below.
		svgCanvas.addSVGDocumentLoaderListener(this);
		svgCanvas.addGVTTreeBuilderListener(this);
	}
	
	public Container getContainer() {
		return svgCanvas;
	}
	
	public boolean hasLoader()
	{
		return true;
	}
	
	public void setURI(boolean isNewWindow, String uri)
	{
		// Kept for the "o_uri" property; the title is only known later, once loading completes.
		docURI = uri;
		svgCanvas.setURI(uri);
	}
	
	public String getProperty(String propName)
	{
		String prop = null;
		if (propName == "p_vendor")
		{
			prop = "org.apache.batik";
		}
		else if (propName == "o_title")
		{
			prop = docTitle;
		}
		else if (propName == "p_mime")
		{
			prop = "image/svg+xml";
		}
		else if (propName == "o_uri")
		{
			prop = docURI;
		}
		
		// Any other key returns null, and "o_title" stays null until a document has finished
		// loading.
		return prop;
	}
	
	public void dispose()
	{
		super.dispose();
		svgCanvas = null;
	}
	
	public void gvtBuildStarted(GVTTreeBuilderEvent e)
	{
		fireEvent(new BrowserMessageEvent(svgCanvas, 3, "Building the document..."));
	}
	
	public void gvtBuildCompleted(GVTTreeBuilderEvent e)
	{
		// Revalidating lets the surrounding layout pick up the size of the newly built document
		// tree.
		svgCanvas.revalidate();
		fireEvent(new DocEvent(svgCanvas, 1, e.toString()));
	}
	
	public void gvtBuildCancelled(GVTTreeBuilderEvent e)
	{
	}
	
	public void gvtBuildFailed(GVTTreeBuilderEvent e)
	{
		fireEvent(new DocEvent(svgCanvas, 12, e.toString()));
	}

// SVGDocumentLoader Events		
	public void documentLoadingStarted(SVGDocumentLoaderEvent e)
	{
		fireEvent(new DocEvent(svgCanvas, 0, e.toString()));
	}

	public void documentLoadingCompleted(SVGDocumentLoaderEvent e)
	{
		// The title is taken from the loaded SVG document, so "o_title" reflects the most recent
		// completed load.
		docTitle = e.getSVGDocument().getTitle();
		fireEvent(new BrowserMessageEvent(svgCanvas, 3, "Text data loaded."));
	}
	
	public void documentLoadingCancelled(SVGDocumentLoaderEvent e)
	{
	}
	
	public void documentLoadingFailed(SVGDocumentLoaderEvent e)
	{
		fireEvent(new DocEvent(svgCanvas, 11, e.toString()));
	}
	
}
