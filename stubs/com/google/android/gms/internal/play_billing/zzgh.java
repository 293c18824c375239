// Stand-in for Play Billing's failure log entry.
package com.google.android.gms.internal.play_billing;

public class zzgh {
  private final int errorCode, operation, responseCode;

  public zzgh(int errorCode, int operation, int responseCode) {
    this.errorCode = errorCode;
    this.operation = operation;
    this.responseCode = responseCode;
  }

  @Override
  public String toString() {
    return "failure " + errorCode + " in operation " + operation + ", response " + responseCode;
  }
}
