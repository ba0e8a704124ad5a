/*
 * The shared function reference to the RepeatingTicker constructor. invoke casts its one argument
 * to AnalyticsEvent5, rejects null through getClass, and returns a new RepeatingTicker built from
 * it.
 */
package unnamed;

public final class StatConstructorFunction extends FunctionRef implements OneArgFunction {
    public static final StatConstructorFunction INSTANCE = new StatConstructorFunction(1, RepeatingTicker.class, "<init>",
            "<init>(Lru/renritec/player/analytics/options/based/core/models/Stat;)V", 0);

    public StatConstructorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        AnalyticsEvent5 p0 = (AnalyticsEvent5) obj;
        p0.getClass();
        return new RepeatingTicker(p0);
    }
}
