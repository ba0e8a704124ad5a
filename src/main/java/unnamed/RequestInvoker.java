/*
 * Runs a deferred type transform when invoked. It reads the session manager from the stored
 * context and takes the current request from the provider's controller, if one exists. It then
 * passes the stored request to invokeTypeTransform with a config rebuilt from the stored config,
 * that request and the resolver's defaults.
 */
package unnamed;

public final class RequestInvoker implements NoArgAction {
   public final FontCacheEntry context;
   public final RequestKey request;
   public final RequestConfig config;
   public final SessionProvider provider;
   public final ResourceResolver resolver;

   public RequestInvoker(
      FontCacheEntry context,
      RequestKey request,
      RequestConfig config,
      SessionProvider provider,
      ResourceResolver resolver
   ) {
      this.context = context;
      this.request = request;
      this.config = config;
      this.provider = provider;
      this.resolver = resolver;
   }

   @Override
   public final Object invoke() {
      // The cast throws ClassCastException if the context holds any other manager type.
      SessionManager3 m = (SessionManager3) this.context.sessionManager;
      ControllerView controller = this.provider.getController();
      RenderableType renderable;
      if (controller != null) {
         renderable = controller.getRequest();
      } else {
         renderable = null;
      }

      return m.invokeTypeTransform(
         this.request,
         RequestConfig.of(this.config, null, false, null, renderable, 31).withResolver(this.resolver.getDefaults())
      );
   }
}
