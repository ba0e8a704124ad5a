/*
 * Wraps another Callback so that successful responses reach its onResponse unchanged, while
 * transport failures and unsuccessful HTTP responses both reach its onFailure. Transport errors
 * are mapped by type to NetworkClientException subtypes where a case matches, and truncated-stream
 * errors are also reported to Sentry. Unsuccessful responses are classified by status code into
 * redirect, client or server exceptions, and the last two carry the response body.
 */
package ru.renritec.multiplatform.core.networkclient.retrofit;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException;

import unnamed.Call;
import unnamed.Callback;
import unnamed.ErrorResponseBody;
import unnamed.Sentry2;
import unnamed.StringUtils;
import unnamed.WrappedResponse;

public final class ErrorMappingCallback implements Callback {
   public final Callback delegate;

   public ErrorMappingCallback(Callback delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onFailure(Call call, Throwable t) {
      Throwable ioCandidate = t;
      if (!(t instanceof IOException)) {
         ioCandidate = null;
      }

      Throwable mapped = ioCandidate;
      Throwable tt = ioCandidate;
      // Only IOExceptions whose message contains this phrase are reported, wrapped in
      // OkHttpEOFException; reporting does not stop the mapping below, so the delegate still
      // receives the failure.
      if (tt != null) {
         IOException e = (IOException)tt;
         String message = e.getMessage();
         if (message != null) {
            if (StringUtils.contains(message, "unexpected end of stream", false)) {
               Sentry2.logger.capture(new OkHttpEOFException(t));
            }
         }
      }

      // An existing NetworkClientException is passed on without being wrapped again. Timeout is
      // tested before the generic IOException branch because SocketTimeoutException is itself an
      // IOException. Throwables that are not IOExceptions reach the delegate unchanged.
      if (!(t instanceof NetworkClientException)) {
         if (t instanceof SocketTimeoutException) {
            mapped = new NetworkClientException.TimeoutException(t.getMessage(), t);
         } else if (t instanceof UnknownHostException) {
            mapped = new NetworkClientException.IOException(null, t.getMessage(), t);
         } else if (tt != null) {
            mapped = new NetworkClientException.IOException(null, t.getMessage(), t);
         } else {
            mapped = t;
         }
      } else {
         mapped = t;
      }

      this.delegate.onFailure(call, mapped);
   }

   @Override
   public final void onResponse(Call call, WrappedResponse response) {
      unnamed.Response r = response.rawResponse;
      if (r.isSuccessful) {
         this.delegate.onResponse(call, response);
      } else {
         ErrorResponseBody body = new ErrorResponseBody(response);
         int code = r.code;
         // For code 503 with status message Service Unavailable the text is "HTTP 503 Service
         // Unavailable"; any code outside 300-499, 5xx included, becomes a ServerException.
         StringBuilder builder = new StringBuilder("HTTP ").append(code).append(' ');
         String statusMessage = r.message;
         String message = builder.append(statusMessage).toString();
         Throwable error;
         if (300 <= code && code < 400) {
            error = new NetworkClientException.RedirectException(message);
         } else if (400 <= code && code < 500) {
            error = new NetworkClientException.ClientException(body, message, null);
         } else {
            error = new NetworkClientException.ServerException(body, message);
         }

         this.delegate.onFailure(call, error);
      }
   }
}
