/*
 * Debug-panel screen for speech recognition settings. The constructor builds a
 * SpeechRecognitionConfigController from the injected services, and Content renders
 * SpeechRecognitionDebugContent.SpeechRecognitionScreen with the controller's stored state. Each
 * user action in that screen is wired to a function reference on the controller, which is created
 * once and cached in the composition so recomposition does not allocate new callbacks. Content
 * follows the Compose restart-group protocol: it skips its body when its input is known unchanged
 * and registers a block to be re-run on invalidation.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements DebugScreen with a fixed type and title resource; the editable state lives in the
 * settings controller, not in this class.
 */
public final class DebugSpeechRecognitionScreen implements DebugScreen {
    public final PermissionManager navigator;
    /**
     * Created per screen instance, so each screen owns its controller, and Content keys its cached
     * controller callbacks on this instance.
     */
    public final SpeechRecognitionConfigController settings;
    /**
     * Always TESTING, returned by getType.
     */
    public final ScreenType type;
    public final int titleResId;

    public DebugSpeechRecognitionScreen(AppContext appContext, CommunicationsViewModel communicationsViewModel, Logger logger, Preferences preferences, ResourceParser resourceParser, PermissionManager permissionManager) {
        this.navigator = permissionManager;
        this.settings = new SpeechRecognitionConfigController(appContext, communicationsViewModel, logger, preferences, resourceParser);
        this.type = ScreenType.TESTING;
        this.titleResId = 2131952016;
    }

    @Override
    public final int getTitleResId() {
        return this.titleResId;
    }

