/*
 * Shows the splash layout for 1800 ms, then opens MainActivity with the saved default slug, or
 * opens the selection screen with auto GPS when no valid default exists.
 */
package com.ralnenor.miocomuneapp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {

    /**
     * Kept as a field so onDestroy can cancel the delayed route.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        handler.postDelayed({
            val prefs = getSharedPreferences("miocomune_prefs", MODE_PRIVATE)
            val defaultSlug = prefs.getString("default_municipality_slug", null)

            // A saved slug that findBySlug no longer resolves is treated the same as having none.
            if (defaultSlug.isNullOrEmpty() || MunicipalityDatabase.findBySlug(defaultSlug) == null) {
                val intent = Intent(this, MunicipalitySelectActivity::class.java)
                intent.putExtra(MunicipalitySelectActivity.EXTRA_AUTO_GPS, true)
                startActivity(intent)
            } else {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("extra_municipality_slug", defaultSlug)
                startActivity(intent)
            }
            // The splash closes so that pressing back does not return to it.
            finish()
        }, 1800)
    }

    override fun onDestroy() {
        // Closing the splash before the delay drops the pending route.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
