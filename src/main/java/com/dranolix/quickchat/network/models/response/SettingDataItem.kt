/*
 * Pairs a display title with an Int resource id for an icon.
 */
package com.dranolix.quickchat.network.models.response

data class SettingDataItem(val title: String, val iconResId: Int)
