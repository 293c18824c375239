/*
 * Holds one immutable candidate pair. isBlank checks only the hanja, so an entry with empty hanja
 * is blank whatever its meaning holds.
 */
package model;

/** One candidate: a hanja and its meaning and sound. The no-argument form is a blank cell. */
public class HanjaEntry {
  public final String hanja, meaning;

  public HanjaEntry() {
    this("", "");
  }

  public HanjaEntry(String hanja, String meaning) {
    this.hanja = hanja;
    this.meaning = meaning;
  }

  public boolean isBlank() {
    return hanja.isEmpty();
  }
}
