/*
 * Serializable resource entry exposing count, filters, id, icon, name, status and title.
 */
package unnamed;

import java.io.Serializable;
import java.util.Set;

import ru.renritec.showcase.data.model.resource.RtResourceResult;

public interface ResourceItem extends Serializable {
    ResourceItemDefaults DEFAULT = ResourceItemDefaults.INSTANCE;

    /**
     * Returns null, meaning no badge, unless an implementation overrides it.
     */
    default Boolean getBadge() {
        return null;
    }

    int getCount();

    Set getFilters();

    int getId();

    OneArgFunction getIcon();

    String getName();

    LayoutRule getStatus();

    OneArgFunction getTitle();

    ResourceItem withoutFilters();

    /**
     * The default ignores the result and returns this same item.
     */
    default ResourceItem withResult(RtResourceResult result) {
        return this;
    }
}
