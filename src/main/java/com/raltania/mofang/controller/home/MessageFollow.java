/*
 * Message list for kind "follow"; MessageCategory fetches these messages and shows them under this
 * title.
 */
package com.raltania.mofang.controller.home;

public class MessageFollow extends MessageCategory {

    public static MessageFollow newInstance() {
        return new MessageFollow();
    }

    @Override
    protected String kind() {
        return "follow";
    }

    @Override
    protected String title() {
        return "关注";
    }
}
