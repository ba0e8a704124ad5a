package unnamed

/**
 * The showcase interaction mediator as the project info view resolves it from the dependency
 * container (written from that view's calls, which only hold it): [SharedEventState] is the one.
 */
interface ProjectInfoRepoRef
