package ZenvaRo.AccessibleUtils;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.NativeWindow.NativeWindowHelper;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Component;
import java.awt.Window;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

/*---------------------------------------------------------------------
AccessibleContextUtils contains the functionality for navigating the accessible tree
---------------------------------------------------------------------*/
public class AccessibleContextUtils {
  private static UiPathLogger logger = UiPathLoggerManager.getLogger();

  public AccessibleContextUtils() {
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
