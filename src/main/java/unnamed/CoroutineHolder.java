package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineHolder implements ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider {
    public final CoroutineScope scope;
    public volatile String cachedValue;
    public volatile kotlinx.coroutines.Job job;

    public CoroutineHolder() {
        this.scope = CoroutineScopeKt.CoroutineScope(DefaultValues.defaultOptions.plus(CoroutineLauncher.supervisorJob()));
        // The fetch starts as soon as the holder is built. Under a supervisor job, a failing child
        // does not cancel the scope.
        this.job = CoroutineLauncher.launch(this.scope, null, null, new FetchAdvertisingIdCoroutine(this), 3);
    }

    /**
     * The id cached before this call (null until a fetch ends); with no fetch running, starts one to refresh it
     * (as the built twin AdsSystemAdvertIdProvider does).
     */
    @Override
    public String getData() {
        String current = this.cachedValue;
        if (this.job == null) {
            this.job = CoroutineLauncher.launch(this.scope, null, null, new FetchAdvertisingIdCoroutine(this), 3);
        }
        return current;
    }
}
