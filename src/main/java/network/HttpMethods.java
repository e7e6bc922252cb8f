/*
 * Shared RequestMethod constants: GET, one named by SectionHost.DEFAULT_METHOD, and one built with
 * a null name.
 */
package network;

import http.RequestMethod;

public abstract class HttpMethods {
   public static final RequestMethod GET = new RequestMethod("GET");
   public static final RequestMethod DEFAULT_METHOD = new RequestMethod(SectionHost.DEFAULT_METHOD);
   public static final RequestMethod NO_METHOD = new RequestMethod(null);
}
