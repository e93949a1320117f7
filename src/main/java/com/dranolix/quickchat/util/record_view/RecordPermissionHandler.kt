package com.dranolix.quickchat.util.record_view

/**
 * Asked by RecordView before each recording; false leaves the press without a recording.
 */
interface RecordPermissionHandler {
    fun isPermissionGranted(): Boolean
}
