/*
 * Writes a FilesPayload into an e49 encoder context as two entries, its files list and then its
 * orgId, each under a key made once by kv4.a.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class FilesEncoder implements d49 {
    public static final FilesEncoder INSTANCE = new FilesEncoder();
    public static final kv4 FILES_KEY = kv4.a("files");
    public static final kv4 ORG_ID_KEY = kv4.a("orgId");

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        // Throws ClassCastException unless value is a FilesPayloadData.
        FilesPayload filesPayload = (FilesPayload) value;
        e49 context = (e49) encoderContext;
        List files = ((FilesPayloadData) filesPayload).files;
        context.a(FILES_KEY, files);
        String orgId = ((FilesPayloadData) filesPayload).orgId;
        context.a(ORG_ID_KEY, orgId);
    }
}
