/*
 * By default resolveRoutes ignores the start URL and headers and returns getRoutes unchanged.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface RouteResolver {

    RouteEntry[] getRoutes();

    default RouteEntry[] resolveRoutes(Uri startUrl, Map headers) {
        return getRoutes();
    }
}
