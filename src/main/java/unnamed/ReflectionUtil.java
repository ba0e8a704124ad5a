package unnamed;

/**
 * Reflection checks the cell info encoder makes before calling a getter that older Android versions lack.
 */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /** Whether the object's class has a public no-argument method of this name. */
    public static boolean hasMethod(Object target, String methodName) {
        if (target == null) {
            return false;
        }
        try {
            target.getClass().getMethod(methodName);
            return true;
        } catch (NoSuchMethodException | SecurityException e) {
            return false;
        }
    }
}
