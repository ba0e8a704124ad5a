/*
 * Raw List that also offers reset, snapshot and peek operations.
 */
package unnamed;

import java.util.List;

public interface ExtendedList2 extends List {
    void reset();

    List snapshot();

    Object peek();
}
