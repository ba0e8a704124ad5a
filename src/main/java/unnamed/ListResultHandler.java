/*
 * Handles a list result for FeedTabLoader, with the behaviour chosen by constructor argument
 * order. Variant 0 passes null straight to the callback, and otherwise launches a PagedListUpdater
 * in the loader's scope with the list and the current pending-request count. Variant 1 reloads
 * tabs when the list is empty and otherwise hands the list to the callback.
 */
package unnamed;

import java.util.List;

public final class ListResultHandler implements OneArgFunction {
    public final byte variant;
    public final OneArgFunction callback;
    public final FeedTabLoader owner;

    public ListResultHandler(FeedTabLoader feedTabLoader, OneArgFunction oneArgFunction) {
        this.variant = 1;
        this.owner = feedTabLoader;
        this.callback = oneArgFunction;
    }

    public ListResultHandler(OneArgFunction oneArgFunction, FeedTabLoader feedTabLoader) {
        this.variant = 0;
        this.callback = oneArgFunction;
        this.owner = feedTabLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        zff unit = zff.a;
        switch (this.variant) {
            case 0: {
                OneArgFunction oneArgFunction = this.callback;
                List list = (List) obj;
                if (list == null) {
                    oneArgFunction.invoke(null);
                } else {
                    list.size();
                    FeedTabLoader feedTabLoader = this.owner;
                    // The size is captured before the coroutine launches, so requests added
                    // afterwards are not counted in it.
                    int size = feedTabLoader.pendingRequests.size();
                    CoroutineLauncher.launch(feedTabLoader.scope, null, null, new PagedListUpdater(feedTabLoader, list, size, oneArgFunction, null), 3);
                }
                return unit;
            }
            default: {
                List list2 = (List) obj;
                // A null list throws NullPointerException here.
                list2.getClass();
                OneArgFunction oneArgFunction2 = this.callback;
                if (list2.isEmpty()) {
                    // An empty list calls loadTabs with false and passes the same callback on
                    // instead of invoking it.
                    this.owner.loadTabs(false, oneArgFunction2);
                } else {
                    oneArgFunction2.invoke(list2);
                }
                return unit;
            }
        }
    }
}
