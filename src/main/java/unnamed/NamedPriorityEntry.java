/*
 * Immutable entry pairing a required name with a MessageSeverity payload and an Integer priority,
 * each exposed through a getter.
 */
package unnamed;

public final class NamedPriorityEntry extends EntryBase {
    public final String name;
    public final MessageSeverity payload;
    public final Integer priority;

    public NamedPriorityEntry(String str, MessageSeverity messageSeverity, Integer num) {
        super();
        // Throws NullPointerException for a null name. The payload and priority are stored as
        // given and may be null.
        str.getClass();
        this.name = str;
        this.payload = messageSeverity;
        this.priority = num;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final String getName() {
        return this.name;
    }

    public final MessageSeverity getPayload() {
        return this.payload;
    }
}
