/*
 * Wraps an SAP session and lets a scripting request wait, within a time limit, while the session
 * is busy. beginScriptingRequest refuses blocked calls and records the start time and timeout,
 * waitForUnlock waits on the session's unlock mutex for whatever time remains, and
 * endScriptingRequest clears both fields. The limit covers the whole request, so several waits
 * between begin and end share one budget.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;
import ZenvaRo.SapGui.Wrappers.Exceptions.BusyWaitTimeoutException;
import ZenvaRo.SapGui.Wrappers.Exceptions.ScriptingBlockedException;
import ZenvaRo.SapGui.Wrappers.Helpers.SessionCallRejectionHelper;

public class GuiSession extends GuiContainerImpl {

    /**
     * Both fields at zero mean no request is open; waits then have no limit.
     */
    private long requestStartTime = 0;
    private long requestBusyWaitTimeout = 0;

    public GuiSession(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
    }

    public void beginScriptingRequest(int busyWaitTimeoutMilliseconds) throws ScriptingBlockedException {
        if (SessionCallRejectionHelper.isBlockedInvocation(this)) {
            throw new ScriptingBlockedException();
        }
        requestStartTime = System.currentTimeMillis();
        // A timeout of zero or less turns the limit off: the remaining time reads 0, no exception
        // is thrown, and wait(0) waits until notified.
        requestBusyWaitTimeout = busyWaitTimeoutMilliseconds;
    }

    public void endScriptingRequest() {
        requestStartTime = 0;
        requestBusyWaitTimeout = 0;
    }

    public GuiVComponent getActiveWindow() {
        Object window = SapReflectionHelper.callMethod(getSapInstance(), "getActiveWindow", null);
        return window == null ? null : (GuiVComponent)SapWrapperManager.createWrapper(window);
    }

    public boolean isDisabledByServer() {
        return ((Boolean)SapReflectionHelper.callMethod(
            getSapInstance(), "isDisabledByServer", null)).booleanValue();
    }

    public boolean getBusy() {
        // Busy means the SAP event queue is locked.
        return ((Boolean)SapReflectionHelper.callMethod(
            getSapInstance(), "isEventQueueLocked", null)).booleanValue();
    }

    public void waitForUnlock() throws BusyWaitTimeoutException {
        Object lockMutexObj = SapReflectionHelper.getField(getSapInstance(), "mUnlockMutex");
        if (lockMutexObj == null) {
            logger.error("mUnlockMutex is null");
            return;
        }

        synchronized (lockMutexObj) {
            // A single wait follows this test, with no loop, so the method returns after one
            // wakeup even if the session is still busy.
            if (getBusy()) {
                // With a 5000 ms limit and a request begun 1200 ms ago, this gives 3800; once past
                // 5000 the value is 0 or less and the exception is thrown before waiting.
                long timeout = getRemainingBusyWaitTimeout();
                throwBusyWaitTimeoutExceptionIfNeeded(timeout);

                try {
                    lockMutexObj.wait(timeout);
                } catch (InterruptedException e) {
                    // The interrupt is logged, not rethrown, and set again on the thread.
                    logger.exception("waitForUnlock interrupted", e);
                    Thread.currentThread().interrupt();
                }

                // the wait ended, but there may be no time left
                throwBusyWaitTimeoutExceptionIfNeeded(getRemainingBusyWaitTimeout());
            }
        }
    }

    private long getRemainingBusyWaitTimeout() {
        // The limit minus the time elapsed since beginScriptingRequest, or 0 when no limit is set.
        return (requestBusyWaitTimeout > 0) ? requestBusyWaitTimeout - (System.currentTimeMillis() - requestStartTime) : 0;
    }

    private void throwBusyWaitTimeoutExceptionIfNeeded(long timeout) throws BusyWaitTimeoutException {
        if ((timeout <= 0) && (requestBusyWaitTimeout > 0)) {
            throw new BusyWaitTimeoutException("Timeout after " + requestBusyWaitTimeout + " milliseconds");
        }
    }
}
