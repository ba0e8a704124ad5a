/*
 * Creates RouterHolderViewModel instances that share the router given to the factory.
 */
package unnamed;

import ru.renritec.dranevik.navigation.router.RouterHolderViewModel;

public final class RouterHolderViewModelFactory implements ViewModelFactory {

    public final DispatchLambda3 router;
    public RouterHolderViewModelFactory(DispatchLambda3 router) {
        this.router = router;
    }

    @Override
    public final CloseableViewModel create(Class cls) {
        return new RouterHolderViewModel<>(this.router);
    }
}
