/*
 * A predicate over bundle keys that answers Boolean.TRUE when the captured bundle lacks the given
 * key and FALSE when it has it.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class MissingKeyPredicate implements UnaryFunction {
    public final Bundle bundle;
    public final byte kind;

    public MissingKeyPredicate(Bundle bundle, byte b10) {
        this.kind = b10;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b10 = this.kind;
        BaseBundle baseBundle = this.bundle;
        String str = (String) obj;
        // Both branches run the same test, so kind does not change the answer.
        switch (b10) {
            case 0:
                boolean z10 = true;
                // A null key throws NullPointerException here instead of being looked up.
                str.getClass();
                if (baseBundle.containsKey(str)) {
                    z10 = false;
                }
                return Boolean.valueOf(z10);
            default:
                boolean z11 = true;
                str.getClass();
                if (baseBundle.containsKey(str)) {
                    z11 = false;
                }
                return Boolean.valueOf(z11);
        }
    }
}
