package com.dranolix.quickchat.util.record_view

/**
 * Told by RecordView how a press on the record button ends. recordTime is in milliseconds;
 * limitReached is always false, since no time limit is set. onLock is part of the contract but no
 * lock view calls it.
 */
interface OnRecordListener {
    fun onStart()
    fun onCancel()
    fun onFinish(recordTime: Long, limitReached: Boolean)
    fun onLock()
    fun onLessThanSecond()
}
