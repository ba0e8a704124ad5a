/*
 * No-argument action that removes the value held in the owning ScopedStorage's storage and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
public final class ClearBinderAction extends LambdaBase implements NoArgAction {
    final ScopedStorage this$0;

    public ClearBinderAction(ScopedStorage storage) {
        super(0);
        this.this$0 = storage;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        this.this$0.storage.remove();
        return Unit.INSTANCE;
    }
}
