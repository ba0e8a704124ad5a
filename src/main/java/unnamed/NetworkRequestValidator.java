/*
 * Decides whether a RequestInfo describes an acceptable network request, returning false at the
 * first check that fails. The result URL must be present and parse as a URI. It must match a
 * configured domain list when the app defines one, and have a usable host, an http or https
 * scheme, no user info and no nonpositive explicit port. After that the HTTP method must be known
 * and the numeric settings must be in range, with request count, burst and max attempts required.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.net.URI;

public final class NetworkRequestValidator extends MetricValidator {

  public static final DebugLogger logger = DebugLogger.getInstance();
  public final Context context;
  public final RequestInfo request;

  public NetworkRequestValidator(
      RequestInfo request,
      Context context) {
    this.context = context;
    this.request = request;
  }

  @Override
  public final boolean isValid() {
    //Check if resultUrl is valid
    String resultUrlValue = request.getResultUrl();
    // A null, empty or whitespace-only URL is rejected before any parsing.
    if (resultUrlValue == null || resultUrlValue.trim().isEmpty()) {
      logger.getClass();
      return false;
    }
    String resultUrlString = request.getResultUrl();
    HttpMethod method = null;
    URI resultUrl;
    if (resultUrlString != null) {
      try {
        // Malformed text makes URI.create throw IllegalArgumentException. That is logged and
        // turned into a null URI, which fails the next check.
        resultUrl = URI.create(resultUrlString);
      } catch (IllegalArgumentException | IllegalStateException e) {
        logger.warn("getResultUrl throws exception %s", e.getMessage());
        resultUrl = null;
      }
    } else {
      resultUrl = null;
    }
    if (resultUrl == null) {
      logger.getClass();
      return false;
    }

    // Check against whitelist.
    Resources resources = context.getResources();
    int whitelistId =
        resources.getIdentifier(
            "firebase_performance_whitelisted_domains", "array", context.getPackageName());
    // getIdentifier returns 0 when the app has no such string-array resource, and in that case the
    // domain check is skipped so any host may pass.
    if (whitelistId != 0) {
      DebugLogger.getInstance().getClass();
      // The whitelisted domains are loaded once and cached.
      if (is1.whitelistedDomains == null) {
        // The array is read once into a static field and reused by every later validation in the
        // process.
        is1.whitelistedDomains = resources.getStringArray(whitelistId);
      }
      String hostName = resultUrl.getHost();
      // hostName could be null, if the URL was for some reason unsuitable for getting the host
      // name. In that case the whitelist block is skipped. We also handle null below.
      if (hostName != null) {
        boolean matched = false;
        for (String whitelistedDomain : is1.whitelistedDomains) {
          // Matching is by substring, so a host that contains a listed entry anywhere counts as a
          // match, not only as a suffix.
          if (hostName.contains(whitelistedDomain)) {
            matched = true;
            break;
          }
        }
        if (!matched) {
          resultUrl.toString();
          logger.getClass();
          return false;
        }
      }
    }

    // Check host, scheme, user info and port of the URL.
    String hostName = resultUrl.getHost();
    // Missing and blank hosts are rejected, and so are hosts longer than 255 characters.
    if (hostName == null || (hostName.trim().isEmpty()) || (hostName.length() > 255)) {
      logger.getClass();
      return false;
    }
    String scheme = resultUrl.getScheme();
    if (scheme == null
        || (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))) {
      logger.getClass();
      return false;
    }
    if (resultUrl.getUserInfo() != null) {
      logger.getClass();
      return false;
    }
    int port = resultUrl.getPort();
    // getPort returns -1 when the URL gives no port, which is allowed; an explicit port of 0 is
    // rejected.
    if (port != -1 && port <= 0) {
      logger.getClass();
      return false;
    }
    // Unknown HTTP Method
    if (request.hasMethod()) {
      method = request.getMethod();
    }
    // method stays null when the request has no method field, so a missing method and
    // HTTP_METHOD_UNKNOWN are both rejected.
    if (method == null || method == HttpMethod.HTTP_METHOD_UNKNOWN) {
      request.getMethod().toString();
      logger.getClass();
      return false;
    }
    // Optional numeric fields are checked only when present: max attempts must be at least 1, and
    // the backoffs, batch size and min interval must be at least 0.
    if (request.hasMaxAttempts() && request.getMaxAttempts() <= 0) {
      logger.getClass();
      return false;
    }
    if (request.hasInitialBackoff() && request.getInitialBackoff() < 0) {
      logger.getClass();
      return false;
    }
    if (request.hasMaxBackoff() && request.getMaxBackoff() < 0) {
      logger.getClass();
      return false;
    }
    // Request count and burst are mandatory and must be positive, so a request without them fails
    // even if every other field is valid.
    if (!request.hasRequestCount() || request.getRequestCount() <= 0) {
      logger.getClass();
      return false;
    }
    if (request.hasBatchSize() && request.getBatchSize() < 0) {
      logger.getClass();
      return false;
    }
    if (request.hasMinInterval() && request.getMinInterval() < 0) {
      logger.getClass();
      return false;
    }
    if (!request.hasBurst() || request.getBurst() <= 0) {
      logger.getClass();
      return false;
    }
    // Max attempts is also mandatory here, even though the earlier range check allowed it to be
    // absent.
    if (!request.hasMaxAttempts()) {
      logger.getClass();
      return false;
    }
    return true;
  }
}
