package com.landavan.juhuang.network;

public class HostUrl {

    public static final String HOST_RELEASEH5 = "https://api.app-host.example/";
    /** The system property juhuang.host, when set, points the app at another server (e.g. a local one). */
        public static String HOST = System.getProperty("juhuang.host", HOST_RELEASEH5);
    /** The system property juhuang.upload.host (host:port), when set, takes Qiniu's form uploads to that server over http. */
    public static String UPLOAD_HOST = System.getProperty("juhuang.upload.host");
    public static String httpUrl = "https://api.web-host.example";
}
