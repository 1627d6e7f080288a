/*
 * Carries one release record in public fields; every getter returns its field unchanged.
 */
package com.landavan.juhuang.bean;

/**
 * Latest release. update_mode "H5_REDIRECT" sends the user to update_url instead of
 * downloading it.
 */
public class UpdateBean {
    /**
     * version_code is the only field without a getter, so callers read it directly.
     */
    public int version_code;
    public String version_name;
    public String update_description;
    public String update_mode;
    public String update_url;
    public boolean force_update;

    public String getVersion_name() {
        return version_name;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public String getUpdate_mode() {
        return update_mode;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public boolean isForce_update() {
        return force_update;
    }
}
