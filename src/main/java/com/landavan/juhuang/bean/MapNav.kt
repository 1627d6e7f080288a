/*
 * Read-only BaseDto keeping longitude, latitude and address as nullable strings.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class MapNav(val longitude: String?, val latitude: String?, val address: String?) : BaseDto()
