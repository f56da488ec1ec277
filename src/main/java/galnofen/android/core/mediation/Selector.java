package galnofen.android.core.mediation;

/**
 * Hands out mediation tokens, "plugin" or "plugin:feature", in try order; null when used up.
 */
public interface Selector {

	String next();
}
