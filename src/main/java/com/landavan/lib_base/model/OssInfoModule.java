package com.landavan.lib_base.model;

/**
 * OSS post-policy form fields for a direct upload to host; object keys start with dir.
 */
public class OssInfoModule {
    public String accessid;
    public String policy;
    public String signature;
    public String dir;
    public String host;
}
