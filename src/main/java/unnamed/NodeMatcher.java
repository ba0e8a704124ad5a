/*
 * Item filter whose kind byte picks the test. Kind 0 accepts any non-SvgSource item or one with no
 * children, kind 1 accepts only parentless items, and other kinds reject everything. toString
 * names each kind.
 */
package unnamed;

public final class NodeMatcher implements ItemFilter {
    public final byte kind;

    public NodeMatcher(byte b) {
        this.kind = b;
    }

    @Override
    public final boolean test(Item item) {
        byte b = this.kind;
        if (b == 0) {
            return !(item instanceof SvgSource) || ((SvgSource) item).getChildren().size() == 0;
        } else if (b != 1) {
            return false;
        } else {
            return item.parent == null;
        }
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        if (b == 0) {
            return "empty";
        }
        return b != 1 ? "target" : "root";
    }
}
