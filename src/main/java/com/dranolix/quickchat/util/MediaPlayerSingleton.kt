/*
 * Plays one audio URL at a time and drives a SeekBar and a play/pause icon from it.
 * initializeMediaPlayer releases any earlier player, prepares the new one asynchronously and
 * starts it once prepared. A main-looper Handler then moves the SeekBar every 500 ms while
 * playback runs. The button toggles playback, completion resets the UI, and releaseMediaPlayer
 * stops the ticking.
 */
package com.dranolix.quickchat.util

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar

import com.dranolix.quickchat.R

class MediaPlayerSingleton private constructor() {

    private var mediaPlayer: MediaPlayer? = null
    private var isInitialized = false
    private var handler: Handler? = null
    private var seekBar: SeekBar? = null
    private var playPauseButton: ImageView? = null

    companion object {
        @Volatile private var instance: MediaPlayerSingleton? = null

        fun getInstance(): MediaPlayerSingleton {
            return instance ?: synchronized(this) {
                instance ?: MediaPlayerSingleton().also { instance = it }
            }
        }
    }

    /**
     * Initialize MediaPlayer for a new audio source
     */
    fun initializeMediaPlayer(audioUrl: String, seekBar: SeekBar, playPauseButton: ImageView) {
        // Release the previously prepared player before starting a new one
        releaseMediaPlayer()

        this.seekBar = seekBar
        this.playPauseButton = playPauseButton
        this.handler = Handler(Looper.getMainLooper())

        val player = MediaPlayer()
        try {
            player.setDataSource(audioUrl)
            player.prepareAsync()

            player.setOnPreparedListener {
                // Set only here, once preparation succeeds; the SeekBar loop stops whenever it is
                // false.
                isInitialized = true
                it.start()

                // duration is in milliseconds, so SeekBar progress is in milliseconds too.
                seekBar.max = it.duration
                updateSeekBar()
                playPauseButton.setImageResource(R.drawable.pause)
            }

            playPauseButton.setOnClickListener {
                togglePlayPause()
            }

            player.setOnCompletionListener {
                resetMediaPlayerUI()
            }
        } catch (e: Exception) {
            Log.e("MediaPlayerSingleton", "Error initializing MediaPlayer: ${e.message}")
            e.printStackTrace()
            // Released here because this player was never stored in mediaPlayer.
            player.release()
            return
        }

        // Stored only when setup succeeded, so later calls act on that player.
        mediaPlayer = player
    }


    /**
     * Update SeekBar progress
     */
    private fun updateSeekBar() {
        // The runnable reposts itself every 500 ms and ends by returning when playback stops, so
        // any code that resumes playback must call this again.
        handler?.post(object : Runnable {
            override fun run() {
                try {
                    if (!isInitialized || mediaPlayer?.isPlaying != true) return

                    seekBar?.progress = mediaPlayer?.currentPosition ?: 0
                    handler?.postDelayed(this, 500)
                } catch (e: Exception) {
                    Log.e("MediaPlayerSingleton", "SeekBar update error: ${e.message}")
                }
            }
        })
    }

    /**
     * Reset play button and SeekBar on completion
     */
    private fun resetMediaPlayerUI() {
        playPauseButton?.setImageResource(R.drawable.play)
        seekBar?.progress = 0
        // Drops any pending SeekBar tick so the bar stays at 0.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Release MediaPlayer resources
     */
    fun releaseMediaPlayer() {
        // A player that never finished preparing is released here as well.
        if (isInitialized || mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
            handler?.removeCallbacksAndMessages(null)
            isInitialized = false
        }
    }

    /**
     * Toggle play/pause of MediaPlayer
     */
    private fun togglePlayPause() {
        // Does nothing when no player has been stored.
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                player.pause()
                playPauseButton?.setImageResource(R.drawable.play)
            } else {
                player.start()
                playPauseButton?.setImageResource(R.drawable.pause)
                updateSeekBar()
            }
        }
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying == true
    }

    /**
     * Unlike togglePlayPause, this leaves the icon unchanged; the SeekBar loop stops at its next
     * tick.
     */
    fun pause() {
        mediaPlayer?.pause()
    }

    fun start() {
        mediaPlayer?.start()
        updateSeekBar()
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    /**
     * Both return null when no player is stored.
     */
    fun getCurrentPosition(): Int? = mediaPlayer?.currentPosition
    fun getDuration(): Int? = mediaPlayer?.duration
}
