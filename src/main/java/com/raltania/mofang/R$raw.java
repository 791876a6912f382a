/*
 * Holds five fixed integer identifiers for raw resources, one public constant per resource name.
 */
package com.raltania.mofang;

public final class R$raw {
    public static final int heart = 0x7f0e0000;
    public static final int keep = 0x7f0e0001;
    public static final int like = 0x7f0e0002;
    public static final int smile = 0x7f0e0003;
    public static final int star = 0x7f0e0004;
}
