/*
 * Defines a fixed set of named integer codes, with one shared instance for each code from 0
 * through 139, built on the Enumeration base class so that each instance carries a number and a
 * string name. fromValue turns a raw integer back into an instance. Its switch returns the
 * matching shared constant, and any integer outside 0..139 gets a newly allocated instance that
 * carries either the caller's name or a generated hexadecimal one. The one-argument overload only
 * builds that fallback name and delegates to the two-argument form. The static constants are
 * created when the class is initialized and are the only shared state, and the switch must stay in
 * step with the constant list so that each listed code maps back to the same object.
 */
package ZenvaRo.Generated.BrowserNative;

import ZenvaRo.Generated.Impl.Enumeration;

/**
 * The class is final and its constructor is private, so no subclass or outside code can create
 * instances. The only instances are the static constants below and the fallback objects that
 * fromValue allocates for unlisted codes.
 */
public final class ENativeMessage extends Enumeration {
  /**
   * Each constant pairs a number with a string spelled exactly like its field name. The numbers
   * start at 0 and rise by one with no gaps or repeats. That number is what fromValue switches on,
   * so a constant's number must equal its case label in the switch below.
   */
  public static final ENativeMessage GetVersion                         = new ENativeMessage(0, "GetVersion") ;
  public static final ENativeMessage GetBrowserHwndForTabId             = new ENativeMessage(1, "GetBrowserHwndForTabId") ;
  public static final ENativeMessage GetHtmlElemById                    = new ENativeMessage(2, "GetHtmlElemById") ;
  public static final ENativeMessage GetHtmlRectangle                   = new ENativeMessage(3, "GetHtmlRectangle") ;
  public static final ENativeMessage GetHtmlValue                       = new ENativeMessage(4, "GetHtmlValue") ;
  public static final ENativeMessage ClickHtmlElem                      = new ENativeMessage(5, "ClickHtmlElem") ;
  public static final ENativeMessage WriteTextHtmlElem                  = new ENativeMessage(6, "WriteTextHtmlElem") ;
  public static final ENativeMessage FindBrowserTabs                    = new ENativeMessage(7, "FindBrowserTabs") ;
  public static final ENativeMessage FindWebCtrlElements                = new ENativeMessage(8, "FindWebCtrlElements") ;
  public static final ENativeMessage GetHtmlAttribute                   = new ENativeMessage(9, "GetHtmlAttribute") ;
  public static final ENativeMessage CheckHtmlElem                      = new ENativeMessage(10, "CheckHtmlElem") ;
  public static final ENativeMessage HtmlGetSelectedItems               = new ENativeMessage(11, "HtmlGetSelectedItems") ;
  public static final ENativeMessage HtmlSetSelectedItems               = new ENativeMessage(12, "HtmlSetSelectedItems") ;
  public static final ENativeMessage GetHtmlFromPoint                   = new ENativeMessage(13, "GetHtmlFromPoint") ;
  public static final ENativeMessage IsHtmlElemValid                    = new ENativeMessage(14, "IsHtmlElemValid") ;
  public static final ENativeMessage GetHtmlAttributesList              = new ENativeMessage(15, "GetHtmlAttributesList") ;
  public static final ENativeMessage GetSelectorAttributeNames          = new ENativeMessage(16, "GetSelectorAttributeNames") ;
  public static final ENativeMessage SetHtmlAttribute                   = new ENativeMessage(17, "SetHtmlAttribute") ;
  public static final ENativeMessage GetFocusedHtmlElement              = new ENativeMessage(18, "GetFocusedHtmlElement") ;
  public static final ENativeMessage SetFocusedHtmlElement              = new ENativeMessage(19, "SetFocusedHtmlElement") ;
  public static final ENativeMessage GetTextFromScreenRect              = new ENativeMessage(20, "GetTextFromScreenRect") ;
  public static final ENativeMessage GetRectFromText                    = new ENativeMessage(21, "GetRectFromText") ;
  public static final ENativeMessage InjectAndRunJs                     = new ENativeMessage(22, "InjectAndRunJs") ;
  public static final ENativeMessage GetHtmlAttrValuesList              = new ENativeMessage(23, "GetHtmlAttrValuesList") ;
  public static final ENativeMessage GetHtmlDevicePixelRatio            = new ENativeMessage(24, "GetHtmlDevicePixelRatio") ;
  public static final ENativeMessage GetActiveTabId                     = new ENativeMessage(25, "GetActiveTabId") ;
  public static final ENativeMessage Navigate                           = new ENativeMessage(26, "Navigate") ;
  public static final ENativeMessage ReplaceTabAndNavigate              = new ENativeMessage(27, "ReplaceTabAndNavigate") ;
  public static final ENativeMessage CloseBrowserTab                    = new ENativeMessage(28, "CloseBrowserTab") ;
  public static final ENativeMessage NavigationCommand                  = new ENativeMessage(29, "NavigationCommand") ;
  /**
   * Handshake (30) and Handshake_Embedded (78) are separate constants with separate numbers.
   * fromValue(30) and fromValue(78) each return only their own instance, so the two are never
   * interchangeable by value.
   */
  public static final ENativeMessage Handshake                          = new ENativeMessage(30, "Handshake") ;
  public static final ENativeMessage GetTabCount                        = new ENativeMessage(31, "GetTabCount") ;
  public static final ENativeMessage GetHtmlAncestryInfo                = new ENativeMessage(32, "GetHtmlAncestryInfo") ;
  public static final ENativeMessage IsBrowserTabActive                 = new ENativeMessage(33, "IsBrowserTabActive") ;
  public static final ENativeMessage IsHtmlElemDisabled                 = new ENativeMessage(34, "IsHtmlElemDisabled") ;
  public static final ENativeMessage IsTabContentAccessible             = new ENativeMessage(35, "IsTabContentAccessible") ;
  public static final ENativeMessage GetAttributeForElements            = new ENativeMessage(36, "GetAttributeForElements") ;
  public static final ENativeMessage GetHtmlValueForElements            = new ENativeMessage(37, "GetHtmlValueForElements") ;
  public static final ENativeMessage ScrollIntoView                     = new ENativeMessage(38, "ScrollIntoView") ;
  public static final ENativeMessage FindFirstEmbeddedBrowser           = new ENativeMessage(39, "FindFirstEmbeddedBrowser") ;
  public static final ENativeMessage FindAllEmbeddedBrowsers            = new ENativeMessage(40, "FindAllEmbeddedBrowsers") ;
  public static final ENativeMessage ExtractData                        = new ENativeMessage(41, "ExtractData") ;
  public static final ENativeMessage ExtractMetadata                    = new ENativeMessage(42, "ExtractMetadata") ;
  public static final ENativeMessage IsSamplePartOfANewColumn           = new ENativeMessage(43, "IsSamplePartOfANewColumn") ;
  public static final ENativeMessage SimulateEvent                      = new ENativeMessage(44, "SimulateEvent") ;
  public static final ENativeMessage GetSapFioriAllColLabels            = new ENativeMessage(45, "GetSapFioriAllColLabels") ;
  public static final ENativeMessage AttachDebugger                     = new ENativeMessage(46, "AttachDebugger") ;
  public static final ENativeMessage DetachDebugger                     = new ENativeMessage(47, "DetachDebugger") ;
  public static final ENativeMessage GetBrowserData                     = new ENativeMessage(48, "GetBrowserData") ;
  public static final ENativeMessage SetBrowserData                     = new ENativeMessage(49, "SetBrowserData") ;
  public static final ENativeMessage FindSelectors                      = new ENativeMessage(50, "FindSelectors") ;
  public static final ENativeMessage SupportsDebugger                   = new ENativeMessage(51, "SupportsDebugger") ;
  public static final ENativeMessage IsHtmlElementVisible               = new ENativeMessage(52, "IsHtmlElementVisible") ;
  public static final ENativeMessage IsHtmlPointVisible                 = new ENativeMessage(53, "IsHtmlPointVisible") ;
  public static final ENativeMessage GetTaskMiningInfoFromPoint         = new ENativeMessage(54, "GetTaskMiningInfoFromPoint") ;
  public static final ENativeMessage GetTaskMiningInfoFromFocus         = new ENativeMessage(55, "GetTaskMiningInfoFromFocus") ;
  public static final ENativeMessage TakeScreenShot                     = new ENativeMessage(56, "TakeScreenShot") ;
  public static final ENativeMessage MouseWheelDebugger                 = new ENativeMessage(57, "MouseWheelDebugger") ;
  public static final ENativeMessage RunJS                              = new ENativeMessage(58, "RunJS") ;
  public static final ENativeMessage CanLoadDriverInBrowserExtension    = new ENativeMessage(59, "CanLoadDriverInBrowserExtension") ;
  public static final ENativeMessage GetDriverVersionsEmbeddedInExtension= new ENativeMessage(60, "GetDriverVersionsEmbeddedInExtension") ;
  public static final ENativeMessage FindContainer                      = new ENativeMessage(61, "FindContainer") ;
  /**
   * Names with an underscore, such as Tree_GetNodePath, keep it in both the field and the string,
   * so the string name of every constant is identical to its Java identifier.
   */
  public static final ENativeMessage Tree_GetNodePath                   = new ENativeMessage(62, "Tree_GetNodePath") ;
  public static final ENativeMessage Tree_GetAllPaths                   = new ENativeMessage(63, "Tree_GetAllPaths") ;
  public static final ENativeMessage Tree_ExpandPath                    = new ENativeMessage(64, "Tree_ExpandPath") ;
  public static final ENativeMessage SetSelectedRange                   = new ENativeMessage(65, "SetSelectedRange") ;
  public static final ENativeMessage GetSelectedRange                   = new ENativeMessage(66, "GetSelectedRange") ;
  public static final ENativeMessage StartWebRequestMonitoring          = new ENativeMessage(67, "StartWebRequestMonitoring") ;
  public static final ENativeMessage StopWebRequestMonitoring           = new ENativeMessage(68, "StopWebRequestMonitoring") ;
  public static final ENativeMessage AnyWebRequestsInFlight             = new ENativeMessage(69, "AnyWebRequestsInFlight") ;
  public static final ENativeMessage MonitorNativeEvents                = new ENativeMessage(70, "MonitorNativeEvents") ;
  public static final ENativeMessage GenericRequest                     = new ENativeMessage(71, "GenericRequest") ;
  public static final ENativeMessage OpenTab                            = new ENativeMessage(72, "OpenTab") ;
  public static final ENativeMessage GetBrowserExtensionId              = new ENativeMessage(73, "GetBrowserExtensionId") ;
  public static final ENativeMessage EnableTracing                      = new ENativeMessage(74, "EnableTracing") ;
  public static final ENativeMessage ExecuteBrowserDriverRequest        = new ENativeMessage(75, "ExecuteBrowserDriverRequest") ;
  public static final ENativeMessage IsProfileWindow                    = new ENativeMessage(76, "IsProfileWindow") ;
  public static final ENativeMessage IsAllowedFileSchemeAccess          = new ENativeMessage(77, "IsAllowedFileSchemeAccess") ;
  public static final ENativeMessage Handshake_Embedded                 = new ENativeMessage(78, "Handshake_Embedded") ;
  public static final ENativeMessage IsInstanceOfHtmlElement            = new ENativeMessage(79, "IsInstanceOfHtmlElement") ;
  public static final ENativeMessage SupportsReverseCommunication       = new ENativeMessage(80, "SupportsReverseCommunication") ;
  public static final ENativeMessage SupportsWebSocketCommunication     = new ENativeMessage(81, "SupportsWebSocketCommunication") ;
  public static final ENativeMessage FindBrowserTab                     = new ENativeMessage(82, "FindBrowserTab") ;
  public static final ENativeMessage SetPageWorldCode                   = new ENativeMessage(83, "SetPageWorldCode") ;
  public static final ENativeMessage BringElementIntoView               = new ENativeMessage(84, "BringElementIntoView") ;
  public static final ENativeMessage MatchesTagRequest                  = new ENativeMessage(85, "MatchesTagRequest") ;
  public static final ENativeMessage GetBrowserTabZoom                  = new ENativeMessage(86, "GetBrowserTabZoom") ;
  public static final ENativeMessage StartHighlight                     = new ENativeMessage(87, "StartHighlight") ;
  public static final ENativeMessage StopHighlight                      = new ENativeMessage(88, "StopHighlight") ;
  public static final ENativeMessage Matching                           = new ENativeMessage(89, "Matching") ;
  public static final ENativeMessage MatchingElement                    = new ENativeMessage(90, "MatchingElement") ;
  public static final ENativeMessage CheckMutationElementFilter         = new ENativeMessage(91, "CheckMutationElementFilter") ;
  public static final ENativeMessage CheckMutationSelectorFilters       = new ENativeMessage(92, "CheckMutationSelectorFilters") ;
  public static final ENativeMessage FindMonitoringSelectors_Embedded   = new ENativeMessage(93, "FindMonitoringSelectors_Embedded") ;
  public static final ENativeMessage ScrollIntoViewAndWait              = new ENativeMessage(94, "ScrollIntoViewAndWait") ;
  public static final ENativeMessage GetHtmlWindowName                  = new ENativeMessage(95, "GetHtmlWindowName") ;
  public static final ENativeMessage GetCrossOriginFrameInfo            = new ENativeMessage(96, "GetCrossOriginFrameInfo") ;
  public static final ENativeMessage MonitorEvents                      = new ENativeMessage(97, "MonitorEvents") ;
  public static final ENativeMessage GetParent                          = new ENativeMessage(98, "GetParent") ;
  public static final ENativeMessage GetFrameParent                     = new ENativeMessage(99, "GetFrameParent") ;
  public static final ENativeMessage BrowserMatchesWithAttributes       = new ENativeMessage(100, "BrowserMatchesWithAttributes") ;
  public static final ENativeMessage GetRectangleForElements            = new ENativeMessage(101, "GetRectangleForElements") ;
  public static final ENativeMessage MaximizeWindow                     = new ENativeMessage(102, "MaximizeWindow") ;
  public static final ENativeMessage GetWindowIdForTabId                = new ENativeMessage(103, "GetWindowIdForTabId") ;
  public static final ENativeMessage GetBrowserWindows                  = new ENativeMessage(104, "GetBrowserWindows") ;
  public static final ENativeMessage OpenMarkerTabs                     = new ENativeMessage(105, "OpenMarkerTabs") ;
  public static final ENativeMessage CloseMarkerTabs                    = new ENativeMessage(106, "CloseMarkerTabs") ;
  /**
   * SetBigString through DeleteBigString take the consecutive codes 107 to 110. Any reordering
   * here also requires renumbering the matching cases in fromValue, because the switch, not
   * declaration order, decides which instance a code returns.
   */
  public static final ENativeMessage SetBigString                       = new ENativeMessage(107, "SetBigString") ;
  public static final ENativeMessage AppendBigString                    = new ENativeMessage(108, "AppendBigString") ;
  public static final ENativeMessage GetBigString                       = new ENativeMessage(109, "GetBigString") ;
  public static final ENativeMessage DeleteBigString                    = new ENativeMessage(110, "DeleteBigString") ;
  public static final ENativeMessage GetBrowserWindowPosition           = new ENativeMessage(111, "GetBrowserWindowPosition") ;
  public static final ENativeMessage CheckMutationElementFilter_Embedded= new ENativeMessage(112, "CheckMutationElementFilter_Embedded") ;
  public static final ENativeMessage MonitorEvents_Embedded             = new ENativeMessage(113, "MonitorEvents_Embedded") ;
  public static final ENativeMessage GetAllFrames_Embedded              = new ENativeMessage(114, "GetAllFrames_Embedded") ;
  public static final ENativeMessage GetBulkAncestryInfo                = new ENativeMessage(115, "GetBulkAncestryInfo") ;
  public static final ENativeMessage GetAsyncResult                     = new ENativeMessage(116, "GetAsyncResult") ;
  public static final ENativeMessage RecoverLostMessage                 = new ENativeMessage(117, "RecoverLostMessage") ;
  public static final ENativeMessage SetNativeHostWindowsId             = new ENativeMessage(118, "SetNativeHostWindowsId") ;
  public static final ENativeMessage SetNativeHostPortableId            = new ENativeMessage(119, "SetNativeHostPortableId") ;
  public static final ENativeMessage GetNativeHostIds                   = new ENativeMessage(120, "GetNativeHostIds") ;
  /**
   * The BrowserDialogScope and BrowserFilePickerScope constants each occupy three consecutive
   * codes (121 to 123 and 127 to 129), with unrelated codes between them. Lookup does not depend
   * on that grouping, only on each individual number.
   */
  public static final ENativeMessage BrowserDialogScopeSetup            = new ENativeMessage(121, "BrowserDialogScopeSetup") ;
  public static final ENativeMessage BrowserDialogScopeCheck            = new ENativeMessage(122, "BrowserDialogScopeCheck") ;
  public static final ENativeMessage BrowserDialogScopeTeardown         = new ENativeMessage(123, "BrowserDialogScopeTeardown") ;
  public static final ENativeMessage GetActiveTabsIds                   = new ENativeMessage(124, "GetActiveTabsIds") ;
  public static final ENativeMessage SetBrowserDriverConfig             = new ENativeMessage(125, "SetBrowserDriverConfig") ;
  public static final ENativeMessage Devtools_SetElementAttribute       = new ENativeMessage(126, "Devtools_SetElementAttribute") ;
  public static final ENativeMessage BrowserFilePickerScopeSetup        = new ENativeMessage(127, "BrowserFilePickerScopeSetup") ;
  public static final ENativeMessage BrowserFilePickerScopeCheck        = new ENativeMessage(128, "BrowserFilePickerScopeCheck") ;
  public static final ENativeMessage BrowserFilePickerScopeTeardown     = new ENativeMessage(129, "BrowserFilePickerScopeTeardown") ;
  public static final ENativeMessage GetDebuggerClickEvents             = new ENativeMessage(130, "GetDebuggerClickEvents") ;
  public static final ENativeMessage GetDebuggerMouseWheelEvents        = new ENativeMessage(131, "GetDebuggerMouseWheelEvents") ;
  public static final ENativeMessage GetDebuggerKeyboardEvents          = new ENativeMessage(132, "GetDebuggerKeyboardEvents") ;
  public static final ENativeMessage GetBrowserWindowsData              = new ENativeMessage(133, "GetBrowserWindowsData") ;
  public static final ENativeMessage GetWindowData                      = new ENativeMessage(134, "GetWindowData") ;
  public static final ENativeMessage SetChildFrameNativeId              = new ENativeMessage(135, "SetChildFrameNativeId") ;
  public static final ENativeMessage GetChildrenCount                   = new ENativeMessage(136, "GetChildrenCount") ;
  public static final ENativeMessage SetBrowserDriverContentScript      = new ENativeMessage(137, "SetBrowserDriverContentScript") ;
  public static final ENativeMessage GetSapAribaAllColLabels            = new ENativeMessage(138, "GetSapAribaAllColLabels") ;
  /**
   * Count is declared like any other constant. Its value, 139, equals the number of constants
   * declared before it (codes 0 through 138), and fromValue(139) returns this instance rather than
   * a fallback. That equality holds only while the codes stay contiguous from 0, so inserting a
   * constant before Count without renumbering breaks it.
   */
  public static final ENativeMessage Count                              = new ENativeMessage(139, "Count") ;

