/*
 * Message list for received likes: MessageCategory fetches kind "like" and lists it under this
 * title.
 */
package com.raltania.mofang.controller.home;

public class MessageLike extends MessageCategory {

    public static MessageLike newInstance() {
        return new MessageLike();
    }

    @Override
    protected String kind() {
        return "like";
    }

    @Override
    protected String title() {
        return "收到的赞";
    }
}
