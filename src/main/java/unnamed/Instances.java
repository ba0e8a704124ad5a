/*
 * Holds two eagerly created singletons, INSTANCE and OTHER_INSTANCE.
 */
package unnamed;

public final class Instances {
	public static final Instances INSTANCE = new Instances();
	
	public static final OtherInstance OTHER_INSTANCE = new OtherInstance();
}
