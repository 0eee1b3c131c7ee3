package dralalio.launcher.settings;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import core.ScopeResolver;
import core.StartupTracker;

public final class StartupLazy extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    /**
     * Only the callbacks are kept, and the other two arguments are ignored. The StartupTracker is
     * resolved only when invoke first runs.
     */
    public StartupLazy(ComponentCallbacks componentCallbacks, Qualifier scopeParams, Function0 initializer) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ScopeResolver.forContext(this.callbacks).get(Reflection.getOrCreateKotlinClass(StartupTracker.class), null, null);
    }
}
