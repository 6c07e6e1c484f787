package com.ralnenor.miocomuneapp

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A municipality of the fixed list. distanceKm is not a constructor value, so copy() leaves it
 * null until a location-aware search sets it.
 */
data class Municipality(
    val slug: String,
    val name: String,
    val cap: String,
    val latitude: Double,
    val longitude: Double,
    val additionalCaps: List<String> = emptyList()
) {
    var distanceKm: Double? = null

    /** Below 1 km in whole metres ("456 m"), otherwise with one decimal ("12.3 km"). */
    fun getFormattedDistance(): String? {
        val km = distanceKm ?: return null
        // toInt truncates, so 0.4567 km gives "456 m", not 457. "%.1f" follows the default locale,
        // so the decimal separator may be a comma.
        return if (km < 1.0) "${(km * 1000).toInt()} m" else "%.1f km".format(km)
    }

    /** The query is already trimmed: it matches part of the name, ignoring case, or of a CAP. */
    fun matchesQuery(query: String): Boolean {
        return name.contains(query, ignoreCase = true) ||
                cap.contains(query) || additionalCaps.any { it.contains(query) }
    }

    companion object {
        private const val EARTH_RADIUS_KM = 6371.0

        /** Great-circle (haversine) distance on the Earth's mean radius. */
        fun calculateDistanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) +
                    cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            // One degree of longitude on the equator gives 2·π·6371/360, about 111.19 km.
            return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
        }
    }
}