    @Override
    public final void Content(int i, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens a restart group keyed by a fixed constant. The constant must stay the same across
        // compositions so the runtime can match this group to its slot data, and both branches
        // below must reach endRestartGroup.
        composerImpl.startRestartGroup(232277085);
        int i2;
        // When neither bit of mask 6 is set, the caller gave no stability information, so this
        // instance is compared here: 4 marks it changed and 2 marks it the same.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changedInstance(this) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The first argument is true unless the low two bits equal 2, which means the receiver is
        // known unchanged; with 2 the composer may skip the body, otherwise the body runs.
        if (composerImpl.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // Tracing is optional, but the start and end calls must stay paired inside this
            // branch.
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.recognition.DebugPanelSpeechRecognition.FeatureScreen (DebugPanelSpeechRecognition.kt:55)");
            }
            // Reading the collected State's value during composition subscribes this scope, so
            // each new value of the controller's stored flow recomposes the screen with a fresh
            // LoadResult.
            LoadResult state = (LoadResult) androidx.compose.runtime.SnapshotStateKt.collectAsState(kotlinx.coroutines.flow.FlowKt.asStateFlow(this.settings.stored), null, composerImpl, 0, 7).getValue();
            SpeechRecognitionConfigController speechRecognitionConfigController = this.settings;
            // This change check plus the empty-slot test form the remember pattern used for the
            // callbacks below. A new function reference is built only on first composition or when
            // the controller instance changes; otherwise the cached one is reused.
            boolean changed = composerImpl.changedInstance(speechRecognitionConfigController);
            // Remembered slots are read in a fixed positional order, so the twelve controller
            // callbacks and the final renderer must keep their order; adding a conditional
            // remember would misalign all later slots.
            Object remembered = composerImpl.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // Wraps setStartingSilenceTimeoutMs as a one-argument function whose parameter,
                // per its signature, is a String, so the value reaches the controller as text.
                ArityFunctionAdapter arityFunctionAdapter = new ArityFunctionAdapter(1, speechRecognitionConfigController, SpeechRecognitionConfigController.class, "setStartingSilenceTimeoutMs", "setStartingSilenceTimeoutMs(Ljava/lang/String;)V", 0, (byte) 29);
                composerImpl.updateRememberedValue(arityFunctionAdapter);
                remembered = arityFunctionAdapter;
            }
            // The cached object is cast through KFunction to Function1, the type the content
            // composable takes for a one-argument callback.
            Function1 function1 = (Function1) ((kotlin.reflect.KFunction) remembered);
            SpeechRecognitionConfigController speechRecognitionConfigController2 = this.settings;
            boolean changed2 = composerImpl.changedInstance(speechRecognitionConfigController2);
            Object remembered2 = composerImpl.rememberedValue();
            if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                // Same remember pattern for the silence-between-utterances setter, which also
                // takes text.
                QrAuthRetryAction qrAuthRetryAction = new QrAuthRetryAction(1, speechRecognitionConfigController2, SpeechRecognitionConfigController.class, "setSilenceBetweenUtterancesTimeoutMs", "setSilenceBetweenUtterancesTimeoutMs(Ljava/lang/String;)V", 0, (byte) 1);
                composerImpl.updateRememberedValue(qrAuthRetryAction);
                remembered2 = qrAuthRetryAction;
            }
            Function1 function12 = (Function1) ((kotlin.reflect.KFunction) remembered2);
            SpeechRecognitionConfigController speechRecognitionConfigController3 = this.settings;
            boolean changed3 = composerImpl.changedInstance(speechRecognitionConfigController3);
            Object remembered3 = composerImpl.rememberedValue();
            if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
                // The results limit also arrives as a String, per the signature given here.
                QrAuthRetryAction qrAuthRetryAction2 = new QrAuthRetryAction(1, speechRecognitionConfigController3, SpeechRecognitionConfigController.class, "setResultsLimit", "setResultsLimit(Ljava/lang/String;)V", 0, (byte) 2);
                composerImpl.updateRememberedValue(qrAuthRetryAction2);
                remembered3 = qrAuthRetryAction2;
            }
            Function1 function13 = (Function1) ((kotlin.reflect.KFunction) remembered3);
            SpeechRecognitionConfigController speechRecognitionConfigController4 = this.settings;
            boolean changed4 = composerImpl.changedInstance(speechRecognitionConfigController4);
            Object remembered4 = composerImpl.rememberedValue();
            if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
                // A boolean setter, per its Z descriptor, toggles emulated recognizer errors; the
                // next remembered callback sets which error is emulated, as text.
                QrAuthRetryAction qrAuthRetryAction3 = new QrAuthRetryAction(1, speechRecognitionConfigController4, SpeechRecognitionConfigController.class, "setEmulatingRecognizerErrorEnabled", "setEmulatingRecognizerErrorEnabled(Z)V", 0, (byte) 3);
                composerImpl.updateRememberedValue(qrAuthRetryAction3);
                remembered4 = qrAuthRetryAction3;
            }
            Function1 function14 = (Function1) ((kotlin.reflect.KFunction) remembered4);
            SpeechRecognitionConfigController speechRecognitionConfigController5 = this.settings;
            boolean changed5 = composerImpl.changedInstance(speechRecognitionConfigController5);
            Object remembered5 = composerImpl.rememberedValue();
            if (changed5 || remembered5 == Composer.Companion.getEmpty()) {
                QrAuthRetryAction qrAuthRetryAction4 = new QrAuthRetryAction(1, speechRecognitionConfigController5, SpeechRecognitionConfigController.class, "setEmulatingRecognizerError", "setEmulatingRecognizerError(Ljava/lang/String;)V", 0, (byte) 4);
                composerImpl.updateRememberedValue(qrAuthRetryAction4);
                remembered5 = qrAuthRetryAction4;
            }
            Function1 function15 = (Function1) ((kotlin.reflect.KFunction) remembered5);
            SpeechRecognitionConfigController speechRecognitionConfigController6 = this.settings;
            boolean changed6 = composerImpl.changedInstance(speechRecognitionConfigController6);
            Object remembered6 = composerImpl.rememberedValue();
            if (changed6 || remembered6 == Composer.Companion.getEmpty()) {
                // A boolean toggle forces a recognition service; the service type itself is set by
                // the last of the controller callbacks.
                QrAuthRetryAction qrAuthRetryAction5 = new QrAuthRetryAction(1, speechRecognitionConfigController6, SpeechRecognitionConfigController.class, "setForceRecognitionServiceEnabled", "setForceRecognitionServiceEnabled(Z)V", 0, (byte) 5);
                composerImpl.updateRememberedValue(qrAuthRetryAction5);
                remembered6 = qrAuthRetryAction5;
            }
            Function1 function16 = (Function1) ((kotlin.reflect.KFunction) remembered6);
            SpeechRecognitionConfigController speechRecognitionConfigController7 = this.settings;
            boolean changed7 = composerImpl.changedInstance(speechRecognitionConfigController7);
            Object remembered7 = composerImpl.rememberedValue();
            if (changed7 || remembered7 == Composer.Companion.getEmpty()) {
                // The boolean setters for RMS display, partial results and error notifications
                // follow, each in its own remembered slot.
                QrAuthRetryAction qrAuthRetryAction6 = new QrAuthRetryAction(1, speechRecognitionConfigController7, SpeechRecognitionConfigController.class, "setRmsShowing", "setRmsShowing(Z)V", 0, (byte) 6);
                composerImpl.updateRememberedValue(qrAuthRetryAction6);
                remembered7 = qrAuthRetryAction6;
            }
            Function1 function17 = (Function1) ((kotlin.reflect.KFunction) remembered7);
            SpeechRecognitionConfigController speechRecognitionConfigController8 = this.settings;
            boolean changed8 = composerImpl.changedInstance(speechRecognitionConfigController8);
            Object remembered8 = composerImpl.rememberedValue();
            if (changed8 || remembered8 == Composer.Companion.getEmpty()) {
                remembered8 = new QrAuthRetryAction(1, speechRecognitionConfigController8, SpeechRecognitionConfigController.class, "setPartialResultsEnabled", "setPartialResultsEnabled(Z)V", 0, (byte) 7);
                composerImpl.updateRememberedValue(remembered8);
            }
            Function1 function18 = (Function1) ((kotlin.reflect.KFunction) remembered8);
            SpeechRecognitionConfigController speechRecognitionConfigController9 = this.settings;
            boolean changed9 = composerImpl.changedInstance(speechRecognitionConfigController9);
            Object remembered9 = composerImpl.rememberedValue();
            if (changed9 || remembered9 == Composer.Companion.getEmpty()) {
                QrAuthRetryAction qrAuthRetryAction7 = new QrAuthRetryAction(1, speechRecognitionConfigController9, SpeechRecognitionConfigController.class, "setErrorNotificationShowing", "setErrorNotificationShowing(Z)V", 0, (byte) 8);
                composerImpl.updateRememberedValue(qrAuthRetryAction7);
                remembered9 = qrAuthRetryAction7;
            }
            Function1 function19 = (Function1) ((kotlin.reflect.KFunction) remembered9);
            SpeechRecognitionConfigController speechRecognitionConfigController10 = this.settings;
            boolean changed10 = composerImpl.changedInstance(speechRecognitionConfigController10);
            Object remembered10 = composerImpl.rememberedValue();
            if (changed10 || remembered10 == Composer.Companion.getEmpty()) {
                // Zero-argument references are built with FunctionReferenceAdapter and cast to
                // Function0; this one resets the configuration.
                FunctionReferenceAdapter functionReferenceAdapter = new FunctionReferenceAdapter(0, speechRecognitionConfigController10, SpeechRecognitionConfigController.class, "resetToDefaultConfiguration", "resetToDefaultConfiguration()V", 0, (byte) 18);
                composerImpl.updateRememberedValue(functionReferenceAdapter);
                remembered10 = functionReferenceAdapter;
            }
            kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) remembered10);
            SpeechRecognitionConfigController speechRecognitionConfigController11 = this.settings;
            boolean changed11 = composerImpl.changedInstance(speechRecognitionConfigController11);
            Object remembered11 = composerImpl.rememberedValue();
            if (changed11 || remembered11 == Composer.Companion.getEmpty()) {
                // Zero-argument callback that delegates to the controller's
                // openSpeechRecognitionScreen.
                FunctionReferenceAdapter functionReferenceAdapter2 = new FunctionReferenceAdapter(0, speechRecognitionConfigController11, SpeechRecognitionConfigController.class, "openSpeechRecognitionScreen", "openSpeechRecognitionScreen()V", 0, (byte) 19);
                composerImpl.updateRememberedValue(functionReferenceAdapter2);
                remembered11 = functionReferenceAdapter2;
            }
            kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) remembered11);
            SpeechRecognitionConfigController speechRecognitionConfigController12 = this.settings;
            boolean changed12 = composerImpl.changedInstance(speechRecognitionConfigController12);
            Object remembered12 = composerImpl.rememberedValue();
            if (changed12 || remembered12 == Composer.Companion.getEmpty()) {
                // This setter takes the enum type named in its signature rather than a String, so
                // the content passes a typed selection.
                QrAuthRetryAction qrAuthRetryAction8 = new QrAuthRetryAction(1, speechRecognitionConfigController12, SpeechRecognitionConfigController.class, "setForcedRecognitionServiceType", "setForcedRecognitionServiceType(Lru/renritec/common/navigation/args/SpeechRecognitionScreenArgs$SpeechRecognitionServiceType;)V", 0, (byte) 0);
                composerImpl.updateRememberedValue(qrAuthRetryAction8);
                remembered12 = qrAuthRetryAction8;
            }
            Function1 function110 = (Function1) ((kotlin.reflect.KFunction) remembered12);
            // Unlike the callbacks above, this remembered value is keyed on the screen itself, not
            // on the controller.
            boolean changed13 = composerImpl.changedInstance(this);
            Object remembered13 = composerImpl.rememberedValue();
            if (changed13 || remembered13 == Composer.Companion.getEmpty()) {
                // Built from this screen and passed to the content as a Function2.
                remembered13 = new ContentRenderer(this, (byte) 9);
                composerImpl.updateRememberedValue(remembered13);
            }
            // The state and the thirteen callbacks are passed in positional order matching the
            // content function's parameters. Swapping two Function1 values would still compile but
            // would wire the wrong setter. The trailing 0 is the changed mask, so the callee
            // learns nothing about its arguments and checks them itself.
            SpeechRecognitionDebugContent.SpeechRecognitionScreen(state, function1, function12, function13, function14, function15, function16, function17, function18, function19, callback, callback2, function110, (Function2) remembered13, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // A skipped run leaves the previously emitted UI and the remembered slots untouched.
            composerImpl.skipToGroupEnd();
        }
        // Ending the group returns a scope only when this composition read state that can
        // invalidate it; null means no restart block is needed.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // The block given to updateScope is what the runtime calls to recompose this group
            // alone; it is built from this screen and the original mask i.
            scopeUpdate.updateScope(new ComposeLambdaDispatcher(this, i, (byte) 8));
        }
    }

    @Override
    public final ScreenType getType() {
        return this.type;
    }
}
