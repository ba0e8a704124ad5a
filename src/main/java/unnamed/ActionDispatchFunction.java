/*
 * Routes a one-argument callback to one of many receiver-specific handlers. The receiver and the
 * bound-function metadata go to FunctionBase, and the byte classId fixed at construction picks
 * which case of invoke runs. Most branches cast the argument and receiver, then update a
 * MutableStateFlow, post an analytics event, navigate, or launch a coroutine. Several updates use
 * a read, copy and compareAndSet loop so that concurrent writers don't overwrite each other. Cases
 * 12 and the default return an Integer from ValueResolver, case 20 returns a Boolean saying
 * whether a key event was consumed, and every other case returns Unit.
 */
package unnamed;

import kotlin.Unit;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import androidx.compose.foundation.text.KeyCommand;

import java.util.Iterator;
import java.util.Map;

import ru.renritec.communicationpopup.base.domain.models.Action;
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;
import kotlinx.coroutines.BuildersKt;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.StringsKt;
import androidx.compose.foundation.text.KeyMapping;

/**
 * One-argument function reference shared by several bound receivers; {@link #classId} selects
 * which receiver method body {@link #invoke(Object)} runs.
 */
public final class ActionDispatchFunction extends FunctionBase implements OneArgFunction {
    /**
     * Selects the branch of invoke. It is final, so it is set once by a constructor and never
     * changes. Cases 0 to 24 are shown. Any other value falls to the default branch, which behaves
     * exactly like case 12.
     */
    public final byte classId;

