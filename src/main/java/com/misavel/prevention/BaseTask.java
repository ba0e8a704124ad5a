package com.misavel.prevention;

public abstract class BaseTask extends Actor {
   public BaseTask() {
      // Mask 3 asks the superclass constructor to default its first two arguments.
      super(null, null, 3, null);
   }
}
