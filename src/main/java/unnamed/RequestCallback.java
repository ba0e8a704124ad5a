/*
 * Callbacks for an image request's life: start, cancel, and two result methods, where onError
 * receives a SuccessResult and onResponse2 an ErrorResult.
 */
package unnamed;
import coil3.request.ImageRequest;

public interface RequestCallback {
    void onCancel();

    void onError(ImageRequest request, SuccessResult result);

    void onResponse2(ImageRequest request, coil3.request.ErrorResult result);

    void onStarted(ImageRequest request);
}
