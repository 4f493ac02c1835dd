/*
 * Copies chunks from a ChunkSource into a byte array at an offset kept in a caller-supplied
 * one-element int array, so the caller sees it advance.
 */
package app.text;

import com.facebook.appevents.IlLL1ILilL_2;

import events.EventHolder;

import java.io.IOException;

public final class ChunkReader implements ChunkSink {

	public final Object source;
	public Object cursor;

	public ChunkReader(EventHolder eventHolder) {
		this.source = eventHolder;
		cursor = DEFAULT_SIZE;
	}

	public ChunkReader(byte[] bytes, int[] cursorBack) {
		this.source = bytes;
		this.cursor = cursorBack;
	}

	public static final IlLL1ILilL_2 DEFAULT_SIZE = new IlLL1ILilL_2(27);

	/**
	 * Needs the byte-array constructor: offset 10 with length 5 fills 10 to 14 and leaves 15; a
	 * failed read keeps the offset, and position closes either way.
	 */
	@Override
	public void readFrom(ChunkSource position, int length) throws IOException {
		int[] cursorBack = (int[]) cursor;
		int initialPosition = cursorBack[0];
		try {
			position.read((byte[]) source, initialPosition, length);
			cursorBack[0] += length;
		} finally {
			position.close();
		}
	}
}
