/*
 * Builds a display text for a referenced class. It looks up the ClassInfo for the stored reference
 * on each call and quotes the type's name, so a class named Foo gives Class 'Foo'.
 */
package unnamed;

public final class ClassDescriber implements Describable {

    public final ClassRef classRef;

    /**
     * Only classRef is kept; scope and options are accepted but not stored.
     */
    public ClassDescriber(ClassRef classRef, Scope2 scope, Options options) {
        this.classRef = classRef;
    }

    @Override
    public final String describe() {
        ClassInfo node = ClassLookup.lookup(this.classRef.ref);
        return "Class '" + node.type().info.name + '\'';
    }

    @Override
    public final String toString() {
        return ClassDescriber.class.getSimpleName() + ": " + this.classRef;
    }
}
