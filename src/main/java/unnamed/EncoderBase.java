package unnamed;

public abstract class EncoderBase {
    /**
     * Subclasses supply both methods for the same TaskContext element.
     */
    public abstract boolean matches(TaskContext element);

    /**
     * Returns an array of kotlin.coroutines.Continuation for the element.
     */
    public abstract rw2[] encode(TaskContext element);
}
