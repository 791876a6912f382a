/*
 * Builder fills the caller's side of a request: the position id, page, size, list position and
 * whether the position pays gold. The ad server's side (ad type and slot id), the parent view and
 * the default-ad flag are set afterwards through setters. SdkAdLoader, for example, sets the type
 * and slot before the network request runs. Builder fills a single instance and build returns that
 * same instance, so every build call on one Builder hands out the same object.
 */
package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

/**
 * One ad request: the position asked for and its size, and what the ad server configured for
 * that position (the network's ad type and the network's slot id).
 */
public class BaseAdRequestConfig {

    private int requestPosId;
    private boolean goldPosition;
    private String adPage;
    private int adWidth;
    private int adHeight;
    /**
     * Set by Builder.setPosition and read through getHitAdPostion. It is separate from
     * requestPosId, the ad position id.
     */
    private int position;
    private ViewGroup parentView;
    /**
     * adType and adid stay at 0 and null until the ad server's answer is copied in.
     */
    private int adType;
    private String adid;
    private boolean defaultAd;

    public int getRequestPosid() {
        return requestPosId;
    }

    public boolean isGoldPosition() {
        return goldPosition;
    }

    public String getAdPage() {
        return adPage;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    /**
     * setAdHight writes the same field as Builder.setAdHeight.
     */
    public void setAdHight(int adHeight) {
        this.adHeight = adHeight;
    }

    public int getHitAdPostion() {
        return position;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public boolean isDefaultAd() {
        return defaultAd;
    }

    public void setDefaultAd(boolean defaultAd) {
        this.defaultAd = defaultAd;
    }

    public static class Builder {
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int posId) {
            config.requestPosId = posId;
            return this;
        }

        public Builder setGoldPostion(boolean goldPosition) {
            config.goldPosition = goldPosition;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setAdWidth(int width) {
            config.adWidth = width;
            return this;
        }

        public Builder setAdHeight(int height) {
            config.adHeight = height;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
