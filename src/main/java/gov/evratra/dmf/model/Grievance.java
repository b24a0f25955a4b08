package gov.evratra.dmf.model;

import java.time.LocalDateTime;

/**
 * Public grievance/complaint submitted through the citizen-facing portal.
 */
public record Grievance(
        Long id,
        String referenceNumber,
        String name,
        String email,
        String phone,
        String district,
        String category,
        String subject,
        String description,
        String status,
        LocalDateTime createdAt,
        LocalDateTime updatedAt
) {
}
