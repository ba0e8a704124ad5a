/*
 * View model owning ViewModelStore instances keyed by string. Clearing it clears every store and
 * then empties the map; toString lists the keys in insertion order.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavControllerViewModel extends ViewModelResult {
    public final LinkedHashMap viewModelStores = new LinkedHashMap();

    @Override // unnamed.ViewModelResult
    public final void onCleared() {
        Iterator it = this.viewModelStores.values().iterator();
        while (it.hasNext()) {
            ((ViewModelStore) it.next()).clear();
        }
        this.viewModelStores.clear();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavControllerViewModel{");
        int identityHashCode = System.identityHashCode(this);
        RadixCheck.checkRadix(16);
        // Masking into a long makes the hex unsigned, so a negative identity hash prints as its
        // 32-bit unsigned value rather than with a minus sign.
        sb.append(NumberText.toStringInRadix(16, identityHashCode & 0xffffffffL));
        sb.append("} ViewModelStores (");
        LinkedHashMap linkedHashMap = this.viewModelStores;
        Iterator it = linkedHashMap.keySet().iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            // The separator goes only between keys, giving output such as
            // NavControllerViewModel{1b6d3586} ViewModelStores (a, b).
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        String string = sb.toString();
        return string;
    }
}
