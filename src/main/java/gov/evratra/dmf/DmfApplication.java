package gov.evratra.dmf;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Entry point of the DMF (District Mineral Foundation) Tracker backend.
 *
 * <p>The application provides REST APIs that surface district-wise fund
 * collections, project-approval progress and grievance handling for the
 * DMF mechanism in Maharashtra.</p>
 */
@SpringBootApplication
public class DmfApplication {

    /**
     * Boots Spring, which scans this package and its subpackages for controllers and
     * configuration.
     */
    public static void main(String[] args) {
        SpringApplication.run(DmfApplication.class, args);
    }
}
