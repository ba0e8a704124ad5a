/*
 * Read-only view of a callable declaration: its dispatch, extension and context receivers, type
 * and value parameters, return type, suspend flag, overridden declarations and original, plus
 * substitution into a new form.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.KClass;

public interface MethodDescriptor extends CallableBase, Visible, Substitutable {
    ReceiverParameter getDispatchReceiverParameter();

    ReceiverParameter getExtensionReceiverParameter();

    boolean isSuspend();

    MethodDescriptor getOriginal();

    List getContextReceiverParameters();

    KClass getReturnType();

    List getTypeParameters();

    Collection getOverriddenDescriptors();

    Object substitute(TypeSubstitution substitution);

    List getValueParameters();
}
