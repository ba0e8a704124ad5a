/*
 * An AutoCloseable holder with two modes, chosen by constructor and recorded in kind. In kind 0,
 * payload is an android Image and closing closes that image. In kind 1, payload is a session id
 * and state is a LoaderContext; closing looks up the Koin Scope registered under that id in the
 * context's components and removes it. Both payload and state are typed Object and are cast back
 * by close according to kind.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.Image;

import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.scope.Scope;

public final class CloseableImage implements AutoCloseable {
    public final byte kind;
    public final Object payload;
    public final Object state;

    public CloseableImage(final Image obj) {
        this.kind = 0;
        this.payload = obj;
        final Image.Plane[] planes = obj.getPlanes();
        if (planes != null) {
            // One entry per image plane, so the array length equals the plane count; when the
            // plane array is null, an empty array is stored instead.
            this.state = new HelperTextPreviewProvider[planes.length];
            for (int n2 = 0; n2 < planes.length; n2++) {
                final HelperTextPreviewProvider[] array = (HelperTextPreviewProvider[]) this.state;
                final Image.Plane plane = planes[n2];
                array[n2] = new HelperTextPreviewProvider((byte) 11, false);
            }
        } else {
            this.state = new HelperTextPreviewProvider[0];
        }
        final ImageTagBundle tagBundle = ImageTagBundle.DEFAULT;
        obj.getTimestamp();
        new Matrix();
        if (tagBundle == null) {
            throw new NullPointerException("Null tagBundle");
        }
    }

    public CloseableImage(final String payload, final LoaderContext state) {
        this.kind = 1;
        this.payload = payload;
        this.state = state;
    }

    @Override
    public final void close() {
        final byte kind = this.kind;
        final Object payload = this.payload;
        switch (kind) {
            default: {
                // Any kind other than 0 takes this branch, which in practice means kind 1.
                final Object state = this.state;
                final String sessionId = (String) payload;
                final FirebaseComponents component4 = ((LoaderContext) state).components;
                // The registry is read as a ConcurrentHashMap from session id to Scope; when no
                // scope is registered for the id, close does nothing.
                final Scope scope4 = (Scope) ((ConcurrentHashMap) component4.registry).get(sessionId);
                if (scope4 != null) {
                    component4.removeScope(scope4);
                }
                return;
            }
            case 0: {
                ((Image) payload).close();
                return;
            }
        }
    }
}
