/*
 * Factory that holds five dependencies and builds a component from them. It offers no descriptor
 * and returns null for it.
 */
package unnamed;

public final class ServiceFactory4 implements ServiceFactory {
    public final ScreenState3 sourceA;
    public final PlaybackStarter sourceB;
    public final ServiceDependency sourceC;
    public final TermsRepository sourceD;
    public final ServiceConfig sourceE;

    public ServiceFactory4(ScreenState3 screenState3, PlaybackStarter playbackStarter, ServiceDependency serviceDependency, TermsRepository termsRepository, ServiceConfig serviceConfig) {
        this.sourceA = screenState3;
        this.sourceB = playbackStarter;
        this.sourceC = serviceDependency;
        this.sourceD = termsRepository;
        this.sourceE = serviceConfig;
    }

    @Override
    public final ServiceDescriptor descriptor() {
        return null;
    }

    /**
     * Nothing is cached: each call returns a separate PlayerAwareComponentImpl that gets the same
     * five dependencies in constructor order.
     */
    @Override
    public final PlayerAwareComponent create() {
        return new PlayerAwareComponentImpl(this.sourceA, this.sourceB, this.sourceC, this.sourceD, this.sourceE);
    }
}
