package ZenvaRo.Monitor.NativeEventHandler;

import ZenvaRo.Monitor.NativeEventNames;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

import javax.swing.CellRendererPane;

/**
 * Reports a mutation of the window whose component tree gained or lost a component.
 */
public class ElementMutatedHandler extends AbstractNativeEventHandler implements AWTEventListener {

	public ElementMutatedHandler() {
		super(NativeEventNames.ELEMENT_MUTATED_EVENT_NAME);
	}

	protected void addListener() {
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.CONTAINER_EVENT_MASK);
	}

	protected void removeListener() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
	}

	// container events are only COMPONENT_ADDED and COMPONENT_REMOVED; the source is the container
	public void eventDispatched(AWTEvent event) {
		// tables, lists and trees add their cell renderers there while they paint: no element changes
		if (event.getSource() instanceof CellRendererPane)
			return;
		reportMutation(getElement(event.getSource()));
	}
}
