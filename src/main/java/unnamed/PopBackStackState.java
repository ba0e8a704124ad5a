/*
 * Back-stack pop request that keeps a name, an id and an inclusive flag. When run, it passes them
 * and the record lists to the stored manager's Z method.
 */
package unnamed;

import java.util.ArrayList;

public final class PopBackStackState implements BackStackOperation {
    public final androidx.fragment.app.h fragmentManager;
    public final String name;
    public final int id;
    public final boolean inclusive;

    public PopBackStackState(androidx.fragment.app.h fragmentManager,
                             String name, int id, int flags) {
        this.fragmentManager = fragmentManager;
        this.name = name;
        this.id = id;
        // Any non-zero flags value makes the pop inclusive; it is turned back into 1 or 0 when
        // passed on.
        this.inclusive = flags != 0;
    }

    @Override
    public final boolean performPop(ArrayList records,
                                    ArrayList recordFlags) {
        androidx.fragment.app.h fragmentManager = this.fragmentManager;
        androidx.fragment.app.b fragment = fragmentManager.A;
        // With A set, a negative id and no name, A.l().X() is called first; when it returns true,
        // performPop reports false without calling Z.
        if (fragment != null &&
                id < 0 &&
                name == null &&
                fragment.l().X()) {
            return false;
        }
        return fragmentManager.Z(records, recordFlags, name, id,
                inclusive ? 1 : 0);
    }
}
