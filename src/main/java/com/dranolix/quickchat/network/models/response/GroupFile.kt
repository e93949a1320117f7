/*
 * Carries one group file entry: message id, media path and creation time.
 */
package com.dranolix.quickchat.network.models.response

data class GroupFile(val message_id:String,val media_path:String,val created_at:String)
