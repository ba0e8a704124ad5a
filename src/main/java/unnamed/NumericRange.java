/*
 * Interface for a range with a negative flag, minimum, maximum and current value, all as nullable
 * boxed types.
 */
package unnamed;

public interface NumericRange {
    void setNegative(Boolean negative);

    Boolean isNegative();

    void setMinimum(Integer minimum);

    Integer getMinimum();

    void setMaximum(Integer maximum);

    Integer getMaximum();

    void setCurrent(Integer current);

    Integer getCurrent();
}
