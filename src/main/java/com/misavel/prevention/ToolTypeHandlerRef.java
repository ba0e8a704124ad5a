/*
 * Callable that forwards each ToolType value to the onToolType handler of the RatDetector it was
 * built with, and returns Unit.
 */
package com.misavel.prevention;

import unnamed.FunctionBase;
import unnamed.OneArgFunction;
import kotlin.Unit;

public final class ToolTypeHandlerRef extends FunctionBase implements OneArgFunction {
   public ToolTypeHandlerRef(Object receiver) {
      super(1, receiver, RatDetector.class, "onToolType", "onToolType(Lcom/misavel/prevention/mobile/kit/domain/event/ratdetector/ToolType;)V", 0);
   }

   public final void handleToolType(ToolType toolType) {
      toolType.getClass();
      RatDetector.access$onToolType((RatDetector)this.receiver, toolType);
   }

   @Override
   public Object invoke(Object value) {
      // The argument is cast to ToolType, so a value of any other type throws ClassCastException
      // before RatDetector sees it.
      this.handleToolType((ToolType)value);
      return Unit.INSTANCE;
   }
}
