package dralalio.launcher.settings;

import androidx.activity.ComponentActivity;

import core.Initializer;
import core.LambdaBase;

public final class ViewModelStoreLazy extends LambdaBase implements Initializer {

    public final ComponentActivity activity;

    /**
     * Stores the activity and reads from it only in invoke, because SettingsActivity builds this
     * in its constructor.
     */
    public ViewModelStoreLazy(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object invoke() {
        return this.activity.IojmeMMZiY5v();
    }
}
