/*
 * Unit-tests District.completionRate as completed projects over approved ones, in percent, with
 * 0.0 when approvals are zero or null.
 */
package gov.evratra.dmf.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class DistrictTest {

    /**
     * Only the approved and completed counts vary.
     */
    private static District district(Integer approved, Integer completed) {
        return new District("Pune", "pune", "Pune", "455", "#9fc7e3", BigDecimal.ONE, approved, completed, null);
    }

    @Test
    void completionRateIsPercentOfApprovedAndZeroWithoutApprovals() {
        // 150 of 200 approved gives 75.0.
        assertEquals(75.0, district(200, 150).completionRate(), 1e-9);
        assertEquals(0.0, district(0, 0).completionRate());
        assertEquals(0.0, district(null, null).completionRate());
    }
}
