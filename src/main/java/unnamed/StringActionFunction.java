/*
 * Applies one of several single-argument actions to the argument, using the stored text; the kind
 * byte picks the action. The actions compare the text with a value, write it into semantics
 * properties, wrap work in a trace section, time a named lookup, build navigation routes, bind it
 * into SQL statements or set it as a request URL. Each branch casts the argument to the type it
 * expects and returns a Boolean, a formatted string, a helper's result or Unit.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import kotlin.Unit;
import android.os.Trace;

import ru.renritec.mutliplatform.core.localstorage.preferences.migrations.SharedPreferencesCreateException;
import kotlin.reflect.KProperty;

public final class StringActionFunction implements OneArgFunction {
    /**
     * Values 0 to 24 have their own branch; any other value, negative bytes included, runs the
     * third SQL helper in the default branch.
     */
    public final byte kind;
    public final String text;

    public StringActionFunction(byte kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        // Written into a route in place of a null segment.
        String nullLiteral = "null";
        // Loop counter for the route builders; at most one loop runs per call, so it always starts
        // at 0.
        int index = 0;
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        switch (kind) {
            case 0: {
                EventParam param = (EventParam)o;
                param.getClass();
                // True when the parameter's value equals the stored text.
                return Objects2.areEqual(param.getValue(), text);
            }
            case 1: {
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver)o;
                ContentUtils.setPropertyInt(builder, 1);
                ContentUtils.setPropertyText(builder, text);
                return unit;
            }
            case 2: {
                TraceBlock block = (TraceBlock)o;
                block.getClass();
                // The section is opened before the block runs and closed in finally, so it is
                // ended even when the block throws.
                Trace.beginSection(text);
                try {
                    block.run();
                    return unit;
                }
                finally {
                    Trace.endSection();
                }
            }
            case 3: {
                NamedSource source = (NamedSource)o;
                // The start time is taken before the lookup, so the elapsed figure in the output
                // includes the lookup itself.
                long now = SystemClock2.now();
                ProbeResult result = source.lookup(text);
                String description;
                if (result instanceof ResolvedIps) {
                    description = "ip=" + ((ResolvedIps)result).addresses;
                } else {
                    // Only resolved addresses and failures are expected; any other result is
                    // reported as an unmatched branch.
                    if (!(result instanceof LookupFailure)) {
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return null;
                    }
                    Throwable error = ((LookupFailure)result).error;
                    // A failure is described by the error's simple class name and its message.
                    description = StringBuildersKt.concat3(error.getClass().getSimpleName(), ": ", error.getMessage());
                }
                return source.getName() + ": " + description + " (" + Dispatchers2.format(TimeMark.elapsedSince(now)) + ")";
            }
            case 4: {
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver)o;
                SemanticsPropertiesKt.setContentDescription(builder, text);
                // Cases 4 and 5 do the same thing: set the content description, then role 5.
                ContentUtils.setRole(builder, 5);
                return unit;
            }
            case 5: {
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver)o;
                SemanticsPropertiesKt.setContentDescription(builder, text);
                ContentUtils.setRole(builder, 5);
                return unit;
            }
            case 6: {
                String input = (String)o;
                // Checks that the input begins with the text: for text ab and input abc, the first
                // two characters ab are compared and match.
                return StringUtils.take(text.length(), input).equals(text);
            }
            case 7: {
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver)o;
                ContentUtils.setPropertyText(builder, text);
                SemanticsPropertyKey progressKey = SemanticsProperties.Progress;
                KProperty property = ContentUtils.PROPERTIES[11];
                // After the text is set, progress is set to 0.
                builder.set(progressKey, 0.0f);
                return unit;
            }
            case 8: {
                ActivityNavigationHolder navigation = (ActivityNavigationHolder)o;
                navigation.getClass();
                // Builds the restore-password route from the text and navigates to it.
                ActivityNavigationHolder.navigateTo(navigation, IoKt.buildRoute(this.text, AuthFlow.RESTORE_PASSWORD, null, null, false, false, 60));
                return unit;
            }
            case 9: {
                ActivityNavigationHolder navigation = (ActivityNavigationHolder)o;
                navigation.getClass();
                String[] segments = {text, "CHANGE"};
                StringBuilder builder = new StringBuilder("tv_password_editor_route");
                int length = segments.length;
                for (; index < length; ++index) {
                    String segment = segments[index];
                    if (segment == null) {
                        segment = nullLiteral;
                    }
                    // Each segment is appended after a slash, so text x gives
                    // tv_password_editor_route/x/CHANGE and a null text gives
                    // tv_password_editor_route/null/CHANGE.
                    builder.append("/".concat(segment));
                }
                ActivityNavigationHolder.navigateTo(navigation, builder.toString());
                return unit;
            }
            case 10: {
                ActivityNavigationHolder navigation = (ActivityNavigationHolder)o;
                navigation.getClass();
                String route = NonRetryableError.INSTANCE.encode(text, false);
                // The pop-up options are cleared, then set to target id -1, inclusive and without
                // saving state, before the encoded route is opened.
                OneArgFunction dispatcher = options -> {
                    // moved from unnamed/ActionDispatcher4.java (left out), case 26
                    PopUpOptions popUpOptions = (PopUpOptions) options;
                    popUpOptions.reset();
                    popUpOptions.targetId = -1;
                    popUpOptions.inclusive = true;
                    popUpOptions.saveState = false;
                    return Unit.INSTANCE;
                };
                Navigator navigator = navigation.navigator;
                navigator.getClass();
                navigator.navigateTo(route, ErrorLogger3.toOption(dispatcher));
                return unit;
            }
            case 11: {
                ActivityNavigationHolder navigation = (ActivityNavigationHolder)o;
                navigation.getClass();
                String route = "tv_signup_route";
                // A null or empty text keeps the bare route; otherwise it is appended, so text abc
                // gives tv_signup_route/abc.
                if (text != null && text.length() != 0) {
                    String value = new String[]{text}[0];
                    route = "tv_signup_route".concat("/".concat(value != null ? value : nullLiteral));
                }
                ActivityNavigationHolder.navigateTo(navigation, route);
                return unit;
            }
            case 12: {
                ActivityNavigationHolder navigation = (ActivityNavigationHolder)o;
                navigation.getClass();
                // A single segment, so text t yields tv_terms_route/t.
                String[] segments = {text};
                StringBuilder builder = new StringBuilder("tv_terms_route");
                int length = segments.length;
                for (; index < length; ++index) {
                    String segment = segments[index];
                    if (segment == null) {
                        segment = nullLiteral;
                    }
                    builder.append("/".concat(segment));
                }
                ActivityNavigationHolder.navigateTo(navigation, builder.toString());
                return unit;
            }
            case 13: {
                ActivityNavigationHolder navigation = (ActivityNavigationHolder)o;
                navigation.getClass();
                // Same builder as the CHANGE case, but the route ends in RESTORE, for example
                // tv_password_editor_route/x/RESTORE.
                String[] segments = {text, "RESTORE"};
                StringBuilder builder = new StringBuilder("tv_password_editor_route");
                int length = segments.length;
                for (; index < length; ++index) {
                    String segment = segments[index];
                    if (segment == null) {
                        segment = nullLiteral;
                    }
                    builder.append("/".concat(segment));
                }
                ActivityNavigationHolder.navigateTo(navigation, builder.toString());
                return unit;
            }
            case 14: {
                SqlStatement statement = (SqlStatement)o;
                statement.getClass();
                // Binds the text to parameter index 0 of the statement.
                statement.bindString(0, text);
                return unit;
            }
            case 15: {
                ((RequestBuilder)o).setUrl(text);
                return unit;
            }
            case 16: {
                Throwable e = (Throwable)o;
                e.getClass();
                // Wraps the error in a SharedPreferencesCreateException whose message is a fixed
                // prefix plus the text, passes the original throwable along, and hands it to the
                // exception reporter.
                Sentry2.instance.captureException(new SharedPreferencesCreateException("\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f SharedPreferences \u0434\u043b\u044f \u043c\u0438\u0433\u0440\u0430\u0446\u0438\u0438: ".concat(text), e));
                return unit;
            }
            case 17: {
                // True when the subscription's URL equals the text.
                return ((Subscription)o).subscriptionUrl.equals(text);
            }
            case 18: {
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver)o;
                builder.getClass();
                // With text "close" the test tag becomes "ru.renritec.adsdk.debug:id/close".
                String segment = "ru.renritec.adsdk.debug:id/".concat(text);
                SemanticsPropertiesKt.setTestTag(builder, segment);
                return unit;
            }
            case 19: {
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver)o;
                SemanticsPropertiesKt.setContentDescription(builder, text);
                return unit;
            }
            case 20: {
                RequestBuilder request = (RequestBuilder)o;
                request.setUrl(text);
                request.addFormField("ios", "picture_type");
                setSemanticFlag(request, true);
                return unit;
            }
            case 21: {
                RequestBuilder request = (RequestBuilder)o;
                request.setUrl(text);
                setSemanticFlag(request, true);
                return unit;
            }
            case 22: {
                RequestBuilder request = (RequestBuilder)o;
                request.getClass();
                // Assigns the URL field directly instead of calling setUrl, then sets the flag as
                // cases 20 and 21 do.
                request.url = text;
                setSemanticFlag(request, true);
                return unit;
            }
            case 23: {
                // Cases 23, 24 and the default each pass the text and the statement to a different
                // static helper and return its result.
                return com.misavel.prevention.b7.b(text, (SqlStatement)o);
            }
            case 24: {
                return com.misavel.prevention.b7.d(text, (SqlStatement)o);
            }
            default: {
                return com.misavel.prevention.b7.a(text, (SqlStatement)o);
            }
        }
    }

    // written from CallbackDispatcher's request case, which stores the flag inline under the default key
    // (the left-out unnamed/CoreUtils.kt that the calls named holds no body for it).
    private static void setSemanticFlag(RequestBuilder request, boolean flag) {
        // Boxes the flag and stores it as a request tag under DEFAULT_KEY; cases 20 to 22 call
        // this with true after setting the URL.
        request.putTag(CoroutineLauncher.DEFAULT_KEY, Boolean.valueOf(flag));
    }
}
