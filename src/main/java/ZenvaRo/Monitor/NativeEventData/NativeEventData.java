package ZenvaRo.Monitor.NativeEventData;

import java.util.Objects;

/**
 * An event filter of a server process: the event it waits for, and whether events are matched
 * against it here (synchronously) before they are sent. A plain one is matched by the native side.
 */
public class NativeEventData {
	private final String eventName;
	private final FilterId id;
	private final boolean matchSync;

	public NativeEventData(String eventName, FilterId id, boolean matchSync) {
		this.eventName = eventName;
		this.id = id;
		this.matchSync = matchSync;
	}

	public String getEventName() {
		return eventName;
	}

	public FilterId getId() {
		return id;
	}

	public boolean matchSync() {
		return matchSync;
	}

	/**
	 * A filter is known by its event name and id, so one built anew from the same data equals the
	 * one registered.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NativeEventData)) {
			return false;
		}
		NativeEventData other = (NativeEventData) obj;
		return Objects.equals(eventName, other.eventName) && Objects.equals(id, other.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(eventName, id);
	}
}
