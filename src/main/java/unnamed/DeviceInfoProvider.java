/*
 * Singleton whose readValue returns SystemInfo.value() unchanged.
 */
package unnamed;

public final class DeviceInfoProvider {
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    public final int readValue() {
        return SystemInfo.value();
    }
}
