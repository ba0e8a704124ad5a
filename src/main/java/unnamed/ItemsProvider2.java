package unnamed;

import java.util.List;

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage;

/**
 * Builds a list of items from the given accumulated analytics parameters.
 */
public interface ItemsProvider2 {
    List provideItems(AccumulativeParametersStorage eventContext);
}
