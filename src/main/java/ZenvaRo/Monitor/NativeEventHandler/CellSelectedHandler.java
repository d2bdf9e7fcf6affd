/*
 * Narrows active-descendant changes to tables: the base class supplies the context whose property
 * changed, and this subclass replaces it with the new cell's context.
 */
package ZenvaRo.Monitor.NativeEventHandler;

import ZenvaRo.Monitor.NativeEventNames;

import java.beans.PropertyChangeEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

/**
 * Reports the cell that became a table's active (lead selected) cell.
 */
public class CellSelectedHandler extends AccessiblePropertyChangeHandler {

	public CellSelectedHandler() {
		super(NativeEventNames.CELL_SELECTED_EVENT_NAME, AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY);
	}

	protected AccessibleContext getChangedElement(PropertyChangeEvent event) {
		// For any other role, or a null or non-Accessible new value, this returns null, so the
		// base class reports nothing.
		if (super.getChangedElement(event).getAccessibleRole() != AccessibleRole.TABLE || !(event.getNewValue() instanceof Accessible))
			return null;
		return ((Accessible) event.getNewValue()).getAccessibleContext();
	}
}
