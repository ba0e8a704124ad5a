/*
 * A marker interface that adds no members to ConfigSource.
 */
package unnamed;

public interface ConfigListener extends ConfigSource {
}
