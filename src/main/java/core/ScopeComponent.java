package core;

/**
 * Marks an Android component whose injected parts come from the app's one Koin through
 * ScopeResolver.
 */
public interface ScopeComponent {
}
