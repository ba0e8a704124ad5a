/*
 * Editing contract over a current node, with index-based place, set, move and remove plus enter
 * and exit stepping; updateWith passes the current node and a value to a block.
 */
package unnamed;

public interface Editor {
    default void updateWith(Object value, SuspendFunction2 block) {
        block.invoke(getCurrent(), value);
    }

    default void endGroup() {
    }

    void move(int from, int to, int count);

    void removeRange(int index, int count);

    void setAt(int index, Object instance);

    Object getCurrent();

    void placeAt(int index, Object instance);

    void enter(Object node);

    void exit();

    void reset();
}
