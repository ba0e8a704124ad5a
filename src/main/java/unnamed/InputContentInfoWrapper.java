/*
 * Adapts Android's InputContentInfo to the InputContentInfoApi interface. Each query and the
 * permission request is forwarded to the wrapped platform object.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoApi {
    public final InputContentInfo info;

    /**
     * Builds a new platform object from the content URI, its clip description and a link URI.
     */
    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object getInputContentInfo() {
        return info;
    }

    @Override
    public final Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    /**
     * Wraps an existing platform object. The argument must be an InputContentInfo, or the cast
     * throws ClassCastException.
     */
    public InputContentInfoWrapper(Object inputContentInfo) {
        this.info = (InputContentInfo) inputContentInfo;
    }
}
