/*
 * Coroutine job that sends selected authentication analytics events to Sentry. It reads a saved
 * "state" string from shared preferences, hashes it, and stops when the hash is null. For eleven
 * listed event names it builds a parameter map through AuthEventFactory and logs. Only when the
 * SDK config enables capturing does it turn the map into an INFO-level SentryEvent, fingerprinted
 * by the message text plus the external id. The event goes either through stored scopes or through
 * the static Sentry API, as SentryHolder selects.
 */
package unnamed;

import android.content.SharedPreferences;

import io.sentry.IScopes;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.Message;

import java.util.LinkedHashMap;
import java.util.Set;

import ru.ralveto.sdk.datalayer.CryptoUtils;
import ru.ralveto.sdk.datalayer.GidConfigProvider;
import ru.ralveto.sdk.log.GidLogger;

public final class SentryReportJob extends SuspendLambda implements SuspendFunction2 {

    public final PrefsHolder prefsHolder;

    public final AnalyticsEvent6 event;

    public final String firstExtra;

    public final String secondExtra;

    public final String thirdExtra;

    public final String fourthExtra;

    public final String fifthExtra;

    public final String sixthExtra;

    public final String seventhExtra;

    public final String eighthExtra;

    public final Integer numericExtra;

    /**
     * Arity 2 matches the (scope, continuation) call made by invoke; the eight strings and the
     * number are passed through untouched into the event parameters.
     */
    public SentryReportJob(PrefsHolder prefsHolder, AnalyticsEvent6 analyticsEvent6, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, Integer num, Continuation continuation) {
        super(2, continuation);
        this.prefsHolder = prefsHolder;
        this.event = analyticsEvent6;
        this.firstExtra = str;
        this.secondExtra = str2;
        this.thirdExtra = str3;
        this.fourthExtra = str4;
        this.fifthExtra = str5;
        this.sixthExtra = str6;
        this.seventhExtra = str7;
        this.eighthExtra = str8;
        this.numericExtra = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; each run gets a fresh copy of the captured values bound
        // to the new continuation.
        return new SentryReportJob(this.prefsHolder, this.event, this.firstExtra, this.secondExtra, this.thirdExtra, this.fourthExtra, this.fifthExtra, this.sixthExtra, this.seventhExtra, this.eighthExtra, this.numericExtra, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SentryReportJob job = (SentryReportJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so the whole report runs synchronously here and Unit is
        // returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AuthFlowListenerJob.throwOnFailure(obj);
        // A missing key yields null, and that null goes straight to hashString.
        String string = ((SharedPreferences) this.prefsHolder.prefs.getValue()).getString("state", null);
        String hashedState = CryptoUtils.INSTANCE.hashString(string);
        // Without a hash, no event is built or sent; every path returns Unit.
        if (hashedState != null) {
            AnalyticsEvent6 analyticsEvent62 = this.event;
            String str = analyticsEvent62.name;
            // Only these eleven names are reported; any other name returns immediately.
            switch (str) {
                case "eventAuthTokenReceived":
                case "eventGetTokenErrorLite":
                case "eventAuthCodeReceived":
                case "eventAuthCodeReceivedLiteQr":
                case "eventGetTokenError":
                case "eventHandleDeeplinkNoParams":
                case "eventGetTokenErrorLiteQr":
                case "eventAuthTokenReceivedLiteQr":
                case "eventAuthFlowCanceled":
                case "eventInternalError":
                case "eventAuthTokenReceivedLite":
                    SynchronizedLazy2 storage = AuthEventFactory.storage;
                    // The hashed state goes in the sixth position; the nulls and the false fill
                    // slots this job does not use.
                    LinkedHashMap linkedHashMapBuildEventParams = AuthEventFactory.buildEventParams(analyticsEvent62.name, analyticsEvent62.eventAction, analyticsEvent62.eventLabel, analyticsEvent62.eventElementLocation, this.firstExtra, hashedState, null, this.secondExtra, false, this.thirdExtra, this.fourthExtra, this.fifthExtra, this.sixthExtra, this.seventhExtra, this.eighthExtra, this.numericExtra, null);
                    // Logging happens before the config check, so it also occurs when capturing is
                    // disabled.
                    GidLogger.INSTANCE.d("Sending Message sdk-" + str + " to sentry");
                    SynchronizedLazy2 sentryInstance = SentryHolder.instance;
                    String messageText = "sdk-".concat(str);
                    if (GidConfigProvider.INSTANCE.getConfig().getSentryCapturingEnabled()) {
                        SentryEvent sentryEvent = new SentryEvent();
                        sentryEvent.setLevel(SentryLevel.INFO);
                        Message message = new Message();
                        message.setMessage(messageText);
                        sentryEvent.setMessage(message);
                        String externalId = (String) linkedHashMapBuildEventParams.get("external_id");
                        // Events are grouped by name and external id; a missing id becomes "-1",
                        // so all events without one share a fingerprint per name.
                        sentryEvent.setFingerprints(ArrayUtils.toList(new String[]{messageText, externalId == null ? "-1" : externalId}));
                        // Identifier keys become tags, all other parameters become extras.
                        for (String key : (Set<String>) linkedHashMapBuildEventParams.keySet()) {
                            if (!key.equals("external_id") && !key.equals("sid") && !key.equals("code")) {
                                sentryEvent.setExtra(key, linkedHashMapBuildEventParams.get(key));
                                continue;
                            }
                            // Tag values are cast to String, so these three parameters must hold
                            // strings or be null.
                            sentryEvent.setTag(key, (String) linkedHashMapBuildEventParams.get(key));
                        }
                        // When scopes are in use but none are stored, nothing is captured.
                        if (SentryHolder.useScopes) {
                            IScopes scopes = SentryHolder.scopes;
                            if (scopes != null) {
                                scopes.captureEvent(sentryEvent);
                            }
                        } else {
                            Sentry.captureEvent(sentryEvent);
                        }
                    }
                    break;
                default:
                    return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
