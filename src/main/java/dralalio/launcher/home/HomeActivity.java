package dralalio.launcher.home;

import android.os.Bundle;
import android.view.ViewGroup;

import common.BaseActivity;
import dralalio.launcher.R;

/**
 * The home screen of this launcher: it presents the app's dialogs and prompts.
 */
public final class HomeActivity extends BaseActivity {
    public ViewGroup rootView;

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public int getDialogStyle() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getAppComponent().themeProvider.getThemeRes());
        setContentView(R.layout.empty_activity);
        rootView = findViewById(R.id.root_view);
    }
}
