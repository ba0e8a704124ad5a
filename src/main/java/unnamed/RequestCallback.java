package unnamed;

/**
 * Receives lifecycle events for a single ImageState request.
 */
public interface RequestCallback {
    void onCancel();

    void onError(ImageState request, SuccessResult result);

    void onResponse2(ImageState request, ErrorResult6 result);

    void onStarted(ImageState request);
}
