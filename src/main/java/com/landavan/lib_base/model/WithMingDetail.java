/*
 * An empty class that declares no fields or methods.
 */
package com.landavan.lib_base.model;

public class WithMingDetail {
}
