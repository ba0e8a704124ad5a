/*
 * Entry that pairs a schema with a payload, reports the payload's size as its length and writes
 * the payload, unchanged, to the given sink.
 */
package unnamed;

public final class LengthPrefixedEntry extends EntryBase {

    public final Schema schema;
    public final Payload payload;

    public LengthPrefixedEntry(Schema schema, Payload payload) {
        this.schema = schema;
        this.payload = payload;
    }

    @Override
    public final long length() {
        return payload.size();
    }

    @Override
    public final Schema getSchema() {
        return this.schema;
    }

    @Override
    public final void writeTo(hg1 bufferedSink) {
        bufferedSink.writePayload(payload);
    }
}
