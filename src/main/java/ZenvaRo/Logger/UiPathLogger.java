/*
 * Base logger: each public level method first checks isTraceEnabled, then traceMessage drops
 * messages below the threshold fixed at construction, lets addExecutionInfo decorate the text and
 * hands it to traceMessageImpl. Subclasses supply only those three hooks.
 */
package ZenvaRo.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class UiPathLogger {

  private final int logSeverity;

  public static final int LOG_VERBOSE = -1;
  private static final int LOG_INFO = 0;
  private static final int LOG_WARNING = 1;
  private static final int LOG_ERROR = 2;
  private static final int LOG_FATAL = 3;

  public abstract boolean isTraceEnabled();
  public abstract void traceMessageImpl(String message, int logSeverity);
  public abstract String addExecutionInfo(String message);

  public UiPathLogger(int logSeverity) {
    this.logSeverity = logSeverity;
  }

  public void traceMessage(String message, int logSeverity) {
    // Lower number means less severe, e.g. threshold LOG_WARNING (1) drops info (0) but passes
    // error (2); LOG_VERBOSE (-1) passes every level used here.
    if (logSeverity < this.logSeverity) {
      return;
    }

    traceMessageImpl(addExecutionInfo(message), logSeverity);
  }

  public void trace(String message) {
    if (isTraceEnabled()) {
      traceMessage(message, UiPathLogger.LOG_INFO);
    }
  }

  public void error(String message) {
    if (isTraceEnabled()) {
      traceMessage(message, UiPathLogger.LOG_ERROR);
    }
  }

  public void exception(String message, Throwable t)
  {
    if (isTraceEnabled()) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      // The full stack trace is rendered into a string so it can go through the same
      // single-message path as other errors.
      t.printStackTrace(pw);
      String stackTrace = sw.toString();

      traceMessage(message + "\n" + t + "\n" + stackTrace, UiPathLogger.LOG_ERROR);
    }
  }

  public void warning(String message) {
    if (isTraceEnabled()) {
      traceMessage(message, UiPathLogger.LOG_WARNING);
    }
  }

  public void info(String message) {
    if (isTraceEnabled()) {
      traceMessage(message, UiPathLogger.LOG_INFO);
    }
  }

  /**
   * No separate debug level exists, so debug messages are filtered exactly like info.
   */
  public void debug(String message) {
    if (isTraceEnabled()) {
      traceMessage(message, UiPathLogger.LOG_INFO);
    }
  }

}
