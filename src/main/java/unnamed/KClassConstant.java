/*
 * Constant whose type is KClass of some class: the stored value is either an already resolved type
 * or a class id with a count, and resolveType turns it into a non-null KClass type built from the
 * given module's built-ins.
 */
package unnamed;

public final class KClassConstant extends ConstantValue {
    public KClassConstant(Object obj) {
        super(obj);
    }

    /**
     * Stores the class id and count unresolved, so the lookup waits until resolveType has a
     * module.
     */
    public KClassConstant(ClassId2 classId2, int i) {
        super(new UnresolvedValue(new Scope2(classId2, i)));
    }

    @Override
    public final SimpleType2 resolveType(ModuleContext moduleContext) {
        moduleContext.getClass();
        TypeArguments.INSTANCE.getClass();
        TypeArguments typeArguments = TypeArguments.EMPTY;
        BuiltIns builtIns = moduleContext.getBuiltIns();
        builtIns.getClass();
        AbstractTypeSubstitutor kClassDescriptor = builtIns.getBuiltInClassByFqName(StandardIds.KCLASS.toSafe());
        SimpleType2 kClassArgument;
        ResolvedValueHolder resolvedValueHolder = (ResolvedValueHolder) this.value;
        if (resolvedValueHolder instanceof ResolvedValue) {
            kClassArgument = ((ResolvedValue) resolvedValueHolder).value;
        } else if (resolvedValueHolder instanceof UnresolvedValue) {
            Scope2 scope2 = ((UnresolvedValue) resolvedValueHolder).scope;
            ClassId2 classId2 = scope2.classId;
            int i = scope2.arity;
            AbstractTypeSubstitutor resolveClass = ResultFactory.resolveClass(moduleContext, classId2);
            // A class id the module cannot resolve yields an error type that carries the id and
            // the count as text, instead of failing.
            if (resolveClass == null) {
                kClassArgument = ErrorFactory.create(ErrorKind.UNRESOLVED_KCLASS_CONSTANT_VALUE, classId2.toString(), String.valueOf(i));
            } else {
                RenderableType descriptor = resolveClass.getDescriptor();
                descriptor.getClass();
                ClassDescriptor approximateFlexibleType = AppUtils4.approximateFlexibleType(descriptor);
                // Applies the built-ins lift once per count, so a count of 2 gives lift(lift(T))
                // and a count of 0 leaves the approximated type unchanged.
                for (int i2 = 0; i2 < i; i2++) {
                    approximateFlexibleType = moduleContext.getBuiltIns().lift(approximateFlexibleType);
                }
                kClassArgument = approximateFlexibleType;
            }
        } else {
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
        }
        return CoroutineScopeFactory.simpleNotNullType(typeArguments, kClassDescriptor, DelayHelper2.wrap(new ConstantWrapper(kClassArgument)));
    }
}
