/*
 * Runs the REST API end to end through MockMvc against a full Spring Boot context, covering
 * districts, the fund summary and grievances. Every test shares one context, and so one grievance
 * store, unless it is marked to reset it, so tests that create grievances change later counts and
 * ids. The createGrievance helper posts a fixed submission and reads the reply back as a Grievance
 * record, which other tests then compare field by field.
 */
package gov.evratra.dmf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import gov.evratra.dmf.model.Grievance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.annotation.DirtiesContext.MethodMode;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class DmfApiTests {

    private static final String NEW_GRIEVANCE = """
            {"name": "Meera Jadhav", "email": "meera@example.org", "phone": "9000011111",
             "district": "Nashik", "category": "General", "subject": "Anganwadi repair",
             "description": "Roof leaks in the DMF-built anganwadi."}""";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private ObjectMapper mapper;

    /**
     * Asserts 200 before parsing, so a rejected submission fails the calling test here rather than
     * at deserialization.
     */
    private Grievance createGrievance() throws Exception {
        String body = mvc.perform(post("/api/grievances").contentType(MediaType.APPLICATION_JSON).content(NEW_GRIEVANCE))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        return mapper.readValue(body, Grievance.class);
    }

    @Test
    void listsDistricts() throws Exception {
        // Expects all 34 districts, with nagpur listed first.
        mvc.perform(get("/api/districts"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(34))
                .andExpect(jsonPath("$[0].slug").value("nagpur"));
    }

    @Test
    void findsDistrictBySlugIgnoringCaseAndGives404ForUnknownSlug() throws Exception {
        // The slug is upper case, so a match shows the lookup ignores case.
        mvc.perform(get("/api/districts/PUNE"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.slug").value("pune"))
                .andExpect(jsonPath("$.projectsApproved").value(198));
        mvc.perform(get("/api/districts/mumbai")).andExpect(status().isNotFound());
    }

    @Test
    void givesStateFundSummary() throws Exception {
        mvc.perform(get("/api/funds/summary"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.area").value("Maharashtra (statewide)"))
                .andExpect(jsonPath("$.projectsCompleted").value(2913))
                .andExpect(jsonPath("$.asOf").value("2026-10-30"));
    }

    @Test
    void listsAndGetsSeededGrievances() throws Exception {
        mvc.perform(get("/api/grievances"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].referenceNumber").value("DMF-2026-0001"));
        mvc.perform(get("/api/grievances/2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.name").value("Sita Koli"));
    }

    @Test
    void unknownGrievanceGives404ForGetAndPatch() throws Exception {
        mvc.perform(get("/api/grievances/999")).andExpect(status().isNotFound());
        // A status patch on a missing id must give 404 rather than create a record.
        mvc.perform(patch("/api/grievances/999/status").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"status\": \"Closed\"}"))
                .andExpect(status().isNotFound());
    }

    @Test
    @DirtiesContext(methodMode = MethodMode.BEFORE_METHOD)
    void newGrievanceTakesNextIdMatchingReferenceAndOpenStatus() throws Exception {
        Grievance created = createGrievance();
        assertEquals(4L, created.id());
        // The reference joins the creation year with the id padded to four digits, so id 4 gives
        // "-0004".
        assertEquals("DMF-" + created.createdAt().getYear() + "-0004", created.referenceNumber());
        assertEquals("Open", created.status());
        // On creation both timestamps are set to the same instant.
        assertEquals(created.createdAt(), created.updatedAt());
        mvc.perform(get("/api/grievances/4")).andExpect(jsonPath("$.subject").value("Anganwadi repair"));
    }

    @Test
    void statusUpdateChangesStatusAndUpdatedAtAndKeepsTheRest() throws Exception {
        Grievance created = createGrievance();
        String body = mvc.perform(patch("/api/grievances/" + created.id() + "/status")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"status\": \"Resolved\"}"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        Grievance updated = mapper.readValue(body, Grievance.class);
        assertEquals("Resolved", updated.status());
        // This needs the clock to advance between the create and the patch.
        assertNotEquals(created.updatedAt(), updated.updatedAt());
        // Builds the expected record from the created one, changing only status and updatedAt, so
        // record equality checks that the patch left every other field alone.
        Grievance expected = new Grievance(created.id(), created.referenceNumber(), created.name(), created.email(),
                created.phone(), created.district(), created.category(), created.subject(), created.description(),
                "Resolved", created.createdAt(), updated.updatedAt());
        assertEquals(expected, updated);
        mvc.perform(get("/api/grievances/" + created.id())).andExpect(jsonPath("$.status").value("Resolved"));
    }

    @Test
    void concurrentSubmissionsAndStatusUpdatesAreAllKept() throws Exception {
        // Counts first, because earlier tests in the shared context may already have added
        // grievances.
        int before = listGrievances().length;
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<?>> requests = new ArrayList<>();
        // Each pass queues one create and one patch of grievance 1, giving 800 tasks on 8 threads
        // so that writes interleave.
        for (int i = 0; i < 400; i++) {
            requests.add(pool.submit(this::createGrievance));
            requests.add(pool.submit(() -> mvc.perform(patch("/api/grievances/1/status")
                    .contentType(MediaType.APPLICATION_JSON).content("{\"status\": \"Open\"}")).andExpect(status().isOk())));
        }
        pool.shutdown();
        for (Future<?> request : requests) {
            // get() waits for each task and rethrows any failure wrapped in ExecutionException, so
            // a failed request in a worker fails the test.
            request.get();
        }
        // Any lost concurrent insert would leave the count below before plus 400.
        assertEquals(before + 400, listGrievances().length);
    }

    /**
     * Does not check the status code; it just parses whatever list the endpoint returns.
     */
    private Grievance[] listGrievances() throws Exception {
        return mapper.readValue(mvc.perform(get("/api/grievances")).andReturn().getResponse().getContentAsString(),
                Grievance[].class);
    }
}
