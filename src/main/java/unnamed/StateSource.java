/*
 * Serves a property's value through one StateFlowAdapter created lazily on first use: get and
 * invoke call it, while asStateFlow and asStateProvider return that same adapter. PUBLICATION mode
 * lets the initializer run more than once under contention, but only one result is kept.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

public class StateSource extends StateBase implements StateProvider {
    public final Lazy lazyValue$delegate;

    @Override
    public StateHolder copy(CallableStorage storage) {
        // copy goes through copyWith, so a subclass that overrides copyWith also changes copy.
        return copyWith(storage);
    }

    @Override
    public final Object get() {
        return ((StateFlowAdapter) this.lazyValue$delegate.getValue()).call();
    }

    @Override
    public final StateFlowBase asStateFlow() {
        return (StateFlowAdapter) lazyValue$delegate.getValue();
    }

    @Override
    public final StateProvider2 asStateProvider() {
        return (StateFlowAdapter) lazyValue$delegate.getValue();
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public StateSource copyWith(CallableStorage storage) {
        // The copy builds its own lazy adapter instead of sharing this one.
        return new StateSource(this.owner, descriptor(), storage);
    }

    public StateSource(PropertyOwner owner, StateDescriptor descriptor, CallableStorage storage) {
        super(owner, descriptor, storage);
        this.lazyValue$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StateInitializer(this, (byte) 0));
        // The second lazy value is created but not kept.
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StateInitializer(this, (byte) 1));
    }

    /**
     * This constructor sets up the same two lazies as the other one; any change to one should be
     * made to both.
     */
    public StateSource(PropertyOwner owner, String name, String signature, Object receiver) {
        super(owner, name, signature, receiver);
        this.lazyValue$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StateInitializer(this, (byte) 0));
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StateInitializer(this, (byte) 1));
    }
}
