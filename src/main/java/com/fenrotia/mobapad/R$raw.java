/*
 * Maps the single raw resource name to its integer identifier.
 */
package com.fenrotia.mobapad;

public final class R$raw {
  public static int animation_loading_new = 2131820544;

  private R$raw() {}
}
