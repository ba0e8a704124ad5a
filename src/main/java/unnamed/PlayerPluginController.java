/*
 * ViewModel built around one player. On construction it finds the first PlaybackPlugin in the
 * player's plugin registry and fails if none is attached. It then sets up four lazily created
 * values, each with its own initializer selector. Finally it exposes a State that follows the
 * plugin's flow within this ViewModel's scope. getKoin returns the global Koin instance.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;

import java.util.Iterator;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;

public final class PlayerPluginController extends ViewModel implements KoinComponent {
    public final byte priority;
    public int pendingCount;
    public final PlayerState player;
    public final Context context;
    public final Dismissible playerConfig;
    public final PlaybackPlugin plugin;
    public final LazyRef lazyFirst;
    public final LazyRef lazySecond;
    public final LazyRef lazyThird;
    public final LazyRef lazyFourth;
    public final State flowState;

    public PlayerPluginController(PlayerState context, Context context2, Dismissible dismissible) {
        super();
        // A null dismissible fails here with a NullPointerException, before any field is set.
        dismissible.getClass();
        this.player = context;
        this.context = context2;
        this.playerConfig = dismissible;
        Object next;
        Iterator it = context.pluginRegistry.plugins.iterator();
        // Linear scan of the registry: the first PlaybackPlugin found wins and any later ones are
        // ignored.
        while (true) {
            next = null;
            if (!it.hasNext()) {
                break;
            }
            Object theElement = it.next();
            if (theElement instanceof PlaybackPlugin) {
                next = theElement;
                break;
            }
        }
        PlaybackPlugin playbackPlugin = next instanceof PlaybackPlugin ? (PlaybackPlugin) next : null;
        if (playbackPlugin == null) {
            // With no matching plugin the constructor throws, with a message naming the
            // PlaybackPlugin class.
            MultiAdapter.throwIllegalStateMessage(StringUtils.concatClassName(PlaybackPlugin.class, " plugin not attached to the player"));
            throw null;
        }
        this.plugin = playbackPlugin;
        // With SYNCHRONIZED mode, each initializer runs at most once even when several threads ask
        // for the value at the same time.
        lazyFirst = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PlayerPluginInitializer(this, (byte) 24));
        lazySecond = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PlayerPluginInitializer(this, (byte) 25));
        lazyThird = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PlayerPluginInitializer(this, (byte) 26));
        lazyFourth = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PlayerPluginInitializer(this, (byte) 27));
        this.priority = (byte) 3;
        // The state starts as null and holds that until the mapped plugin flow emits, with
        // collection running in the scope taken for this ViewModel.
        this.flowState = FlowUtils.stateIn(new PlayerFlowProvider(this.plugin.flowSource, this, (byte) 23), ScopeProvider.scopeOf(this), SharingStrategies.DEFAULT, null);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
