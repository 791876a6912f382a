package com.raltania.mofang.model;

public class CommentItem extends BaseVm {

    /**
     * id : 251206772410875907
     * content : 评论内容
     * userName : 用户昵称点击active
     * createTime : 1588235520000
     * hasLike : false
     * likeNum : 0
     */

    public long id;
    public String content;
    public String userName;
    public String avatar;
    /**
     * Epoch milliseconds, as in the sample 1588235520000, so this needs a long.
     */
    public long createTime;
    public boolean hasLike;
    public long likeNum;
}
