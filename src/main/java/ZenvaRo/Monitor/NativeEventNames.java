package ZenvaRo.Monitor;

/**
 * The names of the events that filters wait for; each one has a handler of the same name.
 */
public class NativeEventNames {
	public static final String TEXT_CHANGED_EVENT_NAME = "textChanged";
	public static final String MOUSE_CLICKED_EVENT_NAME = "mouseClicked";
	public static final String FOCUS_GAINED_EVENT_NAME = "focusGained";
	public static final String FOCUS_LOST_EVENT_NAME = "focusLost";
	public static final String KEY_PRESSED_EVENT_NAME = "keyPressed";
	public static final String MOUSE_MOVED_EVENT_NAME = "mouseMoved";
	public static final String ELEMENT_MUTATED_EVENT_NAME = "elementMutated";
	public static final String SELECTION_CHANGED_EVENT_NAME = "selectionChanged";
	public static final String ENABLED_EVENT_NAME = "enabled";
	public static final String DISABLED_EVENT_NAME = "disabled";
	public static final String CELL_VALUE_CHANGED_EVENT_NAME = "cellValueChanged";
	public static final String CELL_SELECTED_EVENT_NAME = "cellSelected";
	public static final String MOUSE_ENTERED_EVENT_NAME = "mouseEntered";
	public static final String MOUSE_EXITED_EVENT_NAME = "mouseExited";
	public static final String MOUSE_PRESSED_EVENT_NAME = "mousePressed";
	public static final String MOUSE_RELEASED_EVENT_NAME = "mouseReleased";
	public static final String MENU_SELECTED_EVENT_NAME = "menuSelected";
	public static final String MENU_DESELECTED_EVENT_NAME = "menuDeselected";
	public static final String MENU_CANCELED_EVENT_NAME = "menuCanceled";
	public static final String POPUP_MENU_VISIBLE_EVENT_NAME = "popupMenuVisible";
	public static final String POPUP_MENU_INVISIBLE_EVENT_NAME = "popupMenuInvisible";
	public static final String POPUP_MENU_CANCELED_EVENT_NAME = "popupMenuCanceled";

	/**
	 * The name of the handler serving a filter's event name. Every filter name is served by the
	 * handler of the same name, so the name comes back as it is; a name with no handler is then
	 * rejected by the lookup.
	 */
	public static String getVirtualNativeEventName(String eventName) {
		return eventName;
	}
}
