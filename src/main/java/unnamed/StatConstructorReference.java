/*
 * Function object of arity 1 that wraps its argument in a new StatReport. The shared INSTANCE
 * describes a reference to the StatReport constructor.
 */
package unnamed;

public final class StatConstructorReference
extends FunctionBase
implements OneArgFunction {
    public static final StatConstructorReference INSTANCE = new StatConstructorReference(1, StatReport.class, "<init>", "<init>(Lru/renritec/player/analytics/options/based/core/models/Stat;)V", 0);

    public StatConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object object) {
        // A null argument fails at getClass with NullPointerException before any report is built.
        AnalyticsEvent5 stat = (AnalyticsEvent5)object;
        stat.getClass();
        return new StatReport(stat);
    }
}
