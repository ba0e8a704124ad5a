/*
 * Outgoing request body backed by an in-memory byte array, with an explicit media type and no
 * separate charset.
 */
package unnamed;

public final class ByteArrayRequestBody extends OutgoingBody {
    public final byte[] bytes;
    public final MediaType mediaType;

    public ByteArrayRequestBody(byte[] bytes, MediaType mediaType) {
        this.bytes = bytes;
        this.mediaType = mediaType;
    }

    @Override
    public final Long getContentLength() {
        // The length is simply the array length, known up front.
        return Long.valueOf(this.bytes.length);
    }

    @Override
    public final MediaType getContentType() {
        return this.mediaType;
    }

    @Override
    public final BodyCharset getCharset() {
        return null;
    }

    @Override
    public final byte[] getBytes() {
        // Returns the stored array itself, so changes to that array change the body.
        return this.bytes;
    }
}
