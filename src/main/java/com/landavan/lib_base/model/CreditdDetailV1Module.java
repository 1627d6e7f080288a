/*
 * Holds text fields only; cover, image and video are plain strings, null when unset.
 */
package com.landavan.lib_base.model;

public class CreditdDetailV1Module {
    public String title;
    public String content;
    public String cover;
    public String image;
    public String video;
    public String gmtCreated;
    public String knowledgeContent;
    public String knowledgeVideo;
}
