package ZenvaRo.AccessibleUtils;

import ZenvaRo.CustomAccessible.CustomAccessible;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.NativeWindow.NativeWindowHelper;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.util.Hashtable;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/*---------------------------------------------------------------------
AccessibleContextUtils contains the functionality for navigating the accessible tree
---------------------------------------------------------------------*/
public class AccessibleContextUtils {
  private static UiPathLogger logger = UiPathLoggerManager.getLogger();
  // children read once for the parents that generate them anew on each call
  private final Hashtable childrenCache = new Hashtable();

  public AccessibleContextUtils() {
  }

  /**
   * The state set, or null when it cannot be read.
   */
  public AccessibleStateSet getAccessibleStateSetFromContext(AccessibleContext accCtx) {
    try {
      return accCtx == null ? null : accCtx.getAccessibleStateSet();
    } catch (Exception ex) {
      logger.exception("Failed to get the state set. ", ex);
      return null;
    }
  }

  public boolean hasAccessibleState(AccessibleContext accCtx, AccessibleState state) {
    AccessibleStateSet states = getAccessibleStateSetFromContext(accCtx);
    return states != null && states.contains(state);
  }

  public int getAccessibleChildrenCountFromContext(AccessibleContext accCtx) {
    try {
      return accCtx.getAccessibleChildrenCount();
    } catch (Exception ex) {
      logger.exception("Failed to get the children count. ", ex);
      return 0;
    }
  }

  /**
   * Reads the children once for a custom accessible that generates them on each call.
   */
  public void calculateCacheIfNecessary(AccessibleContext accCtx) {
    if (accCtx instanceof CustomAccessible && ((CustomAccessible)accCtx).requireChildrenIndexGeneration()) {
      Vector children = new Vector();
      int count = getAccessibleChildrenCountFromContext(accCtx);
      for (int i = 0; i < count; i++) {
        children.add(getChildFromContextSafe(accCtx, i));
      }
      childrenCache.put(accCtx, children);
    }
  }

  public void resetCacheIfNecessary(AccessibleContext accCtx) {
    childrenCache.remove(accCtx);
  }

  /**
   * The context of the child at the index, or null; never throws.
   */
  public AccessibleContext getChildFromContextSafe(AccessibleContext accCtx, int index) {
    try {
      Vector children = (Vector)childrenCache.get(accCtx);
      if (children != null) {
        return index < children.size() ? (AccessibleContext)children.get(index) : null;
      }
      Accessible child = accCtx.getAccessibleChild(index);
      return child == null ? null : child.getAccessibleContext();
    } catch (Exception ex) {
      logger.exception("Failed to get child " + index, ex);
      return null;
    }
  }

  /**
   * The tree row at the point on screen, or null.
   */
  public AccessibleContext getChildFromTree(Point pt, AccessibleContext accTree) {
    return UiPathBridgeImpl.theAccessBridge.getAccComponentUtils().getAccessibleAtPointOnScreen(pt, accTree);
  }

  /**
   * Returns the parent's context, or null at the root.
   */
  public AccessibleContext getAccessibleParentFromContext(AccessibleContext accCtx) {
    try {
      Accessible parent = accCtx == null ? null : accCtx.getAccessibleParent();
      return parent == null ? null : parent.getAccessibleContext();
    } catch (Exception ex) {
      logger.exception("Failed to get the parent. ", ex);
      return null;
    }
  }

  /**
   * Walks up to the context of the element's window (or of its last ancestor when it is in none).
   */
  public AccessibleContext getTopLevelObject(AccessibleContext accCtx) {
    AccessibleContext crntCtx = accCtx;
    while (crntCtx != null && !(AccessibleComponentUtils.getComponentFromAccessibleContext(crntCtx) instanceof Window)) {
      AccessibleContext parentCtx = getAccessibleParentFromContext(crntCtx);
      if (parentCtx == null || parentCtx == crntCtx) {
        break;
      }
      crntCtx = parentCtx;
    }
    return crntCtx;
  }

  /**
   * Returns the native handle of the element's top-level window, 0 when there is none.
   */
  public static int getTopLevelWindowHandleFromAccessibleContext(AccessibleContext accCtx) {
    AccessibleContext topCtx = UiPathBridgeImpl.theAccessBridge.getAccContextUtils().getTopLevelObject(accCtx);
    if (topCtx == null) {
      return 0;
    }

    Component topCmp = AccessibleComponentUtils.getComponentFromAccessibleContext(topCtx);
    int hWnd = topCmp != null ? NativeWindowHelper.getFirstNativeWindowHandleFromComponent(topCmp)
                              : NativeWindowHelper.getNativeWindowHandleFromContext(topCtx);
    return hWnd > 0 ? hWnd : 0;
  }
}
