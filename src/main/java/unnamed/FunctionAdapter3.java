/*
 * Wraps one bound method reference per instance and routes invoke by the kind byte, so one class
 * serves many unrelated one-argument callbacks. Each constructor passes the receiver, owner class,
 * method name and signature to FunctionBase and stores kind. invoke then casts the receiver and
 * the argument to the types that case expects, so a kind that does not match its receiver fails
 * with a ClassCastException. Cases 0 to 8 each replace one field of a speech-recognition config
 * and refresh; later cases forward to lookups, type helpers, a client factory and screen models.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

import ru.renritec.app.ui.Router;

import kotlin.Unit;
import ru.renritec.app.ui.fragment.alert.AlertType;

import java.util.List;
import ru.renritec.rutubecore.manager.push.ProfileRepository;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FunctionAdapter3 extends FunctionBase implements OneArgFunction {
    /**
     * Chooses the branch in invoke; it is set once in a constructor and never changes.
     */
    public final byte kind;

    public FunctionAdapter3(MethodSearcher receiver, byte kind) {
        // Kind 16 is labelled searchMethodsInSupertypesWithoutBuiltinMagic, and every other kind
        // is labelled searchMethodsByNameWithoutBuiltinMagic, the method invoke calls only for
        // kind 15.
        super(1, receiver, MethodSearcher.class, kind == 16 ? "searchMethodsInSupertypesWithoutBuiltinMagic" : "searchMethodsByNameWithoutBuiltinMagic", kind == 16 ? "searchMethodsInSupertypesWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;" : "searchMethodsByNameWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;", 0);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds above 28, and negative byte values, fall to the default promo-code branch.
        switch (this.kind) {
            case 0:
                ConfigEntry depthEffectConfig = (ConfigEntry) obj;
                SpeechRecognitionConfigController speechRecognitionConfigController = (SpeechRecognitionConfigController) this.receiver;
                // Mask 511 has bits 0 to 8 set and bit 9 clear, and bit 9 is the one position
                // given a new value, the tenth argument. Cases 1 to 8 follow the same pattern,
                // each with its own cleared bit.
                speechRecognitionConfigController.setConfig(LoadResult.copy$default(speechRecognitionConfigController.getConfig(), null, null, null, false, false, false, false, null, false, depthEffectConfig, 511));
                // refresh runs after setConfig so it sees the updated config.
                speechRecognitionConfigController.refresh();
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                String patternSelectionValue = (String) obj;
                SpeechRecognitionConfigController speechRecognitionConfigController2 = (SpeechRecognitionConfigController) this.receiver;
                // 1021 clears only bit 1, matching the new value in the second position.
                speechRecognitionConfigController2.setConfig(LoadResult.copy$default(speechRecognitionConfigController2.getConfig(), null, patternSelectionValue, null, false, false, false, false, null, false, null, 1021));
                speechRecognitionConfigController2.refresh();
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 2:
                String prependAmbientValue = (String) obj;
                SpeechRecognitionConfigController speechRecognitionConfigController3 = (SpeechRecognitionConfigController) this.receiver;
                // 1019 clears only bit 2, the third position.
                speechRecognitionConfigController3.setConfig(LoadResult.copy$default(speechRecognitionConfigController3.getConfig(), null, null, prependAmbientValue, false, false, false, false, null, false, null, 1019));
                speechRecognitionConfigController3.refresh();
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            case 3:
                boolean applyThermalEffect = ((Boolean) obj).booleanValue();
                SpeechRecognitionConfigController speechRecognitionConfigController4 = (SpeechRecognitionConfigController) this.receiver;
                // 959 clears only bit 6, the seventh position.
                speechRecognitionConfigController4.setConfig(LoadResult.copy$default(speechRecognitionConfigController4.getConfig(), null, null, null, false, false, false, applyThermalEffect, null, false, null, 959));
                speechRecognitionConfigController4.refresh();
                Unit unit4 = Unit.INSTANCE;
                return unit4;
            case 4:
                String actorMode = (String) obj;
                SpeechRecognitionConfigController speechRecognitionConfigController5 = (SpeechRecognitionConfigController) this.receiver;
                // 895 clears only bit 7, the eighth position.
                speechRecognitionConfigController5.setConfig(LoadResult.copy$default(speechRecognitionConfigController5.getConfig(), null, null, null, false, false, false, false, actorMode, false, null, 895));
                speechRecognitionConfigController5.refresh();
                Unit unit5 = Unit.INSTANCE;
                return unit5;
            case 5:
                boolean isSwitchAnimationEnabled = ((Boolean) obj).booleanValue();
                SpeechRecognitionConfigController speechRecognitionConfigController6 = (SpeechRecognitionConfigController) this.receiver;
                // 767 clears only bit 8, the ninth position.
                speechRecognitionConfigController6.setConfig(LoadResult.copy$default(speechRecognitionConfigController6.getConfig(), null, null, null, false, false, false, false, null, isSwitchAnimationEnabled, null, 767));
                speechRecognitionConfigController6.refresh();
                Unit unit6 = Unit.INSTANCE;
                return unit6;
            case 6:
                boolean loadPromptCaptureRequests = ((Boolean) obj).booleanValue();
                SpeechRecognitionConfigController speechRecognitionConfigController7 = (SpeechRecognitionConfigController) this.receiver;
                // 1015 clears only bit 3, the fourth position.
                speechRecognitionConfigController7.setConfig(LoadResult.copy$default(speechRecognitionConfigController7.getConfig(), null, null, null, loadPromptCaptureRequests, false, false, false, null, false, null, 1015));
                speechRecognitionConfigController7.refresh();
                Unit unit7 = Unit.INSTANCE;
                return unit7;
            case 7:
                boolean isShaderAssetReady = ((Boolean) obj).booleanValue();
                SpeechRecognitionConfigController speechRecognitionConfigController8 = (SpeechRecognitionConfigController) this.receiver;
                // 1007 clears only bit 4, the fifth position.
                speechRecognitionConfigController8.setConfig(LoadResult.copy$default(speechRecognitionConfigController8.getConfig(), null, null, null, false, isShaderAssetReady, false, false, null, false, null, 1007));
                speechRecognitionConfigController8.refresh();
                Unit unit8 = Unit.INSTANCE;
                return unit8;
            case 8:
                boolean shouldEnableAudioProcessing = ((Boolean) obj).booleanValue();
                SpeechRecognitionConfigController speechRecognitionConfigController9 = (SpeechRecognitionConfigController) this.receiver;
                // 991 clears only bit 5, the sixth position.
                speechRecognitionConfigController9.setConfig(LoadResult.copy$default(speechRecognitionConfigController9.getConfig(), null, null, null, false, false, shouldEnableAudioProcessing, false, null, false, null, 991));
                speechRecognitionConfigController9.refresh();
                Unit unit9 = Unit.INSTANCE;
                return unit9;
            case 9:
                // The result is cast to LookupResult here, so a result of another type fails in
                // this branch rather than in the caller.
                return (LookupResult) ((CachedLookup) this.receiver).lookup(obj);
            case 10:
                String p0 = (String) obj;
                // Passes the string through unchanged to the bound escaper and returns its result.
                return ((Escaper) this.receiver).escape(p0);
            case 11:
                Name p02 = (Name) obj;
                return ((ValueClassResolver) this.receiver).getValueClassPropertyType(p02);
            case 12:
                String p03 = (String) obj;
                QrAuthViewModel qrAuthViewModel = (QrAuthViewModel) this.receiver;
                MutableStateFlow ticker = qrAuthViewModel.ticker;
                Object value;
                // Retries until no other writer changed the ticker between the read and the write,
                // so the loop always ends with the ticker holding p03.
                do {
                    value = ticker.getValue();
                } while (!ticker.compareAndSet(value, p03));
                // Only the exact text "00:00" restarts the QR flow, and only after the new text is
                // published; "0:00" would not trigger it.
                if (p03.equals("00:00")) {
                    qrAuthViewModel.restartQrFlow();
                }
                Unit unit10 = Unit.INSTANCE;
                return unit10;
            case 13:
                Throwable th = (Throwable) obj;
                ((JobSupportNode) this.receiver).invoke(th);
                Unit unit11 = Unit.INSTANCE;
                return unit11;
            case 14:
                KotlinTypeMarker p04 = (KotlinTypeMarker) obj;
                return ((TypePreparer) this.receiver).prepareType(p04);
            case 15:
                Name name = (Name) obj;
                return ((MethodSearcher) this.receiver).searchMethodsByNameWithoutBuiltinMagic(name);
            case 16:
                Name name2 = (Name) obj;
                return ((MethodSearcher) this.receiver).searchMethodsInSupertypesWithoutBuiltinMagic(name2);
            case 17:
                IndexedNameFormatter formatter = (IndexedNameFormatter) this.receiver;
                IndexSpec indexSpec = formatter.spec;
                // indexMapper turns the argument into an int. With zeroBased set, the list index
                // is one less, so value 1 reads names[0]; without it, value 0 reads names[0].
                int intValue = ((Number) indexSpec.indexMapper.invoke(obj)).intValue();
                List list = formatter.names;
                String str = (String) CollectionUtils.getOrNull(intValue - (indexSpec.zeroBased ? 1 : 0), list);
                // A null from getOrNull selects a message naming both the value and its label
                // instead of a string from the list.
                return str == null ? "The value " + intValue + " of " + indexSpec.valueLabel + " does not have a corresponding string representation" : str;
            case 18:
                TimeoutSpec overrideTimeouts = (TimeoutSpec) obj;
                ClientConfigurer configurer = ((StateMachine) this.receiver).configurer;
                // Starts from a builder derived from the client in StateMachine.clientLazy,
                // attaches a new listener, and applies the configurer block before any override,
                // so overrides win over the block.
                NetworkClientBuilder builder = ((NetworkClient) StateMachine.clientLazy.getValue()).newBuilder();
                builder.listener = new ClientEventListener();
                configurer.block.invoke(builder);
                // A null spec, or a null connect or read value, leaves whatever the configurer
                // set.
                if (overrideTimeouts != null) {
                    Number connect = overrideTimeouts.connect;
                    if (connect != null) {
                        long connectMillis = connect.longValue();
                        TimeoutValue timeoutValue = TimeoutDefaults.INSTANCE;
                        // Long.MAX_VALUE is passed as 0; any other value, such as 5000, is passed
                        // as is.
                        builder.connectTimeout(connectMillis == Long.MAX_VALUE ? 0L : connectMillis);
                    }
                    Number read = overrideTimeouts.read;
                    if (read != null) {
                        long readMillis = read.longValue();
                        TimeoutValue timeoutValue = TimeoutDefaults.INSTANCE;
                        builder.readTimeout(readMillis == Long.MAX_VALUE ? 0L : readMillis);
                        // The read value, with the same mapping of MAX_VALUE to 0, also becomes
                        // builder.timeout, so a read override sets both timeouts.
                        long j = readMillis != Long.MAX_VALUE ? readMillis : 0L;
                        builder.timeout = DurationConverter.toDuration(j);
                    }
                }
                // A new client is built on every invocation.
                return new NetworkClient(builder);
            case 19:
                // Reads the cache map directly, unlike case 9, which goes through lookup.
                return ((CachedLookup) this.receiver).cache.get(obj);
            case 20:
                return Boolean.valueOf(((ObjectPredicate) this.receiver).test(obj));
            case 21:
                ((Marker) this.receiver).getClass();
                // getClass only makes the call fail on a null receiver; otherwise the result is
                // always TRUE.
                return Boolean.TRUE;
            case 22:
                String p05 = (String) obj;
                ((Content) this.receiver).setTitle(p05);
                return Unit.INSTANCE;
            case 23:
                SubscriptionEvent event = (SubscriptionEvent) obj;
                String productName = event.name;
                SettingsController settingsController = (SettingsController) this.receiver;
                NavigationState navigator = settingsController.navigator;
                EventSourceProvider eventSourceProvider = settingsController.eventSourceProvider;
                // An empty payment method code makes the click do nothing.
                if (event.paymentMethodCode.length() != 0) {
                    kotlinx.coroutines.Job activeJob = settingsController.pendingJob;
                    // While an earlier job is still active, clicks are ignored, so only one action
                    // runs per controller at a time.
                    if (activeJob == null || !activeJob.isActive()) {
                        // Mask 15 keeps the first four fields and stores event.id in the fifth.
                        settingsController.setState(PaidSubscriptionsState.copy$default((PaidSubscriptionsState) settingsController.state.getValue(), false, null, null, null, event.id, 15));
                        String amount = event.amount;
                        EventSourceWrapper eventSourceWrapper = (EventSourceWrapper) eventSourceProvider;
                        AnalyticsBus bus = eventSourceWrapper.bus;
                        // The click is reported before branching, so all three branches send it.
                        bus.post(new ClickPaidSubscriptionInProfile(productName, amount));
                        // The status check takes precedence, so an event that is both subscribed
                        // and needs a check opens the status screen.
                        if (event.requiresStatusCheck) {
                            ((Router) navigator).openPaidStatusCheck(event.id, "", false, true);
                        } else if (event.isSubscribed) {
                            bus.post(new ClickCancelSubscriptionInProfile(productName));
                            String string = settingsController.resourceProvider.getString(2131951772, productName);
                            ((Router) navigator).toFullscreenAlert(AlertType.CANCEL_SUBSCRIPTION, string, null, false);
                        } else {
                            // Storing the launched job here is what the active-job check above
                            // relies on.
                            settingsController.pendingJob = CoroutineLauncher.launch$default(ViewModelScopes.getViewModelScope(settingsController), null, null, new SubscriptionActionHandler(settingsController, event, null), 3);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 24:
                String lens = (String) obj;
                AuthScreenModel authViewModelHolder = (AuthViewModelHolder) this.receiver;
                // The fifth argument is lens.length() >= 5, so "1234" gives false and "12345"
                // gives true.
                AccountState copy = AccountState.copy(authViewModelHolder.buildState(), lens, false, false, null, lens.length() >= 5, 91);
                CoroutineScopeFactory.launchWith(authViewModelHolder.scope, ViewModelScopes.getViewModelScope(authViewModelHolder), copy);
                return Unit.INSTANCE;
            case 25:
                String password = (String) obj;
                AuthInputHolder authInputHolder = (AuthInputHolder) this.receiver;
                AuthInputModel.updateState$default(authInputHolder, password, false, null, false, null, 58);
                return Unit.INSTANCE;
            case 26:
                boolean isActive = ((Boolean) obj).booleanValue();
                ProfileViewModel profileViewModel = (ProfileViewModel) this.receiver;
                ProfileRepository profileRepository = profileViewModel.profileRepository;
                VisibilityOwner visibilityOwner = profileViewModel.userSession;
                // Focus moves to the safe-mode button and the screen flag is set for either value
                // of isActive.
                profileViewModel.setFocusedButton(FocusedButtonType.SAFE_MODE);
                ((ProfileStateSetter) profileViewModel.resourceProvider).setScreen(isActive, ScreenKind.PROFILE_SCREEN);
                // Turning safe mode on forces the session visible and opens the main link; turning
                // it off shows the exit fragment under the tag "safe_mode_exit".
                if (isActive) {
                    visibilityOwner.setVisible(true);
                    visibilityOwner.forceVisible = true;
                    Router.openUrl$default((Router) profileRepository, "exampleapp://app.example/main", false, null, null, 62);
                } else {
                    ((Router) profileRepository).showFragment(ComposeUtils.createSafeModeExitFragment(false), "safe_mode_exit");
                }
                Unit unit12 = Unit.INSTANCE;
                return unit12;
            case 27:
                FocusedButtonType it = (FocusedButtonType) obj;
                ((ProfileViewModel) this.receiver).setFocusedButton(it);
                return Unit.INSTANCE;
            case 28:
                PaymentCard card = (PaymentCard) obj;
                PromocodeScreenPresenter promocodeScreenPresenter = (PromocodeScreenPresenter) this.receiver;
                // The card id is saved before the branch, so QR and non-QR cards are both
                // remembered.
                promocodeScreenPresenter.preferences.putString("SELECTED_PAYMENT_CARD_ID", card.paymentId);
                promocodeScreenPresenter.selectedCard = card;
                // QR cards open a separate fragment that receives the current promo code; other
                // cards only set a flag in screen state.
                if (card.isQrPayment) {
                    Navigation navigationManager = promocodeScreenPresenter.navigator;
                    String promo = promocodeScreenPresenter.promocode;
                    ((Router) navigationManager).showFragmentWithTag(Filter.newInstance(promo, true), "PromocodeQrFragment");
                } else {
                    MutableStateFlow stateFlow = promocodeScreenPresenter.state;
                    Object stateValue;
                    // The empty body retries the compare-and-set, each time building the copy from
                    // the latest value, until the write succeeds.
                    while (!stateFlow.compareAndSet(stateValue = stateFlow.getValue(), PromocodeScreenState.copy$default((PromocodeScreenState) stateValue, null, null, true, null, false, null, 119))) {
                    }
                }
                return Unit.INSTANCE;
            default:
                String p06 = (String) obj;
                PromocodeScreenModel promocodeScreenModel = (PromocodeScreenModel) this.receiver;
                MutableStateFlow mutableStateFlow = promocodeScreenModel.state;
                // Input is ignored once the code is 32 characters or longer; this check reads the
                // state once, before the update loop.
                if (((PromocodeState) mutableStateFlow.getValue()).code.length() < 32) {
                    Object value3;
                    PromocodeState promocodeState;
                    do {
                        value3 = mutableStateFlow.getValue();
                        promocodeState = (PromocodeState) value3;
                    } while (!mutableStateFlow.compareAndSet(value3, PromocodeState.copy$default(promocodeState, false, false, null, promocodeState.code + p06, null, 21)));
                }
                return Unit.INSTANCE;
        }
    }

    public FunctionAdapter3(Escaper escaper) {
        // Binds escape and fixes kind 10.
        super(1, escaper, Escaper.class, "escape", "escape(Ljava/lang/String;)Ljava/lang/String;", 0);
        this.kind = (byte) 10;
    }

    public FunctionAdapter3(QrAuthViewModel qrAuthViewModel) {
        // Binds updateTime, which case 12 carries out against the ticker.
        super(1, qrAuthViewModel, QrAuthViewModel.class, "updateTime", "updateTime(Ljava/lang/String;)V", 0);
        this.kind = (byte) 12;
    }

    public FunctionAdapter3(TypePreparer typePreparer) {
        // Binds prepareType and fixes kind 14.
        super(1, typePreparer, TypePreparer.class, "prepareType", "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;", 0);
        this.kind = (byte) 14;
    }

    public FunctionAdapter3(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        // The caller supplies every reference detail and the kind; nothing checks that they match
        // each other.
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    public FunctionAdapter3(Object obj, byte b) {
        // Kind 13 is labelled JobSupportNode.invoke, and any other kind is labelled
        // getValueClassPropertyType, which invoke calls only for kind 11.
        super(1, obj, b == 13 ? JobSupportNode.class : ValueClassResolver.class, b == 13 ? "invoke" : "getValueClassPropertyType", b == 13 ? "invoke(Ljava/lang/Throwable;)V" : "getValueClassPropertyType(Lorg/jetbrains/kotlin/name/Name;)Lorg/jetbrains/kotlin/types/SimpleType;", 0);
        this.kind = b;
    }
}
