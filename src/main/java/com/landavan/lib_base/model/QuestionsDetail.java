/*
 * One question's detail: names, photo, supervisorId, project address, content and a list of image
 * strings.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class QuestionsDetail {
    public String name;
    public String username;
    public String photo;
    public int supervisorId;
    public String projectAddress;
    public String content;
    public List<String> images;
}
