/*
 * Callback that receives a Play services Task when it completes.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface OnTaskCompleteListener {
    void onComplete(Task task);
}
