/*
 * Builds messages around a working instance taken from an immutable default instance. The
 * constructor rejects a mutable default and takes its working instance from dynamicMethod(4).
 * build and clone both freeze the working instance in place through the schema registry, then
 * return or share it without copying. After either call, ensureMutable must run before any further
 * writes, because it replaces a frozen instance with a fresh one and merges the current contents
 * into it.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzzg;

public abstract class MessageBuilder implements Cloneable {

    /**
     * Working message; after build or clone it may be frozen, and after clone it is also shared
     * with the new builder.
     */
    public GeneratedMessage instance;
    public final GeneratedMessage defaultInstance;

    public MessageBuilder(GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            ErrorThrower.throwIllegalArgument("Default instance must be immutable.");
            throw null;
        }
        this.instance = (GeneratedMessage) defaultInstance.dynamicMethod(4, null);
    }

    public final GeneratedMessage build() {
        boolean mutable = this.instance.isMutable();
        GeneratedMessage message = this.instance;
        if (mutable) {
            message.getClass();
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
            message = this.instance;
        }

        message.getClass();
        boolean initialized = true;
        GeneratedMessage none = null;
        // Cached initialization state: 1 means known to be initialized, 0 means known not to be,
        // and any other value means not yet computed.
        byte memoized = (Byte) message.dynamicMethod(1, null);
        if (memoized != 1) {
            if (memoized == 0) {
                initialized = false;
            } else {
                initialized = SchemaRegistry.INSTANCE.schemaFor(message.getClass()).isInitialized(message);
                // Stores the computed answer by passing the message when it is initialized and
                // null when it is not.
                message.dynamicMethod(2, true == initialized ? message : none);
            }
        }

        if (!initialized) {
            throw new zzzg("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        }

        return message;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            GeneratedMessage copy = (GeneratedMessage) this.defaultInstance.dynamicMethod(4, null);
            GeneratedMessage current = this.instance;
            // Merges the frozen contents into the fresh copy, so fields set earlier survive the
            // switch.
            SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, current);
            this.instance = copy;
        }
    }

    @Override
    public final Object clone() {
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dynamicMethod(5, null);
        boolean mutable = this.instance.isMutable();
        GeneratedMessage message = this.instance;
        if (mutable) {
            message.getClass();
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
            message = this.instance;
        }

        // Both builders now point at the same frozen message, and either one must call
        // ensureMutable before writing.
        builder.instance = message;
        return builder;
    }
}
