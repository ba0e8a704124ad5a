/*
 * Singleton function reference to Member.isSynthetic, returning a boxed Boolean for whichever
 * Member it is given.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.lang.reflect.Member;

public final class SyntheticMemberPredicate extends FunctionReferenceImpl implements OneArgFunction {
    public static final SyntheticMemberPredicate SYNTHETIC_PREDICATE = new SyntheticMemberPredicate(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);

    public SyntheticMemberPredicate(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        // Throws NullPointerException for a null argument; a non-Member argument fails the cast
        // above.
        member.getClass();
        return member.isSynthetic();
    }
}
