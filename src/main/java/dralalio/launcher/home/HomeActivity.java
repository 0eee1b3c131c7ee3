package dralalio.launcher.home;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.permission.PromptItem;
import common.BaseActivity;
import dralalio.launcher.R;

/**
 * The home screen of this launcher: it presents the app's dialogs and prompts.
 */
public final class HomeActivity extends BaseActivity {
    public ViewGroup rootView;
    public LinearLayout promptsView;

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
        getLifecycle().addObserver(getAppComponent().widgetHost);
        setTheme(getAppComponent().themeProvider.getThemeRes());
        setContentView(R.layout.empty_activity);
        rootView = findViewById(R.id.root_view);
        promptsView = new LinearLayout(this);
        promptsView.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(promptsView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAppComponent().promptDispatcher.listener = this::showPrompts;
        getAppComponent().lifecycleCallbacks.onResume();
        showPrompts();
    }

    @Override
    protected void onPause() {
        getAppComponent().promptDispatcher.listener = null;
        getAppComponent().lifecycleCallbacks.onPause();
        super.onPause();
    }

    /**
     * One row per dispatched prompt: its title with its icon, and its button, which runs its action.
     */
    private void showPrompts() {
        promptsView.removeAllViews();
        for (PromptItem item : getAppComponent().promptDispatcher.prompts.values()) {
            TextView title = new TextView(this);
            title.setText(item.title);
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
            Button button = new Button(this);
            button.setText(item.buttonText);
            button.setOnClickListener(v -> item.onClick.invoke(item, v));
            promptsView.addView(title);
            promptsView.addView(button);
        }
    }
}
