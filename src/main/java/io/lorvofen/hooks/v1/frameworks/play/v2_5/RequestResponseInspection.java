package io.lorvofen.hooks.v1.frameworks.play.v2_5;

import java.util.Map;

/**
 * This is the entry point the T cell Play agents monitor.
 */
@SuppressWarnings({"unused", "Convert2Lambda"})
public class RequestResponseInspection {
  // The private constructor blocks instantiation. Both static methods have empty bodies and return
  // nothing, so callers only hand values in.
  private RequestResponseInspection() {
    // This is a utility class
  }

  /**
   * Inspect a request
   */
  public static void inspect(
      String reverseProxyHeader,
      String remoteAddr,
      String method,
      String uri,
      String routeUrl,
      String queryString,
      String userAgentHeader,
      Map<String, String[]> parameterMap,
      int statusCode,
      int requestContentLength,
      String responseHeaderValueContentLength) {
  }


  /**
   * Report on apm route timing
   */
  public static void reportRouteTiming(
      String method,
      String routeUrl,
      long timeNs) {
  }
}
