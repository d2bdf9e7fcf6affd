/*
 * Simulates mouse input on an accessible element by building AWT mouse events and dispatching them
 * straight to the element's top-level component. simulateMouseEvent adds the given offset to the
 * element's on-screen bounds to get a screen point. It then makes that point relative to the
 * top-level component's on-screen bounds and sends a move, followed by press, release and click
 * events as the action code requires. It returns 1 after dispatching, and 3 when the version check
 * or any lookup fails.
 */
package ZenvaRo.AccessibleUtils;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;

import sun.awt.AWTAccessor;

public class EventsSimulator {
     private UiPathLogger logger = UiPathLoggerManager.getLogger();
     /**
      * Action codes for actionType; each decides which of press, release and click are sent.
      */
     public static final int UI_CLICK_SINGLE = 0;
     public static final int UI_CLICK_DOUBLE = 1;
     public static final int UI_CLICK_DOWN = 2;
     public static final int UI_CLICK_UP = 3;
     public static final int UI_HOVER = 4;
     
     /**
      * Button codes passed as mouseBtn; getMouseButtonId maps ANY to BUTTON1, the same as LEFT.
      */
     public static final int UI_BTN_LEFT = 0;
     public static final int UI_BTN_RIGHT = 1;
     public static final int UI_BTN_MIDDLE = 2;
     public static final int UI_BTN_ANY = 3;
    

    /**
     * x and y are offsets from the element's top-left corner on screen, not absolute screen
     * coordinates.
     */
    public int simulateMouseEvent(AccessibleContext accTarget, int x, int y, int actionType, int mouseBtn) {
        if (!UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre4()) {
            logger.error("Supported from JRE 1.4 and above");
            return 3;
        }
        
        
                       
        Rectangle accRec = UiPathBridgeImpl.theAccessBridge.getAccComponentUtils().getAccessibleBoundsOnScreenFromContext(accTarget);
        if (null == accRec) {
            logger.error("Element has no bounds");
            return 3;      
        }
        
        // Example: element bounds at (100,200) with offsets (5,5) give screen point (105,205).
        x = accRec.x + x;
        y = accRec.y + y;        
        
        int button = getMouseButtonId(mouseBtn);
        if (-1 == button) {
            logger.error("Could not get correct mouse button");
           
            return 3;
        }
        
        // SINGLE and DOUBLE both press and release, DOWN only presses and UP only releases; HOVER
        // or an unknown code sets neither, so only the move event is sent.
        boolean press = actionType == UI_CLICK_SINGLE || actionType == UI_CLICK_DOUBLE || actionType == UI_CLICK_DOWN;
        boolean release = actionType == UI_CLICK_SINGLE || actionType == UI_CLICK_DOUBLE || actionType == UI_CLICK_UP;
        // A right button marks the release event as a popup trigger.
        boolean showMenu = (mouseBtn == UI_BTN_RIGHT);
        int clickActionCount = getClickCount(actionType);       
        
        // get top level component
        AccessibleContext topLevelContext = UiPathBridgeImpl.theAccessBridge.getAccContextUtils().getTopLevelObject(accTarget);
        if (topLevelContext == null){
            logger.error("Could not get top level accctx");
            
            return 3;
        }
        
        Component topLevelComp = AccessibleComponentUtils.getComponentFromAccessibleContext(topLevelContext);
        if (null == topLevelComp) {
            logger.error("could not get top level comp");
            
            return 3;
        }
        
        Rectangle topLevelCompRec = UiPathBridgeImpl.theAccessBridge.getAccComponentUtils().getAccessibleBoundsOnScreenFromContext(topLevelContext);
        if (null == topLevelCompRec) {
            logger.error("Element has no bounds");
            
            return 3;
        }

        //Generate mouse move event, just in case
        int moveX = x - topLevelCompRec.x;
        int moveY = y - topLevelCompRec.y;                
        dispatchTrustedEvent(topLevelComp, MouseEvent.MOUSE_MOVED, moveX, moveY, 1, false, button);                             
     
        int eventX = x - topLevelCompRec.x;
        int eventY = y - topLevelCompRec.y;
        dispatchMouseClickEvents(topLevelComp, eventX, eventY, 1, showMenu, button, press, release);
        // A double click sends the count-1 sequence first, then a full press, release and click
        // with count 2.
        if (clickActionCount == 2)
            dispatchMouseClickEvents(topLevelComp, eventX, eventY, 2, showMenu, button, true, true);
        
        return 1;
    }

    /**
     * Clicked is sent only when both press and release are requested, after them.
     */
    private void dispatchMouseClickEvents(Component target, int x, int y, int clickCount,
                                                 boolean showMenu, int button, boolean press,
                                                 boolean release) {
        if (press) {
                dispatchTrustedEvent(target, MouseEvent.MOUSE_PRESSED, x, y, clickCount, false, button);

        }
        if (release) {
                dispatchTrustedEvent(target, MouseEvent.MOUSE_RELEASED, x, y, clickCount, showMenu, button);

        }
        if (press && release) {
                dispatchTrustedEvent(target, MouseEvent.MOUSE_CLICKED, x, y, clickCount, false, button);

        }
    }
    
    private void dispatchTrustedEvent(Component comp, int id, int x, int y, int clickCount, boolean popupTrigger,
                                             int button) {
            // Modifiers are 0, so no modifier or button mask is set; the timestamp is the current
            // time.
            MouseEvent newEvent = new MouseEvent(comp, id, System.currentTimeMillis(), 0, x, y, clickCount, popupTrigger, button);
            // The event is flagged as system-generated and posted through the JDK accessor before
            // it is dispatched synchronously to the component.
            AWTAccessor.getAWTEventAccessor().setSystemGenerated(newEvent);
            AWTAccessor.getAWTEventAccessor().setPosted(newEvent);
            comp.dispatchEvent(newEvent);
    }
    
    /**
     * Returns 0 for HOVER or any unknown code, which sends no second click sequence.
     */
    private int getClickCount(int action) {
            int count = 0;

            switch (action) {
            case UI_CLICK_SINGLE:
            case UI_CLICK_DOWN:
            case UI_CLICK_UP:
                    count = 1;
                    break;
            case UI_CLICK_DOUBLE:
                    count = 2;
                    break;
            }

            return count;
    }
    
     /**
      * Returns -1 for an unknown code, which simulateMouseEvent treats as failure and answers with
      * 3.
      */
     private int getMouseButtonId(int mouseBtn) {
            int clickButton = -1;

            switch (mouseBtn) {
            case UI_BTN_LEFT:
            case UI_BTN_ANY:
                    clickButton = MouseEvent.BUTTON1;
                    break;
            case UI_BTN_RIGHT:
                    clickButton = MouseEvent.BUTTON3;
                    break;
            case UI_BTN_MIDDLE:
                    clickButton = MouseEvent.BUTTON2;
                    break;
            default:
                    logger.error("Unsupported mouse button");
                    break;
            }

            return clickButton;
    }
}
