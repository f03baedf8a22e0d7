/*
 * Static setters that take a user ID or a session ID; both bodies are empty.
 */
package io.lorvofen.hooks.v1;

public class TCellSettings {
    public static void setUserId(String userId) {
    }

    public static void setSessionId(String sessionId) {
    }
}
