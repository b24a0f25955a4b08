package gov.evratra.dmf.model;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Represents a Maharashtra district for map and ranking views in the DMF tracker.
 *
 * <p>This record is used for both Spring HTTP JSON payloads and internal model layer transfers.</p>
 *
 * @param name District name in English.
 * @param slug URL-safe identifier used for route parameters.
 * @param division Administrative division (e.g., Nagpur, Amravati).
 * @param lgdCode Local Government Directory code.
 * @param color Hex colour used to fill the district polygon on the map.
 * @param fundsCollectedCr DMF funds collected in crores, if available.
 * @param projectsApproved Number of DMF-approved projects for the district.
 * @param projectsCompleted Number of completed DMF-approved projects.
 * @param geometryPath OPTIONAL SVG path 'd' string for the district polygon.
 */
public record District(
        String name,
        String slug,
        String division,
        String lgdCode,
        String color,
        BigDecimal fundsCollectedCr,
        Integer projectsApproved,
        Integer projectsCompleted,
        String geometryPath
) {

    /**
     * Computes the project completion rate for this district.
     *
     * @return Percent of completed projects relative to total approved projects,
     *         or 0.0 when there are no approved projects.
     */
    public double completionRate() {
        // Guards the division: a district with null or zero approved projects reports 0.0 rather
        // than NaN or infinity.
        if (projectsApproved == null || projectsApproved == 0) {
            return 0.0;
        }
        // The cast avoids integer division. For example, 346 of 482 gives about 71.78 rather than
        // 0.
        return (projectsCompleted / (double) projectsApproved) * 100.0;
    }

    /**
     * Returns the 'as-of' snapshot date for this record.
     *
     * @return Current local date.
     */
    public LocalDate asOf() {
        // Reads the server clock and default zone at each call, unlike the fixed AS_OF date used
        // in the fund summary.
        return LocalDate.now();
    }
}
