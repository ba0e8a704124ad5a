/*
 * Lazily builds one reflection result for a Kotlin function, chosen by the kind byte. Kind 0
 * yields a caller for the function's own JVM member, kind 1 yields a caller for its
 * default-arguments member or null, and any other kind yields the function's return type. Both
 * caller kinds start by mapping the function descriptor to a signature. They then locate a
 * Constructor or Method on the container class, pick a caller class for it and wrap it with
 * Filter.wrap. Annotation constructors and Java annotation signatures skip the member lookup and
 * return an AnnotationConstructorCaller directly. Every throwable raised along the way is rethrown
 * unchanged.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import androidx.media3.common.util.Assertions;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.calls.AnnotationConstructorCaller;
import kotlin.reflect.jvm.internal.calls.Caller;

public final class CallerFactory implements LazyInitializer {
    /**
     * Selects the branch of invoke. Both this field and descriptor are fixed at construction, so
     * repeated invoke calls redo the same lookup.
     */
    public final byte kind;
    public final ReflectFunction descriptor;

    public CallerFactory(ReflectFunction function, byte kind) {
        this.kind = kind;
        this.descriptor = function;
    }

    @Override
    public final Object invoke() {
        try {
            byte kind = this.kind;
            // Stays null until a caller is wrapped, so any early return of result hands back null.
            WrappedCaller result = null;
            ReflectFunction function = this.descriptor;
            switch (kind) {
                // Kind 0 builds a caller for the function's own member. The caller takes arguments
                // positionally and is wrapped with no default-argument indices.
                case 0: {
                    ChangeEvent changeEvent = SignatureMapper.changeEvent;
                    Element3 element = function.getDescriptor();
                    PropertyOwner container = function.container;
                    SlotRenderer signature = SignatureMapper.mapSignature(element);
                    boolean isConstructor = signature instanceof KotlinConstructorSignature;
                    AnnotationCallMode mode = AnnotationCallMode.POSITIONAL_CALL;
                    Executable executable;
                    if (isConstructor) {
                        // Kotlin annotation classes get an AnnotationConstructorCaller fed the
                        // parameter names in the order getParameters returns them. This skips both
                        // the member lookup and the Filter.wrap step below.
                        if (Assert.isAnnotationConstructor(function)) {
                            Class jClass = container.getJClass();
                            Iterable parameters = (Iterable) function.getParameters();
                            ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                            for (ReflectParameter parameter : (Iterable<ReflectParameter>) parameters) {
                                String name = parameter.getName();
                                name.getClass();
                                names.add(name);
                            }
                            return new AnnotationConstructorCaller(jClass, names, mode);
                        }
                        // The constructor descriptor is parsed against the container class to
                        // build the parameter types handed to findConstructor. The getClass calls
                        // fail fast with NullPointerException on a null container or descriptor.
                        String str = ((KotlinConstructorSignature) signature).signature.descriptor;
                        container.getClass();
                        str.getClass();
                        executable = PropertyOwner.findConstructor(container.getJClass(),
                                JvmSignatures.parse(ArgumentFactory.classKey(container.getJClass()), str, false).build());
                    } else if (signature instanceof KotlinFunctionSignature) {
                        MethodSignature methodSignature = ((KotlinFunctionSignature) signature).signature;
                        executable = container.findMethodBySignature(methodSignature.name, methodSignature.descriptor);
                    } else if (signature instanceof JavaMethodSignature) {
                        // Java methods and constructors arrive already resolved inside the
                        // signature, so they need no lookup.
                        executable = ((JavaMethodSignature) signature).method;
                    } else {
                        // Java annotation signatures return an AnnotationConstructorCaller over
                        // the annotation's methods, named by method name and marked with the JAVA
                        // origin. Any signature type other than the five tested here reaches
                        // throwNoWhenBranchMatched.
                        if (!(signature instanceof JavaConstructorSignature)) {
                            if (signature instanceof AnnotationMethodsSignature) {
                                List methods = ((AnnotationMethodsSignature) signature).methods;
                                Class jClass = container.getJClass();
                                Iterable iterable = (Iterable) methods;
                                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                for (Method method : (Iterable<Method>) iterable) {
                                    names.add(method.getName());
                                }
                                return new AnnotationConstructorCaller(jClass, names, mode, AnnotationOrigin.JAVA, methods);
                            }
                            Assertions.throwNoWhenBranchMatched();
                            return result;
                        }
                        executable = ((JavaConstructorSignature) signature).constructor;
                        executable.getClass();
                    }

                    Caller caller;
                    // A null executable matches no instanceof test. It therefore ends in the
                    // ParseException2 branch, as does any member that is neither a Constructor nor
                    // a Method.
                    if (executable instanceof Constructor) {
                        caller = function.createConstructorCaller((Constructor) executable, function.getDescriptor(), false);
                    } else if (executable instanceof Method) {
                        Method method = (Method) executable;
                        // Static methods annotated with JvmStatic get a StaticMethodCaller when
                        // the function has a receiver and a MethodCaller otherwise. Other static
                        // methods go through createMethodCaller with false.
                        if (Modifier.isStatic(method.getModifiers())) {
                            caller = ((Annotated) function.getDescriptor()).getAnnotations().findAnnotation(JvmSignatures.JVM_STATIC) != null
                                    ? (Assert.hasReceiver(function) ? new StaticMethodCaller(4, method, false) : new MethodCaller((byte) 1, 4, method, true))
                                    : function.createMethodCaller(method, false);
                        } else {
                            // Instance methods get a BoundMethodCaller when the function has a
                            // receiver, with Assert.callReflectively supplying its flag. Without a
                            // receiver they get a plain MethodCaller.
                            caller = Assert.hasReceiver(function)
                                    ? new BoundMethodCaller(method, Assert.callReflectively(function))
                                    : new MethodCaller((byte) 0, 6, method, false);
                        }
                    } else {
                        throw new ParseException2("Could not compute caller for function: " + function.getDescriptor()
                                + " (member = " + executable + ")", 0);
                    }
                    // The positional caller is wrapped with an empty index list and false, whereas
                    // kind 1 passes its collected indices and true.
                    result = Filter.wrap(caller, function, CollectionsKt.emptyList(), false);
                    return result;
                }
                // Kind 1 builds a caller for the member that fills in default arguments. The
                // indices list gathers the positions reported by splitSignature and is handed to
                // Filter.wrap with true. The result is null when no such member applies, for
                // example for Java methods and Java constructors.
                case 1: {
                    ArrayList indices = new ArrayList<>();
                    ChangeEvent changeEvent = SignatureMapper.changeEvent;
                    Element3 element = function.getDescriptor();
                    PropertyOwner container = function.container;
                    SlotRenderer signature = SignatureMapper.mapSignature(element);
                    Executable executable;
                    if (signature instanceof KotlinFunctionSignature) {
                        ArrayList parameters = ParameterLists.valueParameters(function);
                        ReflectCallable overridden;
                        // Without optional parameters of its own, a static value-class member borrows
                        // the default-argument method of the overridden function that has them.
                        resolved: {
                            noOptionalParameter: {
                                // The scan stops at the first optional value parameter, which
                                // means the function uses its own default member and overridden
                                // stays null. An empty parameter list, or one with no optional
                                // entry, falls through to the value-class check.
                                if (!parameters.isEmpty()) {
                                    Iterator iterator = parameters.iterator();
                                    ReflectParameter parameter;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break noOptionalParameter;
                                        }
                                        parameter = (ReflectParameter) iterator.next();
                                        if (parameter == null) {
                                            parameter = null;
                                        }
                                    } while (parameter == null || !parameter.isOptional());
                                    overridden = null;
                                    break resolved;
                                }
                            }
                            ClassContainer classContainer;
                            if (container instanceof ClassContainer) {
                                classContainer = (ClassContainer) container;
                            } else {
                                classContainer = null;
                            }
                            // Only a static member of a value class is considered here. The
                            // overridden descriptors are turned into ReflectFunction objects, each
                            // built on the container cached in ContainerCache for its owner's Java
                            // class.
                            if (classContainer != null && classContainer.isValueClass()) {
                                Member member = function.getCaller().getMember();
                                member.getClass();
                                if (Modifier.isStatic(member.getModifiers())) {
                                    Collection collection = function.getDescriptor().getOverriddenDescriptors();
                                    collection.getClass();
                                    Iterable iterable = (Iterable) collection;
                                    ArrayList functions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                    for (Element3 overriddenElement : (Iterable<Element3>) iterable) {
                                        Declaration declaration = overriddenElement.getContainingDeclaration();
                                        declaration.getClass();
                                        Class ownerClass = JvmSignatures.toJavaClass((ClassDeclaration) declaration);
                                        if (ownerClass != null) {
                                            functions.add(new ReflectFunction((ContainerOwner) ContainerCache.cache.get(ownerClass), overriddenElement));
                                            continue;
                                        }
                                        // An overridden function whose owner maps to no Java class
                                        // stops the build. Errors.fail is called and, if it
                                        // returns, null is returned.
                                        Errors.fail(function, "Unknown container class for overridden function: ");
                                        return result;
                                    }
                                    Iterator iterator = functions.iterator();
                                    Object candidate;
                                    // The first overridden function with at least one optional
                                    // value parameter wins. Candidates with no value parameters,
                                    // or with only required ones, are skipped, and candidate ends
                                    // up null if none qualifies.
                                    search: while (true) {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        ArrayList candidateParameters = ParameterLists.valueParameters((ReflectCallable) candidate);
                                        if (candidateParameters.isEmpty()) {
                                            continue;
                                        }
                                        Iterator parameterIterator = candidateParameters.iterator();
                                        ReflectParameter parameter;
                                        do {
                                            if (!parameterIterator.hasNext()) {
                                                continue search;
                                            }
                                            parameter = (ReflectParameter) parameterIterator.next();
                                            if (parameter == null) {
                                                parameter = null;
                                            }
                                        } while (parameter == null || !parameter.isOptional());
                                        break;
                                    }
                                    overridden = (ReflectCallable) candidate;
                                } else {
                                    overridden = null;
                                }
                            } else {
                                overridden = null;
                            }
                        }
                        if (overridden != null) {
                            // The borrowed signature is split at its first parenthesis. For
                            // example, foo(I)V gives the name foo and the descriptor (I)V, which
                            // splitSignature turns into the descriptor and indices used for the
                            // lookup.
                            String name = StringSlicing.substringBefore(overridden.getSignature(), '(');
                            SignatureParts parts = ReflectSignatures.splitSignature(overridden, overridden.getSignature().substring(name.length()));
                            indices.addAll((Collection) (Set) parts.indices);
                            // The third argument is always true here, while the own-signature path
                            // below passes true only for a non-static member. The last argument
                            // tells whether the function has a receiver parameter.
                            executable = container.findDefaultMethod(name, (String) parts.descriptor, true, function.getDescriptor().getReceiverParameter() != null);
                        } else {
                            MethodSignature methodSignature = ((KotlinFunctionSignature) signature).signature;
                            SignatureParts parts = ReflectSignatures.splitSignature(function, methodSignature.descriptor);
                            indices.addAll((Collection) (Set) parts.indices);
                            String methodName = methodSignature.name;
                            String methodDescriptor = (String) parts.descriptor;
                            Member member = function.getCaller().getMember();
                            member.getClass();
                            executable = container.findDefaultMethod(methodName, methodDescriptor, !Modifier.isStatic(member.getModifiers()), function.getDescriptor().getReceiverParameter() != null);
                        }
                    } else {
                        // Outside Kotlin functions, annotation constructors and Java annotation
                        // signatures return callers that take arguments by name. A plain Kotlin
                        // constructor looks up its default constructor from the split descriptor,
                        // and every other signature leaves executable null.
                        boolean isConstructor = signature instanceof KotlinConstructorSignature;
                        AnnotationCallMode mode = AnnotationCallMode.CALL_BY_NAME;
                        if (isConstructor) {
                            if (Assert.isAnnotationConstructor(function)) {
                                Class jClass = container.getJClass();
                                Iterable parameters = (Iterable) function.getParameters();
                                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                                for (ReflectParameter parameter : (Iterable<ReflectParameter>) parameters) {
                                    String name = parameter.getName();
                                    name.getClass();
                                    names.add(name);
                                }
                                return new AnnotationConstructorCaller(jClass, names, mode);
                            }
                            SignatureParts parts = ReflectSignatures.splitSignature(function, ((KotlinConstructorSignature) signature).signature.descriptor);
                            indices.addAll((Collection) (Set) parts.indices);
                            executable = container.findDefaultConstructor((String) parts.descriptor);
                        } else {
                            if (signature instanceof AnnotationMethodsSignature) {
                                List methods = ((AnnotationMethodsSignature) signature).methods;
                                Class jClass = container.getJClass();
                                Iterable iterable = (Iterable) methods;
                                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                for (Method method : (Iterable<Method>) iterable) {
                                    names.add(method.getName());
                                }
                                return new AnnotationConstructorCaller(jClass, names, mode, AnnotationOrigin.JAVA, methods);
                            }
                            executable = null;
                        }
                    }
                    Caller caller;
                    // Constructors get createConstructorCaller with true, where kind 0 passes
                    // false.
                    if (executable instanceof Constructor) {
                        caller = function.createConstructorCaller((Constructor) executable, function.getDescriptor(), true);
                    } else if (executable instanceof Method) {
                        // A JvmStatic method outside a companion object gets the same
                        // static-or-plain choice as in kind 0. Otherwise createMethodCaller copies
                        // whether the function's ordinary caller is bound. The containing
                        // declaration is cast to ClassDeclaration, so any other declaration type
                        // raises ClassCastException.
                        if (((Annotated) function.getDescriptor()).getAnnotations().findAnnotation(JvmSignatures.JVM_STATIC) != null) {
                            Declaration declaration = function.getDescriptor().getContainingDeclaration();
                            declaration.getClass();
                            if (!((ClassDeclaration) declaration).isCompanion()) {
                                Method method = (Method) executable;
                                if (Assert.hasReceiver(function)) {
                                    caller = new StaticMethodCaller(4, method, false);
                                } else {
                                    caller = new MethodCaller((byte) 1, 4, method, true);
                                }
                            } else {
                                caller = function.createMethodCaller((Method) executable, function.getCaller().isBound());
                            }
                        } else {
                            caller = function.createMethodCaller((Method) executable, function.getCaller().isBound());
                        }
                    } else {
                        caller = null;
                    }
                    // A missing executable leaves caller null, and invoke then returns null
                    // instead of wrapping anything.
                    if (caller != null) {
                        result = Filter.wrap(caller, function, indices, true);
                    }
                    return result;
                }
                default: {
                    // Any other kind computes a return type. It uses the type extracted from the
                    // function, or the return type of the function's ordinary caller when that
                    // extraction gives null.
                    Type type = ReflectSignatures.extractReturnType(function);
                    return type == null ? function.getCaller().getReturnType() : type;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable without wrapping it, so checked
            // exceptions escape invoke even though it declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets the compiler accept the throw. At runtime the same object
     * propagates, and the declared RuntimeException return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
