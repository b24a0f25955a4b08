/*
 * Serves the grievance portal from a list kept in memory by the controller, so records last only
 * as long as the process. The constructor seeds three records, and create appends new ones with
 * ids from idSequence. get and list read the list, and updateStatus swaps a record for an edited
 * copy, since Grievance is an immutable record.
 */
package gov.evratra.dmf.controller;

import gov.evratra.dmf.model.Grievance;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Endpoints for the public grievance portal, backed by an in-memory list.
 */
@RestController
@RequestMapping("/api/grievances")
public class GrievanceController {

    /**
     * CopyOnWriteArrayList copies its array on each add or set, so the streams in get and
     * updateStatus iterate a snapshot and never see a half-made change.
     */
    private final List<Grievance> grievances = new CopyOnWriteArrayList<>();
    private final AtomicLong idSequence = new AtomicLong(3); // ids 1-3 are taken by the seeded records

    /**
     * Seeded records carry null createdAt and updatedAt, and their reference numbers are written
     * by hand in the same format that create produces.
     */
    public GrievanceController() {
        // Seed three demo records so the dashboard isn't empty out of the box.
        add(new Grievance(1L, "DMF-2026-0001", "Ramesh Patil", "ramesh.p@example.com", "9876543210",
                "Chandrapur", "Fund Allocation", "Delay in drinking water scheme funds",
                "The approved drinking water project for village X has not received fund release.",
                "Open", null, null));
        add(new Grievance(2L, "DMF-2026-0002", "Sita Koli", "sita.k@example.com", "9123456789",
                "Gadchiroli", "Project Quality", "Sub-standard road construction",
                "The DMF-funded village road shows quality issues within two months.",
                "In Progress", null, null));
        add(new Grievance(3L, "DMF-2026-0003", "Arjun Deshmukh", "arjun.d@example.com", "9988776655",
                "Nagpur", "General", "Request for skill development centre",
                "Requesting a skill development and livelihood generation centre in the block.",
                "Resolved", null, null));
    }

    @GetMapping
    public ResponseEntity<List<Grievance>> list() {
        return ResponseEntity.ok(grievances);
    }

    @GetMapping("/{id}")
    public ResponseEntity<Grievance> get(@PathVariable Long id) {
        // A linear scan by id; with no match the call answers 404 with an empty body.
        return grievances.stream()
                .filter(g -> g.id().equals(id))
                .map(ResponseEntity::ok)
                .findFirst()
                .orElse(ResponseEntity.notFound().build());
    }

    @PostMapping
    public ResponseEntity<Grievance> create(@RequestBody GrievanceRequest req) {
        LocalDateTime now = LocalDateTime.now();
        // Take the id once so the reference number and id always match.
        Long newId = idSequence.incrementAndGet();
        // %04d pads to at least four digits without truncating: in 2026, id 4 gives DMF-2026-0004
        // and id 12345 gives DMF-2026-12345. The year comes from the same now used for both
        // timestamps.
        String ref = "DMF-" + now.getYear() + "-" + String.format("%04d", newId);
        // New grievances always start as Open, with createdAt and updatedAt set to the same
        // instant; the request fields are copied as sent.
        Grievance g = new Grievance(
                newId,
                ref,
                req.name(),
                req.email(),
                req.phone(),
                req.district(),
                req.category(),
                req.subject(),
                req.description(),
                "Open",
                now,
                now
        );
        grievances.add(g);
        return ResponseEntity.ok(g);
    }

    /**
     * synchronized runs concurrent status updates one at a time, so one cannot slip between
     * another's indexOf and set; create does not take this lock.
     */
    @PatchMapping("/{id}/status")
    public synchronized ResponseEntity<Grievance> updateStatus(@PathVariable Long id, @RequestBody StatusUpdate update) {
        return grievances.stream()
                .filter(g -> g.id().equals(id))
                .map(g -> {
                    // update.status() is stored as sent. The id, reference number and createdAt
                    // are carried over, and updatedAt becomes now, so a seeded record keeps its
                    // null createdAt.
                    Grievance updated = new Grievance(
                            g.id(),
                            g.referenceNumber(),
                            g.name(),
                            g.email(),
                            g.phone(),
                            g.district(),
                            g.category(),
                            g.subject(),
                            g.description(),
                            update.status(),
                            g.createdAt(),
                            LocalDateTime.now()
                    );
                    // indexOf matches by record equality over all fields, which finds g because g
                    // was read from the list during this same call.
                    int idx = grievances.indexOf(g);
                    grievances.set(idx, updated);
                    return ResponseEntity.ok(updated);
                })
                .findFirst()
                .orElse(ResponseEntity.notFound().build());
    }

    private void add(Grievance g) {
        grievances.add(g);
    }

    /**
     * Inbound request body for {@code POST /api/grievances}.
     */
    public record GrievanceRequest(
            String name,
            String email,
            String phone,
            String district,
            String category,
            String subject,
            String description
    ) {
    }

    /**
     * Inbound body for {@code PATCH /api/grievances/{id}/status}.
     */
    public record StatusUpdate(String status) {
    }
}
