/*
 * One supervisor profile: identity, photo, level and label name, domain, a type list, introduction
 * text, a video, and a list of cases, each with a name, text, video and cover.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class SuperModule {
    public String name;
    public String jobNumber;
    public String photo;
    public int supervisorLevel;
    public String supervisorLableName;
    public String domain;
    public List<String> types;
    public String introduceText;
    public String video;
    public List<casesModule> cases;

    public static class casesModule {
        public String caseName;
        public String caseText;
        public String caseVideo;
        public String cover;
    }
}
