/*
 * Form-encodes a word as UTF-8; for example, a space becomes + and each hanja becomes
 * percent-escaped bytes.
 */
package app;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Encodes the search word for the dictionary site's URL. */
public final class UrlEncoder {
  private UrlEncoder() {}

  public static String encode(String word, String siteUrl) {
    return URLEncoder.encode(word, StandardCharsets.UTF_8);
  }
}
