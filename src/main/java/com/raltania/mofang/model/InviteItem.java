/*
 * An invite entry that holds a url and its content text as two strings.
 */
package com.raltania.mofang.model;

public class InviteItem extends BaseVm {

    public String url;
    public String content;
}
