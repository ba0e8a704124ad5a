package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.Collection;

/**
 * Registers definitions into a ConfigMap. Mode 0 binds the given context, and any other mode binds
 * resources, the logger, the throwable formatter and Callback3.
 */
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
        zff unit = zff.a;
        Context context = this.context;
        ConfigMap config = (ConfigMap) o;
        switch (mode) {
            case 0:
                config.getClass();
                // For an Application, one singleton is registered under Application with Context
                // as a secondary type, so both keys give the same instance.
                if (context instanceof Application) {
                    final Context context1 = context;
                    ContextFactory factory = new ContextFactory(context1, (byte) 0);
                    BindingKind kind = BindingKind.Singleton;
                    Key appKey = ClassNameResolver.INSTANCE.classKey(Application.class);
                    ScopeName rootScope = FirebaseComponents.rootScope;
                    Definition definition = new Definition(rootScope, appKey, null, factory, kind);
                    SingletonEntry instanceFactory = CommonUtils2.createAndAttach(definition, config);
                    Key contextKey = ClassNameResolver.INSTANCE.classKey(Context.class);
                    definition.secondaryTypes = CollectionUtils.plus(contextKey, (Collection) definition.secondaryTypes);
                    String formatted = KeyFormatter.format(contextKey);
                    // The key is the formatted Context key followed by "::" and the root scope.
                    // The entry is put straight into modules under that key.
                    String key = (new StringBuilder(formatted)).append("::").append(rootScope).toString();
                    config.modules.put(key, instanceFactory);
                } else {
                    // A context that is not an Application is bound only as Context.
                    ContextFactory factory = new ContextFactory(context, (byte) 1);
                    BindingKind kind = BindingKind.Singleton;
                    Key contextKey = ClassNameResolver.INSTANCE.classKey(Context.class);
                    ScopeName rootScope = FirebaseComponents.rootScope;
                    Definition def = new Definition(rootScope, contextKey, null, factory, kind);
                    StringBuildersKt.subscribeToSource(def, config);
                }
                return unit;
            default:
                ConfigMap configScope = (ConfigMap) config;
                configScope.getClass();
                ContextFactory ctxFactory = new ContextFactory(context, (byte) 2);
                // ResourceProvider, Logger4 and ThrowableFormatter use Factory kind, so each
                // request creates a new instance.
                BindingKind kind1 = BindingKind.Factory;
                Key keyAndroidRes = ClassNameResolver.INSTANCE.classKey(ResourceProvider.class);
                ScopeName commonScope = FirebaseComponents.rootScope;
                Object compDef = new Definition(commonScope, keyAndroidRes, null, ctxFactory, kind1);
                StateHolder5 entry = new StateHolder5((Definition) compDef);
                configScope.add(entry);
                KoinDefinitionFactory logFactory = new KoinDefinitionFactory((byte) 23);
                Key keyLogger = ClassNameResolver.INSTANCE.classKey(Logger4.class);
                compDef = new Definition(commonScope, keyLogger, null, logFactory, kind1);
                entry = new StateHolder5((Definition) compDef);
                configScope.add(entry);
                KoinDefinitionFactory tgtFactory = new KoinDefinitionFactory((byte) 24);
                Key keyTgtRes = ClassNameResolver.INSTANCE.classKey(ThrowableFormatter.class);
                compDef = new Definition(commonScope, keyTgtRes, null, tgtFactory, kind1);
                entry = new StateHolder5((Definition) compDef);
                configScope.add(entry);
                KoinDefinitionFactory platFactory = new KoinDefinitionFactory((byte) 25);
                Key keyUtil = ClassNameResolver.INSTANCE.classKey(Callback3.class);
                // Callback3 alone is a singleton, and it is registered through subscribeToSource
                // rather than configScope.add.
                BindingKind kindUtil = BindingKind.Singleton;
                Definition oPlatDef = new Definition(commonScope, keyUtil, null, platFactory, kindUtil);
                StringBuildersKt.subscribeToSource(oPlatDef, configScope);
                return unit;
        }
    }
}
