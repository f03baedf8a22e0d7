package io.lorvofen.hooks.v1.login;

/**
 * The login events that LoginReporter registers
 */
public enum LoginStatus {
  /**
   * HooksTest matches these names in printed output, so renaming breaks it.
   */
  SUCCESS,
  PASSWORD_FAILURE,
  USERNAME_FAILURE,
  RATE_LIMIT_FAILURE,
  LOGOUT,
  CREATE_USER
}
