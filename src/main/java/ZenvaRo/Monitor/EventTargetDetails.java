/*
 * Holds one matched event target: the filter id and server process id copied out of a FilterId at
 * construction, plus the top-level and target accessible contexts.
 */
package ZenvaRo.Monitor;

import ZenvaRo.Monitor.NativeEventData.FilterId;

import javax.accessibility.AccessibleContext;

public class EventTargetDetails {
		
	public int filterId;
	public int serverProcessId;
	public AccessibleContext topElement;
	public AccessibleContext targetElement;
	
	public EventTargetDetails(FilterId filterId, AccessibleContext topElement, AccessibleContext targetElement) {
		this.filterId = filterId.getId();
		this.serverProcessId = filterId.getServerProcessId();
		this.topElement = topElement;
		this.targetElement = targetElement;
	}		
}
