package unnamed;

/**
 * A suspended operation that can be resumed, completed, checked or cancelled.
 */
public interface Resumable {
    void attachHandler(OneArgFunction oneArgFunction);

    Object completeResume(Object obj);

    boolean isActive();

    boolean cancel(Throwable th);

    Object tryResume(ResumeContext resumeContext, Object obj);
}
