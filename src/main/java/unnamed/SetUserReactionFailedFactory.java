/*
 * Function object that turns a Throwable into a SetUserReactionFailed exception with a null
 * reaction. INSTANCE records arity 1, the owner class and the constructor signature.
 */
package unnamed;

import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException;

public final class SetUserReactionFailedFactory extends FunctionBase implements OneArgFunction {
    public static final SetUserReactionFailedFactory INSTANCE = new SetUserReactionFailedFactory(1, VideoReactionsException.SetUserReactionFailed.class,
            "<init>(Ljava/lang/Throwable;Lru/renritec/multiplatform/shared/video/reactions/model/UserReactionToVideo;)V");

    public SetUserReactionFailedFactory(int arity, Class owner, String signature) {
        super(arity, owner, "<init>", signature, 0);
    }

    @Override
    public final Object invoke(Object throwable) {
        // A non-Throwable argument throws ClassCastException, and the reaction passed to the
        // exception is always null.
        final Throwable cause = (Throwable) throwable;
        return new VideoReactionsException.SetUserReactionFailed(cause, null);
    }
}
