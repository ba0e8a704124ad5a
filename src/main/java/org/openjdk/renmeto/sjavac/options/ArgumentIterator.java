package org.openjdk.renmeto.sjavac.options;

import java.util.Iterator;

/**
 * An iterator over arguments.
 */
public class ArgumentIterator implements Iterator<String> {
}
