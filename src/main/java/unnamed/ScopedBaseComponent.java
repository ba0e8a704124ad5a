package unnamed;

/**
 * Declares no members. It only joins MvpViewState with Subscribable and KoinComponent.
 */
public abstract class ScopedBaseComponent extends MvpViewState implements Subscribable, KoinComponent {
}
