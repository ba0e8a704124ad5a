package unnamed;

import java.util.List;

public interface ItemSource extends ControllerView, Keyed, ItemContract {
    List getElements();
    boolean isReady();
}
