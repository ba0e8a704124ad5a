/*
 * Two-way factory chosen by constructor argument order. A (module, provider) call sets id 0 and
 * builds a ContextComponent, while a (provider, module) call sets id 1 and builds a
 * DispatchedComponent. Every get() call builds a new instance from the module instance and the
 * provider's current value.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements SharedEffect {
   public final byte factoryId;
   public final DependencyModule module;
   public final ValueProvider3 provider;

   public ProviderFactory(DependencyModule module, SharedEffect provider) {
      this.factoryId = 0;
      this.module = module;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      byte factoryId = this.factoryId;
      DependencyModule module = this.module;
      ValueProvider3 provider = this.provider;
      // Any id other than 0 takes the DispatchedComponent path, with the module instance used as
      // its context.
      switch(factoryId) {
      case 0:
         return new ContextComponent((Context)module.instance, (ComponentConfig)provider.get());
      default:
         ah0 info = (ah0)provider.get();
         z03 context = (z03)module.instance;
         return new DispatchedComponent(info, context);
      }
   }

   public ProviderFactory(SharedEffect provider, DependencyModule module) {
      this.factoryId = 1;
      this.provider = provider;
      this.module = module;
   }
}
