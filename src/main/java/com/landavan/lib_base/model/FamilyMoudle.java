/*
 * Name and mobile pair, held as strings with no checks.
 */
package com.landavan.lib_base.model;

public class FamilyMoudle {
    public String name;
    public String mobile;
}
