/*
 * Koin module setup, chosen by the mode byte, that registers definitions built around the stored
 * Context into the Module passed to invoke. Mode 0 registers the context itself as a root-scope
 * singleton. Any other mode registers ResourcesProvider, Logger4 and ThrowableFormatter as
 * factories, plus Callback3 as a singleton. Every mode returns Unit.
 */
package unnamed;
import ru.renritec.core.ResourcesProvider;

import android.app.Application;
import android.content.Context;

import java.util.Collection;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.definition.Kind;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ModuleInitializer implements OneArgFunction {
    public final byte mode;
    public final Context context;

    public ModuleInitializer(Context context, byte mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        Module config = (Module) o;
        switch (mode) {
            case 0:
                config.getClass();
                // An Application is registered under the Application type with Context added as a
                // secondary type, so it resolves as either; a plain Context is registered under
                // Context only.
                if (context instanceof Application) {
                    final Context context1 = context;
                    ContextFactory factory = new ContextFactory(context1, (byte) 0);
                    Kind kind = Kind.Singleton;
                    KClass appKey = Reflection.getOrCreateKotlinClass(Application.class);
                    StringQualifier rootScope = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
                    BeanDefinition definition = new BeanDefinition(rootScope, appKey, null, factory, kind, CollectionsKt.emptyList());
                    // The same instance factory is reused for the Context mapping saved below, so
                    // both types resolve through one singleton factory.
                    org.koin.core.instance.SingleInstanceFactory instanceFactory = ModuleHelpers.createSingle(definition, config);
                    KClass contextKey = Reflection.getOrCreateKotlinClass(Context.class);
                    definition.setSecondaryTypes(CollectionUtils.plus(contextKey, (Collection) definition.getSecondaryTypes()));
                    String formatted = org.koin.ext.KClassExtKt.getFullName(contextKey);
                    // The key is the full name of Context, then ::, then the root qualifier's
                    // text.
                    String key = (new StringBuilder(formatted)).append("::").append(rootScope).toString();
                    config.saveMapping(key, instanceFactory);
                } else {
                    ContextFactory factory = new ContextFactory(context, (byte) 1);
                    Kind kind = Kind.Singleton;
                    KClass contextKey = Reflection.getOrCreateKotlinClass(Context.class);
                    StringQualifier rootScope = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
                    BeanDefinition def = new BeanDefinition(rootScope, contextKey, null, factory, kind, CollectionsKt.emptyList());
                    // The plain-context branch hands the definition to subscribeToSource instead
                    // of building the factory and the mapping here.
                    StringBuildersKt.subscribeToSource(def, config);
                }
                return unit;
            default:
                Module configScope = (Module) config;
                configScope.getClass();
                // Only the ResourcesProvider factory receives the context, through ContextFactory
                // mode 2. The other three definitions use KoinDefinitionFactory with modes 23, 24
                // and 25 and take no context.
                ContextFactory ctxFactory = new ContextFactory(context, (byte) 2);
                // Kind.Factory makes Koin create a new instance on every resolution rather than
                // caching one.
                Kind kind1 = Kind.Factory;
                KClass keyAndroidRes = Reflection.getOrCreateKotlinClass(ResourcesProvider.class);
                StringQualifier commonScope = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
                Object compDef = new BeanDefinition(commonScope, keyAndroidRes, null, ctxFactory, kind1, CollectionsKt.emptyList());
                org.koin.core.instance.FactoryInstanceFactory entry = new org.koin.core.instance.FactoryInstanceFactory((BeanDefinition) compDef);
                // Each factory is indexed under its primary type only. The compDef and entry
                // variables are reused for the next definition.
                configScope.indexPrimaryType(entry);
                KoinDefinitionFactory logFactory = new KoinDefinitionFactory((byte) 23);
                KClass keyLogger = Reflection.getOrCreateKotlinClass(Logger4.class);
                compDef = new BeanDefinition(commonScope, keyLogger, null, logFactory, kind1, CollectionsKt.emptyList());
                entry = new org.koin.core.instance.FactoryInstanceFactory((BeanDefinition) compDef);
                configScope.indexPrimaryType(entry);
                KoinDefinitionFactory tgtFactory = new KoinDefinitionFactory((byte) 24);
                KClass keyTgtRes = Reflection.getOrCreateKotlinClass(ThrowableFormatter.class);
                compDef = new BeanDefinition(commonScope, keyTgtRes, null, tgtFactory, kind1, CollectionsKt.emptyList());
                entry = new org.koin.core.instance.FactoryInstanceFactory((BeanDefinition) compDef);
                configScope.indexPrimaryType(entry);
                KoinDefinitionFactory platFactory = new KoinDefinitionFactory((byte) 25);
                KClass keyUtil = Reflection.getOrCreateKotlinClass(Callback3.class);
                // Callback3 is the only singleton in this mode and, like the plain-context branch,
                // goes through subscribeToSource.
                Kind kindUtil = Kind.Singleton;
                BeanDefinition oPlatDef = new BeanDefinition(commonScope, keyUtil, null, platFactory, kindUtil, CollectionsKt.emptyList());
                StringBuildersKt.subscribeToSource(oPlatDef, configScope);
                return unit;
        }
    }
}
