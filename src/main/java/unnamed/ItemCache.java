/*
 * Keeps a key set, a map of pending entries keyed by media id, and a player read through a
 * lock-guarded property. getItems copies a range of media items out of that player, ending before
 * the current item. removeKeys drops pending entries for the given media items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.sequences.Sequence;
import androidx.media3.common.MediaItem;

public final class ItemCache {
    /**
     * Property metadata handed to lock.getValue, so the delegate knows which property it is
     * serving.
     */
    public static final KProperty[] playerProperties = {new PropertyReference(ItemCache.class, "player", "getPlayer()Lru/renritec/player/merging/MergingPlayer;", 0)};

    public final LinkedHashSet keys;
    public final SimpleLock lock;
    /**
     * Keyed by media id string, as removeKeys shows.
     */
    public final HashMap pendingByKey;
    public final ArrayList items;
    public final LazyValue playerHolder;

    public ItemCache(LinkedHashSet keys, StateFlagUpdater flagUpdater, kotlin.coroutines.CoroutineContext contextHolder) {
        this.keys = keys;
        this.lock = new SimpleLock((byte) 1);
        CoroutineScopeKt.CoroutineScope(ContextUtils.combine(CoroutineLauncher.newSupervisorJob(), contextHolder));
        this.pendingByKey = new HashMap();
        ArrayList arrayList = new ArrayList();
        for (Object key : keys) {
        }
        this.items = arrayList;
        this.playerHolder = new LazyValue(new DispatchingFunction2(this, (byte) 23));
    }

    public final void validateAll(List allItems) {
        Sequence keyFilter = CollectionUtils.asSequence((Iterable) allItems);
        IdentityFilter operation = new IdentityFilter((byte) 1);
        FilteredSequence filtered = Sequences.transform(new FilteredSequence(keyFilter, true, operation), new LambdaDispatcher3(this, (byte) 24));
        SequenceIterator iterator = new SequenceIterator(filtered);
        if (iterator.hasNext()) {
            TypeChecks.checkCast(iterator.next());
            throw null;
        }
    }

    public final void clearAll() {
        HashMap map = this.pendingByKey;
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            TypeChecks.checkCast(((Map.Entry) iterator.next()).getValue());
            throw null;
        }
        map.clear();
    }

    public final ArrayList getItems(int i, int i2) {
        ArrayList arrayList = new ArrayList();
        // The upper bound is capped one below the current item, so the current item is never
        // included. For example, i=2, i2=10 and current index 5 give items 2, 3 and 4.
        int min = Math.min(i2, ((PlaylistForwardingPlayer) getPlayer()).delegate.getCurrentMediaItemIndex() - 1);
        // When i is above the cap, for example when the current index is 0, the result is empty.
        if (i <= min) {
            while (true) {
                arrayList.add(((PlaylistForwardingPlayer) getPlayer()).getMediaItemAt(i));
                if (i == min) {
                    break;
                }
                i++;
            }
        }
        return arrayList;
    }

    public final PlayerBase getPlayer() {
        // Resolved through the lock on every call, using the first entry of playerProperties.
        return (PlayerBase) this.lock.getValue(this, playerProperties[0]);
    }

    public final void removeKeys(ArrayList keysToRemove) {
        Iterator it = keysToRemove.iterator();
        while (it.hasNext()) {
            String str = CommonUtils.getMediaId((MediaItem) it.next());
            // Items without a media id are skipped.
            if (str != null) {
                HashMap map = this.pendingByKey;
                TypeChecks.checkCast(map.get(str));
                map.remove(str);
            }
        }
    }
}
