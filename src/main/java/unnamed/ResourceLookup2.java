/*
 * Looks up resources by integer id: presence, name and string value.
 */
package unnamed;

public interface ResourceLookup2
{
    boolean hasResource(int values);

    String getResourceName(int values);

    String getString(int values);
}
