/*
 * Listener with a required dismissal hook; both default hooks just throw on a null first argument.
 */
package unnamed;

public interface ActionListener {
    void onDismissed();

    default void onEvent(StateHolder4 stateHolder, LifecycleCoroutineObserver lifecycleCoroutineObserver, OneArgFunction switchingFunction) {
        stateHolder.getClass();
    }

    default void onStateChanged(FeedTab feedTab, boolean z) {
        feedTab.getClass();
    }

}
