/*
 * Describes a transport target as a backend name, raw payload bytes and a priority. Builders from
 * builder() start at the default priority. withPriority copies the name and payload into a new
 * builder with the new priority. Equality compares payload contents rather than array identity,
 * and toString shows the payload as Base64.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportDescriptor {
    public final String backendName;
    /**
     * The array is stored exactly as given, with no copy, so later changes by the caller show
     * through.
     */
    public final byte[] payload;
    public final TransportPriority priority;

    public TransportDescriptor(String backendName, byte[] payload, TransportPriority priority) {
        this.backendName = backendName;
        this.payload = payload;
        this.priority = priority;
    }

    public static AttributeResolver builder() {
        AttributeResolver attrResolver = new AttributeResolver();
        attrResolver.tertiary = TransportPriority.DEFAULT;
        return attrResolver;
    }


    /**
     * Returns a new descriptor and leaves this one unchanged. A null priority skips the build: the
     * method passes a message to a helper and then returns null.
     */
    public final TransportDescriptor withPriority(TransportPriority priority) {
        AttributeResolver builder = builder();
        builder.setBackendName(this.backendName);
        if (priority != null) {
            builder.tertiary = priority;
            builder.secondary = this.payload;
            return builder.build();
        }

        io.sentry.f.b("Null priority");
        return null;

    }



    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportDescriptor) {
            TransportDescriptor other = (TransportDescriptor) obj;
            if (this.backendName.equals(other.backendName)) {
                // Arrays.equals compares byte contents and treats two null arrays as equal.
                // backendName and priority must not be null.
                if (Arrays.equals(this.payload, other.payload) && this.priority.equals(other.priority)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        byte[] payload = this.payload;
        // Each field's hash is XORed in, with a multiply by 1000003 between steps, combining name,
        // payload contents and priority in that order.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(payload)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        byte[] payload = this.payload;
        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks; a null payload prints
        // as an empty string.
        String encoded = payload == null ? "" : Base64.encodeToString(payload, 2);
        return StringBuilders.appendAndFinish(new StringBuilder("TransportContext(").append(this.backendName).append(", ").append(this.priority).append(", "), encoded, ")");
    }
}
