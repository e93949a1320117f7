/*
 * Carries a group's id, name, profile and participant ids, plus a flag for whether members were
 * added or removed.
 */
package com.dranolix.quickchat.network.models.response

import com.google.gson.annotations.SerializedName
import com.dranolix.quickchat.util.defaultValue

import java.util.ArrayList

class GroupProfileData {
    /**
     * Each getter hands its stored field and a fallback to defaultValue instead of returning the
     * field directly.
     */
    @SerializedName("isAddOrRemovePerformed")
    var isAddOrRemovePerformed: Boolean = false
        get() = defaultValue(field, false)

    @SerializedName("groupId")
    var groupId: String = ""
        get() = defaultValue(field, "")

    @SerializedName("groupName")
    var groupName: String = ""
        get() = defaultValue(field, "")


    @SerializedName("groupProfile")
    var groupProfile: String = ""
        get() = defaultValue(field, "")

    /**
     * The JSON key starts with a capital P but the property does not; the annotation maps one to
     * the other.
     */
    @SerializedName("ParticipantsId")
    var participantsId: ArrayList<Int> = ArrayList()
        get() = defaultValue(field, arrayListOf())
}
