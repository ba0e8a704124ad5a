/*
 * Reads JSON either through a tree-processing Processor or through a delegate ValueAdapter taken
 * from ResourceParser, and writes only through the delegate. The delegate is looked up the first
 * time it is needed, using the excluder and the type token. It is then cached in one volatile
 * field that read, write and getSerializationDelegate all share.
 */
package unnamed;

import java.lang.reflect.Type;

public final class DelegatingTypeAdapter extends SerializationDelegatingAdapter {
    public final Processor adapter;
    public final ResourceParser gson;
    public final TypeDescriptor typeToken;
    public final AdapterFactory excluder;
    public final boolean nullSafe;
    /**
     * Volatile so a delegate cached by one thread is seen by others; there is no lock, so threads
     * racing on a null field may each look one up, and the last write stays.
     */
    public volatile ValueAdapter delegate;

    public DelegatingTypeAdapter(Processor treeTypeAdapter, ResourceParser gson, TypeDescriptor typeDescriptor, AdapterFactory adapterFactory, boolean nullSafe) {
        new PropertyDescriptorFactory((byte) 9);
        this.adapter = treeTypeAdapter;
        this.gson = gson;
        this.typeToken = typeDescriptor;
        this.excluder = adapterFactory;
        this.nullSafe = nullSafe;
    }

    @Override
    public final Object read(JsonInput input) {
        Processor treeTypeAdapter = this.adapter;
        if (treeTypeAdapter == null) {
            ValueAdapter valueAdapter = this.delegate;
            if (valueAdapter == null) {
                valueAdapter = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
                this.delegate = valueAdapter;
            }
            return valueAdapter.read(input);
        }
        // With a processor, the input is first parsed into a JsonNode tree; when nullSafe is set,
        // a JSON null node returns null without calling the processor.
        JsonNode element = ComposeUiHelpers.parseJsonElement(input);
        if (this.nullSafe) {
            element.getClass();
            if (element instanceof JsonNullNode) {
                return null;
            }
        }
        TypeDescriptor typeDescriptor = this.typeToken;
        Type type = typeDescriptor.type;
        return treeTypeAdapter.process(element);
    }

    @Override
    public final void write(JsonOutput output, Object obj) {
        // Writing never uses the processor, even when one is set.
        ValueAdapter valueAdapter = this.delegate;
        if (valueAdapter == null) {
            valueAdapter = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
            this.delegate = valueAdapter;
        }
        valueAdapter.write(output, obj);
    }

    @Override
    public final ValueAdapter getSerializationDelegate() {
        ValueAdapter valueAdapter = this.delegate;
        if (valueAdapter != null) {
            return valueAdapter;
        }
        ValueAdapter created = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
        this.delegate = created;
        return created;
    }
}
