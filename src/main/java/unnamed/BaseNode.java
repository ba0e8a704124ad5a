/*
 * Abstract node whose subclasses must supply attach and detach hooks.
 */
package unnamed;

public abstract class BaseNode {
    public abstract void onAttach();
    public abstract void onDetach();
}
