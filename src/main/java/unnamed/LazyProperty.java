/*
 * Property whose PropertyCallable is built on first use through a Kotlin lazy in PUBLICATION mode,
 * where concurrent threads may each compute it but only the first published value is kept. get,
 * invoke, asStateFlow and getFactory all return or call that one callable, so the callable is
 * built at most once per published value.
 */
package unnamed;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public class LazyProperty extends PropertyBase implements KeyedProvider {
    public final Lazy lazyCallable = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderThunk(this, (byte) 0));

    public LazyProperty(PropertyOwner owner, String name, String key, Object boundValue) {
        super(owner, name, key, boundValue);
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderThunk(this, (byte) 1));
    }

    /**
     * A copy keeps the owner and name but takes the new storage; substitute() routes through here,
     * so overriding copyWith also changes substitution.
     */
    public LazyProperty copyWith(CallableStorage callableStorage) {
        return new LazyProperty(this.owner, getName(), callableStorage);
    }

    @Override
    public final StateFlowBase asStateFlow() {
        return (PropertyCallable) this.lazyCallable.getValue();
    }

    @Override
    public final PropertyFactory getFactory() {
        return (PropertyCallable) this.lazyCallable.getValue();
    }

    @Override
    public final Object get(Object obj) {
        return ((PropertyCallable) this.lazyCallable.getValue()).call(obj);
    }

    @Override
    public PropertyCopy substitute(CallableStorage callableStorage) {
        return copyWith(callableStorage);
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    public LazyProperty(PropertyOwner owner, PropertyName name, CallableStorage storage) {
        super(owner, name, storage);
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderThunk(this, (byte) 1));
    }
}
