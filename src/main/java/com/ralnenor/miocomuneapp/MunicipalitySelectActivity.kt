/*
 * Lets the user pick a municipality from a searchable list, optionally using a location fix whose
 * coordinates are fed into every search, then opens MainActivity with the chosen slug. Typing
 * refilters through filterMunicipalities, and a GPS fix goes through detectCurrentLocation and
 * then applyLocation, which stores userLat and userLng so every later search keeps using them. The
 * permission launcher is registered as a field initializer, which satisfies the rule that it must
 * be registered before the activity starts. A selection can also save its slug under the
 * preferences key that SplashActivity reads to skip this screen on launch.
 */
package com.ralnenor.miocomuneapp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.button.MaterialButton

class MunicipalitySelectActivity : AppCompatActivity() {

    private lateinit var edtSearch: EditText
    private lateinit var btnClear: ImageView
    private lateinit var btnGps: MaterialButton
    private lateinit var chkDefault: CheckBox
    private lateinit var txtGpsStatus: TextView
    private lateinit var txtEmpty: TextView
    private lateinit var recycler: RecyclerView
    private lateinit var btnBack: ImageView

    private lateinit var adapter: MunicipalityAdapter
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Both stay null until a location fix is applied, so until then every search receives null
     * coordinates.
     */
    private var userLat: Double? = null
    private var userLng: Double? = null
    /**
     * Read once in onCreate and handed to the adapter; saving a new default here does not refresh
     * it.
     */
    private var defaultSlug: String? = null

    /**
     * Intent extra keys read in onCreate: switching shows a back button, and auto GPS starts
     * detection on open, but only if permission is already held.
     */
    companion object {
        const val EXTRA_IS_SWITCHING = "extra_is_switching"
        const val EXTRA_AUTO_GPS = "extra_auto_gps"
    }

    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val granted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // Either fine or coarse is enough, matching hasLocationPermission; on denial the status
        // line explains why nothing happens.
        if (granted) {
            detectCurrentLocation()
        } else {
            txtGpsStatus.visibility = View.VISIBLE
            txtGpsStatus.text = getString(R.string.location_permission_required)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_municipality)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val prefs = getSharedPreferences("miocomune_prefs", MODE_PRIVATE)
        defaultSlug = prefs.getString("default_municipality_slug", null)
        val isSwitching = intent.getBooleanExtra(EXTRA_IS_SWITCHING, false)
        val autoGps = intent.getBooleanExtra(EXTRA_AUTO_GPS, false)

        edtSearch = findViewById(R.id.edtSearchMunicipality)
        btnClear = findViewById(R.id.btnClearSearch)
        btnGps = findViewById(R.id.btnGpsDetect)
        chkDefault = findViewById(R.id.chkSetAsDefault)
        txtGpsStatus = findViewById(R.id.txtGpsStatus)
        txtEmpty = findViewById(R.id.txtEmptyList)
        recycler = findViewById(R.id.recyclerMunicipalities)
        btnBack = findViewById(R.id.btnBackHeader)

        // The back header is made visible and wired to finish() only when switching; otherwise its
        // visibility comes from the layout.
        if (isSwitching) {
            btnBack.visibility = View.VISIBLE
            btnBack.setOnClickListener { finish() }
        }

        recycler.layoutManager = LinearLayoutManager(this)
        // The initial list uses an empty query and no coordinates.
        val defaultList = MunicipalityDatabase.search("", null, null)
        adapter = MunicipalityAdapter(defaultList, defaultSlug) { selected ->
            onSelectMunicipality(selected)
        }
        recycler.adapter = adapter

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit, including the clear button's setText(""), which hides the clear
            // button again and refilters with an empty query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                btnClear.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
                filterMunicipalities(query)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        btnClear.setOnClickListener {
            edtSearch.setText("")
        }

        btnGps.setOnClickListener {
            checkLocationPermissionAndDetect()
        }

