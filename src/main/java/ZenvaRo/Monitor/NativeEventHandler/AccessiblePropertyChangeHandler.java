package ZenvaRo.Monitor.NativeEventHandler;

import com.sun.java.accessibility.util.AccessibilityEventMonitor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;

/**
 * Reports the changes of one accessible property (e.g. text or selection), from any element of
 * the application, for the element whose property changed.
 */
public class AccessiblePropertyChangeHandler extends AbstractNativeEventHandler implements PropertyChangeListener {
	private final String propertyName;

	public AccessiblePropertyChangeHandler(String eventName, String propertyName) {
		super(eventName);
		this.propertyName = propertyName;
	}

	protected void addListener() {
		AccessibilityEventMonitor.addPropertyChangeListener(this);
	}

	protected void removeListener() {
		AccessibilityEventMonitor.removePropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (!propertyName.equals(event.getPropertyName()))
			return;
		AccessibleContext element = getChangedElement(event);
		if (element != null)
			reportEvent(element, "");
	}

	/**
	 * The element the change is reported for, or null when it is not this handler's event. The
	 * event's source is the context whose property changed.
	 */
	protected AccessibleContext getChangedElement(PropertyChangeEvent event) {
		return (AccessibleContext) event.getSource();
	}
}
