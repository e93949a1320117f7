/*
 * Shows a web page in a WebView with pull-to-refresh, and lets back presses walk the page history
 * before leaving the screen. setup configures the settings and clients before loadUrl, so the
 * first load already drives the refresh spinner. The SwipeRefreshLayout doubles as the loading
 * indicator: the WebViewClient turns it on when a page starts and off when it finishes.
 */
package com.dranolix.quickchat.ui.dashboard.home.settings

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.FragmentPolicyBinding
import com.dranolix.quickchat.util.serverUrl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PolicyFragment : Hilt_PolicyFragment<FragmentPolicyBinding>(FragmentPolicyBinding::inflate) {

    override fun setup() {
        setupWebView()
        setupSwipeRefresh()
        setClickEvent()
        loadUrl()
    }

    /**
     * The toolbar arrow navigates up at once, unlike onBackPressed, which first steps back through
     * WebView history.
     */
    private fun setClickEvent() {
        binding.toolbar.textTitle.text = getString(R.string.policy)
        binding.toolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            useWideViewPort = true
            loadWithOverviewMode = true
            allowContentAccess = true
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(false)
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.swipeRefreshLayout.isRefreshing = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.swipeRefreshLayout.isRefreshing = false
            }

            // Returning false lets this WebView load the tapped link itself rather than handing it
            // to another app.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                return false
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    private fun setupSwipeRefresh() {
        // A pull reloads the current page; onPageStarted and onPageFinished then set and clear the
        // spinner again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.webView.reload()
        }
    }

    private fun loadUrl() {
        val url = serverUrl("https://chat-vendor.example/quick-chat/privacy-policy")
        binding.webView.loadUrl(url)
    }

    /**
     * For example, after following two links, two back presses return to the earlier pages and a
     * third reaches super.onBackPressed.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
