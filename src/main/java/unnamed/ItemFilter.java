package unnamed;

/**
 * Single-method predicate over ItemInfo values.
 */
public interface ItemFilter {
    boolean test(ItemInfo itemInfo);
}
