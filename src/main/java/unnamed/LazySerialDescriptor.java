/*
 * SerialDescriptor that builds its real descriptor on first use and forwards every call to it. The
 * callback does not run at construction. The first forwarded call resolves it through the
 * synchronized lazy holder, and later calls reuse that value.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerialDescriptor implements SerialDescriptor {
    /**
     * Holds the descriptor, which is created once from the constructor's callback.
     */
    public final SynchronizedLazy lazyDescriptor;

    public LazySerialDescriptor(NoArgAction callback) {
        this.lazyDescriptor = new SynchronizedLazy(callback);
    }

    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.lazyDescriptor.getValue();
    }

    @Override
    public final int c(String str) {
        // A null name throws here, before the descriptor is built.
        str.getClass();
        return getDescriptor().c(str);
    }

    @Override
    public final int d() {
        return getDescriptor().d();
    }

    @Override
    public final String e(int i) {
        return getDescriptor().e(i);
    }

    @Override
    public final List f(int i) {
        return getDescriptor().f(i);
    }

    @Override
    public final SerialDescriptor g(int i) {
        return getDescriptor().g(i);
    }

    @Override
    public final String h() {
        return getDescriptor().h();
    }

    @Override
    public final boolean i(int i) {
        return getDescriptor().i(i);
    }

    @Override
    public final EnumEntriesFactory l() {
        return getDescriptor().l();
    }
}
