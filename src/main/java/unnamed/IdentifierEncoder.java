/*
 * Encoder that writes an object's identifier under the "identifier" field descriptor, with one
 * shared INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.DataEncoder;
import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();

    public static final FieldDescriptor IDENTIFIER_FIELD = FieldDescriptor.of("identifier");

    /**
     * obj must be an Identifier and obj2 a DataEncoder; otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((DataEncoder) obj2).add(IDENTIFIER_FIELD, ((Identifier) ((IdentifierSource) obj)).identifier);
    }
}
