/*
 * Declares a closeable sink that takes long, byte array, null, string or double values at an
 * integer index.
 */
package unnamed;

import java.io.Closeable;

public interface ByteSink extends Closeable {
	void putLong(int index, long value);

	void putBytes(int index, byte[] value);

	void putNull(int index);

	void putString(int index, String value);

	void putDouble(int index, double value);
}
