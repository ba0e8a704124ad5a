/*
 * Function object that reports whether a reflected Member is synthetic, boxed as a Boolean.
 */
package unnamed;

import java.lang.reflect.Member;
import java.util.Objects;

public final class SyntheticMemberPredicate2 extends FunctionBase implements OneArgFunction {
    /**
     * Shared instance describing the one-argument isSynthetic on Member.
     */
    public static final SyntheticMemberPredicate2 INSTANCE = new SyntheticMemberPredicate2(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        // A null argument throws before isSynthetic is called.
        Objects.requireNonNull(member);
        return Boolean.valueOf(member.isSynthetic());
    }

    public SyntheticMemberPredicate2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
