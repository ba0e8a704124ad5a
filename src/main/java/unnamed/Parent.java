/*
 * Interface for a descriptor that exposes its original and overridden descriptors and a size,
 * accepts a new item collection, and makes variants through withContext.
 */
package unnamed;

import java.util.Collection;

public interface Parent extends MethodDescriptor, Keyed {
    Parent getOriginal();

    void setItems(Collection collection);

    @Override
    Collection getOverriddenDescriptors();

    int size();

    Parent withContext(Context2 context2, hi8 modality, ServiceTask serviceTask);
}
