package unnamed;

/**
 * Holds a value that getValue hands out, as IntValue does.
 */
public abstract class ValueHolder6 {
    public abstract Object getValue();
}
