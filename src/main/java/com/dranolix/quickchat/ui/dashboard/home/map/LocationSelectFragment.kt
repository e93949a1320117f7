package com.dranolix.quickchat.ui.dashboard.home.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentLocationSelectBinding
import com.dranolix.quickchat.network.RetrofitClient
import com.dranolix.quickchat.network.models.response.LocationData
import com.dranolix.quickchat.ui.dashboard.home.map.adapter.LocationAdapter
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Picks a location to send in a chat: the device's current location, or one of the places near it.
 * The choice goes back as the "requestKey" fragment result {latitude, longitude}. The current
 * location comes from the platform LocationManager: the newest last-known fix of the enabled
 * providers, else one fresh fix. The Google map is not shown, since it needs Google Play services.
 */
@AndroidEntryPoint
class LocationSelectFragment :
    Hilt_LocationSelectFragment<FragmentLocationSelectBinding>(FragmentLocationSelectBinding::inflate) {

    private val places = arrayListOf<LocationData>()
    private var currentLocation: Location? = null

    override fun setup() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = LocationAdapter(places) {
            sendLocation(it.latitude, it.longitude)
        }
        binding.conCurrentLocation.setOnClickListener {
            currentLocation?.let { sendLocation(it.latitude, it.longitude) }
        }
        findCurrentLocation()
    }

    @SuppressLint("MissingPermission")
    private fun findCurrentLocation() {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = manager.getProviders(true)
        val lastKnown = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (lastKnown != null) {
            onLocation(lastKnown)
            return
        }
        val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER } ?: return
        LocationManagerCompat.getCurrentLocation(
            manager, provider, null, ContextCompat.getMainExecutor(context)
        ) { location ->
            location?.let { onLocation(it) }
        }
    }

    private fun onLocation(location: Location) {
        // A fresh fix can arrive after the screen was left.
        if (!isAdded) return
        currentLocation = location
        binding.textSelectLocation.text =
            getString(R.string.current_location, location.latitude, location.longitude)
        RetrofitClient.instance.getNearbyLocations(
            location.latitude, location.longitude, RADIUS, getString(R.string.google_api_key)
        ).enqueue(object : Callback<List<LocationData>> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<List<LocationData>>, response: Response<List<LocationData>>) {
                places.clear()
                response.body()?.let { places.addAll(it) }
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<List<LocationData>>, t: Throwable) {
                Log.e("NearbyLocations", t.message.toString())
            }
        })
    }

    private fun sendLocation(latitude: Double, longitude: Double) {
        setFragmentResult("requestKey", bundleOf("latitude" to latitude, "longitude" to longitude))
        findNavController().navigateUp()
    }

    companion object {
        /** Metres around the current location searched for places. */
        private const val RADIUS = 1500
    }
}
