/*
 * Message list for kind "fans", titled with its label; MessageCategory does the fetching and
 * display.
 */
package com.raltania.mofang.controller.home;

public class MessageFans extends MessageCategory {

    public static MessageFans newInstance() {
        return new MessageFans();
    }

    @Override
    protected String kind() {
        return "fans";
    }

    @Override
    protected String title() {
        return "粉丝";
    }
}
