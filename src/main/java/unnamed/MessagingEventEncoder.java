/*
 * Encodes a MessagingEventWrapper by adding its event to the sink as one field named
 * messagingClientEvent, tagged with proto number 1.
 */
package unnamed;

import java.io.IOException;

public final class MessagingEventEncoder implements EventEncoder {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();
    public static final EncodedField DESCRIPTOR = new EncodedField("messagingClientEvent", StringBuilders.unmodifiableMap(StringBuilders.mapOf(ProtoFieldAnnotation.class, new ProtoAnnotation(1))));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncodingSink) obj2).add(DESCRIPTOR, ((MessagingEventWrapper) obj).event);
    }
}
