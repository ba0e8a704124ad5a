/*
 * Lazily computes one piece of reflection data about a property, chosen by the kind byte. Kinds 0
 * and 1 build a caller through FragmentUtils.w. Kind 2 builds the return type, kind 3 a descriptor
 * from the owner's class loader, and kind 4 a declared Java field. Kind 5 returns the caller's
 * return type and serves as the fallback that kind 2 creates.
 */
package unnamed;

public final class PropertyResolver implements NoArgAction {
    public final byte kind;
    public final PropertyImpl property;

    public PropertyResolver(PropertyImpl property, byte kind) {
        this.kind = kind;
        this.property = property;
    }

    @Override
    public final Object invoke() {
        Object invoke;
        switch (this.kind) {
            // Kinds 0 and 1 make the same FragmentUtils.w call and differ only in the final flag,
            // true here and false for kind 1.
            case 0:
                PropertyImpl propertyImpl = this.property;
                PropertyDelegate propertyDelegate = propertyImpl.e;
                invoke = FragmentUtils.w(propertyImpl, propertyDelegate.h, propertyDelegate.f, kc4.a, (GenericInfo) propertyImpl.i.getValue(), true);
                break;
            case 1:
                PropertyImpl propertyImpl2 = this.property;
                // Without a receiver, kind 1 skips the call building and returns the property's
                // own a() result.
                if (PlayerUtilsKt.hasReceiver(propertyImpl2)) {
                    PropertyDelegate propertyDelegate2 = propertyImpl2.e;
                    invoke = FragmentUtils.w(propertyImpl2, propertyDelegate2.h, propertyDelegate2.f, kc4.a, (GenericInfo) propertyImpl2.i.getValue(), false);
                    break;
                } else {
                    invoke = propertyImpl2.a();
                    break;
                }
            case 2:
                PropertyImpl propertyImpl3 = this.property;
                TypeReference typeReference = propertyImpl3.e.j;
                // A missing type reference ends in a throw, so this kind never returns null; the
                // nested kind-5 resolver is passed only when UiHelpers3.E is false.
                if (typeReference != null) {
                    return CoreUtils.f0(typeReference, propertyImpl3.b.j().getClassLoader(), (GenericInfo) propertyImpl3.i.getValue(), !UiHelpers3.E(propertyImpl3) ? new PropertyResolver(propertyImpl3, (byte) 5) : null);
                }
                Objects2.I0("returnType");
                throw null;
            case 3:
                PropertyImpl propertyImpl4 = this.property;
                Container container = propertyImpl4.b;
                // Owner generic info is found only when the container is a ReflectionHolder; any
                // other container passes null.
                ReflectionHolder reflectionHolder = container instanceof ReflectionHolder ? (ReflectionHolder) container : null;
                GenericInfo ownerInfo = reflectionHolder != null ? ((ValueHolder) reflectionHolder.c.getValue()).c() : null;
                GenericInfo unusedDefault = GenericInfo.d;
                return MapUtils.n(propertyImpl4.e.e, ownerInfo, propertyImpl4, container.j().getClassLoader());
            case 4:
                if (UiHelpers3.E(this.property)) {
                    return null;
                }
                PropertyDelegate propertyDelegate3 = this.property.e;
                propertyDelegate3.getClass();
                StringPair3 stringPair3 = AndroidUtils.I(propertyDelegate3).b;
                if (stringPair3 != null) {
                    PropertyImpl propertyImpl5 = this.property;
                    Container container2 = propertyImpl5.b;
                    // The field is looked up by name on JavaPropertyOwner containers only; a
                    // missing field yields null rather than an exception.
                    if (container2 instanceof JavaPropertyOwner) {
                        try {
                            return ((JavaPropertyOwner) container2).b.getDeclaredField(stringPair3.e);
                        } catch (NoSuchFieldException unused) {
                            return null;
                        }
                    }
                    pp5.C(propertyImpl5, "javaField is only supported for top-level properties for now: ");
                }
                return null;
            default:
                return this.property.getCaller().getReturnType();
        }
        return invoke;
    }
}
