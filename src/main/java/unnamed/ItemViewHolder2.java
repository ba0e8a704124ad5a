/*
 * BaseControls subclass that only forwards its Host to the base constructor.
 */
package unnamed;

public final class ItemViewHolder2 extends BaseControls {

    public ItemViewHolder2(Host host) {
        super(host);
    }
}
