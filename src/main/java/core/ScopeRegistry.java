/*
 * Each create call returns a fresh object and keeps no record of it, so two calls with equal args
 * give two separate scopes.
 */
package core;

/**
 * The registry of the settings pages: makes each page's scope and the Popup that shows it.
 */
public final class ScopeRegistry {
    /**
     * Set once the host activity has started.
     */
    public boolean started;

    public RootScope createScope(ScreenHost host, RootScope.Args args) {
        return new RootScope(args.context, args.name);
    }

    public Popup createPopup(ScreenHost host, Popup.Config config) {
        return new Popup(host, config);
    }

    /**
     * started stays true once set; nothing in this class clears it.
     */
    public void onStart() {
        started = true;
    }
}
