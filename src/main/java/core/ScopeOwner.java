/*
 * Implementers hand out their own Koin Scope through getScope.
 */
package core;

import org.koin.core.scope.Scope;

/**
 * A class with a Koin scope of its own, which its lookups use instead of the root scope.
 */
public interface ScopeOwner {
    Scope getScope();
}
