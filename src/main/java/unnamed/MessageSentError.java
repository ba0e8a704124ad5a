/*
 * Event value that pairs a message id with the SendException reported for it, with value-style
 * equality.
 */
package unnamed;

import com.google.firebase.messaging.SendException;

public final class MessageSentError implements MessagingEvent {
    public final String messageId;
    public final SendException exception;

    public MessageSentError(String messageId, SendException exception) {
        this.messageId = messageId;
        this.exception = exception;
    }

    /**
     * The id is compared with Checks.areEqual and the exception by reference, so two separately
     * created exceptions never make the events equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof MessageSentError) {
            MessageSentError that = (MessageSentError) other;
            if (Checks.areEqual(this.messageId, that.messageId)) {
                return this.exception == that.exception;
            }
        }
        return false;
    }

    /**
     * Both fields are dereferenced, so a null id or a null exception makes hashCode throw
     * NullPointerException.
     */
    @Override
    public int hashCode() {
        int result = this.messageId.hashCode();
        return this.exception.hashCode() + result * 31;
    }

    @Override
    public String toString() {
        return "MessageSentError(messageId=" + this.messageId + ", exception=" + this.exception + ")";
    }
}
