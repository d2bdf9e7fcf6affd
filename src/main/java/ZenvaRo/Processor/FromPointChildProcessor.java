/*
 * Hit-tests the children handed to it one at a time. It keeps the first child whose on-screen
 * bounds contain the point and returns 1 so the walk stops there; if no child contains the point,
 * getResult stays null.
 */
package ZenvaRo.Processor;

import ZenvaRo.UiPathBridgeImpl;

import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;

/**
 * Stops at the first child whose bounds on screen contain the point.
 */
public class FromPointChildProcessor implements IChildProcessor {
  private final Point point;
  private AccessibleContext result = null;

  public FromPointChildProcessor(Point point) {
    this.point = point;
  }

  public int process(AccessibleContext child) {
    Rectangle bounds = UiPathBridgeImpl.theAccessBridge.getAccComponentUtils().getAccessibleBoundsOnScreenFromContext(child);
    if (bounds != null && bounds.contains(point)) {
      result = child;
      return 1;
    }
    return 0;
  }

  public AccessibleContext getResult() {
    return result;
  }
}
