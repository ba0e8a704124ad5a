/*
 * Composable content lambda for a speech recognition debug panel. invoke receives a layout scope,
 * a composer and change flags, and it either skips the whole group or emits the full panel. The
 * panel shows service name and availability lines, three text fields, checkboxes and two spinners
 * bound to fields of state, and a reset button and a test button. Each control passes user edits
 * to its own callback field. The mode spinner and the test button use callbacks cached in the
 * composer, which are rebuilt only when their underlying functions change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.ArrayList;

public final class SpeechRecognitionScreenContent implements Function3 {
    public final String serviceName;
    public final boolean serviceAvailable;
    /**
     * The source of every value shown, with each control reading one field of it.
     */
    public final LoadResult state;
    public final OneArgFunction onInitialTimeoutChange;
    public final OneArgFunction onUtteranceTimeoutChange;
    public final OneArgFunction onResultsLimitChange;
    public final OneArgFunction onEmulateErrorChange;
    public final OneArgFunction onAudioErrorChange;
    public final OneArgFunction onForceServiceChange;
    public final OneArgFunction onModeChange;
    public final OneArgFunction onShowRmsChange;
    public final OneArgFunction onShowPartialChange;
    public final OneArgFunction onShowErrorsChange;
    public final NoArgAction onResetClick;
    public final SuspendFunction2 onTestRecognition;
    public final NoArgAction testRecognitionCallback;

    public SpeechRecognitionScreenContent(String serviceName, boolean serviceAvailable, LoadResult state, OneArgFunction onInitialTimeoutChange, OneArgFunction onUtteranceTimeoutChange, OneArgFunction onResultsLimitChange, OneArgFunction onEmulateErrorChange, OneArgFunction onAudioErrorChange, OneArgFunction onForceServiceChange, OneArgFunction onModeChange, OneArgFunction onShowRmsChange, OneArgFunction onShowPartialChange, OneArgFunction onShowErrorsChange, NoArgAction onResetClick, SuspendFunction2 onTestRecognition, NoArgAction testRecognitionCallback) {
        this.serviceName = serviceName;
        this.serviceAvailable = serviceAvailable;
        this.state = state;
        this.onInitialTimeoutChange = onInitialTimeoutChange;
        this.onUtteranceTimeoutChange = onUtteranceTimeoutChange;
        this.onResultsLimitChange = onResultsLimitChange;
        this.onEmulateErrorChange = onEmulateErrorChange;
        this.onAudioErrorChange = onAudioErrorChange;
        this.onForceServiceChange = onForceServiceChange;
        this.onModeChange = onModeChange;
        this.onShowRmsChange = onShowRmsChange;
        this.onShowPartialChange = onShowPartialChange;
        this.onShowErrorsChange = onShowErrorsChange;
        this.onResetClick = onResetClick;
        this.onTestRecognition = onTestRecognition;
        this.testRecognitionCallback = testRecognitionCallback;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutWeightModifier scope = (LayoutWeightModifier) p1;
        ComposerHandle composerHandle = (ComposerHandle) p2;
        int look = (Integer) p3;
        scope.getClass();
        // When neither bit 2 nor bit 4 is set, the scope's change status is unknown, so the
        // composer is asked and the result is recorded as 4 (changed) or 2 (unchanged).
        if ((look & 6) == 0) {
            look |= ((ComposerState) composerHandle).changed(scope) ? 4 : 2;
        }
        int index = 0;
        // Skipping is only allowed when no input has changed.
        boolean mustRender = (look & 0x13) != 18;
        int lowBit = look & 1;
        ComposerState composer = (ComposerState) composerHandle;
        if (composer.shouldRender(lowBit, mustRender)) {
            // Starts a trace event only while tracing is active. It is paired with traceEventEnd
            // at the close of this branch.
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.recognition.SpeechRecognitionScreen.<anonymous> (SpeechRecognitionScreen.kt:45)");
            }

            // serviceName goes through Strings.concat, while the boolean is appended by plain
            // string concatenation and prints as true or false.
            TextComponents.text(Strings.concat("Service name: ", this.serviceName), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            TextComponents.text("Service available: " + this.serviceAvailable, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);

            VerticalSpacersKt.verticalSpacer(16.0F, null, composer, 6);
            LoadResult state = this.state;
            // Each of the three text fields shows one state value and sends edits to its own
            // change callback. All three use identical trailing arguments.
            ComposeUtils3.PanelTextField(state.initialTimeoutMs, this.onInitialTimeoutChange, "\u041d\u0430\u0447\u0430\u043b\u044c\u043d\u043e\u0435 \u043e\u0436\u0438\u0434\u0430\u043d\u0438\u0435 \u0434\u043e \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u044f \u041c\u0441", false, null, 0, 3, null, composer, 12583296, 376);
            ComposeUtils3.PanelTextField(state.utteranceTimeoutMs, this.onUtteranceTimeoutChange, "\u041e\u0436\u0438\u0434\u0430\u043d\u0438\u0435 \u043c\u0435\u0436\u0434\u0443 \u0432\u044b\u0441\u043a\u0430\u0437\u044b\u0432\u0430\u043d\u0438\u044f\u043c\u0438 \u0434\u043e \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u044f \u041c\u0441", false, null, 0, 3, null, composer, 12583296, 376);
            ComposeUtils3.PanelTextField(state.resultsLimit, this.onResultsLimitChange, "\u041b\u0438\u043c\u0438\u0442 \u043a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u0430 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u043e\u0432 \u0440\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u0432\u0430\u043d\u0438\u044f", false, null, 0, 3, null, composer, 12583296, 376);
            TypedNode.PanelCheckBox("\u042d\u043c\u0443\u043b\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043e\u0448\u0438\u0431\u043a\u0443 \u0440\u0435\u043a\u043e\u0433\u043d\u0430\u0439\u0437\u0435\u0440\u0430", state.emulateError, this.onEmulateErrorChange, null, null, composer, 6);
            // Collects the names of every SpeechErrorCode constant in declaration order to serve
            // as the spinner's options.
            SpeechErrorCode[] errorCodes = SpeechErrorCode.values();
            ArrayList errorNames = new ArrayList<>(errorCodes.length);
            for (SpeechErrorCode errorCode : errorCodes) {
                errorNames.add(errorCode.name());
            }
            ReadOnlyList errorOptions = PlayerUtilsKt.toPersistentList(errorNames);
            boolean emulateError = state.emulateError;
            String audioError = state.emulatedErrorName;
            // A null emulatedErrorName shows "AUDIO_ERROR". The fifth argument is emulateError,
            // the same flag the checkbox above displays.
            UiHelpers4.PanelSpinner(errorOptions, audioError == null ? "AUDIO_ERROR" : audioError, this.onAudioErrorChange, null, emulateError, composer, 0, 8);
            TypedNode.PanelCheckBox("\u0424\u043e\u0440\u0441\u0438\u0442\u044c \u0441\u0435\u0440\u0432\u0438\u0441 \u0440\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u0432\u0430\u043d\u0438\u044f \u0440\u0435\u0447\u0438", state.forceService, this.onForceServiceChange, null, null, composer, 6);
            RecognitionMode[] modes = RecognitionMode.values();
            ArrayList modeNames = new ArrayList<>(modes.length);
            int length = modes.length;
            // index was initialized to 0 earlier and is used only by this loop.
            for (; index < length; index++) {
                modeNames.add(modes[index].name());
            }
            ReadOnlyList modeOptions = PlayerUtilsKt.toPersistentList(modeNames);
            boolean isForceService = state.forceService;
            String name = state.forcedMode.name();
            OneArgFunction fun = this.onModeChange;
            boolean compare = composer.changed(fun);
            Object modeCallback = composer.readCached();
            Object empty = Composer.Companion.getEmpty();
            // Wraps onModeChange in a CallbackAdapter tagged 12. It is rebuilt only when
            // onModeChange has changed or the cached slot is empty, so the same instance is
            // otherwise reused across recompositions.
            if (compare || modeCallback == empty) {
                modeCallback = new CallbackAdapter(fun, (byte) 12);
                composer.writeCached(modeCallback);
            }
            // The selected value comes from forcedMode.name(), so it matches one of the options,
            // which are also built from RecognitionMode names. The fifth argument is forceService.
            UiHelpers4.PanelSpinner(modeOptions, name, (OneArgFunction) modeCallback, null, isForceService, composer, 0, 8);
            TypedNode.PanelCheckBox("\u041f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435 Rms", state.showRms, this.onShowRmsChange, null, null, composer, 6);
            TypedNode.PanelCheckBox("\u0412\u044b\u0432\u043e\u0434\u0438\u0442\u044c \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b \u0440\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u0432\u0430\u043d\u0438\u044f \u0447\u0430\u0441\u0442\u044f\u043c\u0438", state.showPartialResults, this.onShowPartialChange, null, null, composer, 6);
            TypedNode.PanelCheckBox("\u041f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c \u043e\u0448\u0438\u0431\u043a\u0438 \u0440\u0430\u0441\u043f\u043e\u0437\u043d\u043e\u0432\u0430\u043d\u0438\u044f \u0432 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0438", state.showErrorsInNotification, this.onShowErrorsChange, null, null, composer, 6);
            VerticalSpacersKt.verticalSpacer(10.0F, null, composer, 6);
            BaseModifier modifier = BaseModifier.INSTANCE;
            // The reset button's modifier comes from applying the scope to BaseModifier.INSTANCE.
            AppliedModifier resetModifier = scope.applyTo(modifier);
            AppUtils.PanelButton("\u0421\u0431\u0440\u043e\u0441\u0438\u0442\u044c", this.onResetClick, resetModifier, false, composer, 6, 8);
            VerticalSpacersKt.verticalSpacer(10.0F, null, composer, 6);
            SuspendFunction2 onTest = this.onTestRecognition;
            boolean isEquals = composer.changed(onTest);
            NoArgAction callback = this.testRecognitionCallback;
            // Uses | rather than ||, so composer.changed(callback) always runs, even when onTest
            // has already changed.
            boolean needChange = isEquals | composer.changed(callback);
            Object testCallback = composer.readCached();
            // Rebuilds the DispatchTask3 that combines onTest and callback with tag 18 only when
            // either has changed or the slot is empty.
            if (needChange || testCallback == empty) {
                testCallback = new DispatchTask3(onTest, callback, (byte) 18);
                composer.writeCached(testCallback);
            }
            // The scope is applied to the base modifier again, so the test button gets its own
            // modifier instance from applyTo.
            AppUtils.PanelButton("\u0422\u0435\u0441\u0442\u043e\u0432\u043e\u0435 \u0440\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u0432\u0430\u043d\u0438\u0435", (NoArgAction) testCallback, scope.applyTo(modifier), false, composer, 6, 8);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // When nothing must render, the group is skipped without emitting any controls, and
            // Unit is still returned.
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
