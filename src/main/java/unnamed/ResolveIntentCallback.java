/*
 * One object serving two callback roles. The meaning of first and second depends on which method
 * is called. onResult treats them as a ClientConnection and ResultData and sends the result
 * through the receiver. resolveTask treats them as a Context and an Intent. A mismatched pairing
 * fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.tasks.Task;

public final class ResolveIntentCallback implements ResultCallback4, ResultCallback7 {
    public final Object first;
    public final Object second;
    public final boolean useFallback;

    public ResolveIntentCallback(Object first, Object second, boolean useFallback) {
        this.first = first;
        this.second = second;
        this.useFallback = useFallback;
    }

    @Override
    public void onResult(EventReceiver eventReceiver, int id) throws RemoteException {
        ClientConnection connection = (ClientConnection) first;
        ResultData data = (ResultData) second;
        eventReceiver.sendResult(connection.clientId, id, data.getData(), useFallback);
    }

    @Override
    public Object resolveTask(Task task) {
        Context context = (Context) first;
        Intent intent = (Intent) second;
        // Re-resolves the intent only when HeadersUtils is available and the task's f() value is
        // 402. Otherwise the original task is returned unchanged.
        if (HeadersUtils.isAvailable() && ((Integer) task.f()).intValue() == 402) {
            return IntentResolver.resolveIntent(context, intent, useFallback).l(new DispatchingExecutor((byte) 1), new Dispatcher2((byte) 3));
        }
        return task;
    }
}
