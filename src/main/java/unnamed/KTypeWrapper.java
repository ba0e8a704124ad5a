/*
 * KType that forwards every query to a wrapped KType but uses its own equality. equals holds only
 * when the other object is also a KTypeWrapper with an equal delegate and the delegate's
 * classifier is a KClass whose Java class matches the other side's classifier's Java class. Any
 * other kind of classifier makes equals return false. hashCode and toString use only the delegate.
 */
package unnamed;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KTypeWrapper implements KType {
    public final KType delegate;

    public KTypeWrapper(KType kType) {
        // getClass() forces a NullPointerException, so a null delegate is rejected at
        // construction.
        kType.getClass();
        this.delegate = kType;
    }

    @Override
    public final List getArguments() {
        return this.delegate.getArguments();
    }

    @Override
    public final boolean equals(Object obj) {
        KClassifier classifier;
        KType otherType;
        KTypeWrapper kTypeWrapper2;
        if (obj == null) {
            return false;
        }
        if (obj instanceof KTypeWrapper) {
            kTypeWrapper2 = (KTypeWrapper) obj;
        } else {
            kTypeWrapper2 = null;
        }
        // A non-wrapper argument yields null here, which cannot equal the non-null delegate, so
        // such objects are unequal.
        KType kType = kTypeWrapper2 != null ? kTypeWrapper2.delegate : null;
        KType kType2 = this.delegate;
        if (!Intrinsics.areEqual((Object) kType2, (Object) kType)) {
            return false;
        }
        KClassifier classifier2 = kType2.getClassifier();
        if (classifier2 instanceof KClass) {
            if (obj instanceof KType) {
                otherType = (KType) obj;
            } else {
                otherType = null;
            }
            if (otherType != null) {
                classifier = otherType.getClassifier();
            } else {
                classifier = null;
            }
            // Java classes are compared rather than KClass instances; the other side's classifier
            // comes from its getClassifier, which returns its own delegate's classifier.
            if (classifier == null || !(classifier instanceof KClass) || !kotlin.jvm.JvmClassMappingKt.getJavaClass((KClass) classifier2).equals(kotlin.jvm.JvmClassMappingKt.getJavaClass((KClass) classifier))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.delegate.isMarkedNullable();
    }

    @Override
    public final List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final KClassifier getClassifier() {
        return this.delegate.getClassifier();
    }

    @Override
    public final String toString() {
        return "KTypeWrapper: " + this.delegate;
    }
}
