/*
 * Deferred computation over one annotation whose result depends on a kind byte fixed at
 * construction. Kind 0 builds an argument from the annotation's Java class, and kind 1 resolves
 * and renders the annotation's class descriptor. Any other kind maps the annotation's arguments to
 * their resolved values. All branches read the shared ResolveContext each time invoke is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResolveTask implements Callback {
    public final ResolveContext context;
    public final byte kind;

    public ResolveTask(ResolveContext context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        byte current = this.kind;
        ResolveContext ctx = this.context;
        if (current == 0) {
            return ArgumentFactory.create(PlayerUtilsKt.toJavaClass(PlayerUtilsKt.toClassId(ctx.annotation.annotation))).build();
        } else if (current == 1) {
            ClassMapping classMapping = ctx.getClassMapping();
            // Without a class mapping no descriptor can be looked up, so an error message naming
            // the annotation is returned in place of a descriptor.
            if (classMapping == null) {
                String annotationDescription = ctx.annotation.toString();
                return MessageFactory.format(ErrorKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, new String[]{annotationDescription});
            }
            ResolverContext resolverCtx = (ResolverContext) ctx.components.resolver;
            ModuleContext moduleCtx = (ModuleContext) resolverCtx.holder;
            ClassId2 classId = ClassMappings.toClassId(classMapping);
            AbstractTypeSubstitutor descriptor;
            // Lookup order is the module's own checks, then the resolver, then a fallback
            // descriptor built from the mapping's package and local name. Each later step runs
            // only when the earlier one yields null.
            if (classId != null) {
                descriptor = moduleCtx.checks.findDescriptor(classId.build());
            } else {
                descriptor = null;
            }
            if (descriptor == null) {
                AnnotationWrapper annoWrapper = ctx.annotation;
                ResolveArgument argument = new ResolveArgument(PlayerUtilsKt.toJavaClass(PlayerUtilsKt.toClassId(annoWrapper.annotation)));
                ResolverApi resolverApi = (ResolverApi) ((ProxyHolder) resolverCtx.provider).target;
                // A missing resolver target ends resolution through throwNotInitialized.
                if (resolverApi == null) {
                    jh6.throwNotInitialized("resolver");
                    throw null;
                }
                descriptor = resolverApi.resolve(argument);
                if (descriptor == null) {
                    descriptor = ResultFactory.createFallback((ModuleContext) resolverCtx.holder, new ClassId2(classMapping.getPackageName(), classMapping.key.getLocalName()), ((ConfigHolder) resolverCtx.configProvider).getConfig().depth);
                }
            }
            return descriptor.toRenderable();
        } else {
            AnnotationWrapper annotation = context.annotation;
            ArrayList<ValueParameter> args = annotation.getArguments();
            ArrayList<EventParam> params = new ArrayList<>();
            Iterator<ValueParameter> it = args.iterator();
            while (it.hasNext()) {
                ValueParameter arg = it.next();
                us8 name = arg.name;
                // An unnamed argument is keyed under the default name.
                if (name == null) {
                    name = NameDefaults.DEFAULT_NAME;
                }
                ArgumentValue value = context.resolveArgument(arg);
                EventParam param;
                if (value != null) {
                    param = new EventParam(name, value);
                } else {
                    param = null;
                }
                // Arguments whose value cannot be resolved are dropped, so the map can have fewer
                // entries than the annotation has arguments.
                if (param != null) {
                    params.add(param);
                }
            }
            return MapUtils2.toMap(params);
        }
    }
}
