/*
 * Static helpers that read one boolean resource, run a supplier only when every given value is
 * non-null, and open the system share sheet for plain text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppUtils5 {

    public static final int DEFAULT_VALUE;

    static {
        new AtomicInteger((int) (-System.currentTimeMillis()));
        DEFAULT_VALUE = 0;
    }

    public static final boolean readBooleanResource(Context context) {
        return context.getResources().getBoolean(2131034117);
    }

    /**
     * Stops at the first null and returns null without invoking the function. An empty array
     * passes the check, so the function runs. Example: [a, null, b] returns null, while [a, b]
     * returns the function's result.
     */
    public static final Object ifAllNonNull(Object[] values, DispatchTask3 function0) {
        int length = values.length;
        int index = 0;
        while (index < length) {
            if (values[index] != null) {
                index++;
            } else {
                return null;
            }
        }
        return function0.invoke();
    }

    /**
     * Wraps the text in a SEND intent and shows a chooser. The text must be non-null. Any
     * exception from startActivity is swallowed, so a missing target gives no error to the caller.
     */
    public static final void shareText(FragmentActivity fragmentActivity, String text) {
        text.getClass();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        Intent intentCreateChooser = Intent.createChooser(intent, "Share using?");
        intentCreateChooser.getClass();
        intentCreateChooser.addFlags(69206016);
        try {
            fragmentActivity.startActivity(intentCreateChooser);
        } catch (Exception ignored) {
        }
    }
}
