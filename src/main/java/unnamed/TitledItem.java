/*
 * A contract for items that expose a key, a title and an untyped payload.
 */
package unnamed;

public interface TitledItem {
    public abstract Object getPayload();

    public abstract String getKey();

    public abstract String getTitle();
}
