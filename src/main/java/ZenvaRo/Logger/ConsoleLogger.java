/*
 * Logger that writes each message to standard error, prefixed by its numeric severity, but only
 * when the system property enable.logging is exactly "true".
 */
package ZenvaRo.Logger;

public class ConsoleLogger extends UiPathLogger {
  private static final String ENABLE_LOGGING = "enable.logging";
  public ConsoleLogger(int logSeverity) {
    super(logSeverity);
  }

  @Override
  public boolean isTraceEnabled() {
    String prop = System.getProperty(ENABLE_LOGGING);
    if (prop != null && prop.equals("true"))
      return true;

    return false;
  }

  @Override
  public void traceMessageImpl(String message, int logSeverity) {
      System.err.println(logSeverity + ": " + message);
  }

  @Override
  public String addExecutionInfo(String message) {
      // Adds no execution info, so the message passes through unchanged.
      return message;
  }
}
