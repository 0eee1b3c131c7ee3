/*
 * Holds a page's context and name. Args carries the same two values into
 * ScopeRegistry.createScope, which copies them into a new RootScope.
 */
package core;

import android.content.Context;

/**
 * The scope of a settings page, known by its name ("root" for the first page).
 */
public final class RootScope {
    public final Context context;
    public final String name;

    public RootScope(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static final class Args {
        public final Context context;
        public final String name;

        public Args(Context context, String name) {
            this.context = context;
            this.name = name;
        }
    }
}
