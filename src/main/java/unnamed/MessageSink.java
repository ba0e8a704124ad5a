/*
 * Destination for messages, with an enabled check, logging by id and adding entries in bulk.
 */
package unnamed;

public interface MessageSink {

    boolean isEnabled();

    void logMessage(String id);

    void addEntries(MessageEntry... messages);
}
