package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class StateMarkers {
   /**
    * Each marker is a kotlinx Symbol; only the instance and its name tell them apart.
    */
   public static final Symbol STATE_REG = new Symbol("STATE_REG");
   public static final Symbol STATE_COMPLETED = new Symbol("STATE_COMPLETED");
   public static final Symbol STATE_CANCELLED = new Symbol("STATE_CANCELLED");
   public static final Symbol NO_RESULT = new Symbol("NO_RESULT");
   public static final Symbol PARAM_CLAUSE_0 = new Symbol("PARAM_CLAUSE_0");
}
