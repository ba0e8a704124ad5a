/*
 * A Runnable that does nothing unless the owner's primary or secondary flag is set. For modes 0
 * and 2 it fills a pooled SignalList from the owner's report and record calls and passes the id to
 * the location tracker. Mode 2 then also reschedules each running session timer when primary is
 * enabled, and when secondary is enabled it builds a notify URI and launches a request on the
 * default session handle's scope. Exceptions thrown anywhere in a run are caught and dropped.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.Collections;
import java.util.Map;

public final class ProbeTask implements Runnable {
    public final ResultReporter owner;
    public final int mode;
    public final int id;

    public ProbeTask(final ResultReporter owner, final int mode, final int id) {
        this.owner = owner;
        this.mode = mode;
        this.id = id;
    }

    @Override
    public final void run() {
        if (this.owner.primaryEnabled || this.owner.secondaryEnabled) {
            // One elapsed-realtime timestamp is shared by every report, record and timer call in
            // this run.
            final long ts4 = SystemClock.elapsedRealtime();
            final boolean enabled = DebugFlags.enabled;
            try {
                final int mode6 = this.mode;
                if (mode6 == 0 || mode6 == 2) {
                    final SignalList localChain = SignalList.obtain();
                    int next3 = 0;
                    try {
                        // The pooled list is reset to position 0 before the owner writes into it.
                        localChain.position = 0;
                        this.owner.report(ts4, localChain, null, null);
                        this.owner.recordA(localChain, ts4);
                        this.owner.recordB(localChain, ts4);
                        LocationTracker.INSTANCE.onNetworkTypeChanged(this.id);
                    } catch (Exception ex) {
                    } finally {
                        // release runs whether or not the calls above throw; an exception there
                        // still lets mode 2 go on to its own steps.
                        localChain.release();
                    }
                    // Modes other than 0 and 2 skip everything; mode 0 stops after the report.
                    if (this.mode == 2) {
                        if (this.owner.primaryEnabled) {
                            while (true) {
                                final SparseArray activeChains9 = Telephony.sessions;
                                // Index-based walk over the SparseArray that uses keyAt and then
                                // get to visit each session; null records and timers that are
                                // absent or stopped are skipped.
                                if (next3 >= activeChains9.size()) {
                                    break;
                                }
                                final SessionRecord chain3 = (SessionRecord) activeChains9.get(activeChains9.keyAt(next3));
                                if (chain3 != null) {
                                    final SessionTimer dispatchTimer4 = chain3.timer;
                                    if (dispatchTimer4 != null && !dispatchTimer4.stopped) {
                                        chain3.timer.schedule((byte) -7, -1L, 0L, ts4);
                                    }
                                }
                                next3++;
                            }
                        }
                        if (this.owner.secondaryEnabled) {
                            final StringBuilder sb = new StringBuilder();
                            sb.append(AnimationSpecs2.baseUrl);
                            sb.append("");
                            // The URI factory may return null, and in that case no request is
                            // sent.
                            final Uri.Builder uri = Telephony.uriBuilderFactory.buildUri(this.owner.sessionId, Uri.parse(sb.toString()).buildUpon(), ts4);
                            if (uri != null) {
                                final Uri uri2 = uri.build();
                                System.currentTimeMillis();
                                final SessionHandle handle = (SessionHandle) SessionRecord.defaults.value;
                                final String string = uri2.toString();
                                final Map emptyMap = Collections.emptyMap();
                                final NotifyRequest req = new NotifyRequest(string);
                                final boolean enabled2 = DebugFlags.enabled;
                                // The notify request is handed to a coroutine launched on the
                                // default handle's scope.
                                CoroutineLauncher.launch(handle.scope, null, null, new RequestRunner(handle, req, null), 3);
                            }
                        }
                    }
                }
            } catch (Exception ex2) {
            }
        }
    }
}
