/*
 * Runs as an androidx.startup initializer that builds one Koin application, publishes its Koin
 * into ComponentHolder and passes the application to StartupRunner. The null check and the publish
 * share ComponentHolder.lock, so a second create, whether concurrent or later, throws instead of
 * replacing the instance.
 */
package dralalio.launcher.core.startup;

import android.content.Context;

import app.calendar.permission.ComponentHolder;
import androidx.startup.Initializer;
import org.koin.core.KoinApplication;
import lib.StartupDependencies;
import lib.StartupRunner;

import java.util.List;

import org.koin.core.error.KoinApplicationAlreadyStartedException;

public final class KoinInitializer
implements Initializer {
	@Override
	public List<Class<Initializer<?>>> dependencies() {
		// androidx.startup runs every initializer in this list before it calls create.
		return StartupDependencies.classes;
	}

	// Starts the single global Koin application; a second start is rejected.
	@Override
	public Object create(Context context) {
		StartupRunner startupRunner = new StartupRunner(context);
		synchronized (ComponentHolder.lock) {
			KoinApplication application = KoinApplication.Companion.init();
			if (ComponentHolder.instance != null) {
				// rethrow always throws; the leading throw only tells the compiler that this
				// branch ends.
				throw KoinInitializer.<RuntimeException>rethrow(new KoinApplicationAlreadyStartedException("A Koin Application has already been started"));
			}
			ComponentHolder.instance = application.getKoin();
			startupRunner.initialize(application);
			return application;
		}
	}

	// Koin's exception is checked in Java, which androidx.startup's create does not declare.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T rethrow(Throwable e) throws T {
		// Because of erasure the cast does nothing at run time, so e is thrown unchanged.
		throw (T) e;
	}
}
