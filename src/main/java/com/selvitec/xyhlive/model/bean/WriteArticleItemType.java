/*
 * Defines the four string tags that label article content blocks: text, location, image and video.
 */
package com.selvitec.xyhlive.model.bean;

public class WriteArticleItemType {

    public static final String TXT = "txt";
    public static final String LOCATION = "location";
    public static final String IMG = "img";
    public static final String VIDEO = "video";
}
