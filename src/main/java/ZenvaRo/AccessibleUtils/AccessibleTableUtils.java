package ZenvaRo.AccessibleUtils;

import ZenvaRo.UiPathBridgeImpl;

import java.awt.Point;

import javax.accessibility.AccessibleContext;

/*---------------------------------------------------------------------
AccessibleTableUtils contains the functionality for the cells of accessible tables
---------------------------------------------------------------------*/
public class AccessibleTableUtils {
  public AccessibleTableUtils() {
  }

  /**
   * The cell at the point on screen, or null.
   */
  public AccessibleContext getChildFromTable(Point pt, AccessibleContext accTable) {
    return UiPathBridgeImpl.theAccessBridge.getAccComponentUtils().getAccessibleAtPointOnScreen(pt, accTable);
  }
}
