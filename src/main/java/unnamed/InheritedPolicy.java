/*
 * Defines a Kotlin reflection Visibility subclass and one shared "inherited" instance, passing
 * false as its second constructor flag.
 */
package unnamed;

public final class InheritedPolicy extends kotlin.reflect.jvm.internal.impl.descriptors.Visibility {
	public static final InheritedPolicy INHERITED = new InheritedPolicy("inherited", false);

	public InheritedPolicy(String name, boolean apiRequest) {
		super(name, apiRequest);
	}
}
