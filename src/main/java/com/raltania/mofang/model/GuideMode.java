/*
 * Describes one app entry: text, logo, package name, download link and cpaAward, with a long id.
 */
package com.raltania.mofang.model;

public class GuideMode extends BaseVm {
    public String title;
    public String description;
    public String logo;
    public String pkgName;
    public String downloadUrl;
    public int cpaAward;
    public long id;
}
