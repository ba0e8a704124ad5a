package unnamed;

/**
 * A lambda function with zero arguments.
 */
public interface NoArgAction extends xf5, kotlin.jvm.functions.Function0
{

	/**
	 * Invoke this function.
	 *
	 * @return the return value of the invoked function
	 */
	Object invoke();

}
