/*
 * A stream element that adds a source description, an output-format lookup, an encoder, options
 * and a config to the StreamBase state, and its getters return these same references. copyWith
 * builds a new instance that shares these five values but takes a new parent, context, matcher and
 * component count, and it then copies the mutable state field across. The short public constructor
 * passes a null parent stage and null dependencies to the full constructor.
 */
package unnamed;

public final class ChainedStream extends StreamBase implements SourcedStream {

    public final SourceInfo source;


    public final ResourceLookup2 format;


    public final Encoder encoder;


    public final StreamOptions options;

    public final Describable config;

    /**
     * Constructor for an element with no parent stage; its null dependencies become
     * Dependencies.EMPTY in the full constructor.
     */
    public ChainedStream(Context2 module, TypeSet typeMatcherProvider, Name name, int components, SourceInfo infoProvider, ResourceLookup2 outputFormat, Encoder stages, StreamOptions options, Describable config) {
        this(module, null, typeMatcherProvider, name, components, infoProvider, outputFormat, stages, options, config, null);
    }

    @Override
    public final ResourceLookup2 getOutputFormat() {
        return this.format;
    }

    @Override
    public final Describable getConfig() {
        return this.config;
    }

    @Override
    public final StreamElement copyWith(int components, TypeSet injectMatcher, Context2 proto, Element3 parent, Name renamed, Dependencies dependencies) {

        // A component count of zero is rejected; throw null raises a NullPointerException.
        if (components == 0) {
            throw null;
        }
        // The parent must be a StreamBase, or this cast throws ClassCastException.
        StreamBase stage = (StreamBase) parent;
        // Without a new name the copy keeps this element's name, and getClass() makes a null
        // current name fail here with a NullPointerException.
        if (renamed == null) {
            renamed = getName();
            renamed.getClass();
        }
        Name name1 = renamed;
        ChainedStream stream = new ChainedStream(proto, stage, injectMatcher, name1, components, source, format, encoder, options, config, dependencies);
        // state is not a constructor argument, so it is assigned after construction so the copy
        // keeps the original's current state.
        stream.state = state;
        return stream;
    }

    public final SourceInfo getSourceInfo() {
        return this.source;
    }

    /**
     * Returns the same object as getSourceInfo, so media info and source info are one value.
     */
    @Override
    public final MessageLite getMediaInfo() {
        return getSourceInfo();
    }

    @Override
    public final Encoder getEncoder() {
        return this.encoder;
    }

    public ChainedStream(Context2 module, StreamBase intermediate, TypeSet typeMatcherProvider, Name name, int components, SourceInfo infoProvider, ResourceLookup2 outputFormat, Encoder stages, StreamOptions options, Describable config, Dependencies dependencies) {
        // Null dependencies are replaced by Dependencies.EMPTY, so the base class never receives
        // null.
        super(module, intermediate, typeMatcherProvider, name, components, (dependencies == null) ? Dependencies.EMPTY : dependencies);
        this.source = infoProvider;
        this.format = outputFormat;
        this.encoder = stages;
        this.options = options;
        this.config = config;
    }
}
