/*
 * Loads a municipality's web portal into a WebView, using the slug carried by the incoming intent,
 * and sends the user back to the selection screen when that slug is missing or not in the
 * database. onCreate sets up the WebView clients and the buttons once. showMunicipality runs from
 * both onCreate and onNewIntent, so a change of municipality reuses the same WebView and bindings.
 * The progress bar appears when a page starts, follows the chrome client's progress and hides when
 * the page finishes. showError swaps the error panel and the swipe layout, and every new load or
 * retry hides the panel again.
 */
package com.ralnenor.miocomuneapp

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.ralnenor.miocomuneapp.databinding.ActivityMainBinding

/**
 * Shows the web portal of the municipality whose slug it is given. Reused through onNewIntent when
 * the user switches municipality.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * The tests spell this key as a literal string, so changing it here makes them fail.
         */
        private const val EXTRA_MUNICIPALITY_SLUG = "extra_municipality_slug"

        /** Every portal lives at this address followed by the municipality's slug. */
        const val PORTAL_BASE_URL = "https://miocomune.example/comune/"
    }

    /**
     * Set in onCreate before any listener is attached or showMunicipality runs, so every later use
     * finds it initialised.
     */
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webView = binding.webViewPortal
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.webProgressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.webProgressBar.visibility = View.GONE
                // A swipe only calls reload() and never clears the spinner, so the spinner is
                // stopped here when any page finishes.
                binding.swipeRefreshLayout.isRefreshing = false
            }

            // Called for errors of the page itself only, not of its images or scripts.
            @Deprecated("Still called for the main frame on every API level")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                // Only the panels change and the WebView keeps its URL, so the reload() done by
                // the retry button requests the same failed page again.
                showError(true)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // WebChromeClient reports progress from 0 to 100.
                binding.webProgressBar.progress = newProgress
            }
        }

        binding.btnRefresh.setOnClickListener { webView.reload() }
        binding.swipeRefreshLayout.setOnRefreshListener { webView.reload() }
        binding.btnRetry.setOnClickListener {
            // The panel is hidden before reloading so the WebView shows again; if the reload fails
            // too, onReceivedError brings the panel back.
            showError(false)
            webView.reload()
        }
        binding.btnSwitchMunicipality.setOnClickListener {
            val intent = Intent(this, MunicipalitySelectActivity::class.java)
            // The selection screen shows its back header for this flag. This activity is not
            // finished here, unlike the unknown-slug path in showMunicipality.
            intent.putExtra(MunicipalitySelectActivity.EXTRA_IS_SWITCHING, true)
            startActivity(intent)
        }

        showMunicipality(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would still return the first launch intent and its old
        // slug.
        setIntent(intent)
        showMunicipality(intent)
    }

    private fun showMunicipality(intent: Intent) {
        // Null both when the extra is absent and when the slug is unknown, for example
        // "atlantide"; both cases take the branch below.
        val municipality = intent.getStringExtra(EXTRA_MUNICIPALITY_SLUG)?.let { MunicipalityDatabase.findBySlug(it) }
        if (municipality == null) {
            // Like the splash with an unknown default: the user has to choose again.
            val select = Intent(this, MunicipalitySelectActivity::class.java)
            select.putExtra(MunicipalitySelectActivity.EXTRA_AUTO_GPS, true)
            startActivity(select)
            // return skips the bindings below, which have no municipality to show.
            finish()
            return
        }
        binding.txtCurrentMunicipality.text = municipality.name
        binding.txtCurrentCap.text = "CAP ${municipality.cap}"
        // Clears an error panel left by the previous municipality's failed load before the new
        // load begins.
        showError(false)
        // For slug "catania" this loads PORTAL_BASE_URL + "catania".
        binding.webViewPortal.loadUrl(PORTAL_BASE_URL + municipality.slug)
    }

    private fun showError(show: Boolean) {
        // The two views always have opposite visibility, so exactly one of them is shown.
        binding.layoutError.visibility = if (show) View.VISIBLE else View.GONE
        binding.swipeRefreshLayout.visibility = if (show) View.GONE else View.VISIBLE
    }
}
