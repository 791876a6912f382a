package com.raltania.mofang.model;

/**
 * Field names become JSON keys in toString, so renaming one changes that output.
 */
public class Banner extends BaseVm {

    /**
     * id : 1
     * title : banner
     * picUrl : banner
     * type : 1
     * redirect : bannerURL
     * sequence : 1
     */

    public int id;
    public String title;
    public String picUrl;
    public int type;
    public String redirect;
    public int sequence;
}
