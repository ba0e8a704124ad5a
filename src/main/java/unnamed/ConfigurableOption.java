/*
 * Marker interface that adds no members to BaseOption, only a distinct type.
 */
package unnamed;

public interface ConfigurableOption extends BaseOption {

}