  /**
   * Passes both arguments to Enumeration unchanged. It is called only by the constant initializers
   * above and by the fallback at the end of fromValue.
   */
  private ENativeMessage(int value, String name) {
    super(value, name);
  }

  /**
   * Resolves a code to an instance. For codes 0 through 139 the name argument is ignored:
   * fromValue(5, "x") returns ClickHtmlElem, whose name is still "ClickHtmlElem". For any other
   * code, including negatives, the name is handed to the new object exactly as given.
   */
  public static ENativeMessage fromValue(int value, String name) {
    // Each listed code returns its shared constant, so repeated lookups of a listed code give the
    // same object every time. Identity comparison against the constants therefore works for these
    // codes.
    switch(value) {
      // The cases run in increasing order, and each returns the constant declared with the same
      // number. A constant whose case is missing could never be reached through fromValue, because
      // its code would fall through to the fallback instead.
      case 0: return GetVersion;
      case 1: return GetBrowserHwndForTabId;
      case 2: return GetHtmlElemById;
      case 3: return GetHtmlRectangle;
      case 4: return GetHtmlValue;
      case 5: return ClickHtmlElem;
      case 6: return WriteTextHtmlElem;
      case 7: return FindBrowserTabs;
      case 8: return FindWebCtrlElements;
      case 9: return GetHtmlAttribute;
      case 10: return CheckHtmlElem;
      case 11: return HtmlGetSelectedItems;
      case 12: return HtmlSetSelectedItems;
      case 13: return GetHtmlFromPoint;
      case 14: return IsHtmlElemValid;
      case 15: return GetHtmlAttributesList;
      case 16: return GetSelectorAttributeNames;
      case 17: return SetHtmlAttribute;
      case 18: return GetFocusedHtmlElement;
      case 19: return SetFocusedHtmlElement;
      case 20: return GetTextFromScreenRect;
      case 21: return GetRectFromText;
      case 22: return InjectAndRunJs;
      case 23: return GetHtmlAttrValuesList;
      case 24: return GetHtmlDevicePixelRatio;
      case 25: return GetActiveTabId;
      case 26: return Navigate;
      case 27: return ReplaceTabAndNavigate;
      case 28: return CloseBrowserTab;
      case 29: return NavigationCommand;
      case 30: return Handshake;
      case 31: return GetTabCount;
      case 32: return GetHtmlAncestryInfo;
      case 33: return IsBrowserTabActive;
      case 34: return IsHtmlElemDisabled;
      case 35: return IsTabContentAccessible;
      case 36: return GetAttributeForElements;
      case 37: return GetHtmlValueForElements;
      case 38: return ScrollIntoView;
      case 39: return FindFirstEmbeddedBrowser;
      case 40: return FindAllEmbeddedBrowsers;
      case 41: return ExtractData;
      case 42: return ExtractMetadata;
      case 43: return IsSamplePartOfANewColumn;
      case 44: return SimulateEvent;
      case 45: return GetSapFioriAllColLabels;
      case 46: return AttachDebugger;
      case 47: return DetachDebugger;
      case 48: return GetBrowserData;
      case 49: return SetBrowserData;
      case 50: return FindSelectors;
      case 51: return SupportsDebugger;
      case 52: return IsHtmlElementVisible;
      case 53: return IsHtmlPointVisible;
      case 54: return GetTaskMiningInfoFromPoint;
      case 55: return GetTaskMiningInfoFromFocus;
      case 56: return TakeScreenShot;
      case 57: return MouseWheelDebugger;
      case 58: return RunJS;
      case 59: return CanLoadDriverInBrowserExtension;
      case 60: return GetDriverVersionsEmbeddedInExtension;
      case 61: return FindContainer;
      case 62: return Tree_GetNodePath;
      case 63: return Tree_GetAllPaths;
      case 64: return Tree_ExpandPath;
      case 65: return SetSelectedRange;
      case 66: return GetSelectedRange;
      case 67: return StartWebRequestMonitoring;
      case 68: return StopWebRequestMonitoring;
      case 69: return AnyWebRequestsInFlight;
      case 70: return MonitorNativeEvents;
      case 71: return GenericRequest;
      case 72: return OpenTab;
      case 73: return GetBrowserExtensionId;
      case 74: return EnableTracing;
      case 75: return ExecuteBrowserDriverRequest;
      case 76: return IsProfileWindow;
      case 77: return IsAllowedFileSchemeAccess;
      case 78: return Handshake_Embedded;
      case 79: return IsInstanceOfHtmlElement;
      case 80: return SupportsReverseCommunication;
      case 81: return SupportsWebSocketCommunication;
      case 82: return FindBrowserTab;
      case 83: return SetPageWorldCode;
      case 84: return BringElementIntoView;
      case 85: return MatchesTagRequest;
      case 86: return GetBrowserTabZoom;
      case 87: return StartHighlight;
      case 88: return StopHighlight;
      case 89: return Matching;
      case 90: return MatchingElement;
      case 91: return CheckMutationElementFilter;
      case 92: return CheckMutationSelectorFilters;
      case 93: return FindMonitoringSelectors_Embedded;
      case 94: return ScrollIntoViewAndWait;
      case 95: return GetHtmlWindowName;
      case 96: return GetCrossOriginFrameInfo;
      case 97: return MonitorEvents;
      case 98: return GetParent;
      case 99: return GetFrameParent;
      case 100: return BrowserMatchesWithAttributes;
      case 101: return GetRectangleForElements;
      case 102: return MaximizeWindow;
      case 103: return GetWindowIdForTabId;
      case 104: return GetBrowserWindows;
      case 105: return OpenMarkerTabs;
      case 106: return CloseMarkerTabs;
      case 107: return SetBigString;
      case 108: return AppendBigString;
      case 109: return GetBigString;
      case 110: return DeleteBigString;
      case 111: return GetBrowserWindowPosition;
      case 112: return CheckMutationElementFilter_Embedded;
      case 113: return MonitorEvents_Embedded;
      case 114: return GetAllFrames_Embedded;
      case 115: return GetBulkAncestryInfo;
      case 116: return GetAsyncResult;
      case 117: return RecoverLostMessage;
      case 118: return SetNativeHostWindowsId;
      case 119: return SetNativeHostPortableId;
      case 120: return GetNativeHostIds;
      case 121: return BrowserDialogScopeSetup;
      case 122: return BrowserDialogScopeCheck;
      case 123: return BrowserDialogScopeTeardown;
      case 124: return GetActiveTabsIds;
      case 125: return SetBrowserDriverConfig;
      case 126: return Devtools_SetElementAttribute;
      case 127: return BrowserFilePickerScopeSetup;
      case 128: return BrowserFilePickerScopeCheck;
      case 129: return BrowserFilePickerScopeTeardown;
      case 130: return GetDebuggerClickEvents;
      case 131: return GetDebuggerMouseWheelEvents;
      case 132: return GetDebuggerKeyboardEvents;
      case 133: return GetBrowserWindowsData;
      case 134: return GetWindowData;
      case 135: return SetChildFrameNativeId;
      case 136: return GetChildrenCount;
      case 137: return SetBrowserDriverContentScript;
      case 138: return GetSapAribaAllColLabels;
      // Count is a listed code too. fromValue(139) returns the shared Count instance, and 140 is
      // the lowest positive code sent to the fallback.
      case 139: return Count;
    }
    // Reached for every code that has no case. A new object is built on each call, so two lookups
    // of the same unlisted code, for example fromValue(500) twice, yield two distinct instances.
    // Neither is == to the other or to any constant.
    return new ENativeMessage(value, name);
  }
  
  /**
   * Overload for callers that hold only the integer. It builds a name that shows the raw code in
   * hexadecimal and delegates to the two-argument form.
   */
  public static ENativeMessage fromValue(int value) {
    // Integer.toString with radix 16 gives lowercase digits without padding: 200 becomes
    // "unknown_0xc8" and 4096 becomes "unknown_0x1000". A negative such as -1 becomes
    // "unknown_0x-1", because the minus sign is kept rather than a two's-complement form. For
    // listed codes the string is still built but then ignored by the switch.
    return fromValue(value, "unknown_0x" + Integer.toString(value, 16));
  }
}
