package com.landavan.juhuang.network;

public class HostUrl {

    public static final String HOST_RELEASEH5 = "https://api.app-host.example/";
        public static String HOST = HOST_RELEASEH5;
    public static String httpUrl = "https://api.web-host.example";
}
