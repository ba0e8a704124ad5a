package unnamed;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

/**
 * Koin's module DSL (single/factory/bind) as the decompiled Java modules call it: the DSL is inline Kotlin, so the
 * compiled callers hold its body; these are the steps they call, on Koin's own Module and instance factories.
 */
public final class ModuleHelpers {
    private ModuleHelpers() {
    }

    /** A factory definition indexed under its primary type; the factory is returned for secondary-type mappings. */
    public static FactoryInstanceFactory createFactory(BeanDefinition definition, Module module) {
        FactoryInstanceFactory factory = new FactoryInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    public static void registerFactory(BeanDefinition definition, Module module) {
        createFactory(definition, module);
    }

    /** A singleton indexed under its primary type, created at start when the module asks for it. */
    public static SingleInstanceFactory createSingle(BeanDefinition definition, Module module) {
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(factory);
        }
        return factory;
    }

    public static void registerSingle(BeanDefinition definition, Module module) {
        createSingle(definition, module);
    }

    /**
     * The rest of Koin's mapping key: builder holds "fullTypeName:", then the qualifier value, the separator and the
     * scope qualifier follow ("a.B:q:_root_").
     */
    public static String indexKey(StringBuilder builder, String qualifierValue, char separator, Qualifier scopeQualifier) {
        return builder.append(qualifierValue).append(separator).append(scopeQualifier).toString();
    }

    public static String appendWithScope(StringBuilder builder, String qualifierValue, char separator, Qualifier scopeQualifier) {
        return indexKey(builder, qualifierValue, separator, scopeQualifier);
    }

    public static String concat(String first, String separator, String second) {
        return first + separator + second;
    }
}
