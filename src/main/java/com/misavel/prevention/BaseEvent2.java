/*
 * Abstract Actor subclass that adds nothing beyond a no-argument constructor.
 */
package com.misavel.prevention;

public abstract class BaseEvent2 extends Actor {
   public BaseEvent2() {
      super();
   }
}
