/*
 * Abstract metric with a non-null name that is also its string form, a required flag, an optional
 * listener queue and lastTime, which starts at -1.
 */
package unnamed;

public abstract class NamedMetric {

    public final String name;
    public final boolean required;
    public MetricQueue listener;
    public long lastTime;

    public NamedMetric(String name, boolean required) {
        name.getClass();
        this.name = name;
        this.required = required;
        this.lastTime = -1L;
    }

    public abstract long compute();

    @Override
    public final String toString() {
        return this.name;
    }
}
