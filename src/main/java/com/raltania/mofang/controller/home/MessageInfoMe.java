/*
 * Message list for mentions: it asks the backend for kind "mention" and shows them through
 * MessageCategory.
 */
package com.raltania.mofang.controller.home;

public class MessageInfoMe extends MessageCategory {

    public static MessageInfoMe newInstance() {
        return new MessageInfoMe();
    }

    @Override
    protected String kind() {
        return "mention";
    }

    @Override
    protected String title() {
        return "@我的";
    }
}
