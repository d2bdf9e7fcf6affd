package ZenvaRo.Monitor.NativeEventHandler;

import com.sun.java.accessibility.util.SwingEventMonitor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Reports a Swing component becoming enabled, or disabled. The component's "enabled" property is
 * listened to rather than the accessible state, of which AWT and Swing each fire a change (AWT's
 * disable even one adding ENABLED).
 */
public class EnabledChangedHandler extends AbstractNativeEventHandler implements PropertyChangeListener {
	private final Boolean enabled;

	public EnabledChangedHandler(String eventName, boolean enabled) {
		super(eventName);
		this.enabled = Boolean.valueOf(enabled);
	}

	protected void addListener() {
		SwingEventMonitor.addPropertyChangeListener(this);
	}

	protected void removeListener() {
		SwingEventMonitor.removePropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent event) {
		if ("enabled".equals(event.getPropertyName()) && enabled.equals(event.getNewValue()))
			reportEvent(getElement(event.getSource()), "");
	}
}
