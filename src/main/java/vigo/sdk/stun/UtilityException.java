/*
 * Checked exception that carries only a message string, with no cause or extra fields.
 */
package vigo.sdk.stun;

public class UtilityException extends Exception {

	private static final long serialVersionUID = 3545800974716581680L;

	public UtilityException(String message) {
		super(message);
	}
		

}
