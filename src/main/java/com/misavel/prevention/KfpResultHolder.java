package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KfpResult;

/**
 * Wraps a KfpResult so it can travel between actors as a message.
 */
public final class KfpResultHolder extends Event {
   public final KfpResult result;

   public KfpResultHolder(KfpResult result) {
      super();
      this.result = result;
   }

   public final KfpResult getResult() {
      return this.result;
   }
}
