/*
 * Exception type that hands its message string straight to NamedItem3.
 */
package unnamed;

public final class ErrorMessageException extends NamedItem3 {
    public ErrorMessageException(String th) {
        super(th);
    }
}
