/*
 * Runs one login request through every hook point, first through the v1 classes and then through
 * the v0 classes. Both passes set a user and session id both globally and on a v2_3 request
 * object, then report the login credentials and a login event. Only the v1 pass also hands a v2_5
 * request and response to inspection and reports route timing.
 */
package io.lorvofen.example;

import io.lorvofen.hooks.v1.TCellSettings;
import io.lorvofen.hooks.v1.frameworks.play.v2_3.TCellPlay23Settings;
import io.lorvofen.hooks.v1.frameworks.play.v2_5.RequestResponseInspection;
import io.lorvofen.hooks.v1.login.LoginReporter;
import io.lorvofen.hooks.v1.login.LoginStatus;
import java.util.Collections;

/**
 * An application's login and request handling, calling each hook once, v1 then v0.
 */
public class Example {
  public static void main(String[] args) {
    String user = "alice";
    String session = "s-42";
    // A plain string serves as the request; the v2_3 setters take it as their first argument.
    Object playRequest = "GET /login";
    TCellSettings.setUserId(user);
    TCellSettings.setSessionId(session);
    TCellPlay23Settings.setUserId(playRequest, user);
    TCellPlay23Settings.setSessionId(playRequest, session);
    LoginReporter.registerLoginCredentials(user, "secret", "127.0.0.1", "/login", session);
    // This is the longest v1 overload: the ten arguments end with a boolean and the password.
    LoginReporter.registerLoginEvent(LoginStatus.SUCCESS, session, "Mozilla/5.0", "/home", "127.0.0.1",
        new String[] {"Host", "User-Agent"}, user, "/login", true, "secret");
    RequestResponseInspection.inspect(null, "127.0.0.1", "POST", "/login?next=home", "/login", "next=home",
        "Mozilla/5.0", Collections.singletonMap("next", new String[] {"home"}), 200, 27, "0");
    RequestResponseInspection.reportRouteTiming("POST", "/login", 1500000L);

    io.lorvofen.hooks.v0.TCellSettings.setUserId(user);
    io.lorvofen.hooks.v0.TCellSettings.setSessionId(session);
    io.lorvofen.hooks.v0.frameworks.play.v2_3.TCellSettings.setUserId(playRequest, user);
    io.lorvofen.hooks.v0.frameworks.play.v2_3.TCellSettings.setSessionId(playRequest, session);
    io.lorvofen.hooks.v0.login.LoginReporter.loginCredentials(user, "secret", "127.0.0.1", "/login", session);
    // The v0 pass uses the two-argument overload, with only a status and a session id.
    io.lorvofen.hooks.v0.login.LoginReporter.registerLoginEvent(io.lorvofen.hooks.v0.login.LoginStatus.LOGOUT, session);
  }
}
