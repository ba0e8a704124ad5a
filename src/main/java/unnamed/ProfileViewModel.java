/*
 * Backs the TV profile screen with a MutableStateFlow of ProfileFragmentState. The constructor
 * restores the last focused button from preferences. When there is no authorized user it starts
 * the login flow; otherwise it fills the state with the user's name, avatar and masked phone and
 * sends a PERSONAL_ACCOUNT SHOW analytics event. It also collects the user session's events in the
 * view-model scope, so that collection ends when the view model is cleared. setFocusedButton saves
 * the chosen button, so the same button is restored the next time the view model is created.
 */
package unnamed;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;
import ru.renritec.core.ResourcesProvider;

import ru.renritec.app.ui.Router;

import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import ru.renritec.app.manager.analytics.AnalyticsProvider;
import kotlinx.coroutines.flow.FlowKt;
import java.util.Iterator;
import java.util.Map;

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager;
import ru.renritec.rutubecore.manager.push.ProfileRepository;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfileViewModel extends ViewModel {
    public final VisibilityOwner userSession;
    public final PreferencesStore preferences;
    public final AuthStateProvider authState;
    public final AnalyticsProvider analyticsProvider;
    public final MutableStateFlow focusedButtonState;
    public final ProfileDataLoader loader;
    public final ru.renritec.tv.feature.profile.navigation.ProfileRouter profileLoader;
    public final LazyServiceProvider navigator;
    public final ProfileRepository profileRepository;
    public final ResourcesProvider resourceProvider;
    /**
     * Used when no button was saved or when the saved name matches no known button type.
     */
    public static final FocusedButtonType defaultFocusedButton;

    public ProfileViewModel(PreferencesStore preferences, AuthStateProvider authState, AnalyticsProvider analyticsProvider, ProfileDataLoader loader, ru.renritec.tv.feature.profile.navigation.ProfileRouter profileLoader, LazyServiceProvider navigator, VisibilityOwner userSession, ProfileRepository profileRepository, ResourcesProvider resourceProvider) {
        this.preferences = preferences;
        this.authState = authState;
        this.analyticsProvider = analyticsProvider;
        this.loader = loader;
        this.profileLoader = profileLoader;
        this.navigator = navigator;
        this.userSession = userSession;
        this.profileRepository = profileRepository;
        this.resourceProvider = resourceProvider;
        // The saved value is a button type name written by setFocusedButton.
        String focusedButton = (String) preferences.get("profile_focused_button");
        FocusedButtonType focusedButtonType = defaultFocusedButton;
        if (focusedButton != null) {
            // Linear search by enum name. A name that matches no constant leaves next null, and
            // the default is used instead.
            Iterator iterator = FocusedButtonType.all().iterator();
            Object next = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object candidate = iterator.next();
                if (Objects2.isEqual(((FocusedButtonType) candidate).name(), focusedButton)) {
                    next = candidate;
                    break;
                }
            }
            FocusedButtonType focusedButtonType2 = (FocusedButtonType) next;
            focusedButtonType = focusedButtonType2 == null ? defaultFocusedButton : focusedButtonType2;
        }
        // The initial state carries only the focused button. Name, avatar and phone stay null
        // until an authorized user is found.
        this.focusedButtonState = StateFlowKt.MutableStateFlow(new ProfileFragmentState(null, null, null, focusedButtonType, 31));
        AuthorizedUser user = ((RuPassAuthorizationManager) this.authState).getAuthorizedUser();
        boolean authorized = AuthChecks.INSTANCE.isAuthorized(this.authState);
        // A failed auth check and an authorized state with no user object both start the same
        // login flow. When it completes, the callback closes the top and Gid fragments and reopens
        // the profile.
        if (!authorized) {
            ((Router) this.profileLoader).prepareNavigation();
            ru.renritec.tv.feature.profile.navigation.ProfileRouter.startLogin$default((Router) this.profileLoader, false, null, "profile", false, (ok, name) -> { Router router = (Router) this.profileLoader; router.closeTopFragment(); router.closeGidFragment(); router.toProfile(); return kotlin.Unit.INSTANCE; }, 11, null);
        } else if (user == null) {
            ((Router) this.profileLoader).prepareNavigation();
            ru.renritec.tv.feature.profile.navigation.ProfileRouter.startLogin$default((Router) this.profileLoader, false, null, "profile", false, (ok, name) -> { Router router = (Router) this.profileLoader; router.closeTopFragment(); router.closeGidFragment(); router.toProfile(); return kotlin.Unit.INSTANCE; }, 11, null);
        } else {
            FocusedButtonType focusedButton2;
            // A null name or phone becomes an empty string, but the avatar URL is passed on as it
            // is and may stay null.
            String fullName = user.getUserName();
            if (fullName == null) {
                fullName = "";
            }
            String image = user.getAvatarUrl();
            String phone = user.getMaskedLinkedPhone();
            if (phone == null) {
                phone = "";
            }
            // Middle dots in the masked phone become asterisks, e.g. "+7 ··· ···-12-34" becomes
            // "+7 *** ***-12-34".
            String replace = phone.replace('·', '*');
            MutableStateFlow mutableState = focusedButtonState;
            // The focused button restored above is carried into the filled state.
            focusedButton2 = ((ProfileFragmentState) mutableState.getValue()).getFocusedButton();
            Object altState = new ProfileFragmentState(fullName, image, replace, focusedButton2, 16);
            mutableState.setValue(altState);
            // The event goes through the source provider held by AnalyticsHolder, not through the
            // injected provider itself.
            AnalyticsProvider analytics = ((AnalyticsHolder) this.analyticsProvider).source;
            EventParam param1 = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SHOW);
            Map eventParams = MapUtils2.mapOf(param1);
            ((AnalyticsProvider) analytics).sendEvent(TvAnalyticsEventsEnum.PERSONAL_ACCOUNT, eventParams);
        }
        // Each event from userSession.events is handled by a ToggleStateContinuation built with
        // this view model. launchIn binds the collection to viewModelScope.
        Flow nextPage = FlowKt.onEach(FlowKt.asStateFlow(this.userSession.events), new ToggleStateContinuation(this, null));
        FlowKt.launchIn(nextPage, ViewModelKt.getViewModelScope(this));
    }

    /**
     * Does nothing when the button is already focused. Otherwise it saves the button's name first
     * and then publishes a copied state with the new button.
     */
    public final void setFocusedButton(FocusedButtonType buttonType) {
        ProfileFragmentState focusedButtonTypeCopy;
        MutableStateFlow focusedButtonState = this.focusedButtonState;
        ProfileFragmentState currentState = (ProfileFragmentState) focusedButtonState.getValue();
        // Holds true when the requested button differs from the current one.
        boolean current = currentState.getFocusedButton() != buttonType;
        if (current) {
            String buttonString = buttonType.name();
            PreferencesStore preferences = this.preferences;
            preferences.put("profile_focused_button", buttonString);

            ProfileFragmentState oldState = (ProfileFragmentState) focusedButtonState.getValue();
            focusedButtonTypeCopy = ProfileFragmentState.copy(oldState, false, buttonType, 31);
            focusedButtonState.setValue(focusedButtonTypeCopy);
        }
    }

    static {
        defaultFocusedButton = FocusedButtonType.PAID_SUBSCRIPTIONS;
    }
}
