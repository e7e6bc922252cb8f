/*
 * Signals a failed HTTP page request and keeps its status code; the message shows the page number
 * one-based.
 */
package app.extensions;

import collections.unsigned.a_2;

public final class PageHttpException extends IllegalStateException {
   public final int statusCode;

   public PageHttpException(int pageIndex, int statusCode) {
      super(a_2.q("Page ", pageIndex + 1, statusCode, " failed: HTTP "));
      this.statusCode = statusCode;
   }
}
