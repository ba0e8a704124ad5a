package unnamed;

import android.os.Bundle;

public interface ResultCallbacks {
    /**
     * This factory and the default onCreateResult both yield a result built from code -6.
     */
    public static Result3 createFailedResult() {
        return new Result3(new Bundle2(-6));
    }

    /**
     * The remaining callbacks do nothing by default.
     */
    default void onCreated(ConnectionHolder connectionHolder, Bundle bundle) {
    }

    default void onFinish() {
    }

    default Result3 onCreateResult(ConnectionHolder connectionHolder, CustomCommand customCommand, Bundle bundle) {
        return new Result3(new Bundle2(-6));
    }

    default void onResume() {
    }

    default void onStop() {
    }
}
