/*
 * Map entry that is both a balanced-tree node, through parent, left, right and height, and a
 * member of a circular doubly linked list, through prev and next. The one-argument constructor
 * makes a header whose prev and next point to itself, forming an empty ring. The other constructor
 * links the new node between the given neighbours and starts its height at 1. equals and hashCode
 * follow the Map.Entry contract on key and value only, ignoring links, height and allowNullValue.
 */
package unnamed;

import java.util.Map;

public final class TreeNode implements Map.Entry {
    public final Object key;
    public Object value;
    public final boolean allowNullValue;
    public TreeNode right;
    public TreeNode prev;
    public TreeNode next;
    public TreeNode parent;
    public TreeNode left;
    public int height;

    /**
     * Header node with a null key, height 0 and no parent. It is a ring of one.
     */
    public TreeNode(boolean allowNullValue) {
        this.key = null;
        this.allowNullValue = allowNullValue;
        this.prev = this;
        this.next = this;
    }

    /**
     * Splices the node after prev and before next. Example: with the header as next and
     * header.prev as prev, the node is appended at the end of the ring.
     */
    public TreeNode(boolean allowNullValue, TreeNode parent, Object key, TreeNode next, TreeNode prev) {
        this.parent = parent;
        this.key = key;
        this.allowNullValue = allowNullValue;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry e = (Map.Entry) o;
            Object key = this.key;
            Object value;
            // Null keys and values match only null, so an entry equals any Map.Entry with equal
            // key and value, whatever its class.
            if (key == null ? e.getKey() == null : key.equals(e.getKey())) {
                value = this.value;
                if (value == null ? e.getValue() == null : value.equals(e.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object key = this.key;
        // Key hash XOR value hash, with null counted as 0, as Map.Entry requires for consistency
        // with equals.
        int hash = key == null ? 0 : key.hashCode();
        Object value = this.value;
        return value != null ? hash ^ value.hashCode() : hash;
    }

    @Override
    public final Object setValue(Object value) {
        // Null is refused only when allowNullValue is false; the value then stays as it was and a
        // NullPointerException is thrown.
        if (value == null && !this.allowNullValue) {
            throw new NullPointerException("value == null");
        }
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
