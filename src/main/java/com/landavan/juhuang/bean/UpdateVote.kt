/*
 * Pairs an id with a voteId in a BaseDto data holder.
 */
package com.landavan.juhuang.bean

import com.landavan.lib_base.model.BaseDto

data class UpdateVote(val id: String, val voteId: String) : BaseDto()
