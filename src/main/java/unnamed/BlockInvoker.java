/*
 * Adapts a one-argument block to a builder: the argument is cast to BuilderScope, the block runs
 * on it, and then the scope is completed.
 */
package unnamed;

import kotlin.Unit;

public final class BlockInvoker extends LambdaBase implements OneArgFunction {
    final OneArgFunction block;

    public BlockInvoker(OneArgFunction function1) {
        super(1);
        this.block = function1;
    }

    /**
     * complete() runs only after the block returns, so an exception thrown by the block skips it.
     */
    @Override
    public final Object invoke(Object obj) {
        BuilderScope scope = (BuilderScope) obj;
        this.block.invoke(scope);
        scope.complete();
        return Unit.INSTANCE;
    }
}
