/*
 * Mutable holder for a title and the Int values img and imgBg, starting empty or zero.
 */
package com.landavan.juhuang.bean

class ServiceModule {
    var title = ""

    var img = 0

    var imgBg = 0

}
