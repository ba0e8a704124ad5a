/*
 * Wraps a qz6 and answers a4b's queries from it. e returns the wrapped object and m returns its
 * return type, while the name is null, the flags are false, j is zero and l is wr6.VALUE.
 */
package unnamed;

import java.util.List;

public final class JavaMethodDescriptor extends a4b {

    public final qz6 method;

    public JavaMethodDescriptor(qz6 method) {
        super();
        this.method = method;
    }

    @Override
    public final List getAnnotations() {
        // throw null raises a NullPointerException, so getAnnotations must not be called.
        throw null;
    }

    @Override
    public final w3b e() {
        return this.method;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final boolean i() {
        return false;
    }

    @Override
    public final int j() {
        return 0;
    }

    @Override
    public final boolean o() {
        return false;
    }

    @Override
    public final boolean p() {
        return false;
    }

    @Override
    public final fs6 m() {
        return this.method.getReturnType();
    }

    @Override
    public final wr6 l() {
        return wr6.VALUE;
    }
}
