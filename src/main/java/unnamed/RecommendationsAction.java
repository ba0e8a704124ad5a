package unnamed;

public abstract class RecommendationsAction {
}
