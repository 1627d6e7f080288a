/*
 * Declares an empty Kotlin class with no properties or members.
 */
package com.landavan.juhuang.bean

class NewPeopleBean
