package unnamed;

import java.util.List;

public interface ItemsProvider2 {
    /**
     * Returns a raw List; the element type is not enforced.
     */
    List provideItems(EventContext eventContext);
}
