/*
 * Copies four boolean options out of an OptionsBuilder at construction, so later changes to the
 * builder do not reach the snapshot.
 */
package unnamed;

import android.os.Bundle;

public final class OptionsSnapshot {
   public final boolean firstOption;
   public final boolean secondOption;
   public final boolean thirdOption;
   public final boolean fourthOption;

   public OptionsSnapshot(OptionsBuilder builder) {
      this.firstOption = builder.firstOption;
      this.secondOption = builder.secondOption;
      this.thirdOption = builder.thirdOption;
      this.fourthOption = builder.fourthOption;
      Bundle bundle = Bundle.EMPTY;
   }
}
