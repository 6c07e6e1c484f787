/*
 * Holds a fixed in-memory list of municipalities and answers lookups over it: by slug, by CAP
 * (main or additional), by nearest coordinates, and by free-text search. Every lookup scans the
 * list in order, so when two entries both qualify the one listed earlier wins. Search hands back
 * copies with distanceKm filled in when both user coordinates are given. The shared entries are
 * left untouched, and the result is sorted by distance or else by name.
 */
package com.ralnenor.miocomuneapp

object MunicipalityDatabase {

    /**
     * Several entries share a CAP. For example, "95030" belongs to Nicolosi, Mascalucia, Pedara
     * and others, and findByCap returns Nicolosi because it comes first. Catania is the only entry
     * given additionalCaps.
     */
    val municipalities: List<Municipality> = listOf(
        // Provincia di Catania
        Municipality("santa-maria-di-licodia", "Santa Maria di Licodia", "95038", 37.6167, 14.8833),
        Municipality("catania", "Catania", "95100", 37.5022, 15.0873, listOf("95121", "95122", "95123", "95124", "95125", "95126", "95127", "95128", "95129", "95131")),
        Municipality("paterno", "Paternò", "95047", 37.5683, 14.9022),
        Municipality("acireale", "Acireale", "95024", 37.6128, 15.1658),
        Municipality("belpasso", "Belpasso", "95032", 37.5878, 14.9789),
        Municipality("biancavilla", "Biancavilla", "95033", 37.6433, 14.8647),
        Municipality("adrano", "Adrano", "95031", 37.6625, 14.8328),
        Municipality("bronte", "Bronte", "95034", 37.7892, 14.8322),
        Municipality("caltagirone", "Caltagirone", "95041", 37.2386, 14.5133),
        Municipality("misterbianco", "Misterbianco", "95045", 37.5186, 15.0069),
        Municipality("giarre", "Giarre", "95014", 37.7289, 15.1836),
        Municipality("riposto", "Riposto", "95018", 37.7317, 15.2056),
        Municipality("zafferana-etnea", "Zafferana Etnea", "95019", 37.6792, 15.1056),
        Municipality("nicolosi", "Nicolosi", "95030", 37.6158, 15.0258),
        Municipality("randazzo", "Randazzo", "95036", 37.8767, 14.9458),
        Municipality("aci-castello", "Aci Castello", "95021", 37.5544, 15.1472),
        Municipality("motta-sant-anastasia", "Motta Sant'Anastasia", "95040", 37.5117, 14.9686),
        Municipality("mascalucia", "Mascalucia", "95030", 37.5756, 15.0506),
        Municipality("trecastagni", "Trecastagni", "95039", 37.6186, 15.0806),
        Municipality("pedara", "Pedara", "95030", 37.6186, 15.0617),
        Municipality("grammichele", "Grammichele", "95042", 37.2144, 14.6361),
        Municipality("militello-in-val-di-catania", "Militello in Val di Catania", "95043", 37.2750, 14.7936),
        Municipality("linguaglossa", "Linguaglossa", "95015", 37.8425, 15.1428),
        Municipality("castiglione-di-sicilia", "Castiglione di Sicilia", "95012", 37.8819, 15.1211),
        Municipality("sant-alfio", "Sant'Alfio", "95010", 37.7553, 15.1417),
        Municipality("milo", "Milo", "95010", 37.7225, 15.1167),
        Municipality("scordia", "Scordia", "95048", 37.2972, 14.8417),
        Municipality("palagonia", "Palagonia", "95046", 37.3150, 14.7508),
        Municipality("viagrande", "Viagrande", "95029", 37.6108, 15.0972),
        Municipality("valverde", "Valverde", "95028", 37.5772, 15.1247),
        Municipality("vizzini", "Vizzini", "95049", 37.1667, 14.7500),
        Municipality("ragalna", "Ragalna", "95030", 37.6333, 14.9389),
        Municipality("san-giovanni-la-punta", "San Giovanni la Punta", "95037", 37.5786, 15.0978),
        Municipality("tremestieri-etneo", "Tremestieri Etneo", "95030", 37.5778, 15.0750),
        Municipality("gravina-di-catania", "Gravina di Catania", "95030", 37.5583, 15.0833),
        Municipality("sant-agata-li-battiati", "Sant'Agata li Battiati", "95030", 37.5583, 15.0778),
        Municipality("san-gregorio-di-catania", "San Gregorio di Catania", "95027", 37.5647, 15.1114),
        Municipality("aci-catena", "Aci Catena", "95022", 37.6042, 15.1436),
        Municipality("aci-sant-antonio", "Aci Sant'Antonio", "95025", 37.6053, 15.1233),
        Municipality("aci-bonaccorsi", "Aci Bonaccorsi", "95020", 37.5975, 15.1106),
        Municipality("fiumefreddo-di-sicilia", "Fiumefreddo di Sicilia", "95013", 37.7925, 15.2078),
        Municipality("maletto", "Maletto", "95035", 37.8286, 14.8683),
        Municipality("calatabiano", "Calatabiano", "95011", 37.8222, 15.2289),
        Municipality("camporotondo-etneo", "Camporotondo Etneo", "95040", 37.5647, 15.0167),
        Municipality("castel-di-iudica", "Castel di Iudica", "95040", 37.4986, 14.6508),
        Municipality("licodia-eubea", "Licodia Eubea", "95040", 37.1578, 14.7042),
        Municipality("maniace", "Maniace", "95030", 37.8767, 14.8106),
        Municipality("mascali", "Mascali", "95016", 37.7583, 15.1958),
        Municipality("mazzarrone", "Mazzarrone", "95040", 37.0867, 14.5614),
        Municipality("mineo", "Mineo", "95044", 37.2661, 14.6917),
        Municipality("mirabella-imbaccari", "Mirabella Imbaccari", "95040", 37.3314, 14.4489),
        Municipality("piedimonte-etneo", "Piedimonte Etneo", "95017", 37.8064, 15.1764),
        Municipality("raddusa", "Raddusa", "95040", 37.4764, 14.4986),
        Municipality("ramacca", "Ramacca", "95040", 37.3833, 14.6972),
        Municipality("san-cono", "San Cono", "95040", 37.2917, 14.3667),
        Municipality("san-michele-di-ganzaria", "San Michele di Ganzaria", "95040", 37.2817, 14.4258),
        Municipality("san-pietro-clarenza", "San Pietro Clarenza", "95030", 37.5694, 15.0236),
        Municipality("santa-venerina", "Santa Venerina", "95010", 37.6875, 15.1389)
    )

