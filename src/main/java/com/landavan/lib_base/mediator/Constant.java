/*
 * Holds shared string constants: two package-name strings, key strings named for token, login
 * user, code, OSS and device data, and the folder name used for saved files.
 */
package com.landavan.lib_base.mediator;

public class Constant {

    public static final String SUPERVISOR = "com.weimob.supervisor";

    public static final String HJJSGROUP = "com.weimob.hjjsgroup";

    public static final String otherManagement = "otherManagement";

    public static final String APP_CHANNEL = "APP_CHANNEL";

    public static final String TOKEN = "TOKEN";

    public static final String TOKENData = "TOKENData";

    public static final String LOGIN_USERINFO = "LOGINUSERINFO";

    public static final String LOGIN_USERDATA = "LOGINDATA";

    public static final String INCODE = "INCODE";

    public static final String INCODEDATA = "INCODEDATA";

    public static final String OSSINFO = "OSSINFO";

    public static final String LOGINUSER = "LOGINUSER";

    /**
     * Unlike most keys here, the value is lower camel case, so it must be matched exactly where it
     * is read.
     */
    public static final String DEVICEID = "deviceID";

    public static final String DEVICEIDNAME = "deviceIDName";
    /**
     * 文件统一保存路径
     */
    public static final String FILE_SAVE_DIR = "Mirko";
}
