/*
 * A placeholder function descriptor for erroneous code. The constructor gives it a special name
 * from the error-function debug text and sets it up with no parameters, an error return type, OPEN
 * modality and default visibility. Each substitution method null-checks its argument and returns
 * the same instance, so type substitution leaves it unchanged. It is never suspend and has no
 * dispatch receiver.
 */
package unnamed;

import java.util.Collection;

public final class ErrorFunctionDescriptor extends SimpleFunctionDescriptor {
    @Override
    public final FunctionDescriptorBase copyWith(int i, TypeSet typeSet, Context2 context2, Element3 element3, Name name, SourceElement sourceElement) {
        // Each getClass() call here serves as a null check and throws NullPointerException for a
        // null argument.
        context2.getClass();
        if (i != 0) {
            typeSet.getClass();
            return this;
        }
        throw null;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final Object getDispatchReceiverParameter(ReceiverKey receiverKey) {
        return null;
    }

    @Override
    public final void setOverriddenDescriptors(Collection collection) {
        collection.getClass();
    }

    @Override
    public final Parent copyWithSubstitution(Context2 context2, Modality modality, ServiceTask serviceTask) {
        serviceTask.getClass();
        return this;
    }

    @Override
    public final SimpleFunctionDescriptor substitute(Context2 context2, Modality modality, ServiceTask serviceTask) {
        serviceTask.getClass();
        return this;
    }

    @Override
    public final CopyBuilder createCopy() {
        return new TaggedHolder(this, (byte) 25);
    }

    public ErrorFunctionDescriptor(Context3 context3) {
        super(context3, null, AnnotationsHolder.EMPTY, Name.special(ErrorEntity.ERROR_FUNCTION.getDebugText()), 1, SourceElement.NO_SOURCE);
        context3.getClass();
        initialize(null, null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, ErrorTypes.create(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION, new String[0]), Modality.OPEN, Visibilities.defaultVisibility);
    }
}
