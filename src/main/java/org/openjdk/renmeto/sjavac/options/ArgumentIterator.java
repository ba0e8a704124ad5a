package org.openjdk.renmeto.sjavac.options;

import java.util.Iterator;

/**
 * An iterator over arguments.
 */
public abstract class ArgumentIterator implements Iterator<String> {
}
