package app.device;

/**
 * What the device reports about itself: the install channel, its id and the risk-control token
 * ("black box") that the backend asks for on login.
 */
public class DeviceInfo {
    public static String channel = "";
    public static String deviceId = "";
    public static String blackBox = "";
}
