package com.raltania.mofang.model;

/**
 * 消息通知
 */
public class MessageItem extends BaseVm {

    /**
     * id : 441029
     * time : 1586849957000
     * content : 你是不是魔鬼啊
     */

    public int id;
    /**
     * Epoch milliseconds, as in the sample 1586849957000, hence a long.
     */
    public long time;
    public String content;
}
