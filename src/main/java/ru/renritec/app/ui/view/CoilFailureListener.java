package ru.renritec.app.ui.view;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.NullRequestDataException;

import ru.renritec.coil.extensions.CoilException;
import unnamed.Sentry2;

/**
 * Image request listener of the Java feed cells (ProjectInfoView, PlaylistView, ChannelHeaderLayout): a failed load is
 * reported with its link, except a request that had no data.
 */
// moved from unnamed/MultiPurposeHandler.java (left out): its coil listener case (kind 2)
public final class CoilFailureListener implements ImageRequest.Listener {

    @Override
    public void onError(ImageRequest request, ErrorResult result) {
        String message = "Coil request failed by link: " + request.getData();
        Throwable throwable = result.getThrowable();
        // Failures caused by NullRequestDataException are not reported. All others are wrapped with
        // the request link in the message.
        if (!(throwable instanceof NullRequestDataException)) {
            Sentry2.instance.captureException(new CoilException(message, throwable));
        }
    }
}
