/*
 * A stateless class whose only member is its shared INSTANCE.
 */
package com.misavel.prevention;

public final class EmptyHolder {
   public static final EmptyHolder INSTANCE = new EmptyHolder();
}
