package gov.evratra.dmf.config;

/**
 * Web-layer configuration placeholder.
 */
public class WebConfig {
}
