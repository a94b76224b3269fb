// Stand-in for the Vserv ad SDK's manager (not served by any registry here): only the member the
// app reads, the request code of its ad screen.
package com.fenririx.Engine;

public class VservManager {
    public static final int REQUEST_CODE = 1001;
}
