/*
 * Snapshots a SavedStateStore into a Bundle in three passes. First it writes the current value of
 * every flow holder back into the store under its key. Next it stores the Bundle that each nested
 * provider saves. Finally it turns every regular entry into an EventParam pair and passes them to
 * IntrinsicCalc.toBundle. The two write-back loops run before values.regular is read.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BundleProvider implements StateProvider {
    public final SavedStateStore values;

    public BundleProvider(SavedStateStore values) {
        this.values = values;
    }

    @Override
    public final Bundle saveState() {
        SavedStateStore values = this.values;
        for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap((LinkedHashMap) values.flows).entrySet()) {
            String key = (String) entry.getKey();
            // Each flow entry is cast to a holder and its current value is read, so the saved
            // state reflects the latest value rather than the one first stored.
            Object valueObj = ((ValueHolder) (MutableValueHolder) entry.getValue()).getValue();
            values.set(key, valueObj);
        }

        for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap((LinkedHashMap) values.providers).entrySet()) {
            String key = (String) entry.getKey();
            StateProvider provider = (StateProvider) entry.getValue();
            // Nested providers save themselves recursively, and each one's whole Bundle becomes a
            // single value under its key.
            Bundle prop = provider.saveState();
            values.set(key, prop);
        }

        LinkedHashMap extValues = (LinkedHashMap) values.regular;

        EventParam[] props;
        // An empty regular map yields a zero-length array, so toBundle receives no pairs and
        // produces an empty result.
        if (extValues.isEmpty()) {
            props = new EventParam[0];
        } else {
            ArrayList list = new ArrayList(extValues.size());
            for (Map.Entry entry : (Set<Map.Entry>) extValues.entrySet()) {
                String k = (String) entry.getKey();
                Object propVal = entry.getValue();
                EventParam ch = new EventParam(k, propVal);
                list.add(ch);
            }
            props = (EventParam[]) list.toArray(new EventParam[0]);
        }

        Bundle result = IntrinsicCalc.toBundle((EventParam[]) Arrays.copyOf(props, props.length));
        return result;
    }
}
