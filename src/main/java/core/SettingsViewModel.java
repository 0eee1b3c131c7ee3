/*
 * scopes lives as long as the view model. hostActivity is a public field that this class never
 * sets itself.
 */
package core;

import androidx.lifecycle.ViewModel;

/**
 * The settings screen's state that outlives one activity: the page registry and the activity
 * that shows the pages now.
 */
public final class SettingsViewModel extends ViewModel {
    public final ScopeRegistry scopes = new ScopeRegistry();
    public ScreenHost hostActivity;

    /**
     * Shows the page in the live activity, if there is one.
     */
    public void showPopup(Popup.Config config) {
        // With no host, the request is dropped rather than queued, so that page never shows later.
        if (hostActivity != null) {
            hostActivity.showPopup(config);
        }
    }
}
