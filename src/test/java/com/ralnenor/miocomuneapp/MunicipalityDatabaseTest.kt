/*
 * Plain JUnit tests, with no Android runtime, of MunicipalityDatabase's search and lookups and of
 * Municipality's distance and formatting. They check that queries are trimmed and case is ignored,
 * that any CAP of a municipality can match, and that results are sorted by name or by distance.
 * They also check that search gives distances only to the results it returns and leaves the shared
 * list untouched.
 */
package com.ralnenor.miocomuneapp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MunicipalityDatabaseTest {

    private fun names(list: List<Municipality>) = list.map { it.name }

    @Test
    fun searchMatchesNameIgnoringCaseAndAnyCap() {
        // Padding and case must not change the result, so search trims the query before matching.
        assertEquals(names(MunicipalityDatabase.search("cat")), names(MunicipalityDatabase.search(" CAT ")))
        assertTrue("Catania" in names(MunicipalityDatabase.search(" CAT ")))
        // 95127 is not Catania's main CAP, so this match can only come from additionalCaps.
        assertEquals(listOf("Catania"), names(MunicipalityDatabase.search("95127")))
        assertEquals(listOf("Paternò"), names(MunicipalityDatabase.search("95047")))
        assertTrue(MunicipalityDatabase.search("zzz").isEmpty())
    }

    @Test
    fun searchSortsByNameUnlessBothCoordinatesAreGiven() {
        // With only one coordinate given, results stay in name order and get no distance.
        val byName = MunicipalityDatabase.search("", 37.5022, null)
        assertEquals(names(byName).sorted(), names(byName))
        assertTrue(byName.all { it.distanceKm == null })

        val byDistance = MunicipalityDatabase.search("aci", 37.5022, 15.0873)
        assertEquals("Aci Castello", byDistance.first().name)
        // Distances must come out in ascending order.
        assertEquals(byDistance.map { it.distanceKm!! }.sorted(), byDistance.map { it.distanceKm })
        // The shared list keeps no distance of its own.
        assertTrue(MunicipalityDatabase.municipalities.all { it.distanceKm == null })
    }

    @Test
    fun findByCapGivesTheFirstInListOrder() {
        // Several municipalities share 95030, and the first one in list order wins.
        assertEquals("nicolosi", MunicipalityDatabase.findByCap("95030")?.slug)
        assertEquals("catania", MunicipalityDatabase.findByCap(" 95125 ")?.slug)
        assertNull(MunicipalityDatabase.findByCap("00000"))
    }

    @Test
    fun findClosestAndDistance() {
        assertEquals("paterno", MunicipalityDatabase.findClosest(37.57, 14.90)?.slug)
        // One degree of longitude on the equator is 2π × 6371 / 360 ≈ 111.19 km.
        assertEquals(111.19, Municipality.calculateDistanceKm(0.0, 0.0, 0.0, 1.0), 0.01)
    }

    @Test
    fun formattedDistanceUsesMetresBelowOneKm() {
        // copy() keeps the shared list entry unchanged and starts with distanceKm null.
        val municipality = MunicipalityDatabase.municipalities.first().copy()
        assertNull(municipality.getFormattedDistance())
        municipality.distanceKm = 0.4567
        // 0.4567 km × 1000 = 456.7, which toInt truncates to 456.
        assertEquals("456 m", municipality.getFormattedDistance())
        municipality.distanceKm = 12.34
        // The "%.1f" format follows the default locale, so the decimal separator may be a comma.
        assertTrue(municipality.getFormattedDistance()!!.matches(Regex("12[.,]3 km")))
    }
}
