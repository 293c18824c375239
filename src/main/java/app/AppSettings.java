/*
 * Keeps one shared, eagerly created object of display and session values, which screens, callbacks
 * and views read and write directly. getInstance always returns that same object.
 */
package app;

/** The settings and session values that both versions' screens share. */
public class AppSettings {
  private static final AppSettings instance = new AppSettings();

  public static String recognizeUrl, collapsibleRequestId;

  public String dictSiteUrl, dictSiteTitle, handwriteToken, authorization;
  /**
   * Defaults are a 2 by 6 result grid, stroke width 25 and meaning text size 12 sp.
   */
  public int resultNumRows = 2, resultNumColumns = 6, strokeWidth = 25, meaningTextSize = 12;
  public boolean isMarqueed, isUsingBrowser, isJapanese, isKorean, isAdRemoved, premium;

  public static AppSettings getInstance() {
    return instance;
  }
}
