/*
 * Holds the user's targeting fields as public fields and fills them through Builder. Builder keeps
 * a single instance and returns that instance from build.
 */
package com.meltezo.adsdkgroup.hit;

/**
 * Who sees the ads: the ad server targets and counts by these.
 */
public class UserProperty {

    public int appid;
    public long userid;
    public String activeChannel;
    public boolean anonymous;
    public boolean filterRegion;
    public Double[] location;
    public String vestPackge;
    public String product;

    /**
     * This is the only setter on the built object; every other field changes through Builder or by
     * direct field access.
     */
    public void setUserid(long userid) {
        this.userid = userid;
    }

    public static class Builder {
        private final UserProperty property = new UserProperty();

        public Builder setAppid(int appid) {
            property.appid = appid;
            return this;
        }

        public Builder setUserid(long userid) {
            property.userid = userid;
            return this;
        }

        public Builder setActiveChannel(String channel) {
            property.activeChannel = channel;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            property.anonymous = anonymous;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            property.filterRegion = filterRegion;
            return this;
        }

        public Builder setLocation(Double[] location) {
            property.location = location;
            return this;
        }

        public Builder setVestPackge(String vestPackge) {
            property.vestPackge = vestPackge;
            return this;
        }

        public Builder setProduct(String product) {
            property.product = product;
            return this;
        }

        /**
         * build returns the builder's own instance, not a copy, so using the Builder again after
         * build changes the object already handed out.
         */
        public UserProperty build() {
            return property;
        }
    }
}
