package unnamed;

import java.util.List;

public interface ListItemBinder {
    void bind(k4a resultSink, m78 controllerInfo, List list);
}