        // Auto GPS never opens the permission dialog by itself; without a grant, the user has to
        // tap the GPS button.
        if (autoGps && hasLocationPermission()) {
            detectCurrentLocation()
        }
    }

    private fun hasLocationPermission(): Boolean {
        val fineLoc = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLoc = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Coarse alone counts as granted, so detection may run with approximate location only.
        return fineLoc == PackageManager.PERMISSION_GRANTED || coarseLoc == PackageManager.PERMISSION_GRANTED
    }

    private fun checkLocationPermissionAndDetect() {
        if (hasLocationPermission()) {
            detectCurrentLocation()
        } else {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun detectCurrentLocation() {
        txtGpsStatus.visibility = View.VISIBLE
        txtGpsStatus.text = getString(R.string.detecting_location)

        // getCurrentLocation can throw SecurityException if permission is missing at call time;
        // the catch shows the permission message instead of crashing.
        try {
            val tokenSource = CancellationTokenSource()
            // The status asks for a manual choice only when both the current fix and the last
            // known location are null; a failed current-location task goes straight to the error
            // text without trying lastLocation.
            fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, tokenSource.token)
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        applyLocation(location.latitude, location.longitude)
                    } else {
                        // Fallback al lastLocation se getCurrentLocation non restituisce una posizione
                        fusedLocationClient.lastLocation.addOnSuccessListener { lastLoc: Location? ->
                            if (lastLoc != null) {
                                applyLocation(lastLoc.latitude, lastLoc.longitude)
                            } else {
                                txtGpsStatus.text = "Impossibile determinare la posizione GPS. Seleziona manualmente dalla lista."
                            }
                        }
                    }
                }
                .addOnFailureListener {
                    txtGpsStatus.text = "Errore GPS. Seleziona il tuo comune dalla lista."
                }
        } catch (e: SecurityException) {
            txtGpsStatus.text = getString(R.string.location_permission_required)
        }
    }

    private fun applyLocation(lat: Double, lng: Double) {
        userLat = lat
        userLng = lng

        // If findClosest returns null, the status line keeps the detecting message, but the list
        // is still refiltered with the new coordinates.
        val closest = MunicipalityDatabase.findClosest(lat, lng)
        if (closest != null) {
            val distKm = Municipality.calculateDistanceKm(lat, lng, closest.latitude, closest.longitude)
            // Under 1 km the distance is shown in whole metres, truncated, so 0.4567 km gives "456
            // m". Otherwise it is shown with one decimal in the default locale, so 12.345 km gives
            // "12.3 km", or "12,3 km" where the comma is the decimal separator.
            val distanceStr = if (distKm < 1.0) {
                "${(distKm * 1000).toInt()} m"
            } else {
                "%.1f km".format(distKm)
            }
            txtGpsStatus.visibility = View.VISIBLE
            txtGpsStatus.text = getString(R.string.gps_detected_closest, closest.name, distanceStr)
        }

        // Aggiorna la lista usando la posizione rilevata
        filterMunicipalities(edtSearch.text.toString())
    }

    private fun filterMunicipalities(query: String) {
        // Always passes the stored coordinates, so typing after a fix keeps location-aware
        // results; the empty label shows only when the result list is empty.
        val locationAwareList = MunicipalityDatabase.search(query, userLat, userLng)
        adapter.updateData(locationAwareList)
        txtEmpty.visibility = if (locationAwareList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onSelectMunicipality(selected: Municipality) {
        // The slug is saved only when the checkbox is ticked; this is the key SplashActivity
        // checks on launch.
        if (chkDefault.isChecked) {
            val prefs = getSharedPreferences("miocomune_prefs", MODE_PRIVATE)
            prefs.edit().putString("default_municipality_slug", selected.slug).apply()
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("extra_municipality_slug", selected.slug)
        // Using CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task: activities
        // above it are cleared and the slug arrives through onNewIntent, so no second copy is
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // This screen closes so that pressing back from MainActivity does not return to it.
        finish()
    }
}
