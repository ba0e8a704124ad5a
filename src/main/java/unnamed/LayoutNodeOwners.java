/*
 * Looks up the owner attached to a layout node and keeps a shared default holder created by r2h.a.
 */
package unnamed;

public abstract class LayoutNodeOwners {
    public static final or3 defaultHolder = r2h.a();

    /**
     * Returns the node's o field and throws the i88.t exception when the node has no owner yet.
     */
    public static final ne9 requireOwner(i97 node) {
        ne9 owner = node.o;
        if (owner != null) {
            return owner;
        }
        throw i88.t("LayoutNode should be attached to an owner");
    }
}
