/*
 * Reacts to values from flows, choosing one of five behaviours by the kind byte fixed at
 * construction; first and second hold that behaviour's context objects. Kind 0 schedules or
 * reschedules periodic background work from a test configuration. Kind 1 resumes a waiting
 * continuation with a received map. Kind 2 keeps a list of active add events and publishes whether
 * any remain. Kind 3 swaps a video layout's player controls, and the default kind sends
 * interaction events to a ripple node. Every branch returns the shared unit value zff.a.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material.ripple.RippleNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ru.renritec.player.core.PlaybackProvider$PlayerInfo;

import vigo.sdk.BackgroundLaunchWorker;

/**
 * Cast targets depend on kind: 0 expects a Context and a j13, 1 a ResultContinuation and a j13, 2
 * an ArrayList and an er8, 3 a VideoSurfaceLayout and a RepositoryProvider, others a RippleNode
 * and a j13.
 */
public final class BackgroundLaunchScheduler implements FlowCollector2 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public BackgroundLaunchScheduler(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object emit(Object obj, rw2 continuation) {
        zff unit = zff.a;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (this.kind) {
            case 0:
                TransportTestConfig transportTestConfig = (TransportTestConfig) obj;
                Context context = (Context) obj3;
                transportTestConfig.getClass();
                boolean enabled = transportTestConfig.c;
                boolean debugEnabled = DebugFlags.enabled;
                // Work is scheduled only when a context exists and the config's flag c is set;
                // otherwise it falls straight through to ending the scope.
                if (context != null && enabled) {
                    long intervalMillis = transportTestConfig.d;
                    // The period is raised to at least 900000 ms (15 minutes), so a configured
                    // 60000 becomes 900000 while 1800000 stays as is.
                    if (intervalMillis < 900000) {
                        intervalMillis = 900000;
                    }
                    long maxLifetimeMillis = transportTestConfig.e;
                    // The lifetime is capped at 300000 ms (5 minutes), so 600000 becomes 300000;
                    // it reaches the worker as input data under the key "maxLifetimeMills".
                    if (maxLifetimeMillis > 300000) {
                        maxLifetimeMillis = 300000;
                    }
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("maxLifetimeMills", maxLifetimeMillis);
                    WorkManagerHelper workManager = WorkManagerHelper.c(context);
                    yr builder = new PeriodicWorkBuilder(BackgroundLaunchWorker.class, intervalMillis, TimeUnit.MILLISECONDS);
                    ((Set) builder.d).add("BackgroundLaunchWorker");
                    WorkData inputData = new WorkData(map);
                    CoroutineLauncher.l0(inputData);
                    ((cdg) builder.c).e = inputData;
                    ir9 workRequest = (ir9) builder.a();
                    // Calls a with the "vigoTest" name, passes the resulting operation with a
                    // CancelWorkCallback to the task executor, and only then calls b with that
                    // name, mode 4 and the new request.
                    workManager.a("vigoTest");
                    pkf operation = workManager.b.f;
                    xd0 taskExecutor = workManager.d.a;
                    taskExecutor.getClass();
                    ComposeHelper.E(operation, "CancelWorkByTag_BackgroundLaunchWorker", taskExecutor, new CancelWorkCallback(workManager));
                    workManager.b("vigoTest", 4, workRequest);
                }
                // Runs whether or not work was scheduled, so the scope in second is handed to i
                // once per emitted config.
                CoroutineScopeFactory.i((j13) obj2, null);
                return unit;
            case 1:
                Map map = (Map) obj;
                // A null map is ignored, so neither the continuation is resumed nor the scope
                // passed to i until a non-null map arrives.
                if (map != null) {
                    ((ResultContinuation) obj3).resumeWith(map);
                    CoroutineScopeFactory.i((j13) obj2, null);
                }
                return unit;
            case 2:
                Event2 event2 = (Event2) obj;
                ArrayList arrayList = (ArrayList) obj3;
                boolean z3 = event2 instanceof AddEvent;
                ArrayList list = arrayList;
                // Add events are stored as they arrive, and a remove event deletes the event its
                // a() returns. After add A, add B and remove A, one event is left and the holder
                // gets true.
                if (z3) {
                    list.add(event2);
                } else if (event2 instanceof RemoveEvent) {
                    list.remove(((RemoveEvent) event2).a());
                }
                ((er8) obj2).setValue(Boolean.valueOf(!list.isEmpty()));
                return unit;
            case 3:
                PlaybackProvider$PlayerInfo playerInfo = (PlaybackProvider$PlayerInfo) obj;
                VideoSurfaceLayout videoSurfaceLayout = (VideoSurfaceLayout) obj3;
                int defaultFlags = VideoSurfaceLayout.DEFAULT_FLAGS;
                videoSurfaceLayout.a();
                PlayerControls2 config = ((RepositoryProvider) obj2).getConfig();
                PlayerControls2 playerControls2 = videoSurfaceLayout.a;
                // Nothing changes when the repository's config matches the current one, which
                // keeps repeated emissions of the same config cheap.
                if (!Objects2.g(playerControls2, config)) {
                    videoSurfaceLayout.a();
                    config.b0(videoSurfaceLayout.b);
                    videoSurfaceLayout.setVisibility(4);
                    videoSurfaceLayout.a = config;
                    // The h flag makes r(f) run at most once per layout, even when configs are
                    // swapped several times, since nothing here clears it.
                    if (!videoSurfaceLayout.h && config.X0(27)) {
                        videoSurfaceLayout.h = true;
                        config.r(videoSurfaceLayout.f);
                    }
                    videoSurfaceLayout.b();
                }
                return unit;
            default:
                Event2 event22 = (Event2) obj;
                RippleNode rippleNode = (RippleNode) obj3;
                if (event22 instanceof PressEvent) {
                    // Presses go to N0 when the v flag is set; otherwise they are handed to w.g.
                    if (rippleNode.v) {
                        rippleNode.N0((PressEvent) event22);
                    } else {
                        rippleNode.w.g(event22);
                    }
                } else {
                    j13 coroutineScope = (j13) obj2;
                    RippleAnimationRunner rippleAnimationRunner = rippleNode.s;
                    // The animation runner is created on the first non-press event and stored in
                    // s, so later events reuse the same runner.
                    if (rippleAnimationRunner == null) {
                        NoArgAction noArgAction = rippleNode.r;
                        rippleAnimationRunner = new RippleAnimationRunner(noArgAction, rippleNode.p);
                        is1.y(rippleNode);
                        rippleNode.s = rippleAnimationRunner;
                    }
                    rippleAnimationRunner.b(event22, coroutineScope);
                }
                return unit;
        }
    }
}
