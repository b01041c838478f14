/*
 * Acts as an Android service connection for one of two owners, chosen by type. Type 0 serves a
 * Room invalidation client: it registers a callback when the service connects and drops the
 * service on disconnect. Any other type logs the event and posts a task to the manager's handler,
 * so the follow-up work runs there rather than inside the binder callback. delegate must match the
 * type, because each branch casts it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class InvalidationServiceConnection implements ServiceConnection {

    public final int type;
    public final Object delegate;

    public InvalidationServiceConnection(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        switch (this.type) {
            case 0: {
                // These getClass calls throw NullPointerException when name or binder is null.
                name.getClass();
                binder.getClass();
                InvalidationService invalidationService = (InvalidationService) this.delegate;
                int version = RoomConstants.VERSION;
                // A binder in the same process yields its local interface directly; otherwise a
                // proxy wraps the remote binder for calls across processes.
                IInterface localInterface = binder.queryLocalInterface(IMultiInstanceInvalidationService.DESCRIPTOR);
                IMultiInstanceInvalidationService service;
                if (localInterface != null && localInterface instanceof IMultiInstanceInvalidationService) {
                    service = (IMultiInstanceInvalidationService) localInterface;
                } else {
                    InvalidationServiceProxy proxy = new InvalidationServiceProxy();
                    service = proxy;
                    proxy.remote = binder;
                }

                invalidationService.service = service;

                try {
                    // The returned id is stored on the client. If registration throws
                    // RemoteException, the error is only logged, the service stays set and
                    // callbackId keeps its earlier value.
                    invalidationService.callbackId = service.registerCallback(invalidationService.onMessage, invalidationService.appId);
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                }
                return;
            }
            default: {
                ServiceConnectionManager manager = (ServiceConnectionManager) this.delegate;
                manager.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", name);
                // The task takes this connection and the binder and runs later on the manager's
                // handler.
                ServiceConnectedTask task = new ServiceConnectedTask(this, binder);
                manager.getHandler().post(task);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (this.type) {
            case 0:
                name.getClass();
                ((InvalidationService) this.delegate).service = null;
                return;
            default: {
                ServiceConnectionManager manager = (ServiceConnectionManager) this.delegate;
                manager.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
                ServiceDisconnectedTask task = new ServiceDisconnectedTask(this, 0);
                manager.getHandler().post(task);
            }
        }
    }
}
