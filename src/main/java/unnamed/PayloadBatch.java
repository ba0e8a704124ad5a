/*
 * Holds a listener plus separate pending and completed lists and carries no logic.
 */
package unnamed;

import com.misavel.prevention.X4;

import java.util.ArrayList;

public final class PayloadBatch {
    public X4.a listener;
    public final ArrayList pending = new ArrayList();
    public final ArrayList completed = new ArrayList();
}
