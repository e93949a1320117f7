/*
 * Pairs a name with numeric Double coordinates, unlike the string coordinates in LastMessage.
 */
package com.dranolix.quickchat.network.models.response

data class LocationData(val name: String, val latitude: Double, val longitude: Double)
