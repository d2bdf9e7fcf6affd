/*
 * Browser component that accessibility code can query, and that can run a script string and return
 * its result.
 */
package ZenvaRo.CustomAccessible.WebBrowsers.Utils;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;

public interface AccessibleBrowser extends AccessibleComponent, Accessible {
    Object executeScript(String script);
}
