/*
 * Holds the captured values map for one View, plus a list of transition targets that equals,
 * hashCode and toString ignore.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public //TransitionValues
final class TransitionValuesHolder {
    public final HashMap values = new HashMap();
    public final ArrayList transitionTargets = new ArrayList();
    public final View view;

    public TransitionValuesHolder(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TransitionValuesHolder) {
            TransitionValuesHolder transitionValuesHolder = (TransitionValuesHolder) o;

            View otherView = transitionValuesHolder.view;

            // The views must be the same instance, and the values maps must be equal entry by
            // entry.
            if (view == otherView) {


                if (values.equals(transitionValuesHolder.values)) {

                    return true;

                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0x1f is 31; the view is dereferenced, so a null view throws NullPointerException here.
        return values.hashCode() + (view.hashCode() * 0x1f);
    }

    @Override
    public final String toString() {
        // The header embeds this object's hashCode in hex, so it changes with the view and the
        // values.
        String result = new StringBuilder("TransitionValues@").append(
                Integer.toHexString(hashCode())).append(":\n").toString();
        result = new StringBuilder(result).append("    view = ").append(view).append(
                "\n").toString().concat("    values:");
        Iterator iterator = values.keySet().iterator();

        while (iterator.hasNext()) {
            // The cast assumes every key is a String; any other key type throws
            // ClassCastException.
            String str = (String) iterator.next();

            result = new StringBuilder(result).append("    ").append(str).append(": ").append(
                    values.get(str)).append("\n").toString();
        }
        return result;
    }
}
