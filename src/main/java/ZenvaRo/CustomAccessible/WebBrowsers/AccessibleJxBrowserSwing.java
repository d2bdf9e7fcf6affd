/*
 * Exposes a Swing browser component as an accessible whose page content is queried through scripts
 * run in the browser's main frame. The constructor first resolves the main frame through
 * InvocationUtils.invokeAndWait. It then injects the helper script unless a marker script reports
 * it is present, and calls setup(). Each script run goes through the same invokeAndWait call and
 * hands back its result through a holder. If no main frame is found, every script call returns
 * null, so no script is injected and hit testing finds nothing, though the one child is still the
 * "root" node.
 */
package ZenvaRo.CustomAccessible.WebBrowsers;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.CustomAccessibleRole;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.CustomAccessible.WebBrowsers.Utils.AccessibleBrowser;
import ZenvaRo.CustomAccessible.WebBrowsers.Utils.AccessibleBrowserNode;
import ZenvaRo.CustomAccessible.WebBrowsers.Utils.AccessibleBrowserScriptLoader;
import ZenvaRo.Utils.InvocationUtils;

import java.awt.Point;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;

public class AccessibleJxBrowserSwing extends AccessibleCustomComponent implements AccessibleBrowser {

    /**
     * Resolved once in the constructor; when it is null, executeScript returns null without
     * running anything.
     */
    private Object mainFrame = null;

    public AccessibleJxBrowserSwing(Object source) {
        super(source);

        InvocationUtils.invokeAndWait(() -> {
            mainFrame = getMainFrame();
        }, getAccessibleContext());

        // The marker check and injection must come after the frame lookup, since executeScript
        // needs mainFrame.
        if (mainFrame == null) {
            logger.error("Could not get main frame of browser");
        } else {
            Boolean isMarked = (Boolean) executeScript(AccessibleBrowserScriptLoader.sDetectMarkerScript);
            if (isMarked != null && isMarked) {
                logger.trace("JavaScript functions already assigned to browser");
            } else {
                logger.trace("Assigning javascript functions to browser");
                executeScript(AccessibleBrowserScriptLoader.sJsScript);
                String rootId = (String) executeScript("setup();");
                if (rootId != null) {
                    logger.trace(new StringBuffer().append("Root ID set to ").append(rootId).toString());
                } else {
                    logger.error("Could not set root id");
                }
            }
        }
    }

    private Object getMainFrame() {
        Object browser = ReflectionHelpers.callDeclaredMethod(source, "getBrowser");
        if (browser == null) {
            return null;
        }

        // mainFrame() returns an object that answers isPresent and get; an absent frame gives
        // null, as does a failure at any earlier step.
        Object mainFrameOpt = ReflectionHelpers.callMethod(browser, "mainFrame");
        if (mainFrameOpt == null) {
            return null;
        }

        Boolean isPresent = (Boolean) ReflectionHelpers.callMethod(mainFrameOpt, "isPresent");
        return isPresent != null && isPresent ? ReflectionHelpers.callMethod(mainFrameOpt, "get") : null;
    }

    @Override
    public Object executeScript(String script) {
        if (mainFrame == null) {
            return null;
        }

        final ResultHolder result = new ResultHolder();
        // A lambda cannot assign a captured local variable, so the result goes through a holder;
        // its synchronized accessors make the write visible to the caller if the lambda runs on
        // another thread.
        InvocationUtils.invokeAndWait(() -> {
            result.setValue(ReflectionHelpers.callMethod(mainFrame, "executeJavaScript", new Object[]{script}));
        }, getAccessibleContext());

        return result.getValue();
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

        AccessibleBrowserNode root = new AccessibleBrowserNode(this, "root");
        return root;
    }

    @Override
    public Accessible getAccessibleAt(Point point) {
        // get the browser location in screen coordinates
        Point fp = getLocationOnScreen();
        if (fp == null) {
            return null;
        }

        // convert input point to frame
        Point p = new Point(point);
        // The screen point minus the component origin: (500, 300) with origin (100, 50) gives
        // (400, 250).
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

    static class ResultHolder {

        private Object value;

        public synchronized void setValue(Object value) {
            this.value = value;
        }

        public synchronized Object getValue() {
            return value;
        }
    }
}
