/*
 * Builds the main-thread coroutine dispatcher once, during class initialisation, and stores it in
 * mainDispatcher. It takes the first factory from a fixed one-element factory list, looks up the
 * main Looper, and wraps a handler for it in a HandlerContext. Both failure cases throw
 * IllegalStateException from the static block: no factory, or no main looper. Because the
 * exception escapes initialisation, later uses of the class fail too.
 */
package unnamed;
import kotlin.sequences.SequencesKt;

import kotlin.KotlinNothingValueException;
import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final kotlinx.coroutines.android.HandlerContext mainDispatcher;

    static {
        // Reading the field makes sure SystemProps is initialised first.
        int systemPropsMarker = kotlinx.coroutines.internal.SystemPropsKt.getAVAILABLE_PROCESSORS();

        String blocking = null;
        try {
            blocking = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {}

        if (blocking != null)
            Boolean.parseBoolean(blocking);

        Iterator iterator;

        try {
            // Any failure while creating the factory list is rethrown as
            // ServiceConfigurationError, with the same message and the original as its cause.
            iterator = Arrays.asList(new kotlinx.coroutines.android.AndroidDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        Object obj = null;
        // Only the first factory is kept; draining the rest leaves the iterator exhausted.
        Iterator factories = ((Iterable) SequencesKt.asIterable(SequencesKt.asSequence(iterator))).iterator();
        if (factories.hasNext()) {
            obj = factories.next();
            if (factories.hasNext()) {
                // The first factory is kept; the others are only consumed.
                do {
                    factories.next();
                } while (factories.hasNext());
            }
        }

        // With the one-element list built above, obj is always a new factory here, so the
        // missing-module branch is reached only if that list changes.
        kotlinx.coroutines.android.AndroidDispatcherFactory factory = (kotlinx.coroutines.android.AndroidDispatcherFactory) obj;
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            // A null main looper stops initialisation with an exception instead of producing a
            // dispatcher without a thread.
            if (mainLooper != null) {
                // The second HandlerContext argument is its optional name, left null here.
                mainDispatcher = new kotlinx.coroutines.android.HandlerContext(MainThreadFrames.createHandler(mainLooper), null);
            } else {
                throw new IllegalStateException("The main looper is not available");
            }
        } else {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
