/*
 * A two-argument Kotlin function object that ignores both arguments and returns Unit, shared
 * through one instance.
 */
package app.calendar.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The action of a button that only closes its dialog: the click itself dismisses it.
 */
public final class DismissAction extends Lambda implements Function2 {

    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        // The arity passed to Lambda is 2, matching Function2's invoke.
        super(2);
    }

    @Override
    public Object invoke(Object dialog, Object view) {
        return Unit.INSTANCE;
    }
}
