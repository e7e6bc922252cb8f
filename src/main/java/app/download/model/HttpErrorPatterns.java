package app.download.model;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * Matching ignores case, so "http 503" also matches, and group 1 holds only the digits.
 */
public abstract class HttpErrorPatterns {
   // Captures the three-digit status code from texts like "HTTP 404" or "HTTP error 404".
   public static final Regex httpErrorRegex = new Regex("HTTP(?: error)?\\s+(\\d{3})", RegexOption.IGNORE_CASE);
}
