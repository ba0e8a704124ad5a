/*
 * Builds one xe9 package fragment provider from bundled resources. For each package name in did.q
 * it opens a stream through gh1 and turns each stream it finds into a provider. It then builds a
 * single pw3 components object around that xe9 and gives it to every provider before returning the
 * xe9.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Set;

public final class BuiltInsLoader implements ch1 {
    public final gh1 resourceLoader = new gh1();

    public final xe9 loadPackages(Storage storage, zi8 builtInsModule, Iterable classDescriptorFactories, av9 platformDependentDeclarationFilter, ItemQuery additionalClassPartsProvider, boolean flag) {
        Set packageNames = did.q;
        // Function object bound to resourceLoader's loadResource(String); invoking it with a path
        // yields an InputStream or null.
        EventDispatcher3 loader = new EventDispatcher3(1, this.resourceLoader, gh1.class, "loadResource", "loadResource(Ljava/lang/String;)Ljava/io/InputStream;", 0, (byte) 17);
        Iterable iterable = (Iterable) packageNames;
        ArrayList providers = new ArrayList<>();
        for (ClassMapping classMapping : (Iterable<ClassMapping>) iterable) {
            InputStream inputStream = (InputStream) loader.invoke(zg1.a(classMapping));
            eh1 provider;
            // A package whose stream is null gets no provider and is left out of the xe9.
            if (inputStream != null) {
                provider = ComposeHelper.n(classMapping, storage, builtInsModule, inputStream);
            } else {
                provider = null;
            }
            if (provider != null) {
                providers.add(provider);
            }
        }
        xe9 packageFragmentProvider = new xe9(providers);
        b5e notFoundClasses = new b5e(storage, builtInsModule);
        zg1 protocol;
        pw3 components = new pw3(storage, builtInsModule, new yj3(packageFragmentProvider, (byte) 7), new c88(builtInsModule, notFoundClasses, protocol = zg1.m), packageFragmentProvider, classDescriptorFactories, notFoundClasses, additionalClassPartsProvider, platformDependentDeclarationFilter, protocol.a, null, new BundleCodec(storage), 851968);
        // This runs only once the components exist, because pw3 wraps the fragment provider that
        // holds these same providers.
        for (eh1 provider : (ArrayList<eh1>) providers) {
            provider.E0(components);
        }
        return packageFragmentProvider;
    }
}
