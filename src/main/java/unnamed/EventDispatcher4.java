/*
 * Sends session events to every registered listener, each on the listener's own Handler. The
 * instance holds a window index, a media period id and a list of listener-and-handler pairs. Each
 * dispatch method walks that list and gives every pair a task built from this dispatcher, the
 * listener, an optional argument and a byte constant specific to the method. Util.postOrRun then
 * runs the task at once if the caller is already on that handler's thread, or posts it otherwise.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class EventDispatcher4 {
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;
    /**
     * The constructor stores the caller's list reference, so later additions and removals made
     * through that list are seen by the next dispatch.
     */
    public final CopyOnWriteArrayList listenerAndHandlers;

    /**
     * windowIndex and mediaPeriodId are only stored here. Each task receives this dispatcher and
     * can read them from it.
     */
    public EventDispatcher4(CopyOnWriteArrayList copyOnWriteArrayList, int i, MediaPeriodId mediaPeriodId) {
        this.listenerAndHandlers = copyOnWriteArrayList;
        this.windowIndex = i;
        this.mediaPeriodId = mediaPeriodId;
    }

    public final void dispatchSessionEvent() {
        Iterator it = this.listenerAndHandlers.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            SessionEventListener sessionEventListener = listenerAndHandler.listener;
            // A CopyOnWriteArrayList iterator walks a snapshot, so a listener added while this
            // loop runs is not called in this pass. Because tasks may be posted, a listener can
            // run after this method returns.
            androidx.media3.common.util.Util.postOrRun(listenerAndHandler.handler, new SessionDispatchTask(this, sessionEventListener, (byte) 0));
        }
    }

    public final void dispatchCode(int i) {
        Iterator it = this.listenerAndHandlers.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            SessionEventListener sessionEventListener = listenerAndHandler.listener;
            androidx.media3.common.util.Util.postOrRun(listenerAndHandler.handler, new DispatchTask2(this, sessionEventListener, i, (byte) 1));
        }
    }

    public final void dispatchError(Exception exc) {
        Iterator it = this.listenerAndHandlers.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            SessionEventListener sessionEventListener = listenerAndHandler.listener;
            // The exception is handed to each listener's task with byte 7. dispatchState passes
            // the state object with byte 8, so the two share ArgumentDispatchTask but remain
            // distinct.
            androidx.media3.common.util.Util.postOrRun(listenerAndHandler.handler, new ArgumentDispatchTask(this, sessionEventListener, exc, (byte) 7));
        }
    }

    public final void dispatchState(SessionState3 sessionState3) {
        Iterator it = this.listenerAndHandlers.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            SessionEventListener sessionEventListener = listenerAndHandler.listener;
            androidx.media3.common.util.Util.postOrRun(listenerAndHandler.handler, new ArgumentDispatchTask(this, sessionEventListener, sessionState3, (byte) 8));
        }
    }

    public final void dispatchSessionUpdate() {
        Iterator it = this.listenerAndHandlers.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            SessionEventListener sessionEventListener = listenerAndHandler.listener;
            androidx.media3.common.util.Util.postOrRun(listenerAndHandler.handler, new SessionDispatchTask(this, sessionEventListener, (byte) 1));
        }
    }
}
