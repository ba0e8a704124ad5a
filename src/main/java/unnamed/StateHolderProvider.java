/*
 * Abstract source of a StateHolder. Subclasses decide how to supply it.
 */
package unnamed;

public abstract class StateHolderProvider {
  public abstract StateHolder getStateHolder();
}
