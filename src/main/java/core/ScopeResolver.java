/*
 * Every component gets the same scope, whatever callbacks it passes: the root scope of
 * ComponentHolder.instance's scope registry.
 */
package core;

import android.content.ComponentCallbacks;

import org.koin.core.scope.Scope;

import app.calendar.permission.ComponentHolder;

/**
 * Where an Android component resolves what it injects: the root scope of the app's one Koin.
 */
public final class ScopeResolver {
    private ScopeResolver() {
    }

    public static Scope forContext(ComponentCallbacks callbacks) {
        return ComponentHolder.instance.getScopeRegistry().getRootScope();
    }
}
