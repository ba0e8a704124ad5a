/*
 * Constructor reference to StatBlock(Stat) with arity 1; invoke null-checks the Stat through
 * getClass and returns a new StatBlock on every call.
 */
package unnamed;

public final class StatFactory extends ConstructorRef implements SingleArgFunction {
    public static final StatFactory INSTANCE = new StatFactory(1, StatBlock.class, "<init>",
            "<init>(Lru/renritec/player/analytics/options/based/core/models/Stat;)V", 0);

    @Override
    public final Object invoke(Object obj) {
        Stat stat = (Stat) obj;
        stat.getClass();
        return new StatBlock(stat);
    }

    public StatFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
