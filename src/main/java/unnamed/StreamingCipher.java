/*
 * Base for segment-based streaming encryption: it builds the encrypting and decrypting stream
 * wrappers and hands itself to them. Subclasses supply the decrypter for each stream and its
 * sizing values: segment size, header, tag and nonce lengths, plus the key derivation parameters.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public abstract class StreamingCipher implements StreamingEncryption {

    @Override
    public final OutputStream newEncryptingStream(OutputStream ciphertextDestination, byte[] associatedData) throws IOException, GeneralSecurityException {
        // Each call creates a new stream bound to this object and the given associated data.
        return new EncryptingOutputStream(
                this, ciphertextDestination, associatedData);
    }

    @Override
    public final InputStream newDecryptingStream(InputStream ciphertextSource, byte[] associatedData) {
        return new DecryptingInputStream(this, ciphertextSource, associatedData);
    }

    public abstract SegmentDecrypter newSegmentDecrypter(byte[] aad) throws GeneralSecurityException;

    public abstract int getSegmentSize();

    public abstract int getHeaderLength();

    public abstract int getTagLength();

    public abstract int getNonceLength();

    public abstract DerivedKeyParams getDerivedKeyParams();
}
