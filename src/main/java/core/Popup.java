/*
 * Ties a page's content view to the host's root view. The constructor adds a new empty FrameLayout
 * built on the scope's context, and dispose removes that same view. Config chains pages backwards
 * through previous.
 */
package core;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A settings page on screen: its content view sits in the host's root view until dispose().
 */
public final class Popup {
    public final ScreenHost host;
    public final Config state;
    public final ViewGroup contentView;

    public Popup(ScreenHost host, Config state) {
        this.host = host;
        this.state = state;
        this.contentView = new FrameLayout(state.scope.context);
        // The view is added during construction, so each new Popup is on screen at once and needs
        // one dispose to leave the root view.
        host.getRootView().addView(contentView);
    }

    public void dispose() {
        host.getRootView().removeView(contentView);
    }

    /**
     * Which page to show: its registry, its scope, and the page that back returns to (null for
     * the root).
     */
    public static final class Config {
        public final ScopeRegistry registry;
        public final RootScope scope;
        public final Config previous;

        public Config(ScopeRegistry registry, RootScope scope, Config previous) {
            this.registry = registry;
            this.scope = scope;
            this.previous = previous;
        }
    }
}
