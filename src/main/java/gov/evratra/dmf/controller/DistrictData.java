/*
 * Supplies the fixed district table that DistrictController serves. districts() builds an
 * immutable list of District records from literal values, and the private district helper fills in
 * each record's positional components so each row stays short. Nothing is cached: every call
 * builds the list anew. Entries come back in the order written, not sorted by name, code or funds.
 */
package gov.evratra.dmf.controller;

import gov.evratra.dmf.model.District;

import java.math.BigDecimal;
import java.util.List;

/**
 * Static, in-memory district reference data.
 *
 * <p>For the scope of this tracker we hard-code a representative set of
 * Maharashtra districts along with fund-collection and project-completion
 * figures.  Each district also carries a hex {@code color} used as the map
 * fill colour; {@code geometryPath} is left {@code null}.</p>
 */
final class DistrictData {

    /**
     * The private constructor keeps this holder of static methods from being instantiated, and
     * with the class final it cannot be subclassed either.
     */
    private DistrictData() {
    }

    /**
     * Returns an unmodifiable list, because List.of rejects add, set, remove and any null element.
     * DistrictController both hands this list straight to the response and scans it to resolve a
     * slug.
     */
    static List<District> districts() {
        // Slugs must stay unique, because the slug lookup takes the first case-insensitive match;
        // two rows share the name Chandrapur and differ only by the slugs chandrapur and
        // chandrapur-alt. Each row gives name, slug, division, lgdCode, fill colour, funds
        // collected, projects approved and projects completed. For Nagpur, completionRate gives
        // 346 / 482 * 100, about 71.78.
        return List.of(
                district("Nagpur", "nagpur", "Nagpur", "451", "#ecc6b6", new BigDecimal("286.40"), 482, 346),
                district("Chandrapur", "chandrapur", "Nagpur", "452", "#ead47d", new BigDecimal("243.18"), 396, 291),
                district("Gadchiroli", "gadchiroli", "Nagpur", "453", "#9dcfc8", new BigDecimal("198.62"), 324, 218),
                district("Yavatmal", "yavatmal", "Amravati", "454", "#afd09f", new BigDecimal("124.05"), 286, 208),
                district("Ahilyanagar", "ahilyanagar", "Nashik", "466", "#c6b5e5", new BigDecimal("167.90"), 212, 144),
                district("Pune", "pune", "Pune", "455", "#9fc7e3", new BigDecimal("142.30"), 198, 132),
                district("Nashik", "nashik", "Nashik", "456", "#c6b5e5", new BigDecimal("158.70"), 231, 165),
                district("Thane", "thane", "Konkan", "457", "#9dcfc8", new BigDecimal("131.40"), 176, 119),
                district("Raigad", "raigad", "Konkan", "458", "#9dcfc8", new BigDecimal("89.20"), 124, 87),
                district("Kolhapur", "kolhapur", "Pune", "459", "#9fc7e3", new BigDecimal("95.60"), 141, 98),
                district("Sangli", "sangli", "Pune", "460", "#9fc7e3", new BigDecimal("78.40"), 108, 74),
                district("Amravati", "amravati", "Amravati", "461", "#efc0a9", new BigDecimal("102.80"), 152, 105),
                district("Akola", "akola", "Amravati", "462", "#efc0a9", new BigDecimal("64.50"), 89, 61),
                district("Buldhana", "buldhana", "Amravati", "463", "#efc0a9", new BigDecimal("71.20"), 94, 68),
                district("Washim", "washim", "Amravati", "464", "#efc0a9", new BigDecimal("48.90"), 67, 45),
                district("Wardha", "wardha", "Nagpur", "465", "#ecc6b6", new BigDecimal("52.30"), 73, 52),
                district("Bhandara", "bhandara", "Nagpur", "467", "#ecc6b6", new BigDecimal("41.70"), 58, 41),
                district("Gondia", "gondia", "Nagpur", "468", "#ecc6b6", new BigDecimal("39.40"), 54, 37),
                district("Chandrapur", "chandrapur-alt", "Nagpur", "469", "#ead47d", new BigDecimal("28.10"), 41, 28),
                district("Dhule", "dhule", "Nashik", "470", "#c6b5e5", new BigDecimal("55.60"), 78, 55),
                district("Jalgaon", "jalgaon", "Nashik", "471", "#c6b5e5", new BigDecimal("61.30"), 86, 60),
                district("Nandurbar", "nandurbar", "Nashik", "472", "#c6b5e5", new BigDecimal("34.80"), 49, 33),
                district("Aurangabad", "aurangabad", "Chhatrapati Sambhajinagar", "473", "#9fc7e3", new BigDecimal("73.90"), 105, 72),
                district("Jalna", "jalna", "Chhatrapati Sambhajinagar", "474", "#9fc7e3", new BigDecimal("46.70"), 63, 44),
                district("Beed", "beed", "Chhatrapati Sambhajinagar", "475", "#9fc7e3", new BigDecimal("58.20"), 81, 57),
                district("Latur", "latur", "Chhatrapati Sambhajinagar", "476", "#9fc7e3", new BigDecimal("51.40"), 70, 49),
                district("Osmanabad", "osmanabad", "Chhatrapati Sambhajinagar", "477", "#9fc7e3", new BigDecimal("44.10"), 59, 42),
                district("Parbhani", "parbhani", "Chhatrapati Sambhajinagar", "478", "#9fc7e3", new BigDecimal("39.60"), 55, 38),
                district("Hingoli", "hingoli", "Chhatrapati Sambhajinagar", "479", "#9fc7e3", new BigDecimal("31.20"), 44, 30),
                district("Nanded", "nanded", "Chhatrapati Sambhajinagar", "480", "#9fc7e3", new BigDecimal("62.50"), 88, 62),
                district("Solapur", "solapur", "Pune", "481", "#9fc7e3", new BigDecimal("68.70"), 96, 67),
                district("Satara", "satara", "Pune", "482", "#9fc7e3", new BigDecimal("57.30"), 82, 58),
                district("Sindhudurg", "sindhudurg", "Konkan", "483", "#9dcfc8", new BigDecimal("29.80"), 43, 30),
                district("Ratnagiri", "ratnagiri", "Konkan", "484", "#9dcfc8", new BigDecimal("36.40"), 52, 36)
        );
    }

    /**
     * Maps its arguments one to one onto the District components in the same order, so swapping
     * two String or two int arguments here still compiles and silently puts a value in the wrong
     * field.
     */
    private static District district(String name,
                                     String slug,
                                     String division,
                                     String lgdCode,
                                     String color,
                                     BigDecimal funds,
                                     int approved,
                                     int completed) {
        // geometryPath is always passed as null. The int counts are boxed into the record's
        // Integer components, so completionRate never meets a null projectsApproved for rows built
        // here.
        return new District(name, slug, division, lgdCode, color, funds, approved, completed, null);
    }
}
