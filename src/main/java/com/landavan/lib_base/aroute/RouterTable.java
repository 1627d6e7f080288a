/*
 * Holds route path string constants used to address pages.
 */
package com.landavan.lib_base.aroute;

public interface RouterTable {
    String PATH_PAGE_LOGIN = "/app/RegisterGroupActivity";
}
