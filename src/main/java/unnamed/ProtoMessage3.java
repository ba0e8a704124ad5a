/*
 * Serializes a message into a byte array of exactly the needed size; the object must also be a
 * LiteMessage, which computes the size and writes itself.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage3 {
    protected int memoizedSize;

    public abstract int getSerializedSize(MessageSizer sizer);

    public final byte[] toByteArray() {
        int serializedSize;
        try {
            LiteMessage self = (LiteMessage) this;
            serializedSize = self.computeSerializedSize();
            byte[] buffer = new byte[serializedSize];
            com.google.android.gms.internal.measurement.c writer = new com.google.android.gms.internal.measurement.c(serializedSize, buffer);
            self.writeTo(writer);
            // A nonzero difference between the computed size and writer.d_2 means the size and the
            // output disagree, so IllegalStateException is raised instead of returning the buffer.
            if (serializedSize - writer.d_2 != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return buffer;
        } catch (IOException e) {
            String name = getClass().getName();
            // An IOException is passed to ErrorHelpers.throwRuntimeWithCause with a message that
            // names the class.
            ErrorHelpers.throwRuntimeWithCause(StringBuilders.appendAll(new StringBuilder(name.length() + 72), "Serializing ", name, " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }
}
