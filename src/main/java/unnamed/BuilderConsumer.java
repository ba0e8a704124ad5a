/*
 * Adapts a one-argument function to a Consumer by passing each accepted value straight to it.
 */
package unnamed;


import java.util.function.Consumer;

public final class BuilderConsumer implements Consumer {
    public final byte variant;
    public final OneArgFunction builder;

    @Override
    public final void accept(Object obj) {
        // Every variant, including the default branch, makes the same call, so the variant byte
        // does not change behaviour.
        switch (variant) {
            case 0:
                builder.invoke(obj);
                break;
            case 1:
                builder.invoke(obj);
                break;
            case 2:
                builder.invoke(obj);
                break;
            default:
                builder.invoke(obj);
                break;
        }
    }

    public BuilderConsumer(OneArgFunction function1, byte b) {
        this.variant = b;
        this.builder = function1;
    }
}
