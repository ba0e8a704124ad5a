/*
 * An event that carries no data and is used through its shared INSTANCE.
 */
package com.misavel.prevention;

public final class IdleEvent2 extends Event {
   public static final IdleEvent2 INSTANCE = new IdleEvent2();
}
