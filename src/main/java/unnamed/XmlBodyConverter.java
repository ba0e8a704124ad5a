/*
 * Turns an object into an XML request body. A Simple XML Persister writes it through a UTF-8
 * writer into an in-memory Buffer2, and the written bytes are returned in a LengthPrefixedEntry
 * together with the application/xml UTF-8 media type.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.simpleframework.xml.core.Persister;

public final class XmlBodyConverter implements BodyConverter {
    public static final ub8 XML_MEDIA_TYPE;
    public final Persister persister;

    static {
        XML_MEDIA_TYPE = okhttp3.MediaType.get("application/xml; charset=UTF-8");
    }

    public XmlBodyConverter(Persister persister) {
        this.persister = persister;
    }

    @Override
    public final Object serialize(Object obj) {
        try {
            Buffer2 sink = new Buffer2();
            try {
                OutputStreamWriter writer = new OutputStreamWriter(new SinkOutputStream(sink, (byte) 0), "UTF-8");
                this.persister.write(obj, writer);
                // OutputStreamWriter buffers encoded characters, so without this flush the end of
                // the XML would not reach sink before its size is read.
                writer.flush();

            } catch (RuntimeException | IOException e) {
                throw e;
            } catch (Exception e) {
                ErrorLogger.log(e);
                return null;
            }

            // Reads all sink.size bytes into one byte string, taking everything that was written.
            return new LengthPrefixedEntry(XML_MEDIA_TYPE, sink.readByteString(sink.size));
        } catch (Throwable thrown) {
            // Every throwable that leaves the inner block, including a rethrown IOException,
            // passes through unchanged, so serialize needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
