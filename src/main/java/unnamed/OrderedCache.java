package unnamed;

import java.util.LinkedHashMap;

public final class OrderedCache extends uzf {
    public final LinkedHashMap entries = new LinkedHashMap();
}
