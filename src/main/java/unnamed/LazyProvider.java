/*
 * Single-method interface that returns a ContentSource from getSource.
 */
package unnamed;

public interface LazyProvider {
    ContentSource getSource();
}
