package gov.evratra.dmf.model;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Aggregated DMF figures for an area.
 */
public record FundSummary(
        String area,
        BigDecimal fundsCollectedCr,
        BigDecimal fundsAllocatedCr,
        Integer projectsApproved,
        Integer projectsCompleted,
        BigDecimal utilisationPercent,
        LocalDate asOf
) {
}
