package unnamed;

/** The feed's video-click analytics helper as a type (written from its one implementation, ResourceAnalyticsHelper, whose callers use only its fields and static getters). */
public interface ResourceAnalyticsContract {
}
