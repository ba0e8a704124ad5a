// The tab strip's placeholder marker, kept by TabsView with its kind; written from its caller TabsView.
package unnamed;

public final class TabsPlaceholder {
    public final byte kind;

    public TabsPlaceholder(byte kind) {
        this.kind = kind;
    }
}
