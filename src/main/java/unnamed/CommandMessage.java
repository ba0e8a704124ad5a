package unnamed;

/**
 * The message a SerializableFactory builds its Serializable from.
 */
public interface CommandMessage {
}
