/*
 * Decrypts a source stream with whichever Tink StreamingAead in the list fits, found lazily on the
 * first non-empty read. The decryptors are tried in list order on the shared source with the
 * associated data. The first one whose stream returns a nonzero count becomes current and receives
 * every later read; a failed attempt resets the source before the next try. The exhausted flag
 * keeps the search to one pass, so after a failed search every read throws. The read, available
 * and close methods lock the instance.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class DecryptingInputStream extends InputStream {
    public boolean exhausted;
    public InputStream current;
    public InputStream source;
    public ArrayList decryptors;
    public byte[] associatedData;

    @Override
    public final int available() throws IOException {
        synchronized (this) {
            InputStream stream = this.current;
            return stream != null ? stream.available() : 0;
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this) {
            this.source.close();
        }
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        synchronized (this) {
            // A zero-length request returns before any decryptor is tried, so it never starts the
            // search.
            if (length == 0) {
                return 0;
            }

            if (this.current != null) {
                return this.current.read(buffer, offset, length);
            }

            // Reached only after an earlier search failed to set current; the search is not
            // repeated.
            if (this.exhausted) {
                throw new IOException("No matching key found for the ciphertext in the stream.");
            }

            this.exhausted = true;

            for (com.google.crypto.tink.StreamingAead decryptor : (ArrayList<com.google.crypto.tink.StreamingAead>) this.decryptors) {
                try {
                    InputStream decryptedStream = decryptor.newDecryptingStream(this.source, this.associatedData);
                    int bytesRead = decryptedStream.read(buffer, offset, length);

                    // A zero count is treated like a decryption failure: this IOException is
                    // caught below, and the next decryptor is tried.
                    if (bytesRead == 0) {
                        throw new IOException("Could not read bytes from the ciphertext stream");
                    } else {
                        this.current = decryptedStream;
                        this.source.mark(0);
                        return bytesRead;
                    }
                } catch (GeneralSecurityException | IOException e) {
                    // Rewinds the source to its last mark so the next decryptor starts from the
                    // same bytes; this needs a source that supports mark and reset.
                    this.source.reset();
                }
            }

            throw new IOException("No matching key found for the ciphertext in the stream.");
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        synchronized (this) {
            return read(buffer, 0, buffer.length);
        }
    }

    @Override
    public final int read() throws IOException {
        synchronized (this) {
            byte[] buffer = new byte[1];
            // Returns -1 unless exactly one byte arrived. Masking with 0xFF maps the signed byte
            // into 0 to 255, e.g. byte -1 becomes 255.
            return read(buffer) != 1 ? -1 : buffer[0] & 0xFF;
        }
    }
}
