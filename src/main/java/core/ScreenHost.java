/*
 * The host supplies the view model, the screen type and popup display; Popup adds its view to
 * getRootView.
 */
package core;

import android.view.ViewGroup;

/**
 * The activity that shows the settings pages: a page's view goes into its root view.
 */
public interface ScreenHost {
    SettingsViewModel getViewModel();

    int getScreenType();

    void showPopup(Popup.Config config);

    ViewGroup getRootView();
}
