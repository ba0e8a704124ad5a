package unnamed;

/** Base of the search feed's update actions (written from its callers: AddRecommendationsAction extends it, overriding equals, hashCode and toString). */
public abstract class RecommendationsAction {
}
