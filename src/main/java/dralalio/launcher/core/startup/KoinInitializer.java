package dralalio.launcher.core.startup;

import android.content.Context;

import app.calendar.permission.ComponentHolder;
import androidx.startup.Initializer;
import org.koin.core.KoinApplication;
import lib.StartupDependencies;
import lib.StartupRunner;

import java.util.List;

import org.koin.core.error.KoinAppAlreadyStartedException;

/**
 * Runs after every initializer listed in StartupDependencies.classes.
 */
public final class KoinInitializer
implements Initializer {
	@Override
	public List<Class<Initializer<?>>> dependencies() {
		return StartupDependencies.classes;
	}

	// Starts the single global Koin application; a second start is rejected.
	@Override
	public Object create(Context context) throws KoinAppAlreadyStartedException {
		StartupRunner startupRunner = new StartupRunner(context);
		Object object = ComponentHolder.lock;
		// The null check and the assignment share one lock, so two concurrent starts cannot both
		// pass the check.
		synchronized (object) {
			KoinApplication application = KoinApplication.Companion.init();
			if (ComponentHolder.instance != null) {
				throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
			}
			// The instance is published before the runner initializes the application.
			ComponentHolder.instance = application.getKoin();
			startupRunner.initialize(application);
			return application;
		}
	}
}
