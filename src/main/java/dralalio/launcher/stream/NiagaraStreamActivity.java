/*
 * An activity that also registers as a swipe-to-refresh listener. Its onCreate throws
 * IllegalStateException at once, before calling super.onCreate.
 */
package dralalio.launcher.stream;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;

public final class NiagaraStreamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void onCreate(Bundle savedInstanceState){
        // Nothing after this runs, so no layout or listener is ever set up.
        throw new IllegalStateException("Check failed.");
    }

    // Nothing to refresh: the activity never gets past onCreate.
    @Override
    public void onRefresh() {
    }
}
