/*
 * Reads a number from source on every call and applies it to the argument according to kind. Kinds
 * 0 and 4 pass z94.b.a of the value to b. Kinds 1, 3 and 5 pass z94.c.a of the value to b. Kind 2
 * returns the source value unchanged. Every other kind scales by 12 and by density.
 */
package unnamed;

public final class ViewPropertyUpdater implements OneArgFunction {
    public final NoArgAction source;
    public final byte kind;

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                qeb frog = (qeb) arg;
                frog.getClass();
                frog.b(z94.b.a(((Number)source.invoke()).floatValue()));
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                qeb frog = (qeb) arg;
                frog.getClass();
                frog.b(z94.c.a(((Number)source.invoke()).floatValue()));

                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                // The argument is only checked for null here; the result comes from source alone.
                arg.getClass();
                return source.invoke();
            }

            case 3: {
                qeb frog = (qeb) arg;
                frog.getClass();
                frog.b(z94.c.a(((Number)source.invoke()).floatValue()));
                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                qeb frog = (qeb) arg;
                frog.getClass();
                frog.b(z94.b.a(((Number)source.invoke()).floatValue()));
                return kotlin.Unit.INSTANCE;
            }

            case 5: {
                qeb frog = (qeb) arg;
                frog.getClass();
                frog.b(z94.c.a(((Number)source.invoke()).floatValue()));
                return kotlin.Unit.INSTANCE;
            }

            default: {
                qeb group = (qeb) arg;
                group.getClass();
                float scalar = ((Number)source.invoke()).floatValue() * 12.0F;
                // The value is multiplied by 12 and then by the argument's density before being
                // passed to y. For example, value 2 with density 3 gives 72.
                group.y(group.s.getDensity() * scalar);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ViewPropertyUpdater(NoArgAction source, byte kind) {
        this.kind = kind;
        this.source = source;
    }
}
