/*
 * Describes one parameter of a callable, built from a parameter proto. It keeps the containing
 * declaration, the position, a type table and a display name, and computes its type lazily. The
 * display name is null when the proto name starts with '<'. The type is made on the first
 * getLazyType call through a lazy value in PUBLICATION mode, and later calls reuse it. isOperator
 * and checkSupported read the same OPERATOR flag from the proto. checkSupported first requires the
 * containing declaration to be a ConstructorCallable, to have a TopLevelContainer return type, or
 * to pass PlayerUtilsKt.isConstructor.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

public final class CallableDescriptorImpl extends AbstractCallableParameter {

    public final ParameterProto proto;

    public final String displayName;
    public final int index;

    public final LazyValue lazyType$delegate;

    public final CallableHandle containingDeclaration;

    public final TypeTable typeTable;

    public CallableDescriptorImpl(
            CallableHandle containingDeclaration,
            ParameterProto proto,
            int index,
            TypeTable typeTable,
            TypeSource typeSource) {
        this.containingDeclaration = containingDeclaration;
        this.proto = proto;
        this.index = index;
        this.typeTable = typeTable;
        String rawName = proto.name;
        // special names starting with '<' get no display name
        this.displayName =
                TextMatch.startsWith(rawName, "<", false) ? null : rawName;
        // The invoker gets this descriptor and typeSource, so the type can be resolved against
        // this parameter when it is first requested.
        this.lazyType$delegate = EnumSerializers.createLazy(
                SafetyMode.PUBLICATION, new ObfuscatedInvoker(this, typeSource, (byte) 14));
    }

    @Override
    public final CallerAwareRequest getContainingDeclaration() {
        return this.containingDeclaration;
    }

    @Override
    public final String getName() {
        return this.displayName;
    }

    @Override
    public final boolean isOperator() {
        return ParameterFlags.OPERATOR.getValue(this.proto, ParameterFlags.PROPERTIES[54]);
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final TypeTable getTypeTable() {
        return this.typeTable;
    }

    @Override
    public final ReflectedType getLazyType() {
        return (ReflectedType) this.lazyType$delegate.getValue();
    }

    @Override
    public final boolean checkSupported() {
        if (!(this.containingDeclaration instanceof ConstructorCallable)
                && !(getContainingDeclaration().getReturnType() instanceof TopLevelContainer)
                && !PlayerUtilsKt.isConstructor(getContainingDeclaration())) {
            // The message prefix is passed together with the offending declaration; the false
            // below is returned only if control comes back from this call.
            CoroutineErrors.throwIllegalArgWithSuffix(
                    getContainingDeclaration(), "Only constructors and top-level callables are supported for now: ");
            return false;
        }
        return ParameterFlags.OPERATOR.getValue(this.proto, ParameterFlags.PROPERTIES[54]);
    }

    @Override
    public final boolean hasDispatchReceiver() {
        // True only when the proto carries a dispatch receiver; a null field means there is none.
        return this.proto.dispatchReceiver != null;
    }
}
