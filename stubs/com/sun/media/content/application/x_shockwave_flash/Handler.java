/*
 * Stand-in for the Flash player that only JMF's native packs carried, not a Flash renderer: it reads
 * the movie's frame size from the SWF header and shows a blank picture of that size.
 */
package com.sun.media.content.application.x_shockwave_flash;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

import javax.media.IncompatibleSourceException;
import javax.media.SystemTimeBase;
import javax.media.TimeBase;
import javax.media.protocol.DataSource;
import javax.media.protocol.PullDataSource;
import javax.media.protocol.PullSourceStream;

import com.sun.media.BasicPlayer;

public class Handler extends BasicPlayer {

	private Canvas picture = new Canvas();
	private DataInputStream in;
	private long bitBuffer;
	private int bitCount;

	public void setSource(DataSource source) throws IOException, IncompatibleSourceException {
		if (!(source instanceof PullDataSource)) {
			throw new IncompatibleSourceException();
		}
		final PullSourceStream stream = ((PullDataSource) source).getStreams()[0];
		in = new DataInputStream(new InputStream() {
			public int read() throws IOException {
				byte[] b = new byte[1];
				return stream.read(b, 0, 1) < 1 ? -1 : b[0] & 0xff;
			}
		});
		bitCount = 0;
		byte[] head = new byte[8];
		in.readFully(head);
		String signature = new String(head, 0, 3, "US-ASCII");
		if (signature.equals("CWS")) {
			in = new DataInputStream(new InflaterInputStream(in));
		} else if (!signature.equals("FWS")) {
			throw new IncompatibleSourceException();
		}
		// The frame size is a RECT: 5 bits give the width of Xmin, Xmax, Ymin and Ymax, in twips.
		int n = bits(5) >>> 27;
		int xMin = bits(n) >> (32 - n), xMax = bits(n) >> (32 - n);
		int yMin = bits(n) >> (32 - n), yMax = bits(n) >> (32 - n);
		picture.setPreferredSize(new Dimension((xMax - xMin) / 20, (yMax - yMin) / 20));
		super.setSource(source);
	}

	/** The next n bits of the stream, in the high bits of the result. */
	private int bits(int n) throws IOException {
		while (bitCount < n) {
			bitBuffer = bitBuffer << 8 | in.readUnsignedByte();
			bitCount += 8;
		}
		bitCount -= n;
		return (int) (bitBuffer >> bitCount) << (32 - n);
	}

	public Component getVisualComponent() {
		return picture;
	}

	protected boolean audioEnabled() {
		return false;
	}

	protected boolean videoEnabled() {
		return true;
	}

	protected TimeBase getMasterTimeBase() {
		return new SystemTimeBase();
	}

	public void updateStats() {
	}
}
