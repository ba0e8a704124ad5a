/*
 * A single two-argument function-reference object whose byte kind picks one of nine behaviours in
 * invoke, with the bound receiver from FunctionReferenceImpl cast to the type that branch expects.
 * Kinds 0 and 1 launch coroutines on the receiver's scope. Kind 2 reduces a gallery screen action
 * against the current page, using the receiver's back stack. Kind 3 handles a QR login result,
 * kind 4 computes and stores a descriptor check, kinds 5 and 6 forward to receiver methods, and
 * kind 7 tests strict subtyping; any other kind delegates to TypeChecker.compare. The kind is
 * fixed at construction, and a receiver of the wrong type makes the cast throw ClassCastException.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.LinkedHashMap;
import java.util.Stack;

import kotlinx.serialization.descriptors.SerialDescriptor;

import ru.ralveto.sdk.exceptions.GidException;
import ru.ralveto.sdk.objects.GidAccount;
import ru.ralveto.sdk.objects.OpenAuthToken;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;

public final class FunctionRefCallback extends FunctionReferenceImpl implements Function2 {
    /**
     * Selects the branch of invoke; it is set once by a constructor and never changed, so an
     * instance always runs the same branch.
     */
    public final byte kind;

    public FunctionRefCallback(SerializerCache cache) {
        // Binds the reference with arity 2 to the given cache, described as its readIfAbsent
        // method taking a descriptor and an int and returning a boolean; invoke then takes the
        // kind 4 branch.
        super(2, cache, SerializerCache.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
        this.kind = 4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte currentKind = this.kind;
        boolean flag = false;
        Unit unit = Unit.INSTANCE;
        Object o = null;
        // The getClass() calls on arguments and receivers below act only as null checks: each
        // throws NullPointerException on a null value before any work is done.
        switch(currentKind) {
            case 0: {
                TitledItem item = (TitledItem)p1;
                boolean booleanValue = (Boolean)p2;
                item.getClass();
                ItemAvailabilityChecker receiver = (ItemAvailabilityChecker)this.receiver;
                receiver.getClass();
                // Fire and forget: the availability update runs on the receiver's scope, and
                // invoke returns Unit without waiting for it.
                CoroutineLauncher.launch(receiver.scope, null, null, new ItemAvailabilityUpdate(receiver, item, booleanValue, null), 3);
                return unit;
            }
            case 1: {
                TitledItem item = (TitledItem)p1;
                String s = (String)p2;
                item.getClass();
                s.getClass();
                PlaylistResolver receiver = (PlaylistResolver)this.receiver;
                receiver.getClass();
                // Same pattern as kind 0, but the task gets the item and the string, both
                // null-checked first.
                CoroutineLauncher.launch(receiver.scope, null, null, new PlaylistResolveTask(receiver, item, s, null), 3);
                return unit;
            }
            case 2: {
                ScreenAction action = (ScreenAction)p1;
                GalleryPage page = (GalleryPage)p2;
                action.getClass();
                page.getClass();
                // The back stack is shared across calls through the receiver: opening a card
                // pushes the current page, and BackAction pops it again.
                Stack backStack = ((ScreenReducer)this.receiver).backStack;
                Object current;
                // Gallery actions expect page to be ScreenArgs and sample actions expect
                // SampleScreenState; a mismatched page type throws ClassCastException.
                if(action instanceof GalleryAction) {
                    GalleryAction galleryAction = (GalleryAction)action;
                    ScreenArgs args = (ScreenArgs)page;
                    current = args;
                    m77 theme = args.theme;
                    ScreenType2 settings = args.screenSettings;
                    if(galleryAction instanceof ComponentMarker) {
                        ComponentMarker marker = (ComponentMarker)galleryAction;
                        if(marker instanceof CardComponentClick) {
                            // Pushed before the sample state is built, so BackAction can later
                            // restore exactly this ScreenArgs, open groups included.
                            backStack.add(current);
                            KubGalleryCardComponentModel component = ((CardComponentClick)marker).component;
                            ComponentRenderers renderers = component.renderers;
                            boolean hasCompose = renderers.composeContent() != null;
                            boolean hasXml = renderers.xmlLayout() != null;
                            ScreenType screenType = null;
                            // Compose wins whenever it is present. XML is used only when Compose
                            // is absent, and screenType stays null when the component has neither
                            // renderer.
                            if(hasCompose && hasXml || hasCompose) {
                                screenType = ScreenType.COMPOSE;
                            }
                            else if(hasXml) {
                                screenType = ScreenType.XML;
                            }
                            return new SampleScreenState(component, settings, theme, screenType);
                        }

                        if(marker instanceof OpenGroupComponents) {
                            ReadOnlyMap openGroups = args.openGroups;
                            // Copies the open groups so the current args stay unchanged, and the
                            // new ScreenArgs gets the edited copy. Example: with {a=G}, toggling a
                            // with G leaves {}, while toggling a with H gives {a=H}.
                            LinkedHashMap map0 = new LinkedHashMap<>(openGroups);
                            OpenGroupComponents groupAction = (OpenGroupComponents)marker;
                            SymbolGroup group = groupAction.group;
                            String groupId = groupAction.groupId;
                            // toggles the group: opened groups close, closed ones open
                            if(Objects2.equal(map0.get(groupId), group)) {
                                map0.remove(groupId);
                            }
                            else {
                                map0.put(groupId, group);
                            }
                            ReadOnlyMap readOnlyMap0 = y3b.n0(map0);
                            ReadOnlyList items = args.items;
                            items.getClass();
                            settings.getClass();
                            theme.getClass();
                            return new ScreenArgs(items, readOnlyMap0, settings, theme);
                        }

                        // A ComponentMarker that is neither a card click nor a group toggle ends
                        // in the no-match exception.
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return o;
                    }
                }
                else {
                    if(!(action instanceof SampleAction)) {
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return o;
                    }

                    SampleAction sampleAction = (SampleAction)action;
                    SampleScreenState state = (SampleScreenState)page;
                    current = state;
                    if(sampleAction instanceof SignalMarker) {
                        SignalMarker signal = (SignalMarker)sampleAction;
                        if(signal.equals(BackAction.instance)) {
                            // Returns the page saved when the card was opened; if nothing was
                            // pushed, Stack.pop throws EmptyStackException.
                            Object previous = backStack.pop();
                            previous.getClass();
                            return (GalleryPage)previous;
                        }

                        if(signal instanceof ThemeChange) {
                            m77 newTheme = ((ThemeChange)signal).theme;
                            KubGalleryCardComponentModel component = state.component;
                            ScreenType2 stateSettings = state.screenSettings;
                            ScreenType screenType = state.screenType;
                            stateSettings.getClass();
                            newTheme.getClass();
                            // Only the theme changes; component, settings and screen type are
                            // carried over into a new state object.
                            return new SampleScreenState(component, stateSettings, newTheme, screenType);
                        }
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return o;
                    }
                }

                // Reached for a gallery action that is not a ComponentMarker, or a sample action
                // that is not a SignalMarker; the page is returned unchanged.
                return current;
            }
            case 3: {
                GidAccount account = (GidAccount)p1;
                Throwable error = (Throwable)p2;
                QrAuthViewModel receiver = (QrAuthViewModel)this.receiver;
                MutableStateFlow failedState = receiver.authFailed;
                // Once authFailed is true, later results are ignored entirely.
                if(!(Boolean)failedState.getValue()) {
                    String accessToken;
                    String refreshToken;
                    boolean failed;
                    OpenAuthToken token;
                    // The account and its token may each be null; either case yields null tokens,
                    // which the failure test below treats as a failure.
                    if(account != null) {
                        token = account.getToken();
                    }
                    else {
                        token = null;
                    }

                    if(token != null) {
                        accessToken = token.getAccessToken();
                    }
                    else {
                        accessToken = null;
                    }
                    if(account != null) {
                        token = account.getToken();
                    }
                    else {
                        token = null;
                    }
                    if(token != null) {
                        refreshToken = token.getRefreshToken();
                    }
                    else {
                        refreshToken = null;
                    }

                    if(error != null || accessToken == null || refreshToken == null) {
                        failed = true;
                    }
                    else {
                        failed = false;
                    }

                    GidException gidError;
                    if(error instanceof GidException) {
                        gidError = (GidException)error;
                    }
                    else {
                        gidError = null;
                    }
                    o = gidError != null ? gidError.getError() : null;
                    // An expired QR code restarts the flow without setting authFailed, so the next
                    // result is still handled. Other failures set the flag first and then restart.
                    if(Objects2.equal(o, GidException.Companion.getQR_EXPIRED())) {
                        receiver.restartQrFlow();
                    }
                    else if(failed) {
                        failedState.setValue(Boolean.TRUE);
                        receiver.restartQrFlow();
                    }
                    else {
                        o92 viewModelScope = ViewModelKt.getViewModelScope(receiver);
                        WorkerDispatcher dispatcher = DispatcherHolder.defaultDispatcher;
                        // On success the token refresh task gets the account and runs on
                        // viewModelScope with Policy.background.
                        CoroutineLauncher.launch(viewModelScope, Policy.background, null, new TokenRefreshLambda(receiver, account, null), 2);
                    }
                }
                return unit;
            }
            case 4: {
                SerialDescriptor descriptor = (SerialDescriptor)p1;
                int intValue = ((Number)p2).intValue();
                descriptor.getClass();
                SerializerCache receiver = (SerializerCache)this.receiver;
                receiver.getClass();
                // The result is true only when descriptor.i(index) is false and
                // descriptor.g(index).b() is true; when i is true, short-circuiting skips g.
                if(!descriptor.i(intValue) && descriptor.g(intValue).b()) {
                    flag = true;
                }
                // Written on every call, so cleared reflects the most recent check, false
                // included.
                receiver.cleared = flag;
                return flag;
            }
            case 5: {
                String s1 = (String)p1;
                String s2 = (String)p2;
                s1.getClass();
                s2.getClass();
                ((AuthViewModel2)this.receiver).submitCredentials(s1, s2);
                return unit;
            }
            case 6: {
                PackedOffset offset = (PackedOffset)p1;
                Millis millis = (Millis)p2;
                ((CarouselController)this.receiver).updateScrub(offset, millis);
                return unit;
            }
            case 7: {
                TypeDescriptor first = (TypeDescriptor)p1;
                TypeDescriptor second = (TypeDescriptor)p2;
                first.getClass();
                second.getClass();
                ((TypeOrdering)this.receiver).getClass();
                TransitionSpec.shared.getClass();
                TypeChecker checker = TypeCheckerHolder.checker;
                // True only for a strict subtype: first must be a subtype of second and not the
                // reverse, so two mutually subtyping types give false. The receiver is only
                // null-checked, and the shared checker does the work.
                return checker.isSubtypeOf(first, second) && !checker.isSubtypeOf(second, first);
            }
            default: {
                TypeDescriptor first = (TypeDescriptor)p1;
                TypeDescriptor second = (TypeDescriptor)p2;
                first.getClass();
                second.getClass();
                // Every kind other than 0 to 7 lands here and uses the receiver itself as the
                // TypeChecker.
                return ((TypeChecker)this.receiver).compare(first, second);
            }
        }
    }

    /**
     * General constructor: the reference metadata goes to FunctionReferenceImpl and kind picks the
     * invoke branch, so boundReceiver must be of the type that branch casts to.
     */
    public FunctionRefCallback(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, boundReceiver, owner, name, signature, flags);
        this.kind = kind;
    }
}
