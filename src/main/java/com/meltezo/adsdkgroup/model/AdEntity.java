package com.meltezo.adsdkgroup.model;

/**
 * What the ad server says about showing an ad.
 */
public class AdEntity {

    /** How a splash is framed: the seconds it stays and whether it can be skipped. */
    public static class AdInfo {
        public int showSeconds;
        public boolean skippable;
    }
}
