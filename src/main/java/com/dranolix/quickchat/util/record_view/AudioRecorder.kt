package com.dranolix.quickchat.util.record_view

import android.media.MediaRecorder
import java.io.IOException

/**
 * Records the microphone into one file at a time as AAC audio in an MPEG-4 container.
 */
class AudioRecorder {

    private var recorder: MediaRecorder? = null

    @Throws(IOException::class)
    fun start(path: String) {
        stop()
        // Kept before prepare, so a recorder whose prepare throws is still released by stop.
        @Suppress("DEPRECATION")
        val mediaRecorder = MediaRecorder()
        recorder = mediaRecorder
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setOutputFile(path)
        mediaRecorder.prepare()
        mediaRecorder.start()
    }

    /**
     * Does nothing when no recording runs. MediaRecorder.stop throws when nothing was recorded
     * (a very short press, or a start that failed); the recorder is released all the same.
     */
    fun stop() {
        val mediaRecorder = recorder ?: return
        recorder = null
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        mediaRecorder.release()
    }
}
