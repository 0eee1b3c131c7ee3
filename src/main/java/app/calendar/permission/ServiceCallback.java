/*
 * Binder interface for delivering Bundles to a peer, singly, as a pair, or as a list; none of its
 * methods declares RemoteException.
 */
package app.calendar.permission;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ServiceCallback extends IInterface {
    void sendBundles(Bundle bundle, Bundle bundle2);

    void sendBundle(Bundle bundle);

    void updateBundles(Bundle bundle, Bundle bundle2);

    void sendBundleList(List<Bundle> list);
}
