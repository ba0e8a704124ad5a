/*
 * Error-logger subclass that only adds a public, untyped list of items.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder extends ErrorLogger3 {
    public List items;
}
