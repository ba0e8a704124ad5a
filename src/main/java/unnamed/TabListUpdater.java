/*
 * Route volume info that rebuilds its member routes from a collection of route entries. For each
 * entry it finds the provider route whose descriptor id matches and adds it to items. It also
 * indexes the entry under that route's unique id and selects the route when the entry state is 2
 * or 3. After the loop it dispatches event 259 with itself through the media router provider.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TabListUpdater extends RouteVolumeInfo
{
    public final ArrayList items;
    public final ViewableArrayMap index;
    
    public TabListUpdater(final RouteProvider routeProvider, final String descriptorId, final String uniqueId) {
        super(routeProvider, descriptorId, uniqueId, false);
        this.items = new ArrayList();
        this.index = new ViewableArrayMap(0);
    }
    
    public final void refreshItems(final Collection collection) {
        // All three collections are emptied first, so the result reflects only the passed
        // collection.
        selectedRoutes.clear();
        this.items.clear();
        final ArrayMapBase index = this.index;
        index.clear();
        for (final RouteEntry entry : (Collection<RouteEntry>)collection) {
            final String id = entry.descriptor.getId();
            RouteVolumeInfo match = null;
            final Iterator iterator = provider.routes.iterator();
            // Linear search over the provider's routes; the first route with a matching descriptor
            // id wins.
            while (true) {
                final boolean hasNext = iterator.hasNext();
                match = null;
                if (!hasNext) {
                    break;
                }
                final RouteVolumeInfo route = (RouteVolumeInfo)iterator.next();
                if (route.descriptorId.equals(id)) {
                    match = route;
                    break;
                }
            }
            if (match == null) {
                // An entry with no matching route is skipped and leaves nothing in items, index or
                // the selection.
                continue;
            }
            this.items.add(match);
            // If two entries match the same route, the later entry replaces the earlier one in
            // index, while items gets the route twice.
            index.put(match.uniqueId, entry);
            final int state = entry.state;
            // States 2 and 3 both select the route; any other state only adds it to items and
            // index.
            if (state != 2) {
                if (state == 3) {
                    selectedRoutes.add(match);
                }
            }
            else {
                selectedRoutes.add(match);
            }
        }
        final MediaRouterProvider routerProvider = MediaRouterProvider.getInstance();
        // Dispatched once after the whole rebuild, so listeners see the finished lists.
        routerProvider.callbackDispatcher.dispatch(259, this);
    }
}
