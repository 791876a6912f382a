/*
 * Share card data: the user id, nickname, avatar, background and QR-code image addresses, and a
 * share page address, all held as Strings.
 */
package com.raltania.mofang.model;

public class ShareInfo extends BaseVm {
    /**
     * userId : 1
     * userHeadImg : htttp://baidu.com/img/1.jpg
     * bgimage : htttp://baidu.com/img/1.jpg
     * shareQrCode : htttp://baidu.com/test_t1.jpg
     */

    public String userId;
    public String nickName;
    public String userHeadImg;
    public String bgimage;
    public String shareQrCode;
    public String shareH5;
}
