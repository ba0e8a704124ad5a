/*
 * Decides how a lifecycle observer class is dispatched and caches the answer per class.
 * getObserverKind looks first for a generated adapter class named after the observer. Failing
 * that, it scans for methods carrying LifecycleCallback. Failing that too, it merges the adapter
 * constructors of observer superclasses and interfaces, recursing into each. Kind 2 means
 * adapterCache holds a constructor list for the class; kind 1 means no list is recorded.
 * createAdapter instantiates one of those constructors with the observer.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class GeneratedAdapterResolver {
    /**
     * Class to Integer kind, written by getObserverKind on every path except the 0 return, so each
     * class is resolved once and later calls return at the first lookup.
     */
    public static final HashMap typeCache = new HashMap<>();
    /**
     * Class to List of adapter constructors, present for kind-2 classes: a single constructor when
     * the class has its own generated adapter, otherwise the merged lists of its observer
     * supertypes. Lookups for a supertype rely on the recursive getObserverKind call having stored
     * that supertype's list first.
     */
    public static final HashMap adapterCache = new HashMap<>();

    /**
     * The constructor is one found by getObserverKind and already made accessible, and it takes
     * the observer as its only argument. Each of the three checked reflective exceptions is
     * rethrown wrapped in a RuntimeException.
     */
    public static void createAdapter(Constructor constructor, LifecycleObserver obj) {
        try {
            Object adapter = constructor.newInstance(obj);
            FloatHasher.process(adapter);
            throw null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns 1 or 2, or 0 when the adapter class exists without a matching constructor; the
     * result is memoized in typeCache.
     */
    public static int getObserverKind(Class cls) {
        Integer num = (Integer) typeCache.get(cls);
        if (num != null) {
            return num;
        }
        // Anonymous and local classes have no canonical name, so they skip every lookup and are
        // recorded as kind 1.
        String className = cls.getCanonicalName();
        int kind = 1;
        if (className != null) {
            boolean hasLifecycleMethods = false;
            List mutableList = null;
            AccessibleObject constructor;
            try {
                Package classPackage = cls.getPackage();
                String canonicalName = cls.getCanonicalName();
                String name;
                if (classPackage != null) {
                    name = classPackage.getName();
                } else {
                    name = "";
                }
                // Strips the package and its dot: for package a.b, the canonical name
                // a.b.Outer.Inner becomes Outer.Inner.
                if (name.length() != 0) {
                    canonicalName = canonicalName.substring(name.length() + 1);
                }
                // replaceAll turns the nested-name dots into underscores and the suffix is
                // appended, so Outer.Inner becomes Outer_Inner_LifecycleAdapter, which is then
                // loaded inside the same package.
                String str = IntParser.replaceAll(canonicalName, ".", "_", false).concat("_LifecycleAdapter");
                // The adapter must declare a constructor taking exactly the observer class;
                // declared lookup finds it at any visibility.
                constructor = Class.forName(name.length() != 0 ? name + "." + str : str).getDeclaredConstructor(cls);
                // Needed so that newInstance in createAdapter works for a non-public constructor.
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException unused) {
                constructor = null;
            } catch (NoSuchMethodException e) {
                // An adapter class without the expected constructor is not cached; 0 is returned
                // if ErrorLogger.handle returns.
                ErrorLogger.handle(e);
                return 0;
            }
            if (constructor == null) {
                LifecycleMethodCache methodCache = LifecycleMethodCache.INSTANCE;
                HashMap knownClasses = methodCache.hasLifecycleMethods;
                // A null here means the class has not been scanned yet; a stored FALSE skips the
                // scan.
                Boolean known = (Boolean) knownClasses.get(cls);
                if (known == null) {
                    Method[] declaredMethods;
                    try {
                        // This fails when a method signature refers to a class that is absent at
                        // run time, and the error is rethrown with guidance.
                        declaredMethods = cls.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }
                    // Stops at the first annotated method and hands the whole method array to
                    // createInfo; only the negative result is stored here.
                    int length = declaredMethods.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            knownClasses.put(cls, Boolean.FALSE);
                            break;
                        }
                        if (declaredMethods[index].getAnnotation(LifecycleCallback.class) != null) {
                            methodCache.createInfo(cls, declaredMethods);
                            hasLifecycleMethods = true;
                            break;
                        }
                        index++;
                    }
                } else {
                    hasLifecycleMethods = known;
                }
                // Only classes with no annotated methods of their own can inherit adapters; a
                // class with any annotated method stays kind 1.
                if (!hasLifecycleMethods) {
                    Class superclass = cls.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        // One reflective supertype makes the whole class kind 1, which is cached
                        // and returned at once.
                        if (getObserverKind(superclass) == 1) {
                            typeCache.put(cls, kind);
                            return kind;
                        }
                        Object obj = adapterCache.get(superclass);
                        // Copied so that appending interface lists below leaves the superclass's
                        // cached list unchanged.
                        mutableList = new ArrayList<>((Collection) obj);
                    }
                    ArrayIterator interfaces = CloseablesKt.iterator(cls.getInterfaces());
                    while (interfaces.hasNext()) {
                        Class intrface = (Class) interfaces.next();
                        if (intrface != null && LifecycleObserver.class.isAssignableFrom(intrface)) {
                            if (getObserverKind(intrface) == 1) {
                                typeCache.put(cls, kind);
                                return kind;
                            }
                            if (mutableList == null) {
                                mutableList = new ArrayList<>();
                            }
                            Object obj2 = adapterCache.get(intrface);
                            // Interface lists are appended after the superclass list: a superclass
                            // list [A] and an interface list [B] give [A, B].
                            mutableList.addAll((Collection) obj2);
                        }
                    }
                    // The list exists once any observer supertype contributed; a class with no
                    // observer supertypes stays kind 1.
                    if (mutableList != null) {
                        adapterCache.put(cls, mutableList);
                        kind = 2;
                    }
                }
            } else {
                // The class's own generated adapter takes precedence, and its supertypes are not
                // consulted.
                adapterCache.put(cls, ArrayUtils.listOf(constructor));
                kind = 2;
            }
        }
        typeCache.put(cls, kind);
        return kind;
    }
}
