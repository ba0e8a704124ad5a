/*
 * Holds five untyped values and casts them to fixed types when one of two callbacks runs. As an
 * insets listener it picks the system insets, preferring a stored WindowInsets, and applies start
 * and end padding to a view using two rects. As a task callback it continues a remote config
 * fetch: once the installation ID task and the auth token task have both succeeded, it fetches,
 * stores the config when the status is 0, and yields the fetch result. The constructor's argument
 * order must match the casts of the callback that will run, or a ClassCastException follows.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class CallbackBundle implements ResultCallback4, InsetsListener {
    /**
     * The slots mean different things per callback: window insets, padding settings, view and two
     * rects for insets, or fetch handler, ID task, token task, date and map for the fetch.
     */
    public final Object first;
    public final Object fifth;
    public final Object fourth;
    public final Object second;
    public final Object third;

    public CallbackBundle(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public iag onApplyInsets(View view, iag windowInsetsCompat) {
        Insets insetsC;
        WindowInsets windowInsets = (WindowInsets) this.first;
        SettingsValues initialPadding = (SettingsValues) this.second;
        View view2 = (View) this.third;
        Rect rect = (Rect) this.fourth;
        Rect rect2 = (Rect) this.fifth;
        // Takes the insets from the stored platform WindowInsets when present. It falls back to
        // the compat insets with the fixed type mask 647 when nothing was stored or the helper
        // returns null.
        if (windowInsets != null) {
            insetsC = WindowInsetsHelper.getInsets(windowInsets);
            if (insetsC == null) {
                insetsC = windowInsetsCompat.a.g(647).e();
            }
        } else {
            insetsC = windowInsetsCompat.a.g(647).e();
        }
        Collection start = (Collection) initialPadding.start;
        PaddingApplier block = new PaddingApplier(view2, rect, insetsC, (byte) 0);
        // Start and end collections are applied separately, with the first and second rect and
        // flag bytes 0 and 1. An empty collection skips its applier entirely.
        if (!start.isEmpty()) {
            block.invoke(start);
        }
        Collection end = (Collection) initialPadding.end;
        PaddingApplier block2 = new PaddingApplier(view2, rect2, insetsC, (byte) 1);
        if (!end.isEmpty()) {
            block2.invoke(end);
        }
        // The incoming compat insets are returned unchanged, so this listener does not consume
        // them.
        return windowInsetsCompat;
    }

    @Override
    public Object onTaskComplete(Task task) {
        TaskImpl taskE;
        FetchHandler fetchHandler = (FetchHandler) this.first;
        Task task2 = (Task) this.second;
        Task task3 = (Task) this.third;
        Date date = (Date) this.fourth;
        HashMap map = (HashMap) this.fifth;
        // A failure of either the ID task or the token task becomes a failed task that carries
        // that task's exception as the cause. The ID task is checked first.
        if (!task2.h()) {
            return ResultFactory.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", task2.e()));
        }
        if (!task3.h()) {
            return ResultFactory.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", task3.e()));
        }
        String str = (String) task2.f();
        String str2 = ((AuthTokenResult) task3.f()).token;
        try {
            FetchResult responseBody = fetchHandler.fetch(str, str2, date, map);
            // A nonzero status returns the fetch result as is. Status 0 runs the config through
            // storage on the storage executor, chains the store step, and finally maps back to the
            // same fetch result on the handler's executor.
            if (responseBody.status != 0) {
                taskE = ResultFactory.forResult(responseBody);
            } else {
                ConfigStorage storage = (ConfigStorage) fetchHandler.storage;
                FetchedConfig body = responseBody.config;
                Executor executor = storage.executor;
                taskE = ResultFactory.call(executor, new MultiTaskCallable(storage, body, (byte) 0)).i(executor, new StoreContinuation(storage, body, (byte) 0)).i((Executor) fetchHandler.executor, new TaggedCallback(responseBody, (byte) 4));
            }
        } catch (FirebaseRemoteConfigException e) {
            taskE = ResultFactory.forException(e);
        }
        return taskE;
    }
}
