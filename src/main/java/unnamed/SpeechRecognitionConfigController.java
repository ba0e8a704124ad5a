/*
 * Keeps the current speech recognition debug configuration in a state flow and runs loading and
 * saving work on a main-thread coroutine scope. Construction seeds the state with defaults,
 * subscribes to a registry event on that scope, and then starts a loader coroutine. refresh starts
 * a save coroutine on the same scope, and setConfig replaces the state value directly.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.datastore.preferences.core.Preferences;
import org.koin.core.registry.ScopeRegistry;

import kotlinx.coroutines.flow.MutableStateFlow;
import ru.renritec.app.ui.Router;

import kotlinx.coroutines.CoroutineScopeKt;
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService;

public final class SpeechRecognitionConfigController {

    /**
     * Preferences key under which this controller's debug settings are identified.
     */
    public static final Preferences.Key featureKey = new Preferences.Key("DEBUG_SPEECH_RECOGNITION_FEATURE_CONTROLLER");

    /**
     * The configuration source is queried only on first access and then cached.
     */
    public final SynchronizedLazy lazyConfig;

    public final MutableStateFlow state;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final Router navigator;

    public final SpeechRecognitionService service;

    public final ResourceParser settings;

    public SpeechRecognitionConfigController(SpeechRecognitionService speechRecognizer, Router navigator, ConfigSource configProvider, ScopeRegistry lastRunService, ResourceParser settings) {
        this.service = speechRecognizer;
        this.navigator = navigator;
        this.settings = settings;
        // All coroutines started here run on the main dispatcher and share this scope's lifetime.
        this.scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        this.lazyConfig = new SynchronizedLazy(new DispatchingInvoker(configProvider, (byte) 8));
        // State starts with the defaults, so getConfig returns a value even before any loaded
        // config arrives.
        this.state = StateFlowKt.MutableStateFlow(defaultConfig());

        RegistrationCallback callback = new RegistrationCallback((byte) 4);
        ((EventChannel2) lastRunService).register(scope, callback);

        // Launched last, after every field is assigned, so the coroutine that receives this
        // controller sees it fully built.
        CoroutineLauncher.launch(scope, null, null, new ItemLoaderCoroutine(this, null), 3);
    }

    public static LoadResult defaultConfig() {
        // Fresh instance per call with fixed values and the GOOGLE recognizer engine.
        return new LoadResult("3000", "2000", "5", false, true, true, false, null, false, RecognizerEngine.GOOGLE);
    }

    public final LoadResult getConfig() {
        return (LoadResult) this.state.getValue();
    }

    public final void refresh() {
        // Uses the default launch options, unlike the constructor's loader launch.
        CoroutineLauncher.launch(this.scope, DefaultValues.defaultOptions, null, new SaveKeyCoroutine(this, null), 2);
    }

    public final void setConfig(LoadResult loadResult) {
        MutableStateFlow mutableState = this.state;
        // Fails fast with NullPointerException if the state flow is missing, before the value is
        // replaced.
        mutableState.getClass();
        mutableState.setValue(loadResult);
    }
}
