/*
 * Reports the dialog kind it presents and puts a dialog's view on screen; BaseActivity implements
 * it with its root view.
 */
package common;

import android.view.View;

/**
 * Shows the views of dialogs whose kind it presents.
 */
public interface Presenter {
    int kind();

    void show(View view);
}
