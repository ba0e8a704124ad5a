/*
 * Tracks two sets of keys in state flows and reports the status of each key from them and the
 * session settings. The constructor starts a collector on the given scope that runs
 * StartJobContinuation for every auth state the flow emits. The collector keeps running until that
 * scope is cancelled.
 */
package unnamed;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager;

public final class SessionController5 {
    public final SavedStateUtil authState;
    public JobHandle job;
    public final LaunchScope scope;
    public final ArrayList pending;
    public final MutableStateFlow allowedKeys;
    public final MutableStateFlow extraKeys;
    public final SignalChannel flow;
    public final SessionSettings settings;
    public final VideoRepository repository;

    public SessionController5(LaunchScope coroutineScope, VideoRepository videoRepository, SessionSettings sessionSettings, SavedStateUtil savedStateUtil) {
        this.scope = coroutineScope;
        this.repository = videoRepository;
        this.settings = sessionSettings;
        this.authState = savedStateUtil;
        this.pending = new ArrayList();
        EmptyKeySet emptySet = EmptyKeySet.INSTANCE;
        // allowedKeys and extraKeys both start as EmptyKeySet.
        this.allowedKeys = StateFlowKt.MutableStateFlow(emptySet);
        this.extraKeys = StateFlowKt.MutableStateFlow(emptySet);
        this.flow = new SignalChannel(coroutineScope);
        // savedStateUtil must be the authorization manager type, or this cast throws
        // ClassCastException.
        RuPassAuthorizationManager authState = (RuPassAuthorizationManager) savedStateUtil;
        FlowKt.launchIn(FlowKt.onEach(new StateFlowAdapter(FlowExtensions.asStateFlow(authState.authStateFlow), (byte) 1), new StartJobContinuation(this, null)), coroutineScope);
    }

    public final KeyStatus statusOf(String key) {
        // A null key throws NullPointerException before either set is read.
        key.getClass();
        // Reads both sets at call time. The second flag is membership in allowedKeys; the third is
        // true when the config is enabled or the key is in extraKeys. For example, with
        // allowedKeys empty as at start, enabled false and extraKeys {"a"}, statusOf("a") passes
        // false and then true.
        return new KeyStatus(key, ((Set) this.allowedKeys.getValue()).contains(key), this.settings.getConfig().enabled || ((Set) this.extraKeys.getValue()).contains(key));
    }

    public final void drainPending() {
        ArrayList list = new ArrayList();
        Iterator iterator = this.pending.iterator();
        // Any pending element ends in a throw.
        while (iterator.hasNext()) {
            HashUtils.consume(iterator.next());
            throw null;
        }
        Iterator iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            HashUtils.consume(iterator2.next());
            checkEnabled();
            throw null;
        }
    }

    public final void checkEnabled() {
        if (!this.settings.getConfig().enabled) {
            Set value = (Set) this.extraKeys.getValue();
            throw null;
        }
        throw null;
    }
}
