/*
 * Pairs one userId with a list of FamilyMoudle name and mobile entries.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class FamilAddmodule {
    public String userId;
    public List<FamilyMoudle> list;
}
