package ZenvaRo.Monitor.NativeEventHandler;

import ZenvaRo.Monitor.NativeEventNames;

import java.beans.PropertyChangeEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleTableModelChange;

/**
 * Reports a change of table data for the first cell it updated.
 */
public class CellValueChangedHandler extends AccessiblePropertyChangeHandler {

	public CellValueChangedHandler() {
		super(NativeEventNames.CELL_VALUE_CHANGED_EVENT_NAME, AccessibleContext.ACCESSIBLE_TABLE_MODEL_CHANGED);
	}

	protected AccessibleContext getChangedElement(PropertyChangeEvent event) {
		AccessibleTableModelChange change = (AccessibleTableModelChange) event.getNewValue();
		// rows inserted or deleted change no cell value
		if (change.getType() != AccessibleTableModelChange.UPDATE)
			return null;
		Accessible cell = super.getChangedElement(event).getAccessibleTable().getAccessibleAt(change.getFirstRow(), change.getFirstColumn());
		return cell == null ? null : cell.getAccessibleContext();
	}
}
