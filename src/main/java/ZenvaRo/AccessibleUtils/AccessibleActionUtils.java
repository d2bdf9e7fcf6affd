package ZenvaRo.AccessibleUtils;

import ZenvaRo.CustomAccessible.Override.Oracle.OverridenExtendedFrame;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.UiPathBridgeImpl;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;

/*---------------------------------------------------------------------
 AccessibleActionUtils contains the functionality for doing the accessible actions on accessible objects
 ---------------------------------------------------------------------*/
public class AccessibleActionUtils{
   private UiPathLogger logger = UiPathLoggerManager.getLogger();

   public AccessibleActionUtils() {
   }
   
   // falls back to simulating the click through mouse events
   // when the accessible "click" action is not used or does not succeed
   public int executeClick(AccessibleContext accessibleContext, int offsetX, int offsetY, int mouseEventType, int mouseButton) {
	   
      logger.info("Click params: x:" + offsetX + ", y:" + offsetY + ", clickType:" + mouseEventType + ", mouseButton:" + mouseButton);

      // do accessible actions only for click type 0 with mouse button 0
      if (mouseEventType == EventsSimulator.UI_CLICK_SINGLE &&
          mouseButton == EventsSimulator.UI_BTN_LEFT) {
         logger.info("Executing click through AccessibleAction interface. Offsets are ignored.");
         // Results 2 and 3 do not end the call; they fall through to the mouse simulation below,
         // which does use the offsets.
         int ret = doAccessibleActions(accessibleContext, "click");

         if (ret == 1) {
            return ret;
         }
      }

      return new EventsSimulator().simulateMouseEvent(accessibleContext, offsetX, offsetY, mouseEventType, mouseButton);
   }
   
  /*------------------------------------------------------------------------------
    METHOD: Runs an accessible action on the component (e.g. "click").
    An accessible action is a method call which emulates the corresponding native method.

    PARAMS: AccessibleContext accessibleContext to perform the accessible action on.
    actionName - the description of the accessible action (compared ignoring case).

    @return - 1 if the action was executed successfully
            - 2 if the arguments are null or the action execution failed
            - 3 if the object has no accessible action or no action with that name
  --------------------------------------------------------------------------------*/
   public int doAccessibleActions(AccessibleContext accessibleContext, String actionName) {

      logger.debug("Action name = " + actionName);

      if (accessibleContext == null || actionName == null) {
         return 2;
      }

      // This runs before the action lookup, so a parent internal frame can receive focus even when
      // the result is 3.
      focusParentIfNeeded(accessibleContext);

      AccessibleAction accessibleAction = accessibleContext.getAccessibleAction();
      if(accessibleAction == null) {
         return 3;
      }

      int actionIndex = getActionIndex(accessibleAction, actionName);
      if(actionIndex != -1) {

         logger.debug("Doing action #" + actionIndex + ": " + actionName);

         // A false response maps to 2, the same code used for null arguments.
         boolean resp = accessibleAction.doAccessibleAction(actionIndex);
         logger.debug("Action " + actionName + " execution response: " + resp);

         return resp ? 1 : 2;

      } else {
         logger.debug("No such action: " + actionName);
         return 3;
      }
   }

   /**
    * Returns the index of the first description that matches ignoring case. Returns -1 when the
    * count is 0 or nothing matches.
    */
   private int getActionIndex(AccessibleAction accessibleAction, String actionName) {
      int actionsCount = accessibleAction.getAccessibleActionCount();

      // find if the accessible Context contains this action

      for (int i = 0; i < actionsCount; i++) {

         String crntActionName = accessibleAction.getAccessibleActionDescription(i);
         logger.debug("Comparing available action name = " + crntActionName);

         if (actionName.compareToIgnoreCase(crntActionName) == 0) {
            return i;
         }
      }

      return -1;
   }

  /*------------------------------------------------------------------------------
    METHOD: Checks whether the component exposes an accessible action with the given name.

    PARAMS: AccessibleContext accessibleContext to check.
    actionName - the description of the accessible action (compared ignoring case).

    @return - true if the action is supported
            - false otherwise.
  --------------------------------------------------------------------------------*/
   public boolean checkActionIsSupported(AccessibleContext accessibleContext, String actionName) {

      logger.debug("Action name = " + actionName);

      if (accessibleContext == null || actionName == null) {
         return false;
      }

      // Unlike doAccessibleActions, this check never moves focus.
      AccessibleAction accessibleAction = accessibleContext.getAccessibleAction();
      if(accessibleAction == null) {
         return false;
      }

      int actionIndex = getActionIndex(accessibleAction, actionName);
      if (actionIndex == -1) {
         logger.debug("No such action: " + actionName);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Requests focus on the nearest parent internal frame
    */
   private void focusParentIfNeeded(AccessibleContext accessibleContext) {

      AccessibleContext parentContext = getAccessibleContextUtils().getAccessibleParentFromContext(accessibleContext);

      // Walks up every ancestor, but only the nearest OverridenExtendedFrame gets focus.
      while (parentContext != null) {

         if (parentContext instanceof OverridenExtendedFrame) {
            logger.trace("Requesting focus on parent internal frame");
            ((OverridenExtendedFrame)parentContext).requestFocus();
            break;
         }

         parentContext = getAccessibleContextUtils().getAccessibleParentFromContext(parentContext);
      }

   }

   private UiPathBridgeImpl getAccessBridge() {
      return UiPathBridgeImpl.theAccessBridge;
   }

   public AccessibleContextUtils getAccessibleContextUtils() {
      return getAccessBridge().getAccContextUtils();
   }
}
