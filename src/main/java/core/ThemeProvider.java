/*
 * Both getters return R.style.AppTheme; getThemeResId only delegates to getThemeRes.
 */
package core;

import dralalio.launcher.R;

/**
 * The app's theme.
 */
public final class ThemeProvider {
    public int getThemeRes() {
        return R.style.AppTheme;
    }

    public int getThemeResId() {
        return getThemeRes();
    }
}
