/*
 * Abstract Android Binder base for implementations of ServiceInterface2.
 */
package unnamed;

import android.os.Binder;

public abstract class ServiceInterfaceBinder extends Binder implements ServiceInterface2 {
   public static final int DESCRIPTOR_VERSION = 0;
}
