/*
 * Runs the get-started screen: setup first opens a connection to the Play install referrer
 * service, then wires the start button to the login destination. The referrer lookup is
 * asynchronous, so the button can be used before any code is saved. When the service answers OK,
 * the referrer string is parsed for a "ref" query parameter, and any value found is stored in
 * sessionManager.referrerCode. Every setup result, including a failed read, ends the connection.
 */
package com.dranolix.quickchat.ui.getstarted

import android.net.Uri
import android.os.RemoteException
import android.util.Log

import androidx.navigation.fragment.findNavController

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.databinding.FragmentGetstartedBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GetStartedFragment :
    Hilt_GetStartedFragment<FragmentGetstartedBinding>(FragmentGetstartedBinding::inflate) {

    /**
     * Assigned in getReferralData before startConnection is called, so the listener callbacks can
     * always reach it.
     */
    private lateinit var referrerClient: InstallReferrerClient
    override fun setup() {
        getReferralData()
        setClickEvent()
    }

    private fun setClickEvent() {
        binding.textStarted.setOnClickListener {
            findNavController().navigate(MainNavDirections.navigateToLogin())
        }
    }

    private fun getReferralData() {
        referrerClient = InstallReferrerClient.newBuilder(requireContext()).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Successfully connected
                        val response = try {
                            referrerClient.installReferrer
                        } catch (e: RemoteException) {
                            Log.e("Referrer", "Failed to read referrer", e)
                            referrerClient.endConnection()
                            return
                        }
                        val referrerUrl = response.installReferrer

                        Log.d("Referrer", "Referrer URL: $referrerUrl")

                        // Extract referral code if URL contains it
                        val referralCode = Uri.parse("https://dummy.com?$referrerUrl").getQueryParameter("ref")
                        Log.d("Referrer", "Referral Code: $referralCode")

                        // Only a non-null code is written, so a code stored earlier is kept when
                        // this referrer has none.
                        if (referralCode != null) {
                            saveReferralCode(referralCode)
                        }

                        // End the connection after retrieving data
                        referrerClient.endConnection()
                        Log.e("ReferrerSess","${sessionManager.referrerCode}")
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.e("Referrer", "FEATURE_NOT_SUPPORTED")
                        referrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.e("Referrer", "SERVICE_UNAVAILABLE")
                        referrerClient.endConnection()
                    }
                    else -> {
                        Log.e("Referrer", "Setup finished with code $responseCode")
                        referrerClient.endConnection()
                    }
                }
            }

            // Only logged; no reconnect is attempted.
            override fun onInstallReferrerServiceDisconnected() {
                Log.e("Referrer", "Service Disconnected")
            }
        })
    }

    /**
     * Overwrites any earlier sessionManager.referrerCode, then logs the stored value back.
     */
    private fun saveReferralCode(referralCode: String) {
        // Store the referral code in the session
        sessionManager.referrerCode = referralCode
        Log.e("Referrer", referralCode)
        Log.e("ReferrerSes","${sessionManager.referrerCode}")
        }

}
