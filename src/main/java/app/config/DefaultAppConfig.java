package app.config;

/**
 * The configuration of this build: the product's ids on the backend, its company and support
 * group, and its app ids on the ad networks.
 */
public class DefaultAppConfig {

    public int getId() {
        return 101;
    }

    public String getName() {
        return "mofang";
    }

    public int getCode() {
        return 1;
    }

    public String product() {
        return "mofang";
    }

    public String getProduct() {
        return product();
    }

    public String getCompanyName() {
        return "Raltania";
    }

    public String getQqGroup() {
        return "100200300";
    }

    public String topOnAppId() {
        return "a5f1b2c3d4e5f6";
    }

    public String topOnAppKey() {
        return "k5f1b2c3d4e5f6";
    }

    public String zzAppId() {
        return "zz101";
    }

    public String oneWayAppId() {
        return "ow101";
    }

    public static String ksAppId() {
        return "ks101";
    }

    public static String ttAppId() {
        return "tt101";
    }
}
