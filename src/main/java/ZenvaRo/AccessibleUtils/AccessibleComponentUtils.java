package ZenvaRo.AccessibleUtils;

import ZenvaRo.CustomAccessible.CustomAccessible;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Field;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

/*---------------------------------------------------------------------
AccessibleComponentUtils contains the functionality for the geometry of accessible objects and their AWT components
---------------------------------------------------------------------*/
public class AccessibleComponentUtils {
  private static UiPathLogger logger = UiPathLoggerManager.getLogger();

  public AccessibleComponentUtils() {
  }

  /**
   * Returns the bounds on screen of the element, or null when it has none (e.g. not showing).
   */
  public Rectangle getAccessibleBoundsOnScreenFromContext(AccessibleContext accCtx) {
    try {
      AccessibleComponent accComponent = accCtx == null ? null : accCtx.getAccessibleComponent();
      if (accComponent == null) {
        return null;
      }

      Point location = accComponent.getLocationOnScreen();
      Dimension size = accComponent.getSize();
      if (location == null || size == null) {
        return null;
      }

      return new Rectangle(location.x, location.y, size.width, size.height);
    } catch (Exception ex) {
      logger.exception("Failed to get the bounds on screen. ", ex);
      return null;
    }
  }

  /**
   * The child that the element's own AccessibleComponent finds at the point on screen, when its
   * bounds contain the point; null otherwise.
   */
  public AccessibleContext getAccessibleAtPointOnScreen(Point pt, AccessibleContext accParent) {
    try {
      AccessibleComponent accComponent = accParent.getAccessibleComponent();
      Point location = accComponent == null ? null : accComponent.getLocationOnScreen();
      if (location == null) {
        return null;
      }
      Accessible child = accComponent.getAccessibleAt(new Point(pt.x - location.x, pt.y - location.y));
      AccessibleContext childCtx = child == null ? null : child.getAccessibleContext();
      Rectangle childBounds = getAccessibleBoundsOnScreenFromContext(childCtx);
      return childBounds != null && childBounds.contains(pt) && childCtx != accParent ? childCtx : null;
    } catch (Exception ex) {
      logger.exception("Failed to get the child at " + pt, ex);
      return null;
    }
  }

  /**
   * The internal frame of a desktop pane at the point on screen, the topmost first; null when
   * there is none.
   */
  public AccessibleContext getChildInternalFrame(Point pt, AccessibleContext accDesktopPane) {
    int count = accDesktopPane.getAccessibleChildrenCount();
    for (int i = 0; i < count; i++) {
      Accessible child = accDesktopPane.getAccessibleChild(i);
      AccessibleContext childCtx = child == null ? null : child.getAccessibleContext();
      if (childCtx != null && childCtx.getAccessibleRole() == AccessibleRole.INTERNAL_FRAME) {
        Rectangle bounds = getAccessibleBoundsOnScreenFromContext(childCtx);
        if (bounds != null && bounds.contains(pt)) {
          return childCtx;
        }
      }
    }
    return null;
  }

  /**
   * Returns the AWT component behind the accessible: itself when it is one, else the component of
   * its context.
   */
  public static Component getComponentFromAccessible(Accessible accessible) {
    if (accessible instanceof Component) {
      return (Component)accessible;
    }
    return accessible == null ? null : getComponentFromAccessibleContext(accessible.getAccessibleContext());
  }

  /**
   * Returns the AWT component behind the context: the source of a custom accessible, or the
   * component whose inner class the context is; null when there is none.
   */
  public static Component getComponentFromAccessibleContext(AccessibleContext accCtx) {
    if (accCtx instanceof CustomAccessible) {
      Object source = ((CustomAccessible)accCtx).getSource();
      return source instanceof Component ? (Component)source : null;
    }

    // Swing and AWT contexts are inner classes of their component; the outer instance is the
    // component. Reading it needs java.desktop opened to this module.
    for (Class crntClass = accCtx == null ? null : accCtx.getClass(); crntClass != null; crntClass = crntClass.getSuperclass()) {
      try {
        Field outerField = crntClass.getDeclaredField("this$0");
        outerField.setAccessible(true);
        Object outer = outerField.get(accCtx);
        return outer instanceof Component ? (Component)outer : null;
      } catch (NoSuchFieldException ex) {
        // not an inner class at this level, look at the superclass
      } catch (Exception ex) {
        logger.exception("Failed to get the component of " + accCtx, ex);
        return null;
      }
    }

    return null;
  }
}
