/*
 * Schema for generated messages that keeps its per-message state in each message's info object.
 * Equality compares only info, size reads a memoized value, merging goes to MessageMerger, and new
 * instances come from the default instance's dynamicMethod. finishMessage, readFrom and
 * isInitialized always end by throwing the exception built by StringBuilders.createUnsupported.
 */
package unnamed;

public final class GeneratedMessageSchema implements MessageSchema {
    public final MultiPurposeHandler handler;
    public final DefaultInstance defaultInstance;

    public GeneratedMessageSchema(MultiPurposeHandler handler, DefaultInstance defaultInstance) {
        ExtensionSupport extensionSupport = ExtensionSupports.DEFAULT;
        this.handler = handler;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final boolean messagesEqual(GeneratedMessage message, GeneratedMessage other) {
        // Only the info objects are compared; other message fields play no part.
        if (!message.info.equals(other.info)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void finishMessage(Object message) {
        // getClass on a null handler throws NullPointerException, so this line acts as a null
        // check.
        handler.getClass();
        MessageInfo info = ((GeneratedMessage)message).info;
        // The dirty flag is cleared even though the method then throws.
        if (info.dirty) {
            info.dirty = false;
        }
        ExtensionSupport extensionSupport = ExtensionSupports.DEFAULT;
        throw StringBuilders.createUnsupported(message);
    }

    @Override
    public final int sizeOf(DefaultInstance message) {
        MessageInfo info = ((GeneratedMessage)message).info;
        int result = info.memoizedSize;
        // -1 marks an uncomputed size; it is replaced by 0 and stored, so every later call on the
        // same info returns 0 at once.
        if (result == -1) {
            info.memoizedSize = 0;
            result = 0;
        }
        return result;
    }

    @Override
    public final void readFrom(Object message, CodedReader reader) {
        throw StringBuilders.createUnsupported(message);
    }

    @Override
    public final void merge(Object message, Object other) {
        MessageMerger.mergeFrom(message, other);
    }

    @Override
    public final boolean isInitialized(Object message) {
        throw StringBuilders.createUnsupported(message);
    }

    @Override
    public final GeneratedMessage newInstance() {
        DefaultInstance message = defaultInstance;
        if (message instanceof GeneratedMessage) {
            return (GeneratedMessage) (((GeneratedMessage) message).dynamicMethod(4, null));
        }

        MessageBuilder builder = (MessageBuilder) ((GeneratedMessage) message).dynamicMethod(5, null);
        boolean isMutableInstance = builder.instance.isMutable();
        GeneratedMessage instance = builder.instance;
        if (!isMutableInstance) {
            return instance;
        }
        instance.getClass();
        SchemaRegistry.INSTANCE.schemaFor(instance.getClass()).makeImmutable(instance);
        instance.markImmutable();
        return builder.instance;
    }

    @Override
    public final int computeHash(GeneratedMessage message) {
        message.info.getClass();
        // Every message hashes to the same constant; the getClass call only makes a null info
        // throw.
        return 506991;
    }
}
