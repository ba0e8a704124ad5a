/*
 * Stateless singleton event carrying no data, so one shared instance serves every send.
 */
package com.misavel.prevention;

public final class ReadySignal extends Event {
   public static final ReadySignal INSTANCE = new ReadySignal();
}
