package com.misavel.prevention;

public abstract class BaseTask extends Actor {
   public BaseTask() {
      // The superclass constructor defaults its two arguments.
      super();
   }
}
