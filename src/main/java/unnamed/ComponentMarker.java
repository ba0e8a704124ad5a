/*
 * Declares no members of its own and only extends Component.
 */
package unnamed;

public interface ComponentMarker extends Component {
}
