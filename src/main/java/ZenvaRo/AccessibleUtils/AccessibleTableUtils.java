package ZenvaRo.AccessibleUtils;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

/*---------------------------------------------------------------------
AccessibleTableUtils contains the functionality for the cells of accessible tables
---------------------------------------------------------------------*/
public class AccessibleTableUtils {
  private UiPathLogger logger = UiPathLoggerManager.getLogger();

  public AccessibleTableUtils() {
  }
}
