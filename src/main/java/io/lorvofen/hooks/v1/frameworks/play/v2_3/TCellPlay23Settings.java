/*
 * Static setters that take a Play request, typed as Object, plus a user or session ID; both bodies
 * are empty.
 */
package io.lorvofen.hooks.v1.frameworks.play.v2_3;

public class TCellPlay23Settings {
    public static void setUserId(Object playRequest, String userId) {
    }

    public static void setSessionId(Object playRequest, String sessionId) {
    }
}
