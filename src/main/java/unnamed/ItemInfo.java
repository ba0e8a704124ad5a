/*
 * Read-only view of an item as a count and a text label.
 */
package unnamed;

public interface ItemInfo {
    int count();
    
    String label();
}
