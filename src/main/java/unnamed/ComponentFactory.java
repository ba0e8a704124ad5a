/*
 * Declares one method that creates a Result2 for a class id within a component scope.
 */
package unnamed;

public interface ComponentFactory {
    Result2 create(ClassId2 classId, ComponentScope componentScope);
}
