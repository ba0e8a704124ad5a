package unnamed;

import com.segment.analytics.kotlin.core.compat.Builders;

import java.util.function.Consumer;

public final class BuilderConsumer implements Consumer {
    public final byte variant;
    public final OneArgFunction builder;

    /**
     * The variant picks the call: 0 and 1 go to the array builder, 2 and every other value go to
     * the object builder.
     */
    @Override
    public final void accept(Object obj) {
        switch (variant) {
            case 0:
                Builders.JsonArrayBuilder.b(builder, obj);
                break;
            case 1:
                Builders.JsonArrayBuilder.a(builder, obj);
                break;
            case 2:
                Builders.JsonObjectBuilder.a(builder, obj);
                break;
            default:
                Builders.JsonObjectBuilder.b(builder, obj);
                break;
        }
    }

    public BuilderConsumer(OneArgFunction function1, byte b) {
        this.variant = b;
        this.builder = function1;
    }
}
