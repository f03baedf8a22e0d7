/*
 * Checks the exact output line for each hook call in v1 and v0, in the "tcell
 * <class>.<method>[<arguments>]" form that AgentStub.report prints. Each test passes its calls as
 * one Runnable to assertPrinted. That method captures standard output while the calls run and
 * compares the captured lines, in order, with the expected ones.
 */
package io.lorvofen.hooks;

import static org.junit.Assert.assertEquals;

import io.lorvofen.hooks.v1.TCellSettings;
import io.lorvofen.hooks.v1.frameworks.play.v2_3.TCellPlay23Settings;
import io.lorvofen.hooks.v1.frameworks.play.v2_5.RequestResponseInspection;
import io.lorvofen.hooks.v1.login.LoginReporter;
import io.lorvofen.hooks.v1.login.LoginStatus;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/**
 * Calls each hook point of v1 and v0 under the agent stand-in and checks what it receives.
 */
public class HooksTest {
  /**
   * Expected lines are given without the shared "tcell io.lorvofen.hooks." prefix, and the loop
   * below writes the full line back into the caller's varargs array.
   */
  private static void assertPrinted(Runnable calls, String... lines) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush is on, so each println reaches the buffer before it is read.
    System.setOut(new PrintStream(buffer, true));
    try {
      calls.run();
    } finally {
      // Restoring in finally keeps standard output working for later tests even when a call
      // throws.
      System.setOut(out);
    }
    for (int i = 0; i < lines.length; i++) {
      lines[i] = "tcell io.lorvofen.hooks." + lines[i];
    }
    // Splitting on \R accepts both \n and \r\n, and split drops the empty string after the final
    // line break. For example, "a\nb\n" gives [a, b], so the lists match exactly.
    assertEquals(Arrays.asList(lines), Arrays.asList(buffer.toString().split("\\R")));
  }

  @Test
  public void setsUserAndSessionId() {
    assertPrinted(() -> {
      TCellSettings.setUserId("alice");
      TCellSettings.setSessionId("s1");
      io.lorvofen.hooks.v0.TCellSettings.setUserId("bob");
      io.lorvofen.hooks.v0.TCellSettings.setSessionId("s0");
    }, "v1.TCellSettings.setUserId[alice]", "v1.TCellSettings.setSessionId[s1]",
        "v0.TCellSettings.setUserId[bob]", "v0.TCellSettings.setSessionId[s0]");
  }

  @Test
  public void setsUserAndSessionIdOnPlay23Request() {
    assertPrinted(() -> {
      TCellPlay23Settings.setUserId("request1", "alice");
      TCellPlay23Settings.setSessionId("request1", "s1");
      io.lorvofen.hooks.v0.frameworks.play.v2_3.TCellSettings.setUserId("request0", "bob");
      io.lorvofen.hooks.v0.frameworks.play.v2_3.TCellSettings.setSessionId("request0", "s0");
    }, "v1.frameworks.play.v2_3.TCellPlay23Settings.setUserId[request1, alice]",
        "v1.frameworks.play.v2_3.TCellPlay23Settings.setSessionId[request1, s1]",
        "v0.frameworks.play.v2_3.TCellSettings.setUserId[request0, bob]",
        "v0.frameworks.play.v2_3.TCellSettings.setSessionId[request0, s0]");
  }

  @Test
  public void reportsLoginCredentials() {
    assertPrinted(() -> {
      LoginReporter.registerLoginCredentials("alice", "pw1", "addr1", "/uri1", "s1");
      io.lorvofen.hooks.v0.login.LoginReporter.loginCredentials("bob", "pw0", "addr0", "/uri0", "s0");
    }, "v1.login.LoginReporter.registerLoginCredentials[alice, pw1, addr1, /uri1, s1]",
        "v0.login.LoginReporter.loginCredentials[bob, pw0, addr0, /uri0, s0]");
  }

  @Test
  public void registersLoginEventsWithEveryArgumentInItsPlace() {
    String[] keys = {"Host", "Accept"};
    // The printed method is instrumentedRegisterLoginEvent, because AgentStub's advice skips
    // methods named registerLoginEvent.
    String v1 = "v1.login.LoginReporter.instrumentedRegisterLoginEvent";
    String v0 = "v0.login.LoginReporter.instrumentedRegisterLoginEvent";
    // Each shorter overload must print the full argument list. The v1 list has ten places and the
    // v0 list has nine. Missing values print as null and a missing header-key array as [], which
    // catches any argument shifted into the wrong place.
    assertPrinted(() -> {
      LoginReporter.registerLoginEvent(LoginStatus.SUCCESS, "s1");
      LoginReporter.registerLoginEvent(LoginStatus.PASSWORD_FAILURE, "s2", "ua2", "ref2", "addr2", keys, "u2", "/d2");
      LoginReporter.registerLoginEvent(LoginStatus.USERNAME_FAILURE, "s3", "ua3", "ref3", "addr3", keys, "u3", "/d3",
          false);
      LoginReporter.registerLoginEvent(LoginStatus.CREATE_USER, "s4", "ua4", "ref4", "addr4", keys, "u4", "/d4",
          true, "pw4");
      io.lorvofen.hooks.v0.login.LoginReporter.registerLoginEvent(io.lorvofen.hooks.v0.login.LoginStatus.LOGOUT, "s5");
      io.lorvofen.hooks.v0.login.LoginReporter.registerLoginEvent(
          io.lorvofen.hooks.v0.login.LoginStatus.RATE_LIMIT_FAILURE, "s6", "ua6", "ref6", "addr6", keys, "u6", "/d6");
      io.lorvofen.hooks.v0.login.LoginReporter.registerLoginEvent(
          io.lorvofen.hooks.v0.login.LoginStatus.SUCCESS, "s7", "ua7", "ref7", "addr7", keys, "u7", "/d7", true);
    }, v1 + "[SUCCESS, s1, null, null, null, [], null, null, null, null]",
        v1 + "[PASSWORD_FAILURE, s2, ua2, ref2, addr2, [Host, Accept], u2, /d2, null, null]",
        v1 + "[USERNAME_FAILURE, s3, ua3, ref3, addr3, [Host, Accept], u3, /d3, false, null]",
        v1 + "[CREATE_USER, s4, ua4, ref4, addr4, [Host, Accept], u4, /d4, true, pw4]",
        v0 + "[LOGOUT, s5, null, null, null, [], null, null, null]",
        v0 + "[RATE_LIMIT_FAILURE, s6, ua6, ref6, addr6, [Host, Accept], u6, /d6, null]",
        v0 + "[SUCCESS, s7, ua7, ref7, addr7, [Host, Accept], u7, /d7, true]");
  }

  @Test
  public void inspectsPlay25RequestAndResponse() {
    // The map's array value must print by content as {q=[1, 2]}, because report replaces each
    // array value in a map with its deepToString form.
    assertPrinted(() -> RequestResponseInspection.inspect("proxy", "addr", "GET", "/items?q=1&q=2", "/items",
        "q=1&q=2", "agent", Collections.singletonMap("q", new String[] {"1", "2"}), 200, 12, "34"),
        "v1.frameworks.play.v2_5.RequestResponseInspection.inspect"
            + "[proxy, addr, GET, /items?q=1&q=2, /items, q=1&q=2, agent, {q=[1, 2]}, 200, 12, 34]");
  }

  @Test
  public void reportsPlay25RouteTiming() {
    // A long argument prints without a suffix, so 1500000L shows as 1500000.
    assertPrinted(() -> RequestResponseInspection.reportRouteTiming("POST", "/items", 1500000L),
        "v1.frameworks.play.v2_5.RequestResponseInspection.reportRouteTiming[POST, /items, 1500000]");
  }
}
