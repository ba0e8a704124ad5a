/*
 * Passes each request down the chain unchanged and only acts when it fails with an
 * SSLHandshakeException. If some cause in that exception's chain is a CertPathValidatorException
 * reporting a missing trust anchor, the error goes to Sentry and an ssl_handshake_error analytics
 * event is logged. In every case the original exception is rethrown, so callers see the same
 * failure.
 */
package ru.renritec.multiplatform.core.networkclient.sslerrorlogging;

import android.os.Build;

import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

import unnamed.AnalyticsLogger;
import unnamed.EventParam;
import unnamed.KoinHolder;
import unnamed.NetworkRequest2;
import unnamed.Node2;
import unnamed.Response;
import unnamed.Sentry2;
import unnamed.StringUtils;
import unnamed.ValueMapper3;

public final class SslErrorLoggingInterceptor implements ValueMapper3 {
   public final KoinHolder analytics = new KoinHolder();

   @Override
   public final Response convert(Node2 chain) {
      try {
         NetworkRequest2 request = chain.request;

         try {
            return chain.proceed(request);
         } catch (SSLHandshakeException e) {
            SSLHandshakeException sslException = e;
            Throwable current = e;

            // Walks the cause chain starting at e itself; reaching null means no trust-anchor
            // failure was found, so the exception is rethrown with no reporting at all.
            while (true) {
               if (current == null) {
                  throw e;
               }

               Throwable cause = current;
               if (cause instanceof CertPathValidatorException) {
                  String causeMessage = ((CertPathValidatorException)cause).getMessage();
                  if (causeMessage == null ? false : StringUtils.contains(causeMessage, "Trust anchor for certification path not found", false)) {
                     break;
                  }
               }

               current = cause.getCause();
            }

            String requestUrl = request.url.value;
            sslException.getMessage();
            Sentry2.logger.capture(new SSLException(e));
            AnalyticsLogger logger = (AnalyticsLogger)this.analytics.koinLazy.getValue();
            EventParam urlParam = new EventParam("url", StringUtils.trim(requestUrl));
            String errorMessage = sslException.getMessage();
            if (errorMessage == null) {
               errorMessage = "unknown";
            }

            // Keeps at most the first 100 characters of the message; a null message is logged as
            // unknown.
            String shortMessage = StringUtils.take(100, errorMessage);
            String androidVersion = Build.VERSION.RELEASE;
            logger.logEvent("ssl_handshake_error", urlParam, new EventParam("error_message", shortMessage), new EventParam("android_version", androidVersion));
            throw e;
         }
      } catch (Throwable t) {
         // Every throwable, including the checked SSLHandshakeException, leaves through
         // sneakyThrow because convert declares no checked exceptions.
         throw sneakyThrow(t);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so the original throwable propagates as it is; the
      // RuntimeException return type only lets callers write throw sneakyThrow(t).
      throw (T) thrown;
   }
}
