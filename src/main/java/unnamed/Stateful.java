/*
 * Interface that extends Tagged and declares no members of its own.
 */
package unnamed;

public interface Stateful extends Tagged {}
