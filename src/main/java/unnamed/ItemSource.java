/*
 * Combines ControllerView with two descriptor interfaces and adds access to an element list and a
 * readiness check.
 */
package unnamed;

import java.util.List;

public interface ItemSource extends ControllerView, kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor, kotlin.reflect.jvm.internal.impl.descriptors.Substitutable {
    List getElements();
    boolean isReady();
}
