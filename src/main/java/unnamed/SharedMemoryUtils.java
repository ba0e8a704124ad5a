/*
 * Static wrappers over platform calls: creating a named shared-memory region of a given size,
 * restricting a region to read-only access, and forwarding a view visibility change to the
 * autofill manager.
 */
package unnamed;

import android.os.SharedMemory;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class SharedMemoryUtils {

    public static SharedMemory createSharedMemory(int size) throws ErrnoException {
        return SharedMemory.create("BundleableByteArray", size);
    }

    public static void setReadOnly(SharedMemory sharedMemory) {
        sharedMemory.setProtect(OsConstants.PROT_READ);
    }

    public static void notifyViewVisibilityChanged(int id, View view,
                                                   AutofillManager autofillManager, boolean isVisible) {
        // The manager takes the view before its id, the reverse of this method's parameter order.
        autofillManager.notifyViewVisibilityChanged(view, id, isVisible);
    }

}
