/*
 * Empty interface that declares nothing for implementers to provide.
 */
package unnamed;

public interface Bundler {
}