    /**
     * Binds a PlayerPluginController's retry handler as a function of one boolean argument, with
     * arity 1. classId 6 routes invoke to the retry-counting branch. The name and signature
     * strings describe the bound method to FunctionBase.
     */
    public ActionDispatchFunction(PlayerPluginController controller) {
        super(1, controller, PlayerPluginController.class, "onRetryClick", "onRetryClick(Z)V", 0);
        classId = 6;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj and this.receiver to the types its handler expects. A receiver or
        // argument of the wrong type raises ClassCastException before that case changes any state.
        switch (classId) {
            // Replaces the name field's text with the given string and carries over the field's
            // current error flag. The other form fields are not passed in, so they are not touched
            // here.
            case 0: {
                String name = (String) obj;
                FormViewModel formViewModel = (FormViewModel) this.receiver;
                MutableStateFlow state = formViewModel.state;
                Object current;
                ReportFormUiState uiState;
                // Read, copy and compareAndSet loop. If another writer replaces the state between
                // getValue and compareAndSet, the compare fails and the copy is rebuilt from the
                // newer value. This way a concurrent change to another field is not lost.
                do {
                    Object value;
                    current = value = state.getValue();
                    uiState = (ReportFormUiState) value;
                } while (!state.compareAndSet(current,
                        ReportFormUiState.copy$default(uiState, uiState.nameField.copy(name, uiState.nameField.isError()), null, null, null, null, false, false, 2043)));
                return Unit.INSTANCE;
            }
            // Same update as case 0, but for the ogrn field. The string is stored as given, with
            // no validation in this branch, and the field's existing error flag is kept.
            case 1: {
                String ogrn = (String) obj;
                FormViewModel formViewModel = (FormViewModel) this.receiver;
                MutableStateFlow state = formViewModel.state;
                Object current;
                ReportFormUiState uiState;
                do {
                    Object value;
                    current = value = state.getValue();
                    uiState = (ReportFormUiState) value;
                } while (!state.compareAndSet(current,
                        ReportFormUiState.copy$default(uiState, null, uiState.ogrnField.copy(ogrn, uiState.ogrnField.isError()), null, null, null, false, false, 2039)));
                return Unit.INSTANCE;
            }
            // Same update as case 0, applied to the email field. The email text is stored
            // unchecked, and its error flag is copied from the current field.
            case 2: {
                String email = (String) obj;
                FormViewModel formViewModel = (FormViewModel) this.receiver;
                MutableStateFlow state = formViewModel.state;
                Object current;
                ReportFormUiState uiState;
                do {
                    Object value;
                    current = value = state.getValue();
                    uiState = (ReportFormUiState) value;
                } while (!state.compareAndSet(current,
                        ReportFormUiState.copy$default(uiState, null, null, uiState.emailField.copy(email, uiState.emailField.isError()), null, null, false, false, 2031)));
                return Unit.INSTANCE;
            }
            // Same update as case 0, applied to the message field. The argument is stored as that
            // field's new text, and the message field's existing error flag is kept.
            case 3: {
                String employee = (String) obj;
                FormViewModel formViewModel = (FormViewModel) this.receiver;
                MutableStateFlow state = formViewModel.state;
                Object current;
                ReportFormUiState uiState;
                do {
                    Object value;
                    current = value = state.getValue();
                    uiState = (ReportFormUiState) value;
                } while (!state.compareAndSet(current,
                        ReportFormUiState.copy$default(uiState, null, null, null, uiState.messageField.copy(employee, uiState.messageField.isError()), null, false, false, 2015)));
                return Unit.INSTANCE;
            }
            // Turns a list position into a selected social reason using getOrNull over
            // getSocialItems. Whatever that lookup returns, including null, is written into the
            // state as the selection.
            case 4: {
                int intValue = ((Number) obj).intValue();
                FormViewModel viewModel = (FormViewModel) this.receiver;
                ReportReason selectedSocial = (ReportReason) CollectionUtils.getOrNull(intValue, ComposeHelpers.getSocialItems());
                MutableStateFlow state = viewModel.state;
                Object value;
                // Compact form of the same compare-and-set loop. The empty body repeats until
                // compareAndSet succeeds with a copy built from the value it just read.
                while (!state.compareAndSet(value = state.getValue(),
                        ReportFormUiState.copy$default((ReportFormUiState) value, null, null, null, null, selectedSocial, false, false, 1919))) {}
                return Unit.INSTANCE;
            }
            // Posts a scroll-depth analytics event for the document that the form's current
            // analytics mode refers to.
            case 5: {
                ScrollDepth percent = (ScrollDepth) obj;
                FormViewModel viewModel = (FormViewModel) this.receiver;
                FormAnalytics analytics = viewModel.analytics;
                AnalyticsMode mode = viewModel.modeProvider.getMode();
                FormAnalyticsImpl analyticsImpl = (FormAnalyticsImpl) analytics;
                // Mode ordinal 0 selects the contract document and ordinal 1 the offer document.
                // Any other ordinal throws NoWhenBranchMatchedException before an event is posted.
                int ordinal = mode.ordinal();
                DocumentRequest document;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    document = OfferDocument.INSTANCE;
                } else {
                    document = ContractDocument.INSTANCE;
                }
                EventBus eventBus = analyticsImpl.eventBus;
                // Scroll-depth ordinals 0 to 3 become the labels 25_percent, 50_percent,
                // 75_percent and 100_percent. For example, ordinal 2 posts 75_percent, and an
                // ordinal past 3 throws.
                int ordinal2 = percent.ordinal();
                String depth;
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            depth = "100_percent";
                        } else {
                            depth = "75_percent";
                        }
                    } else {
                        depth = "50_percent";
                    }
                } else {
                    depth = "25_percent";
                }
                // A document with no title is reported with an empty string, so the event always
                // carries a non-null label.
                String title = document.getTitle();
                if (title == null) {
                    title = "";
                }
                eventBus.post(new ScrollTrackingEvent("event", depth, title, 33, (byte) 10));
                return Unit.INSTANCE;
            }
            // An automatic retry (fromUser false) first resets the counter, so it refreshes
            // whenever maxRetryCount is positive and does not count itself. A user retry refreshes
            // only while the counter is below the limit, then increments it. With maxRetryCount 3,
            // three user clicks refresh and a fourth does nothing until an automatic call resets
            // the counter to 0.
            case 6: {
                boolean fromUser = (Boolean) obj;
                PlayerPluginController playerPluginController = (PlayerPluginController) this.receiver;
                if (!fromUser) {
                    playerPluginController.retryCount = 0;
                }
                if (playerPluginController.retryCount < playerPluginController.maxRetryCount) {
                    playerPluginController.plugin.refresh();
                    if (fromUser) {
                        playerPluginController.retryCount++;
                    }
                }
                return Unit.INSTANCE;
            }
            // Handles one typed digit of the safe-mode exit question. The expected two-digit
            // answer is the range start multiplied by the range end.
            case 7: {
                String value = (String) obj;
                StateHolderController stateHolderController = (StateHolderController) this.receiver;
                MutableStateFlow state = stateHolderController.state;
                // Input is accepted only while fewer than two characters are held. Once the text
                // reaches two characters, later calls change nothing in this branch.
                if (stateHolderController.currentState().text.length() < 2) {
                    String text = StringConcat.concat(stateHolderController.currentState().text, value);
                    SafeModeState typedState = SafeModeState.copy$default(stateHolderController.currentState(), false, null, text, false, 11);
                    state.setValue(typedState);
                    SafeModeCallbacks safeModeCallbacks = stateHolderController.router;
                    VisibilityOwner visibilityOwner = stateHolderController.visibilityOwner;
                    // The answer is checked only when the text is exactly two characters long
                    // after appending the new value.
                    if (stateHolderController.currentState().text.length() == 2) {
                        // Text that does not parse as an integer counts as 0. Example: range 3..7
                        // expects 21, so typing 2 then 1 succeeds, while 2 then 2 fails.
                        Integer userInput = StringsKt.toIntOrNull(stateHolderController.currentState().text);
                        int answer = userInput != null ? userInput.intValue() : 0;
                        int start = ((Number) stateHolderController.currentState().range.getStart()).intValue();
                        int expected = ((Number) stateHolderController.currentState().range.getEndInclusive()).intValue() * start;
                        // Wrong answer: the state is marked as failed, the screen moves to the
                        // failure step, and a turn-off failure is tracked under the safety_mode
                        // screen type. The view stays visible.
                        if (answer != expected) {
                            SafeModeState failedState = SafeModeState.copy$default(stateHolderController.currentState(), false, null, null, true, 7);
                            state.setValue(failedState);
                            SafeModeCallbacksImpl callbacks = (SafeModeCallbacksImpl) safeModeCallbacks;
                            callbacks.screen.setStep(FailureStep.INSTANCE);
                            AnalyticsSource analyticsSource = callbacks.analytics;
                            EventParam[] params = new EventParam[2];
                            params[0] = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.TURN_OFF_FAILURE);
                            params[1] = new EventParam(AnalyticsParam.SCREEN_TYPE, "safety_mode");
                            Map map = MapUtils.mapOf(params);
                            ((AnalyticsSourceImpl) analyticsSource).track(AnalyticsEventType.SAFE_MODE, map);
                        } else {
                            // Correct answer: the view is hidden, the screen shows the success
                            // step, and a turn-off success is tracked. The code then either logs
                            // out or returns home.
                            visibilityOwner.setVisible(false);
                            SafeModeCallbacksImpl callbacks = (SafeModeCallbacksImpl) safeModeCallbacks;
                            callbacks.screen.setStep(SuccessStep.INSTANCE);
                            AnalyticsSource analyticsSource = callbacks.analytics;
                            EventParam[] params = new EventParam[2];
                            params[0] = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.TURN_OFF_SUCCESS);
                            params[1] = new EventParam(AnalyticsParam.SCREEN_TYPE, "safety_mode");
                            Map map = MapUtils.mapOf(params);
                            ((AnalyticsSourceImpl) analyticsSource).track(AnalyticsEventType.SAFE_MODE, map);
                            // When logout is required, the logout coroutine is launched on the
                            // authorization manager's own scope with fromUser true and onLoggedOut
                            // as its completion action. Launch does not wait, so the owner is
                            // marked finished and finish() is called at once.
                            if (stateHolderController.isNeedLogout) {
                                Breadcrumbs breadcrumbs = Breadcrumbs.INSTANCE;
                                breadcrumbs.addBreadcrumb("SafeModeExitViewModel processUserAnswer isNeedLogout true");
                                AuthorizationManager authManager = stateHolderController.authManager;
                                ViewModelAction onLoggedOut = new ViewModelAction(stateHolderController, (byte) 26);
                                CoreRuPassAuthorizationManager coreRuPassAuthorizationManager = (CoreRuPassAuthorizationManager) authManager;
                                breadcrumbs.addBreadcrumb("CoreRuPassAuthorizationManager начинаем логаут по кнопке fromUser = true");
                                BuildersKt.launch$default(coreRuPassAuthorizationManager.scope, null, null, new LogoutCoroutine(coreRuPassAuthorizationManager, true, onLoggedOut, null), 3);
                                visibilityOwner.finished = true;
                                visibilityOwner.finish();
                            } else {
                                // Without logout, the code navigates home and opens the main tab.
                                // The owner is marked finished, but finish() is not called on this
                                // path.
                                MainNavigator main = (MainNavigator) stateHolderController.navigator;
                                main.goHome();
                                MainNavigator.openTab$default(main, "app://app.example/main", false, null, null, 62);
                                visibilityOwner.finished = true;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Forwards the loading flag to the bound screen view without changing it.
            case 8: {
                boolean loading = (Boolean) obj;
                ((ScreenView) this.receiver).setLoading(loading);
                return Unit.INSTANCE;
            }
            // Passes the auth step to the screen view so it can show the matching error.
            case 9: {
                AuthStep authStep = (AuthStep) obj;
                ((ScreenView) this.receiver).showError(authStep);
                return Unit.INSTANCE;
            }
            // Handles a click on a popup action. A missing title becomes an empty string and is
            // transliterated before it reaches click tracking, together with the type name and the
            // action id as text.
            case 10: {
                Action action = (Action) obj;
                PopupViewModel popupViewModel = (PopupViewModel) this.receiver;
                ElementSource elementSource = popupViewModel.elementSource;
                MutableStateFlow state = popupViewModel.state;
                int actionId = action.getActionId();
                ActionType type = action.getType();
                String title = action.getTitle();
                if (title == null) {
                    title = "";
                }
                // Type ordinal 0 closes the popup and clears the banner selection. Ordinal 1 is
                // tracked, but it closes, clears and opens the URL only when the action has one.
                // Any other type is neither tracked nor closed, though it still reaches the
                // coroutine launch below.
                int ordinal = type.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        popupViewModel.trackClick(CyrillicTransliterator.transliterate(title), type.toString(), String.valueOf(actionId));
                        String url = action.getUrl();
                        if (url != null) {
                            Object current;
                            PopupState popupState;
                            do {
                                Object value;
                                current = value = state.getValue();
                                popupState = (PopupState) value;
                            } while (!state.compareAndSet(current, PopupState.copy$default(popupState, false, null, false, false, null, 23)));
                            ((CommunicationBannerStore) elementSource).clearSelection();
                            // The deeplink opens after the popup state is closed and the selection
                            // cleared, so navigation starts from an already-closed popup.
                            DeeplinkOpener.open(popupViewModel.deeplinkHandler, url, null, DeeplinkSource.MODAL_BANNER, 60);
                        }
                    }
                } else {
                    popupViewModel.trackClick(CyrillicTransliterator.transliterate(title), type.toString(), String.valueOf(actionId));
                    Object current;
                    PopupState popupState;
                    do {
                        Object value;
                        current = value = state.getValue();
                        popupState = (PopupState) value;
                    } while (!state.compareAndSet(current, PopupState.copy$default(popupState, false, null, false, false, null, 23)));
                    ((CommunicationBannerStore) elementSource).clearSelection();
                }
                // Launched for every action type, including those that did no work above. The
                // coroutine receives the action itself.
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(popupViewModel), null, null, new PopupActionCoroutine(popupViewModel, action, null), 3);
                return Unit.INSTANCE;
            }
            // Consent toggle. Analytics are posted only when a listener is attached, with the
            // switch position sent as on or off. The input state is updated with the new flag in
            // either case.
            case 11: {
                boolean shouldAccept = (Boolean) obj;
                AuthInputViewModel loginHandler = (LoginHandlerImpl) this.receiver;
                AuthAnalyticsListener analyticsListener = loginHandler.analyticsListener;
                if (analyticsListener != null) {
                    EventBus eventBus = ((AuthViewModel) ((AuthPresenter) analyticsListener).host).getEventBus();
                    String consent = shouldAccept ? "on" : "off";
                    EventParam[] params = new EventParam[0];
                    eventBus.post(new TrackingEvent("event", "reg", "element_click", "soglasie_na_poluchenie_uvedomlenii", consent, params, 1));
                }
                AuthInputStateUpdater.update(loginHandler, null, false, null, shouldAccept, null, 55);
                return Unit.INSTANCE;
            }
            // Delegates to the resolver and casts its result to Integer. A non-Integer result
            // throws ClassCastException.
            case 12:
                return (Integer) ((ValueResolver) this.receiver).resolve(obj);
            // Speech state ordinal 0 stores TRUE in lastValue and ordinal 1 stores FALSE. Ordinal
            // 2 submits a recognition command through the debouncer and leaves lastValue
            // unchanged. Any other ordinal throws NoWhenBranchMatchedException.
            case 13: {
                SpeechState speechState = (SpeechState) obj;
                SpeechRecognizerViewModel viewModel = (SpeechRecognizerViewModel) this.receiver;
                int ordinal = speechState.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            viewModel.debouncer.submit(RecognitionCommand.INSTANCE);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        viewModel.lastValue = Boolean.FALSE;
                    }
                } else {
                    viewModel.lastValue = Boolean.TRUE;
                }
                return Unit.INSTANCE;
            }
            // Forwards the chosen menu item unchanged to the submenu view model.
            case 14: {
                MenuItem item = (MenuItem) obj;
                ((SubmenuViewModel) this.receiver).onAction(item);
                return Unit.INSTANCE;
            }
            // Publishes the focused tariff's source name, then saves its position under
            // key_focused_tariff_index. The index is written only when indexOf finds the tariff in
            // the current tariff list. If it returns -1, any earlier saved index stays in place.
            case 15: {
                TariffItem tariff = (TariffItem) obj;
                VideoInfoViewModel videoInfoViewModel = (VideoInfoViewModel) this.receiver;
                MutableStateFlow sourceState = videoInfoViewModel.sourceState;
                String sourceName = tariff.sourceName;
                sourceState.setValue(sourceName);
                int indexOf = ((TariffsState) videoInfoViewModel.tariffs.state.getValue()).items.indexOf(tariff);
                if (indexOf >= 0) {
                    videoInfoViewModel.savedState.set("key_focused_tariff_index", indexOf);
                }
                return Unit.INSTANCE;
            }
            // Tracks a focus event with the tariff's event id, then opens either the payment
            // screen or the payment-method screen for this video and product.
            case 16: {
                TariffItem tariffToSelect = (TariffItem) obj;
                VideoInfoViewModel viewModel = (VideoInfoViewModel) this.receiver;
                TariffAnalytics analytics = viewModel.analytics;
                String tariffId = tariffToSelect.eventId;
                TariffAnalyticsImpl analyticsImpl = (TariffAnalyticsImpl) analytics;
                analyticsImpl.tracker.track(new FocusedTariffEvent(tariffId));
                String tariffCode = tariffToSelect.tariffCode;
                String videoId = viewModel.videoId;
                String productCode = viewModel.productCode;
                String subtitle = viewModel.subtitle;
                String title = viewModel.title;
                PaymentMethodList paymentMethods = viewModel.paymentArgs.paymentMethods;
                // A null payment-method list is treated as the empty list. So having no methods at
                // all leads to openPayment, while a non-empty list leads to openPaymentMethods.
                boolean isEmpty = (paymentMethods == null ? EmptyPaymentMethodList.INSTANCE : paymentMethods).isEmpty();
                TariffNavigator tariffNavigator = viewModel.navigator;
                boolean isFromPlayer = viewModel.isFromPlayer;
                if (isEmpty) {
                    MainNavigator mainNavigator = (MainNavigator) tariffNavigator;
                    mainNavigator.openPayment(title, subtitle, productCode, tariffCode, isFromPlayer, false, videoId, null, isFromPlayer, false);
                } else {
                    MainNavigator mainNavigator = (MainNavigator) tariffNavigator;
                    mainNavigator.openPaymentMethods(title, subtitle, subtitle, productCode, tariffCode, isFromPlayer, videoId, isFromPlayer, false);
                }
                return Unit.INSTANCE;
            }
            // Reports scroll depth on a document page. Nothing is posted when no analytics
            // listener is attached or when the route key is not one of the four known documents.
            case 17: {
                ScrollDepth percent = (ScrollDepth) obj;
                DocumentViewModel documentViewModel = (DocumentViewModel) this.receiver;
                DocumentAnalyticsListener analyticsListener = documentViewModel.analyticsListener;
                if (analyticsListener != null) {
                    String key = ((PageState) documentViewModel.state.getValue()).route.key;
                    AuthViewModel authViewModel = (AuthViewModel) ((AuthPresenter) analyticsListener).host;
                    DocumentRequest request;
                    // Only the privacy, legal, agreement and about_company keys map to a document.
                    // Any other key yields null, and no event is sent.
                    switch (key) {
                        case "privacy":
                            request = PrivacyPolicyRoute.INSTANCE;
                            break;
                        case "legal":
                            request = LegalInformationRoute.INSTANCE;
                            break;
                        case "agreement":
                            request = AgreementPage.INSTANCE;
                            break;
                        case "about_company":
                            request = AboutCompanyRoute.INSTANCE;
                            break;
                        default:
                            request = null;
                            break;
                    }
                    if (request != null) {
                        // Same ordinal-to-label mapping as case 5: ordinal 0 gives 25_percent and
                        // ordinal 3 gives 100_percent. A larger ordinal throws before posting.
                        int ordinal = percent.ordinal();
                        String depth;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    depth = "100_percent";
                                } else {
                                    depth = "75_percent";
                                }
                            } else {
                                depth = "50_percent";
                            }
                        } else {
                            depth = "25_percent";
                        }
                        String title = request.getTitle();
                        if (title == null) {
                            title = "";
                        }
                        ContentScrollEvent scrollEvent = new ContentScrollEvent("event", "content", "scroll", depth, null, title, 33);
                        authViewModel.getEventBus().post(scrollEvent);
                    }
                }
                return Unit.INSTANCE;
            }
            // The pointer position arrives packed into one long and is passed on in that form.
            // Work starts only if an ancestor node supplies a provider under ProviderKey; without
            // one the click is ignored.
            case 18: {
                long position = ((PointerPosition) obj).packedValue;
                CoordinatorHolderNode coordinatorHolderNode = (CoordinatorHolderNode) this.receiver;
                androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider clickDataProvider = (androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider) NodeTraversal.findAncestor(coordinatorHolderNode, ProviderKey.INSTANCE);
                if (clickDataProvider != null) {
                    ClickDataSource clickDataSource = new ClickDataSource(coordinatorHolderNode, position);
                    // The coroutine runs on the node's scope, so invoke returns Unit before the
                    // click data has been processed.
                    BuildersKt.launch$default(coordinatorHolderNode.getScope(), null, null, new ClickOffsetCoroutine(coordinatorHolderNode, position, clickDataProvider, clickDataSource, null), 3);
                }
                return Unit.INSTANCE;
            }
            // Registers the given function with the holder's listener collection.
            case 19: {
                OneArgFunction listener = (OneArgFunction) obj;
                ((ClickListenerHolder) this.receiver).listeners.register(listener);
                return Unit.INSTANCE;
            }
            // Handles a hardware key event for a text field and returns whether it was consumed. A
            // printable key press is first turned into committed text. Only when no text results
            // is the key combination mapped to an editor command.
            case 20: {
                KeyEvent event = ((KeyEventWrapper) obj).event;
                TextInputHandler inputHandler = (TextInputHandler) this.receiver;
                ComposingState compositionState = inputHandler.compositionState;
                boolean editable = inputHandler.editable;
                TextInputCommit commit;
                // Only action 0, KeyEvent.ACTION_DOWN, carrying a non-control unicode character
                // can produce text. Releases and control or zero characters fall through to
                // command mapping.
                if (event.getAction() == 0 && !Character.isISOControl(event.getUnicodeChar())) {
                    IntegerHolder deadKeyHolder = inputHandler.deadKeyHolder;
                    int unicodeChar = event.getUnicodeChar();
                    Integer codePoint;
                    // The high bit flags a combining accent. It is masked off before storing, and
                    // codePoint stays null, so this press commits no text.
                    if ((0x80000000 & unicodeChar) != 0) {
                        // Dead key: remember the accent and combine it with the next key press.
                        deadKeyHolder.value = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        // A stored accent is consumed by the next printable press whether or not
                        // it combines. getDeadChar returns 0 when the pair has no combined form,
                        // and then the plain character is typed alone.
                        Integer deadKey = deadKeyHolder.value;
                        if (deadKey != null) {
                            deadKeyHolder.value = null;
                            int deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar);
                            Integer combined = deadChar;
                            if (deadChar == 0) {
                                combined = null;
                            }
                            codePoint = combined != null ? combined.intValue() : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int intValue = codePoint;
                        // appendCodePoint writes a surrogate pair for code points outside the
                        // Basic Multilingual Plane, so such characters commit whole.
                        String typed = new StringBuilder().appendCodePoint(intValue).toString();
                        commit = new TextInputCommit(typed, 1);
                    } else {
                        commit = null;
                    }
                } else {
                    commit = null;
                }
                boolean handled;
                // Text commits are applied only when the field is editable. In a read-only field
                // the event is reported as unhandled. After a commit, the composition state is
                // cleared.
                if (commit != null) {
                    if (editable) {
                        inputHandler.applyCommands(ArrayUtils.singletonList(commit));
                        compositionState.value = null;
                        handled = true;
                    } else {
                        handled = false;
                    }
                } else if (KeyEventUtils.getType(event) == 2) {
                    KeyMapping platformMapping = PlatformKeyMappings.keyMapping;
                    KeyCommand command;
                    // Mapping is tried in layers, and the first match wins. Alt-based line and
                    // document moves come first, then Ctrl, Shift and Alt word, paragraph and
                    // deletion combinations, then shortcuts and plain navigation. For example,
                    // Shift+Alt+Up gives SELECT_HOME before the later layers are consulted.
                    if (event.isShiftPressed() && event.isAltPressed()) {
                        long key = NativeKeys.toKey(event.getKeyCode());
                        if (KeyCodes.matches(key, KeyCodes.DIRECTION_LEFT)) {
                            command = KeyCommand.SELECT_LINE_LEFT;
                        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_RIGHT)) {
                            command = KeyCommand.SELECT_LINE_RIGHT;
                        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_UP)) {
                            command = KeyCommand.SELECT_HOME;
                        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_DOWN)) {
                            command = KeyCommand.SELECT_END;
                        } else {
                            command = null;
                        }
                    } else if (event.isAltPressed()) {
                        long key = NativeKeys.toKey(event.getKeyCode());
                        if (KeyCodes.matches(key, KeyCodes.DIRECTION_LEFT)) {
                            command = KeyCommand.LINE_LEFT;
                        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_RIGHT)) {
                            command = KeyCommand.LINE_RIGHT;
                        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_UP)) {
                            command = KeyCommand.HOME;
                        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_DOWN)) {
                            command = KeyCommand.END;
                        } else {
                            command = null;
                        }
                    } else {
                        command = null;
                    }
                    // Second layer, reached only when the Alt layer found nothing. It covers word
                    // and paragraph moves, word deletion and line-edge deletion.
                    if (command == null) {
                        CommonKeyMapping commonMapping = DefaultKeyMappings.mapping;
                        boolean shiftPressed = event.isShiftPressed();
                        if (shiftPressed && event.isCtrlPressed()) {
                            long key = NativeKeys.toKey(event.getKeyCode());
                            if (KeyCodes.matches(key, KeyCodes.DIRECTION_LEFT)) {
                                command = KeyCommand.SELECT_LEFT_WORD;
                            } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_RIGHT)) {
                                command = KeyCommand.SELECT_RIGHT_WORD;
                            } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_UP)) {
                                command = KeyCommand.SELECT_PREV_PARAGRAPH;
                            } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_DOWN)) {
                                command = KeyCommand.SELECT_NEXT_PARAGRAPH;
                            } else {
                                command = null;
                            }
                        } else if (event.isCtrlPressed()) {
                            long key = NativeKeys.toKey(event.getKeyCode());
                            if (KeyCodes.matches(key, KeyCodes.DIRECTION_LEFT)) {
                                command = KeyCommand.LEFT_WORD;
                            } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_RIGHT)) {
                                command = KeyCommand.RIGHT_WORD;
                            } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_UP)) {
                                command = KeyCommand.PREV_PARAGRAPH;
                            } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_DOWN)) {
                                command = KeyCommand.NEXT_PARAGRAPH;
                            } else if (KeyCodes.matches(key, KeyCodes.H)) {
                                command = KeyCommand.DELETE_PREV_CHAR;
                            } else if (KeyCodes.matches(key, KeyCodes.DELETE)) {
                                command = KeyCommand.DELETE_NEXT_WORD;
                            } else if (KeyCodes.matches(key, KeyCodes.BACKSPACE)) {
                                command = KeyCommand.DELETE_PREV_WORD;
                            } else if (KeyCodes.matches(key, KeyCodes.BACKSLASH)) {
                                command = KeyCommand.DESELECT;
                            } else {
                                command = null;
                            }
                        } else if (event.isShiftPressed()) {
                            long key = NativeKeys.toKey(event.getKeyCode());
                            if (KeyCodes.matches(key, KeyCodes.MOVE_HOME)) {
                                command = KeyCommand.SELECT_LINE_START;
                            } else if (KeyCodes.matches(key, KeyCodes.MOVE_END)) {
                                command = KeyCommand.SELECT_LINE_END;
                            } else {
                                command = null;
                            }
                        } else if (event.isAltPressed()) {
                            long key = NativeKeys.toKey(event.getKeyCode());
                            if (KeyCodes.matches(key, KeyCodes.BACKSPACE)) {
                                command = KeyCommand.DELETE_FROM_LINE_START;
                            } else if (KeyCodes.matches(key, KeyCodes.DELETE)) {
                                command = KeyCommand.DELETE_TO_LINE_END;
                            } else {
                                command = null;
                            }
                        } else {
                            command = null;
                        }
                        // Third layer. command starts as REDO. With Ctrl+Shift it is kept only for
                        // Z and cleared otherwise. Ctrl+Y also leaves it as REDO, because that
                        // branch assigns nothing.
                        if (command == null) {
                            Object fallback = commonMapping.fallback;
                            int shortcutModifier = KeyModifierDefaults.shortcutModifier;
                            boolean ctrlPressed = event.isCtrlPressed();
                            command = KeyCommand.REDO;
                            if (!ctrlPressed || !event.isShiftPressed()) {
                                if (event.isCtrlPressed()) {
                                    long shortcutKey = KeyEventUtils.getKey(event);
                                    // Ctrl shortcuts read the key through KeyEventUtils.getKey,
                                    // while the other layers convert the raw key code with
                                    // NativeKeys.toKey. Insert counts as copy here.
                                    if (KeyCodes.matches(shortcutKey, KeyCodes.C) || KeyCodes.matches(shortcutKey, KeyCodes.INSERT)) {
                                        command = KeyCommand.COPY;
                                    } else if (!KeyCodes.matches(shortcutKey, KeyCodes.V)) {
                                        if (KeyCodes.matches(shortcutKey, KeyCodes.X)) {
                                            command = KeyCommand.CUT;
                                        } else if (KeyCodes.matches(shortcutKey, KeyCodes.A)) {
                                            command = KeyCommand.SELECT_ALL;
                                        } else if (!KeyCodes.matches(shortcutKey, KeyCodes.Y)) {
                                            if (KeyCodes.matches(shortcutKey, KeyCodes.Z)) {
                                                command = KeyCommand.UNDO;
                                            } else {
                                                command = null;
                                            }
                                        }
                                    } else {
                                        command = KeyCommand.PASTE;
                                    }
                                } else if (event.isCtrlPressed()) {
                                    command = null;
                                } else if (event.isShiftPressed()) {
                                    long key = NativeKeys.toKey(event.getKeyCode());
                                    if (KeyCodes.matches(key, KeyCodes.DIRECTION_LEFT)) {
                                        command = KeyCommand.SELECT_LEFT_CHAR;
                                    } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_RIGHT)) {
                                        command = KeyCommand.SELECT_RIGHT_CHAR;
                                    } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_UP)) {
                                        command = KeyCommand.SELECT_UP;
                                    } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_DOWN)) {
                                        command = KeyCommand.SELECT_DOWN;
                                    } else if (KeyCodes.matches(key, KeyCodes.PAGE_UP)) {
                                        command = KeyCommand.SELECT_PAGE_UP;
                                    } else if (KeyCodes.matches(key, KeyCodes.PAGE_DOWN)) {
                                        command = KeyCommand.SELECT_PAGE_DOWN;
                                    } else if (KeyCodes.matches(key, KeyCodes.MOVE_HOME)) {
                                        command = KeyCommand.SELECT_LINE_START;
                                    } else if (KeyCodes.matches(key, KeyCodes.MOVE_END)) {
                                        command = KeyCommand.SELECT_LINE_END;
                                    } else if (!KeyCodes.matches(key, KeyCodes.INSERT)) {
                                        command = null;
                                    } else {
                                        command = KeyCommand.PASTE;
                                    }
                                } else {
                                    long key = NativeKeys.toKey(event.getKeyCode());
                                    if (KeyCodes.matches(key, KeyCodes.DIRECTION_LEFT)) {
                                        command = KeyCommand.LEFT_CHAR;
                                    } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_RIGHT)) {
                                        command = KeyCommand.RIGHT_CHAR;
                                    } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_UP)) {
                                        command = KeyCommand.UP;
                                    } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_DOWN)) {
                                        command = KeyCommand.DOWN;
                                    } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_CENTER)) {
                                        command = KeyCommand.CENTER;
                                    } else if (KeyCodes.matches(key, KeyCodes.PAGE_UP)) {
                                        command = KeyCommand.PAGE_UP;
                                    } else if (KeyCodes.matches(key, KeyCodes.PAGE_DOWN)) {
                                        command = KeyCommand.PAGE_DOWN;
                                    } else if (KeyCodes.matches(key, KeyCodes.MOVE_HOME)) {
                                        command = KeyCommand.LINE_START;
                                    } else if (KeyCodes.matches(key, KeyCodes.MOVE_END)) {
                                        command = KeyCommand.LINE_END;
                                    } else if (KeyCodes.matches(key, KeyCodes.ENTER) || KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER)) {
                                        command = KeyCommand.NEW_LINE;
                                    } else if (KeyCodes.matches(key, KeyCodes.BACKSPACE)) {
                                        command = KeyCommand.DELETE_PREV_CHAR;
                                    } else if (KeyCodes.matches(key, KeyCodes.DELETE)) {
                                        command = KeyCommand.DELETE_NEXT_CHAR;
                                    } else if (!KeyCodes.matches(key, KeyCodes.PASTE)) {
                                        if (KeyCodes.matches(key, KeyCodes.CUT)) {
                                            command = KeyCommand.CUT;
                                        } else if (KeyCodes.matches(key, KeyCodes.COPY)) {
                                            command = KeyCommand.COPY;
                                        } else if (KeyCodes.matches(key, KeyCodes.TAB)) {
                                            command = KeyCommand.TAB;
                                        } else {
                                            command = null;
                                        }
                                    } else {
                                        command = KeyCommand.PASTE;
                                    }
                                }
                            } else if (!KeyCodes.matches(NativeKeys.toKey(event.getKeyCode()), KeyCodes.Z)) {
                                command = null;
                            }
                        }
                    }
                    // Commands whose getEditsText is true are dropped for a non-editable field and
                    // reported as unhandled. Commands that don't edit text still run in a
                    // read-only field.
                    if (command != null && (!command.getEditsText() || editable)) {
                        // Starts true, so a command that leaves the flag alone counts as handled.
                        // The command block may clear it to report the key as not consumed.
                        kotlin.jvm.internal.Ref.BooleanRef booleanRef = new kotlin.jvm.internal.Ref.BooleanRef();
                        booleanRef.element = true;
                        EditorCommandAction block = new EditorCommandAction(command, inputHandler, booleanRef, (byte) 24);
                        EditorValue editorValue = inputHandler.value;
                        OffsetTranslator offsetMapping = inputHandler.offsetMapping;
                        TextLayout layout = inputHandler.layoutState.getLayout();
                        // The editor is built from the current value, offset mapping, layout and
                        // composition state, and the command is applied to this editor.
                        TextFieldEditor textFieldEditor = new TextFieldEditor(editorValue, offsetMapping, layout, compositionState);
                        block.invoke(textFieldEditor);
                        // onValueChange fires only when the selection or the text actually differs
                        // from the starting value. A command that changes neither emits nothing.
                        boolean sameSelection = TextRanges.areEqual(textFieldEditor.selection, editorValue.selection);
                        AnnotatedText text = textFieldEditor.text;
                        if (!sameSelection || !ObjectChecks.areEqual(text, editorValue.text)) {
                            inputHandler.onValueChange.invoke(EditorValue.copy$default(editorValue, text, textFieldEditor.selection, 4));
                        }
                        // pending is set after every executed command, even one that left the
                        // value unchanged.
                        inputHandler.stateHolder.pending = true;
                        handled = booleanRef.element;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Choosing the already-selected index does nothing, and a null current selection
            // always counts as different. A new index cancels the running detail job before
            // launching the next one, so only the latest selection keeps loading.
            case 21: {
                int index = ((Number) obj).intValue();
                ChannelViewModel channelViewModel = (ChannelViewModel) this.receiver;
                Integer selected = (Integer) channelViewModel.selectedIndexFlow.state.getValue();
                if (selected == null || index != selected.intValue()) {
                    StateJob detailJob = channelViewModel.detailJob;
                    if (detailJob != null) {
                        detailJob.cancel(null);
                    }
                    channelViewModel.detailJob = BuildersKt.launch$default(ViewModelKt.getViewModelScope(channelViewModel), null, null, new SelectIndexCoroutine(channelViewModel, index, null), 3);
                }
                return Unit.INSTANCE;
            }
            // Same pattern keyed by string. If no key is selected yet, equals against null is
            // false, so a load always starts.
            case 22: {
                String key = (String) obj;
                ChannelViewModel channelViewModel = (ChannelViewModel) this.receiver;
                if (!key.equals((String) channelViewModel.selectedKeyFlow.state.getValue())) {
                    StateJob detailJob = channelViewModel.detailJob;
                    if (detailJob != null) {
                        detailJob.cancel(null);
                    }
                    channelViewModel.detailJob = BuildersKt.launch$default(ViewModelKt.getViewModelScope(channelViewModel), null, null, new SelectKeyCoroutine(channelViewModel, key, null), 3);
                }
                return Unit.INSTANCE;
            }
            // Handles a click on a channel item: it reports the click, then either just closes the
            // panel or opens the clicked video.
            case 23: {
                String itemId = (String) obj;
                ChannelViewModel channelViewModel = (ChannelViewModel) this.receiver;
                // Looks up the title of the item whose id equals selectedIndex within the loaded
                // details. If details aren't loaded, nothing is selected, or no item matches, the
                // title becomes an empty string.
                Integer selectedIndex = (Integer) channelViewModel.selectedIndex.getValue();
                Object detailState = channelViewModel.detailState.getValue();
                LoadedDetails loadedDetails;
                if (detailState instanceof LoadedDetails) {
                    loadedDetails = (LoadedDetails) detailState;
                } else {
                    loadedDetails = null;
                }
                ItemList items;
                if (loadedDetails != null) {
                    items = loadedDetails.items;
                } else {
                    items = null;
                }
                String selectedTitle;
                if (items != null) {
                    Iterator iterator = ((Iterable) items).iterator();
                    Object next;
                    int id;
                    // Stops at the first matching id. When the iterator runs out, next is set to
                    // null, so no item is found.
                    do {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                        id = ((ContentItem) next).id;
                    } while (selectedIndex == null || id != selectedIndex.intValue());
                    ContentItem contentItem = (ContentItem) next;
                    if (contentItem != null) {
                        selectedTitle = contentItem.title;
                    } else {
                        selectedTitle = null;
                    }
                } else {
                    selectedTitle = null;
                }
                String title = selectedTitle != null ? selectedTitle : "";
                ClickDataSourceHolder clickSource = channelViewModel.clickSource;
                String selectedItemId = channelViewModel.selectedItemId;
                ClickDataHandler clickDataHandler = (ClickDataHandler) clickSource;
                // The click event carries the previously selected item id, the clicked id and the
                // looked-up title. It is dispatched before any reset or navigation.
                clickDataHandler.dispatcher.dispatch(new ChannelClickEvent(selectedItemId, itemId, title));
                // Clicking the already-selected item only resets and hides. Any other item also
                // resets and hides, then navigates to a video screen built around the clicked id.
                if (itemId.equals(channelViewModel.selectedItemId)) {
                    channelViewModel.resetAndHide();
                } else {
                    channelViewModel.resetAndHide();
                    MainNavigator mainNavigator = (MainNavigator) channelViewModel.navigator;
                    Navigator router = mainNavigator.router;
                    ShowVideoArgs args = new ShowVideoArgs(null, null, 6);
                    Navigator.navigate$default(router, ArrayUtils.singletonList(new RtVideo(itemId, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, 134217726)), args, null, false,
                            32);
                }
                return Unit.INSTANCE;
            }
            // Modal popup counterpart of case 10, updating a ModalPopupState through the same
            // compare-and-set pattern.
            case 24: {
                Action action = (Action) obj;
                ModalPopupViewModel popupViewModel = (ModalPopupViewModel) this.receiver;
                ElementSource elementSource = popupViewModel.elementSource;
                MutableStateFlow state = popupViewModel.state;
                int actionId = action.getActionId();
                ActionType type = action.getType();
                String title = action.getTitle();
                if (title == null) {
                    title = "";
                }
                int ordinal = type.ordinal();
                // Unlike case 10, clearSelection below runs after every branch, including unknown
                // types and a type 1 action without a URL. For a type 1 action with a URL, it runs
                // before the deeplink opens and again afterwards.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        popupViewModel.trackClick(CyrillicTransliterator.transliterate(title), type.toString(), String.valueOf(actionId));
                        String url = action.getUrl();
                        if (url != null) {
                            Object value;
                            while (!state.compareAndSet(value = state.getValue(),
                                    ModalPopupState.copy$default((ModalPopupState) value, false, null, null, false, null, 191))) {}
                            ((CommunicationBannerStore) elementSource).clearSelection();
                            DeeplinkOpener.open(popupViewModel.deeplinkHandler, url, null, DeeplinkSource.MODAL_BANNER, 60);
                        }
                    }
                } else {
                    popupViewModel.trackClick(CyrillicTransliterator.transliterate(title), type.toString(), String.valueOf(actionId));
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(), ModalPopupState.copy$default((ModalPopupState) value, false, null, null, false, null, 191))) {}
                }
                ((CommunicationBannerStore) elementSource).clearSelection();
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(popupViewModel), null, null, new ModalPopupActionCoroutine(popupViewModel, action, null), 3);
                return Unit.INSTANCE;
            }
            // Any classId outside 0 to 24 behaves like case 12: the resolver's result is cast to
            // Integer.
            default:
                return (Integer) ((ValueResolver) this.receiver).resolve(obj);
        }
    }

    /**
     * General constructor. Arity, receiver and function metadata go to FunctionBase, and classId
     * selects the invoke branch. The receiver must be of the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public ActionDispatchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte classId) {
        super(arity, receiver, owner, name, signature, flags);
        this.classId = classId;
    }
}
