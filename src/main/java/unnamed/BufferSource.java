/*
 * Declares a buffered byte source that is also a ReadableByteChannel. Callers can search for a
 * byte within an index range, peek without consuming, request bytes ahead and match against a set
 * of options. They can also read the remaining data as bytes, as a ByteString or as a decoded
 * string.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferSource extends ubd, ReadableByteChannel {
    long indexOf(byte value, long fromIndex, long toIndex);

    Buffer2 buffer();

    InputStream inputStream();

    SourceReader peek();

    long readAll(hg1 sink);

    byte[] readByteArray() throws EOFException;

    okio.ByteString readByteString();

    String readString(Charset charset);

    boolean rangeEquals(long offset, okio.ByteString bytes);

    boolean request(long byteCount);

    int select(dc9 options);
}
