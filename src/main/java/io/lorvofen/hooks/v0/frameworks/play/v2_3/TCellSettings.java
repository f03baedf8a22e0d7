/*
 * Static setters that take a Play request and a user or session ID; both bodies are empty.
 */
package io.lorvofen.hooks.v0.frameworks.play.v2_3;

public class TCellSettings {
    public static void setUserId(Object playRequest, String userId) {
    }

    public static void setSessionId(Object playRequest, String sessionId) {
    }
}
