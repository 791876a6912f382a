package app.config;

/**
 * Holds the configuration of this build of the app.
 */
public class ConfigHolder {

    public static final ConfigHolder instance = new ConfigHolder();

    private DefaultAppConfig config;

    public void init() {
        config = new DefaultAppConfig();
    }

    public static DefaultAppConfig getConfig() {
        if (instance.config == null) {
            instance.init();
        }
        return instance.config;
    }
}