    /**
     * The slug is matched without regard to case, and the method returns null when nothing
     * matches.
     */
    fun findBySlug(slug: String): Municipality? {
        return municipalities.find { it.slug.equals(slug, ignoreCase = true) }
    }

    /**
     * Only surrounding whitespace is removed before exact string comparison. For example, " 95125
     * " becomes "95125", misses every main CAP, and finds Catania through its additionalCaps.
     */
    fun findByCap(cap: String): Municipality? {
        val searchCap = cap.trim()
        return municipalities.find { m ->
            m.cap == searchCap || m.additionalCaps.contains(searchCap)
        }
    }

    /**
     * The distance to every entry is computed on each call. The list is non-empty, so a
     * municipality is always returned, and on equal distances minByOrNull keeps the earlier entry.
     */
    fun findClosest(lat: Double, lng: Double): Municipality? {
        return municipalities.minByOrNull { m ->
            Municipality.calculateDistanceKm(lat, lng, m.latitude, m.longitude)
        }
    }

    /**
     * An empty or blank query returns every municipality. Otherwise only the entries for which
     * matchesQuery is true are kept.
     */
    fun search(query: String, userLat: Double? = null, userLng: Double? = null): List<Municipality> {
        val trimmedQuery = query.trim()
        val result = if (trimmedQuery.isEmpty()) {
            municipalities.map { m ->
                val item = m.copy()
                // Both coordinates are needed. If only one is given, no distance is set and the
                // final sort falls back to name.
                if (userLat != null && userLng != null) {
                    item.distanceKm = Municipality.calculateDistanceKm(userLat, userLng, item.latitude, item.longitude)
                }
                item
            }
        } else {
            municipalities.filter { m ->
                m.matchesQuery(trimmedQuery)
            }.map { m ->
                val item = m.copy()
                if (userLat != null && userLng != null) {
                    item.distanceKm = Municipality.calculateDistanceKm(userLat, userLng, item.latitude, item.longitude)
                }
                item
            }
        }

        // Se ci sono coordinate utente, ordina immediatamente per distanza dalla più vicina
        return if (userLat != null && userLng != null) {
            // Items without a distance are pushed to the end by MAX_VALUE. sortedBy is stable, so
            // items at equal distances keep their list order.
            result.sortedBy { it.distanceKm ?: Double.MAX_VALUE }
        } else {
            // String comparison here is case-sensitive and by character code. For example, "Aci
            // Castello" comes before "Acireale" because a space sorts before 'r'.
            result.sortedBy { it.name }
        }
    }
}
