package unnamed;

/**
 * A performance or analytics metric, known by the name under which it is reported. Subclasses fix
 * the name (often with a prefix) and compare by class.
 */
public abstract class AbstractMetricKey {
    public final String name;

    public AbstractMetricKey(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
