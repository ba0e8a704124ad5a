/*
 * Pairs an integer code with a Bundle of arguments in final fields.
 */
package unnamed;

import android.os.Bundle;

public final class ResultHolder2 {
    public final int code;
    public final Bundle args;

    public ResultHolder2(int i, Bundle bundle) {
        this.code = i;
        this.args = bundle;
    }
}
