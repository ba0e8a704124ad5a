/*
 * While active, tracks pending list request jobs and the current playing session id. track keeps
 * each job in pendingItems only until it completes. checkPlaybackSession compares a player's
 * session id with sessionFlow and logs when they differ. sessionFlow is a read-only view of
 * stateFlow, which starts as null.
 */
package unnamed;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.BaseBundle;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackSessionTracker {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ArrayList pendingItems;
    public final MutableStateFlow stateFlow;
    public final StateFlow sessionFlow;
    public boolean active;

    public PlaybackSessionTracker(kotlinx.coroutines.CoroutineScope sessionScope) {
        this.scope = sessionScope;
        this.pendingItems = new ArrayList();
        MutableStateFlow mutableState2WrapNullable = StateFlowKt.MutableStateFlow(null);
        this.stateFlow = mutableState2WrapNullable;
        this.sessionFlow = FlowKt.asStateFlow(mutableState2WrapNullable);
        this.active = true;
    }

    public final void track(ListRequestJob listRequestJob) {
        if (this.active) {
            ArrayList arrayList = this.pendingItems;
            arrayList.add(listRequestJob);
            // Removal is a function reference to List.remove on pendingItems.
            RemoveFromListFunction removeFromList = new RemoveFromListFunction(1, arrayList, List.class, "remove", "remove(Ljava/lang/Object;)Z", 8);
            // A job that has already completed is removed straight away; otherwise removal is left
            // to its onComplete hook, replacing any hook set before.
            if (listRequestJob.completed) {
                removeFromList.invoke(listRequestJob);
            } else {
                listRequestJob.onComplete = removeFromList;
            }
        }
    }

    public final void checkPlaybackSession(PlayerState d) {
        if (this.active) {
            d.getClass();
            BaseBundle extras = d.mediaItem.mediaMetadata;
            // Missing metadata yields a null id; an id that matches the current session returns
            // without logging.
            String string = extras != null ? extras.getString("PLAYING_SESSION_ID_KEY") : null;
            if (ObjectChecks.areEqual(string, (String) this.sessionFlow.getValue())) {
                return;
            }
            ErrorLogger.logMessage("Playing session ", string, " is ended");
        }
    }
}
