package unnamed;

public abstract class ValueHolder6 {
    public abstract Object getValue();
    public abstract Object create();
}
