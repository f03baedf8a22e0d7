package io.lorvofen.hooks.v1.login;

/**
 * Report login events to the t cell security site console
 */
public final class LoginReporter {
  /**
   * The constructor is private because this class is only used through its static methods.
   */
  private LoginReporter() {
    // This is a utility class
  }

  /**
   * Use this function to report a username and password to the t cell agent for breach testing.
   *
   * This does not check whether a user had successfully logged in or not.
   *
   */
  public static void registerLoginCredentials(
      String username,
      String password,
      String remoteAddr,
      String documentUri,
      String sessionId) {
  }

  /**
   * Use this function to report a success/password/username/or rate-limit failure
   * to the t cell site for rate-limit, password and username guessing detection.
   *
   * Also use this to register logins, logouts and create-user as events.
   */
  public static void registerLoginEvent(LoginStatus event, String session) {
    // An empty array, not null, stands for no headers. The final null is the password, which only
    // the ten-argument overload supplies.
    instrumentedRegisterLoginEvent(event, session, null, null, null, new String[0], null, null, null, null);
  }

  /**
   * Use this function to report a success/password/username/or rate-limit failure
   * to the t cell site for rate-limit, password and username guessing detection.
   *
   * Also use this to register logins, logouts and create-user as events.
   */
  public static void registerLoginEvent(
      LoginStatus event,
      String session,
      String userAgent,
      String referrer,
      String remoteAddr,
      String[] headerKeys,
      String userId,
      String documentUri) {
    // Both userValid and password are null here. A null userValid means it was not given, which is
    // different from true or false.
    instrumentedRegisterLoginEvent(event, session, userAgent, referrer, remoteAddr, headerKeys, userId, documentUri, null, null);
  }

  /**
   * Use this function to report a success/password/username/or rate-limit failure
   * to the t cell site for rate-limit, password and username guessing detection.
   *
   * Also use this to register logins, logouts and create-user as events.
   */
  public static void registerLoginEvent(
      LoginStatus event,
      String session,
      String userAgent,
      String referrer,
      String remoteAddr,
      String[] headerKeys,
      String userId,
      String documentUri,
      Boolean userValid) {
    // This is the eight-argument form plus userValid, and password stays null.
    instrumentedRegisterLoginEvent(event, session, userAgent, referrer, remoteAddr, headerKeys, userId, documentUri, userValid, null);
  }

  /**
   * Use this function to report a success/password/username/or rate-limit failure
   * to the t cell site for rate-limit, password and username guessing detection.
   *
   * Also use this to register logins, logouts and create-user as events.
   */
  public static void registerLoginEvent(
      LoginStatus event,
      String session,
      String userAgent,
      String referrer,
      String remoteAddr,
      String[] headerKeys,
      String userId,
      String documentUri,
      Boolean userValid,
      String password) {
    // Argument order must match the shared parameter list. userId, documentUri and password are
    // adjacent Strings, so swapping them would still compile.
    instrumentedRegisterLoginEvent(event, session, userAgent, referrer, remoteAddr, headerKeys, userId, documentUri, userValid, password);
  }

  /**
   * Empty shell of a function that gets instrumented.
   */
  protected static void instrumentedRegisterLoginEvent(
      LoginStatus event,
      String session,
      String userAgent,
      String referrer,
      String remoteAddr,
      String[] headerKeys,
      String userId,
      String documentUri,
      Boolean userValid,
      String password) {
  }
}
