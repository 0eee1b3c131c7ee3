package dralalio.launcher.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;

import dralalio.launcher.R;

import org.koin.core.Koin;
import core.BackHandler;
import common.BaseActivity;
import core.ConstructorMarker;
import core.EventLogger;
import app.calendar.permission.IntentFlags;
import kotlin.Lazy;
import core.LazyFactory;
import core.LayoutFactory;
import common.ErrorReporter;
import core.Popup;
import core.PreferenceWriter;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import core.RootScope;
import core.ScopeAccessor;
import core.ScopeComponent;
import core.ScopeOwner;
import core.ScopeRegistry;
import core.ScreenHost;
import core.SettingsViewModel;
import core.StartupTracker;
import core.ThemeProvider;
import app.calendar.permission.ToastUtils;
import app.calendar.permission.ErrorToast;
import app.calendar.permission.TransitionOptions;
import app.calendar.permission.ViewUtils;
import core.ViewModelProviderLazy;

public final class SettingsActivity extends BaseActivity implements ScreenHost, ScopeComponent {

    public static final SettingsLauncher Companion = new SettingsLauncher(null);

    public final Lazy viewModel;
    public final Lazy backHandler = LazyFactory.create(1, new BackHandlerLazy(this, null, null));
    public final Lazy themeProvider = LazyFactory.create(1, new ThemeLazy(this, null, null));
    public final Lazy startupTracker = LazyFactory.create(1, new StartupLazy(this, null, null));
    public ViewGroup rootView;
    public Popup popup;

    public SettingsActivity() {
        ViewModelFactoryLazy factoryLazy = new ViewModelFactoryLazy(this);
        this.viewModel = new ViewModelProviderLazy<>(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new ViewModelStoreLazy(this), factoryLazy);
    }

    @Override
    public SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModel.getValue();
    }

    @Override
    public int getScreenType() {
        return 2;
    }

    @Override
    public boolean handleBack() {
        // popup is first assigned in onCreate, so this throws NullPointerException if called
        // before it.
        // Go back to the previous page if there is one.
        Popup.Config previous = popup.state.previous;
        boolean handled;
        if (previous == null) {
            handled = false;
        } else {
            popup.host.getViewModel().showPopup(previous);
            handled = true;
        }
        // When there is no previous page, back goes to the BackHandler and false tells the caller
        // it was not consumed here.
        if (handled) {
            return true;
        }
        ((BackHandler) this.backHandler.getValue()).onBack();
        return false;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow finish() so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // An inflater takes a factory only once, so ours is installed only when none is set. If
        // another one is already there, an error is logged instead.
        if (layoutInflater.getFactory() == null) {
            layoutInflater.setFactory2(new LayoutFactory(this));
        } else if (!(layoutInflater.getFactory2() instanceof LayoutFactory)) {
            ErrorReporter.logError("The Activity's LayoutInflater already has a Factory installed so we can not install Niagara's");
        }
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the layout inflates with it.
        setTheme(((ThemeProvider) this.themeProvider.getValue()).getThemeRes());
        setContentView(R.layout.settings_activity);
        this.rootView = (ViewGroup) findViewById(R.id.root_view);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // The stable-layout and fullscreen-layout flags let content draw behind the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ScopeRegistry registry = getViewModel().scopes;
        RootScope scope = registry.createScope(this, new RootScope.Args(this, "root"));
        this.popup = registry.createPopup(this, new Popup.Config(registry, scope, null));
        // Lets the view model reach the live activity. onDestroy clears it again.
        getViewModel().hostActivity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        popup.dispose();
        SettingsViewModel viewModel = getViewModel();
        // Clears the reference only if it still points here, so a newer instance that registered
        // itself keeps its link.
        if (Intrinsics.areEqual(viewModel.hostActivity, this)) {
            viewModel.hostActivity = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((StartupTracker) this.startupTracker.getValue()).markOpened();
        popup.state.registry.onStart();
    }

    @Override
    public void showPopup(Popup.Config config) {
        // The old page is disposed before the new one is created, so only one is ever live.
        popup.dispose();
        this.popup = config.registry.createPopup(this, config);
        // Fade and scale the new page in.
        ViewGroup contentView = popup.contentView;
        contentView.setAlpha(0.0F);
        // 0.9345794 is 1/1.07. The page starts transparent at about 93.5% size, waits 175 ms, then
        // grows to full size over 175 ms, 350 ms in all.
        contentView.setScaleX(0.9345794F);
        contentView.setScaleY(0.9345794F);
        ViewPropertyAnimator animator = contentView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F)
                .setStartDelay(175L).setDuration(175L);
        // withLayer renders the view into a hardware layer only while the animation runs.
        animator.setInterpolator(TransitionOptions.interpolator).withLayer();
    }

    /**
       Opens the settings screen, marking it as opened and logging the event.
    */
    public static final class SettingsLauncher implements ScopeAccessor {
        public SettingsLauncher(ConstructorMarker marker) {
        }

        public final void openSettings(final Context context, View view) {
            boolean scoped = (Object) this instanceof ScopeOwner;
            SharedPreferences preferences = (SharedPreferences) (scoped
                    ? ((ScopeOwner) (Object) this).getScope()
                    : getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            // Writes the flag only when it is not already true, so later opens cause no extra
            // write.
            if (!preferences.getBoolean("dralalio.launcher.key.SETTINGS_OPENED", false)) {
                PreferenceWriter.putBoolean(preferences, "dralalio.launcher.key.SETTINGS_OPENED", true);
            }
            ((EventLogger) (scoped
                    ? ((ScopeOwner) (Object) this).getScope()
                    : getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null)).logEvent("hsi_open_settings");
            final Intent intent = new Intent(context, SettingsActivity.class);
            IntentFlags.apply(intent, false);
            // With no view there are no source bounds, and options gets null as well.
            intent.setSourceBounds(view == null ? null : ViewUtils.getBounds(view));
            Bundle options = TransitionOptions.INSTANCE.makeOptions(view);
            if (options == null) {
                options = TransitionOptions.INSTANCE.makeDefaultOptions(context);
            }
            // A failed start never reaches the caller. A missing activity gets its own message,
            // and any other failure gets the generic error toast.
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException unused) {
                ToastUtils.show(context, R.string.error_app_not_available);
            } catch (Exception e) {
                ErrorToast.show(context, R.string.error_unknown, e);
            }
        }

        @Override
        public Koin getKoin() {
            return ScopeAccessor.DefaultImpls.getKoin(this);
        }
    }
}
