package com.raltania.mofang.model;

import java.io.Serializable;

/**
 * Serializable; every field is a primitive or String, and a field of a non-serializable type would
 * break serialization.
 */
public class VideoItem extends BaseVm implements Serializable {
    /**
     * id : 1
     * likeNum : 0
     * description : 首次上传
     * commentNum : 0
     * nickname : 测试账号02
     * uploaderId : 4
     * hasLike : false
     * hasAttention : false
     */

    public int id;
    public String url;
    public long likeNum;
    public String description;
    public long commentNum;
    public String thumb;
    public String nickname;
    public int uploaderId;
    public boolean hasLike;
    public boolean hasAttention;
    public String avatar;
}
