/*
 * Holds global logger settings and builds loggers from them. getLogger reads the current kind and
 * severity when called, and each logger keeps that severity in a final field, so later
 * setLogSeverity calls reach only loggers created afterwards. scheduleUpdateLogSeverity starts a
 * background timer that keeps updating the severity from the bridge; cancelUpdateLogSeverity stops
 * it.
 */
package ZenvaRo.Logger;

import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import java.util.Timer;
import java.util.TimerTask;

public class UiPathLoggerManager
{
  private static int logSeverity = UiPathLogger.LOG_VERBOSE;

  public static final int NATIVE_LOGGER  = 0;
  public static final int CONSOLE_LOGGER = 1;

  private static Timer scheduler = null;
  public static final int schedulerFixedRateMs = 5000;

  private static int LOGGER = NATIVE_LOGGER;

  public static void setLogger(int logger) {
    LOGGER = logger;
  }

  public static void setLogSeverity(int logSeverity) {
    UiPathLoggerManager.logSeverity = logSeverity;
  }

  /**
   * Returns a new instance on every call; any kind other than the two constants throws.
   */
  public static UiPathLogger getLogger() {
    switch(LOGGER) {
      case NATIVE_LOGGER:
        return new UiPathTrace(logSeverity);
      case CONSOLE_LOGGER:
        return new ConsoleLogger(logSeverity);
      default:
        throw new java.lang.RuntimeException("Logger not recognized");
    }
  }

  public static void scheduleUpdateLogSeverity() {
    if (scheduler == null) {
      // Daemon timer, so it does not keep the JVM running; the null check means at most one timer
      // is started.
      scheduler = new Timer(true);
      TimerTask task = new TimerTask() {
        public void run() {
          setLogSeverity(UiPathBridgeImpl.theAccessBridge.getMinEnabledLogSeverity());
        }
      };

      // First poll runs at once, then every 5000 ms.
      scheduler.scheduleAtFixedRate(task, 0, schedulerFixedRateMs);
    }
  }

  public static void cancelUpdateLogSeverity() {
    if (scheduler != null) {
      scheduler.cancel();
      // Cleared because a cancelled Timer cannot be reused; the next schedule call creates a new
      // one.
      scheduler = null;
    }
  }
}
