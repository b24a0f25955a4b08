package gov.evratra.dmf.controller;

import gov.evratra.dmf.model.District;
import gov.evratra.dmf.model.FundSummary;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST endpoints for district-level DMF data.
 *
 * <p>Endpoints:</p>
 * <ul>
 *   <li>{@code GET /api/districts} — list all districts with summary metrics.</li>
 *   <li>{@code GET /api/districts/{slug}} — fetch a single district by URL slug.</li>
 *   <li>{@code GET /api/funds/summary} — state-wide aggregated DMF figures.</li>
 * </ul>
 */
@RestController
@RequestMapping("/api")
public class DistrictController {

    /** Fixed "as-of" date exposed for demo data snapshots. */
    private static final LocalDate AS_OF = LocalDate.of(2026, 10, 30);

    /**
     * Returns every district in DistrictData order, with no filtering or paging.
     */
    @GetMapping("/districts")
    public ResponseEntity<List<District>> listDistricts() {
        return ResponseEntity.ok(DistrictData.districts());
    }

    @GetMapping("/districts/{slug}")
    public ResponseEntity<District> district(@PathVariable String slug) {
        // Slug matching ignores case, so "NAGPUR" finds "nagpur". The first match in list order
        // wins, and no match gives a 404 with an empty body.
        return DistrictData.districts().stream()
                .filter(d -> d.slug().equalsIgnoreCase(slug))
                .map(ResponseEntity::ok)
                .findFirst()
                .orElse(ResponseEntity.notFound().build());
    }

    @GetMapping("/funds/summary")
    public ResponseEntity<FundSummary> stateSummary() {
        // These figures are fixed literals rather than sums over DistrictData, and the date is the
        // constant AS_OF rather than today.
        FundSummary summary = new FundSummary(
                "Maharashtra (statewide)",
                new BigDecimal("2486.70"),
                new BigDecimal("1942.35"),
                4286,
                2913,
                new BigDecimal("78.12"),
                AS_OF
        );
        return ResponseEntity.ok(summary);
    }
}
