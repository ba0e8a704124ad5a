/*
 * Runs one of many small no-argument actions, chosen by a byte tag, and each action casts the
 * shared payload to the type it expects. The constructor stores the payload and the tag, and
 * invoke switches on the tag. Some cases return a derived value, such as a parameters holder, a
 * state's current value, or a database or service handle. Others change the payload and return
 * Unit, and one always throws. Tags outside 0 to 23 reach the default case, which builds
 * consent-scope list items, and any throwable from a case is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import ru.ralveto.sdk.objects.GidConsentScopes;
import ru.renritec.common.platformservices.servicepushmessaging.gms.GoogleMessagingService;
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ProvidedValue;

public final class DispatchingInvoker implements NoArgAction {

    /**
     * Selects the branch in invoke; it must match the payload's actual type, or the cast in that
     * branch throws ClassCastException.
     */
    public final byte tag;
    /**
     * Input for the selected branch; its type depends on tag, and each branch casts it to what it
     * needs.
     */
    public final Object payload;

    public DispatchingInvoker(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Every branch runs inside this try, so any throwable, checked or not, leaves through
        // sneakyThrow without being wrapped.
        try {
            byte tag = this.tag;
            EdgeEffectFactory effectFactory = null;
            // Stays null in every branch except tag 0, and tag 3 returns it as its fallback, so
            // that fallback is null.
            Object result = null;
            Unit unit = Unit.INSTANCE;
            Object target = payload;
            switch (tag) {
                case 0:
                    {
                        OverscrollNode node = (OverscrollNode) target;
                        // Reads the factory spec provided for this node; when none is provided,
                        // both node fields set below end up null, which clears any earlier
                        // factory.
                        OverscrollSpec spec = (OverscrollSpec) NodeLocals.currentValueOf(node, OverscrollLocals.factoryLocal);
                        node.overscrollSpec = spec;
                        if (spec != null) {
                            Context context = spec.context;
                            ScreenDensity density = spec.density;
                            long glowColor = spec.glowColor;
                            DrawPadding drawPadding = spec.drawPadding;
                            effectFactory = new EdgeEffectFactory(context, density, glowColor, drawPadding);
                            result = effectFactory;
                        }
                        node.effectFactory = effectFactory;
                        return unit;
                    }
                case 1:
                    {
                        PlaybackPositionHolder holder = (PlaybackPositionHolder) target;
                        PlayerState player = holder.player;
                        // With no player attached, the stored position falls back to 0.
                        holder.position = player != null ? ((Number) player.positionState.getValue()).longValue() : 0L;
                        return unit;
                    }
                case 2:
                    // Returns the value of the list's first element; an empty list throws
                    // IndexOutOfBoundsException.
                    return ((ValueSource) ((ArrayList) target).get(0)).value();
                case 3:
                    {
                        SizedContentHolder holder = (SizedContentHolder) target;
                        // The size is read from the same state three times; the transformer runs
                        // only for a size that is specified and not empty, and otherwise null is
                        // returned.
                        State sizeState = holder.sizeState;
                        // 9205357640488583168L packs two NaN floats (unspecified size)
                        return ((PackedSize) ((MutableState) sizeState).getValue()).packed != 9205357640488583168L
                                && !PackedSize.isEmpty(((PackedSize) ((MutableState) sizeState).getValue()).packed)
                                ? holder.transformer.transform(((PackedSize) ((MutableState) sizeState).getValue()).packed)
                                : result;
                    }
                case 4:
                    {
                        // This branch always throws, reporting the class name of the fragment's
                        // context; requireContext itself throws if the fragment has no context.
                        String message = "Expected Context to implement ViewPoolStoreOwner, but was "
                                .concat(((CoreFeedFragment) target).requireContext().getClass().getName()).toString();
                        throw new IllegalStateException(message);
                    }
                case 5:
                    return ((ValueHolder) target).value;
                case 6:
                    {
                        // Wraps the single parameter in a one-element list for the parameters
                        // holder; tag 11 does the same for its own parameter type.
                        ArrayList list = ListUtils.arrayListOf(new Object[]{(PrimaryParameter) target});
                        return new ParametersHolder(list, null);
                    }
                case 7:
                    {
                        PendingOperation operation = (PendingOperation) target;
                        // Runs only when the key is non-null: it updates the items with a tagged
                        // lambda, then disposes the job if there is one.
                        if (!Intrinsics.areEqual(null, operation.key)) {
                            StateUpdates.update(operation.items, new TaggedLambda((byte) 3));
                            Disposable job = operation.job;
                            if (job != null) {
                                job.dispose();
                            }
                        }
                        return unit;
                    }
                case 8:
                    return (ProvidedValue) ((DeferredProvider) target).lazyValue.getValue();
                case 9:
                    ((Controller) ((Handle) target).owner).reset();
                    return unit;
                case 10:
                    return (Map) ((MutableState) ((MapStateHolder) target).mapState).getValue();
                case 11:
                    {
                        ArrayList list = ListUtils.arrayListOf(new Object[]{(SecondaryParameter) target});
                        return new ParametersHolder(list, null);
                    }
                case 12:
                    {
                        PendingIntent actionIntent = ((RemoteAction) target).getActionIntent();
                        // On API level 34 and later, the intent is sent with options that allow a
                        // background activity start, and a cancelled intent is caught there; on
                        // older levels a CanceledException propagates out through sneakyThrow.
                        if (Build.VERSION.SDK_INT >= 34) {
                            try {
                                actionIntent.send(ActivityOptionsApi34.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle());
                            } catch (PendingIntent.CanceledException e) {
                                Objects.toString(actionIntent);
                                e.toString();
                            }
                        } else {
                            actionIntent.send();
                        }
                        return unit;
                    }
                case 13:
                    {
                        NodeBase node = (AttachableNode) target;
                        // A detached node yields the empty default instead of being resolved.
                        return node.isAttached ? NodeUtils.resolve(node) : DefaultValues.EMPTY;
                    }
                case 14:
                    {
                        // The size is interpolated between 24 and 16 by the source's fraction,
                        // then wrapped in a DpValue.
                        float size = MathUtils.lerp(24.0F, 16.0F, ((ProgressSource) target).fraction());
                        return new DpValue(size);
                    }
                case 15:
                    {
                        long value = ((LongSource) target).value();
                        return new LongBox(value);
                    }
                case 16:
                    {
                        ToggleState state = (ToggleState) target;
                        // Passes the inverse of the current checked flag to the toggle callback;
                        // this branch does not change the flag itself, it only reports the
                        // requested value.
                        state.onToggle.invoke(!state.checked);
                        return unit;
                    }
                case 17:
                    // Opens the preferences data store under a fixed name, using the caller's
                    // application context.
                    return ContextFactory.getPreferencesDataStore(((CommunicationsCaller) target).appContext, "ru.renritec.oauth");
                case 18:
                    return (StoredEntry) target;
                case 19:
                    {
                        ChannelViewModel viewModel = (ChannelViewModel) target;
                        EventTracker tracker = viewModel.eventTracker;
                        String channelId = viewModel.channelId;
                        EventTrackerImpl trackerImpl = (EventTrackerImpl) tracker;
                        // These getClass calls act as null checks: a null tracker or channel id
                        // throws NullPointerException before any event is sent.
                        trackerImpl.getClass();
                        channelId.getClass();
                        trackerImpl.dispatcher.send(new CloseTvProgramsEvent(channelId));
                        // The close event is dispatched before the view model resets and hides.
                        viewModel.resetAndHide();
                        return unit;
                    }
                case 20:
                    {
                        GoogleMessagingService service = (GoogleMessagingService) target;
                        return new MessagingServiceHandler(service);
                    }
                case 21:
                    return ((ru.ralveto.sdk.datalayer.c) target).a.getWritableDatabase();
                case 22:
                    return ((OtpSignInTask) target).getConfig().getClientId();
                case 23:
                    {
                        // The context comes from the styler's state; getClass throws
                        // NullPointerException if no input method service is returned, before the
                        // cast runs.
                        Object systemService = ((Context) ((CaptchaCodeFieldStyler) target).boxBackgroundSource.getValue()).getSystemService("input_method");
                        systemService.getClass();
                        return (InputMethodManager) systemService;
                    }
                default:
                    {
                        // Pairs each scope's text with a resource id picked by the scope key
                        GidConsentScopes scopes = (GidConsentScopes) ((ConsentRequest) target).consentScopes;
                        // Produces one item per scope key whose text is non-null; keys with null
                        // text are skipped.
                        ArrayList list = new ArrayList<>();
                        for (String key : scopes.getScopes().keySet()) {
                            String text = (String) scopes.getScopes().get(key);
                            if (text != null) {
                                // Default id, kept for any key that is not matched below.
                                int resId = 2131231312;
                                // The hash code narrows the key to one candidate and equals
                                // confirms it, so a different key with a colliding hash keeps the
                                // default id.
                                switch (key.hashCode()) {
                                    case -1249512767:
                                        if (!key.equals("gender")) {
                                            break;
                                        }
                                        resId = 2131231315;
                                        break;
                                    case -1209078547:
                                        if (!key.equals("birthdate")) {
                                            break;
                                        }
                                        resId = 2131231311;
                                        break;
                                    case -1010579227:
                                        if (!key.equals("openid")) {
                                            break;
                                        }
                                        resId = 2131231316;
                                        break;
                                    case -499063841:
                                        if (!key.equals("address_delivery")) {
                                            break;
                                        }
                                        resId = 2131231308;
                                        break;
                                    case -309425751:
                                        {
                                            key.equals("profile");
                                            break;
                                        }
                                    case 3053931:
                                        if (!key.equals("city")) {
                                            break;
                                        }
                                        resId = 2131231313;
                                        break;
                                    case 96619420:
                                        if (!key.equals("email")) {
                                            break;
                                        }
                                        resId = 2131231314;
                                        break;
                                    case 106642798:
                                        if (!key.equals("phone")) {
                                            break;
                                        }
                                        resId = 2131231317;
                                        break;
                                    default:
                                        break;
                                }
                                list.add(new ConsentScopeItem(text, resId));
                            }
                        }
                        return list;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; it throws the original throwable itself, so this throw is
            // never the one that runs.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast does nothing and the original throwable is thrown
        // as it is.
        throw (T) thrown;
    }
}
