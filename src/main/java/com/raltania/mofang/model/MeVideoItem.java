/*
 * A video card model whose url, uploaderId, converUrl and likeNums start with fixed sample values.
 * Any of these fields left unset by the data keeps its sample value.
 */
package com.raltania.mofang.model;

public class MeVideoItem extends BaseVm {


    /**
     * title : 我的上传
     * uploaderId : 1545
     * likeNums : 2152
     */

    public String title;
    public String url = "http://media-test.example/20200402/shua_crawler/C05513FC01814C49AD7F5607FADEF0FD.mp4.h265.mp4";
    public int uploaderId = 1545;
    public String converUrl = "http://media-test.example/20200402/shua_crawler/C05513FC01814C49AD7F5607FADEF0FD.thumb.jpg";
    public int likeNums = 46539;
}
