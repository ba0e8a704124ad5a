/*
 * Builds a BuiltAudioSink once, filling in defaults for any parts the caller left unset. A
 * processor chain left unset becomes an empty MultiTypeHolder. If no qm0 sink was supplied,
 * capabilities and format get defaults and a csc configuration is assembled to create one. If a
 * sink was supplied, capabilities and format must not have been set.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessorChain;
import androidx.media3.common.util.Assertions;

public final class AudioSinkBuilder {
    public final Context context;
    public final ol0 fallbackSink;
    public TaggedValue audioFormat;
    public ComponentHolder capabilities;
    public qm0 audioSink;
    public AudioProcessorChain audioProcessorChain;
    public boolean built;

    /**
     * A second call throws IllegalStateException, because built is set on the first call.
     */
    public BuiltAudioSink build() {
        Assertions.checkState(!this.built);
        this.built = true;

        if (this.audioProcessorChain == null) {
            this.audioProcessorChain = new MultiTypeHolder(new AudioProcessor[0]);
        }

        if (this.audioSink == null) {
            Context context = this.context;
            if (this.capabilities == null) {
                this.capabilities = new ComponentHolder(context, (byte) 6);
            }

            if (this.audioFormat == null) {
                this.audioFormat = TaggedValue.BOOLEAN_TAG;
            }

            csc builder = new csc();
            ol0 fallback = null;
            // With a null context both builder.a and appContext are null, so builder.d ends up as
            // fallbackSink, which the constructor set to ol0.f. With a non-null context this code
            // leaves builder.d untouched.
            builder.a = context != null ? context.getApplicationContext() : null;
            builder.c = TaggedValue.BOOLEAN_TAG;
            if (context == null) {
                builder.d = ol0.f;
            }
            if (context == null) {
                fallback = this.fallbackSink;
            }
            Context appContext = (Context) builder.a;
            if (appContext == null) {
                builder.d = fallback;
            }
            ComponentHolder holder = (ComponentHolder) (builder.b = this.capabilities);
            builder.c = this.audioFormat;
            if (holder == null) {
                builder.b = new ComponentHolder(appContext, (byte) 6);
            }

            this.audioSink = new qm0(builder);
        } else {
            // A caller-supplied sink cannot be combined with capabilities or a format; either one
            // being set throws IllegalStateException.
            Assertions.checkState(this.capabilities == null);
            Assertions.checkState(this.audioFormat == null);
        }

        return new BuiltAudioSink(this);
    }

    public AudioSinkBuilder(Context context) {
        this.context = context;
        this.fallbackSink = ol0.f;
    }
}
