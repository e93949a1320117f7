/*
 * Callback that receives one integer count through setPandingRequestCounter.
 */
package com.dranolix.quickchat.Interfaces;

public interface SetPandingRequestCounter {
    void setPandingRequestCounter(int Count);
}
