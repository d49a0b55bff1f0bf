// Stands in for DevRing's http.support.body.ProgressInfo (the DevRing library is not served).
package com.jalletia.devring.http.support.body;

/** Upload progress as passed to UploadObserver (g.g.b.b_2); the app only names the type. */
public class ProgressInfo {
}
