// Stand-in for Play Billing's success log entry.
package com.google.android.gms.internal.play_billing;

public class zzgl {
  private final int operation;

  public zzgl(int operation) {
    this.operation = operation;
  }

  @Override
  public String toString() {
    return "success in operation " + operation;
  }
}
