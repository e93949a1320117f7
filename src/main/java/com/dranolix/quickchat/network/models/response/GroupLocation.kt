/*
 * Records coordinates posted to a group, with message id and creation time.
 */
package com.dranolix.quickchat.network.models.response

data class GroupLocation(val latitude:Double,val longitude:Double,val groupId:String,val message_id:String,val created_at:String)
