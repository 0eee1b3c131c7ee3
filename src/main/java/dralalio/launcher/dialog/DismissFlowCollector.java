/*
 * A Kotlin two-argument function that takes a dialog scope and a button and passes the button on
 * to an Emitter.
 */
package dralalio.launcher.dialog;

import kotlin.jvm.functions.Function2;
import lib.DialogScope;
import lib.Emitter;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DismissFlowCollector extends Lambda
implements Function2 {
	public final Emitter<DialogButton> collector;

	public DismissFlowCollector(Emitter<? super DialogButton> emitter) {
		// Arity 2 matches the two parameters of invoke.
		super(2);
		// The cast only narrows the generic type; emitting DialogButton values still suits an
		// emitter of any supertype.
		collector = (Emitter<DialogButton>) emitter;
	}

    // Forwards the pressed button to the collector.
    @Override
    public Object invoke(Object scopeObject, Object buttonObject) {
        DialogScope scope = (DialogScope) scopeObject;
        DialogButton button = (DialogButton) buttonObject;
        collector.emit(button);
        // Returns Unit because the function is used as a Unit-returning Kotlin lambda.
        return Unit.INSTANCE;
    }
}
