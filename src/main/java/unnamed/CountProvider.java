package unnamed;

/**
 * Single-method contract that returns an int count with no stated range.
 */
public interface CountProvider {
    int getCount();
}
