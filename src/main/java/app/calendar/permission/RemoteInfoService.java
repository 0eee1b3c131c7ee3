/*
 * Binder interface exposing an info object and an integer code through two remote calls.
 */
package app.calendar.permission;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteInfoService extends IInterface {
    RemoteServiceInfo getInfo() throws RemoteException;

    int getCode() throws RemoteException;
}
