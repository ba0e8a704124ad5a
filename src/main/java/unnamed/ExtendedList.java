/*
 * A List that also exposes a separate items list and a cursor object.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    List getItems();

    Object getCursor();
}
