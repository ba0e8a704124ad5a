/*
 * An abstract descriptor base that answers most queries with fixed defaults: empty lists for type
 * parameters, parameters and overridden descriptors, FINAL from Q(), the ow3.e visibility, the
 * ENUM_ENTRY kind, false for every boolean flag and null for both receivers. Subclasses supply
 * J(), substitute and getInnerScope. getErasedDefaultType and toSubstitutedType both take their
 * type from computeType, which by default returns gc8.b, so a subclass that overrides computeType
 * changes both.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractTypeSubstitutor implements c72, ItemSource {
    public List getDeclaredTypeParameters() {
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            x.r0(6);
            throw null;
        }
        return list;
    }

    public AbstractTypeSubstitutor getOriginal() {
        return this;
    }

    @Override
    public List getParameters() {
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            t62.r0(18);
            throw null;
        }
        return list;
    }

    public Collection getOverriddenDescriptors() {
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            ug4.r0(16);
            throw null;
        }
        return list;
    }

    @Override
    public hi8 Q() {
        return hi8.FINAL;
    }

    @Override
    public ServiceTask getVisibility() {
        nw3 visibility = ow3.e;
        if (visibility == null) {
            t62.r0(17);
            throw null;
        }
        return visibility;
    }

    @Override
    public abstract c5d J();

    public abstract hc8 substitute(pcf substitution);

    public abstract hc8 getInnerScope();

    public hc8 getDefaultType() {
        return gc8.b;
    }

    public boolean isInline() {
        return false;
    }

    public boolean isFun() {
        return false;
    }

    public boolean isSuspend() {
        return false;
    }

    public hc8 getErasedDefaultType() {
        // The result of mw3.h(kw3.c(this)) is discarded; the call is made for its effect before
        // the type is computed with the fixed refiner b07.b.
        mw3.h(kw3.c(this));
        hc8 computed = computeType(b07.b);
        if (computed == null) {
            x.r0(17);
            throw null;
        }
        return computed;
    }

    public hc8 computeType(b07 refiner) {
        return gc8.b;
    }

    public n62 getExtensionReceiver() {
        return null;
    }

    /**
     * Unlike the other getters, this one has no default value and throws
     * UnsupportedOperationException on every call.
     */
    public ReceiverParameter getOwnerInfo() {
        throw new UnsupportedOperationException();
    }

    public onf getContextReceiver() {
        return null;
    }

    public boolean isExpect() {
        return false;
    }

    public boolean isValue() {
        return false;
    }

    public z62 getKind() {
        return z62.ENUM_ENTRY;
    }

    public hc8 toSubstitutedType(pcf substituted, b07 refiner) {
        // When substituted.f() is true the substitution is not applied and the computed type is
        // returned as is. Otherwise the computed type is wrapped in a cyd together with a
        // substitutor made from the substitution, and this path has no null check.
        if (substituted.f()) {
            hc8 computed = computeType(refiner);
            if (computed == null) {
                x.r0(12);
                throw null;
            }
            return computed;
        }
        kotlin.reflect.jvm.internal.impl.types.a substitutor = kotlin.reflect.jvm.internal.impl.types.a.e(substituted);
        return new cyd(computeType(refiner), substitutor);
    }
}
