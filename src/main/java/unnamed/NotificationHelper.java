/*
 * Holds the system NotificationManager, fetched once at construction from the given context by the
 * notification service name.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {

	public final NotificationManager notificationManager;

	static {
		new HashSet<>();
	}

	public NotificationHelper(Context context) {
		this.notificationManager = (NotificationManager) context.getSystemService("notification");
	}
}
