/*
 * Callable that forwards each key code event to the onKeyCode handler of the RatDetector it was
 * built with, and returns Unit.
 */
package com.misavel.prevention;

import unnamed.FunctionBase;
import unnamed.OneArgFunction;
import kotlin.Unit;

public final class KeyCodeHandlerRef extends FunctionBase implements OneArgFunction {
   public KeyCodeHandlerRef(Object receiver) {
      super(1, receiver, RatDetector.class, "onKeyCode", "onKeyCode(Lcom/misavel/prevention/mobile/kit/domain/event/ratdetector/KeyCode;)V", 0);
   }

   public final void handleKeyCode(KeyCodeEvent keyCode) {
      keyCode.getClass();
      RatDetector.access$onKeyCode((RatDetector)this.receiver, keyCode);
   }

   @Override
   public Object invoke(Object value) {
      // The argument is cast to KeyCodeEvent, so a value of any other type throws
      // ClassCastException before RatDetector sees it.
      this.handleKeyCode((KeyCodeEvent)value);
      return Unit.INSTANCE;
   }
}
