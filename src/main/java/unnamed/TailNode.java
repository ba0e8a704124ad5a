/*
 * Node that records whether it is attached, set by onAttach and cleared by onDetach, and prints as
 * <tail>.
 */
package unnamed;

public final class TailNode extends BaseNode {
    public boolean attached;

    @Override
    public final void onAttach() {
        this.attached = true;
    }

    @Override
    public final void onDetach() {
        this.attached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
