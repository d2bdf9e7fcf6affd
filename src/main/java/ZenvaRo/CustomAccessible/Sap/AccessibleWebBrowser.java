/*
 * Exposes a browser component as an accessible whose content is reached through scripts run in the
 * page via the component's executeScript method. The constructor injects the helper script once
 * per page, using a marker script to detect it, and then calls setup(). After that, the single
 * child is a node with id "root", and hit testing asks the page for the element id under a point.
 * Every page query goes through executeScript, which calls the source reflectively.
 */
package ZenvaRo.CustomAccessible.Sap;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.CustomAccessibleRole;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.CustomAccessible.WebBrowsers.Utils.AccessibleBrowser;
import ZenvaRo.CustomAccessible.WebBrowsers.Utils.AccessibleBrowserNode;
import ZenvaRo.CustomAccessible.WebBrowsers.Utils.AccessibleBrowserScriptLoader;

import java.awt.Point;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;

public class AccessibleWebBrowser extends AccessibleCustomComponent implements AccessibleBrowser {

    public AccessibleWebBrowser(Object source) {
        super(source);

        // A null result and a false result both lead to injection, so a failed check injects the
        // script again and reruns setup().
        Boolean isMarked = (Boolean) executeScript(AccessibleBrowserScriptLoader.sDetectMarkerScript);
        if (isMarked != null && isMarked) {
            logger.trace("JavaScript functions already assigned to browser");
        } else {
            logger.trace("Assigning javascript functions to browser");
            executeScript(AccessibleBrowserScriptLoader.sJsScript);
            // setup() is defined by the injected script and must run after it; its return value is
            // logged as the root id.
            String rootId = (String) executeScript("setup();");
            if (rootId != null) {
                logger.trace(new StringBuffer().append("Root ID set to ").append(rootId).toString());
            } else {
                logger.error("Could not set root id");
            }
        }
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return CustomAccessibleRole.WEB_BROWSER;
    }

    @Override
    public int getAccessibleChildrenCount() {
        return 1;
    }

    @Override
    public Accessible getAccessibleChild(int i) {
        if (i != 0) {
            return null;
        }
        // A new node is created on each call, so callers get distinct objects for the same root
        // id.
        AccessibleBrowserNode root = new AccessibleBrowserNode(this, "root");
        return root;
    }

    @Override
    public Accessible getAccessibleAt(Point point) {
        // The input point is in screen coordinates; the script expects coordinates
        // relative to the browser component

        // get the browser location in screen coordinates
        Point fp = getLocationOnScreen();
        if (fp == null) {
            return null;
        }

        // convert input point to frame
        Point p = new Point(point);
        // Example: a screen point (500, 300) with the component at (100, 50) becomes (400, 250),
        // sent as getElementFromPoint(400, 250);.
        p.translate(-fp.x, -fp.y);

        String elId = (String) executeScript("getElementFromPoint(" + p.x + ", " + p.y + ");");
        if (elId != null) {
            logger.trace("Found element " + elId + " at point " + p.x + "," + p.y);
            return new AccessibleBrowserNode(this, elId);
        } else {
            logger.trace("No element found at point " + p.x + "," + p.y);
        }

        return null;
    }

    @Override
    public Object executeScript(String script) {
        return ReflectionHelpers.callMethod(source, "executeScript", new Object[]{script});
    }

    // Logs the page content
    private void getContent() {
        String result = (String) ReflectionHelpers.callMethod(source, "getContent");
        logger.trace(result);
    }
}
