/*
 * Abstract class that joins AdapterBase with RouteComponent and adds no members.
 */
package unnamed;

public abstract class BaseRouteAdapter extends AdapterBase implements RouteComponent {
}
