/*
 * Pairs a filter number with the server process it belongs to, so two processes may reuse the same
 * number; equality and hashing compare both values.
 */
package ZenvaRo.Monitor.NativeEventData;

/**
 * Identifies an event filter of one server process.
 */
public class FilterId {
	private final int id;
	private final int serverProcessId;

	public FilterId(int id, int serverProcessId) {
		this.id = id;
		this.serverProcessId = serverProcessId;
	}

	public int getId() {
		return id;
	}

	public int getServerProcessId() {
		return serverProcessId;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FilterId)) {
			return false;
		}
		FilterId other = (FilterId) obj;
		return id == other.id && serverProcessId == other.serverProcessId;
	}

	@Override
	public int hashCode() {
		// For example, id 2 in process 7 hashes to 2 * 31 + 7 = 69.
		return id * 31 + serverProcessId;
	}
}
