/*
 * Returns the union of two sets as a new HashSet and leaves both inputs unchanged.
 */
package org.openjdk.renmeto.sjavac;

import java.util.HashSet;
import java.util.Set;

public class Util {
    public static <E> Set<E> union(Set<? extends E> a, Set<? extends E> b) {
        Set<E> tmp = new HashSet<>();
        tmp.addAll(a);
        tmp.addAll(b);
        return tmp;
    }
}
