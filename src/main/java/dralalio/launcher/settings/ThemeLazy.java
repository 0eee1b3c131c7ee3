package dralalio.launcher.settings;

import android.content.ComponentCallbacks;

import core.Initializer;
import core.LambdaBase;
import core.Qualifiers;
import core.ScopeParams;
import core.ScopeResolver;
import core.ThemeProvider;

public final class ThemeLazy extends LambdaBase implements Initializer {

    public final ComponentCallbacks callbacks;

    /**
     * Only the callbacks are kept, and the other two arguments are ignored. The ThemeProvider is
     * resolved only when invoke first runs.
     */
    public ThemeLazy(ComponentCallbacks componentCallbacks, ScopeParams scopeParams, Initializer initializer) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ScopeResolver.forContext(this.callbacks).resolve(Qualifiers.of(ThemeProvider.class), null, null);
    }
}
