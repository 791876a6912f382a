/*
 * One page of CommentItem entries with page and size counts. The total is held as a String, not an
 * int.
 */
package com.raltania.mofang.model;

import java.util.ArrayList;

public class CommetPage extends BaseVm {

    /**
     * total : 1
     * page : 1
     * size : 1
     * list : [{"id":251206772410875907,"content":"评论内容","userName":"用户昵称点击active","createTime":1588235520000,"hasLike":false,"likeNum":0}]
     */

    public String total;
    public int page;
    public int size;
    public ArrayList<CommentItem> list;
}
