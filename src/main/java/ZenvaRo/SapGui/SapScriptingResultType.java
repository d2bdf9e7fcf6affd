/*
 * Fixed set of constants that act as an enum, each wrapping an int scripting result code. The
 * private constructor limits the instances to the static fields declared below. Code compares
 * values with equals or reads the code with toInt. Equality rests only on the int, so two
 * instances holding the same code compare equal.
 */
package ZenvaRo.SapGui;

/**
 * Type-safe enum of SAP scripting result types, compared by their integer value.
 */
public class SapScriptingResultType {

	/**
	 * Final, so a constant's code never changes after construction.
	 */
	private final int resultType;

	/**
	 * Private, so no code outside this class can create values; the set is exactly the constants
	 * declared here.
	 */
	private SapScriptingResultType(int nativeType)
	{
		this.resultType = nativeType;
	}

	/**
	 * Returns the raw code, e.g. Bool.toInt() is 3 and Internal.toInt() is -1.
	 */
	public int toInt()
	{
		return resultType;
	}

	/**
	 * True only when the argument's class is exactly SapScriptingResultType and its code matches.
	 * Null or an instance of any other class gives false. Every constant below has a different
	 * code, so equals between two constants is true only for the same constant.
	 */
	public boolean equals(Object obj)
	{
		if (obj != null && obj.getClass().equals(SapScriptingResultType.class))
		{
			return ((SapScriptingResultType) obj).toInt() == this.toInt();
		}
		return false;
	}

    /**
     * Codes run from -1 for Internal up to 52, and each is used once, so toInt identifies a
     * constant uniquely.
     */
    public static final SapScriptingResultType Internal = new SapScriptingResultType(-1);
    public static final SapScriptingResultType Void = new SapScriptingResultType(0);
    public static final SapScriptingResultType Int = new SapScriptingResultType(1);
    /**
     * Inside this class, a simple name such as Long, String or Void in an expression resolves to
     * these fields, not to the java.lang types. Static calls on those types here therefore need
     * qualified names, such as java.lang.String.valueOf.
     */
    public static final SapScriptingResultType Long = new SapScriptingResultType(2);
    public static final SapScriptingResultType Bool = new SapScriptingResultType(3);
    public static final SapScriptingResultType String = new SapScriptingResultType(4);
    public static final SapScriptingResultType ScriptingBase = new SapScriptingResultType(5);
    public static final SapScriptingResultType _Dsapfewse = new SapScriptingResultType(6);
    public static final SapScriptingResultType SapComponentTarget = new SapScriptingResultType(7);
    public static final SapScriptingResultType SapCollectionTarget = new SapScriptingResultType(8);
    public static final SapScriptingResultType SapGenericCollection = new SapScriptingResultType(9);
    public static final SapScriptingResultType SapConnectionTarget = new SapScriptingResultType(10);
    public static final SapScriptingResultType SapSessionTarget = new SapScriptingResultType(11);
    public static final SapScriptingResultType SapWindowTarget = new SapScriptingResultType(12);
    public static final SapScriptingResultType SapControlTarget = new SapScriptingResultType(13);
    public static final SapScriptingResultType SapSessionInfoTarget = new SapScriptingResultType(14);
    public static final SapScriptingResultType SapMainWindowTarget = new SapScriptingResultType(15);
    public static final SapScriptingResultType SapModalWindowTarget = new SapScriptingResultType(16);
    public static final SapScriptingResultType SapContainerTarget = new SapScriptingResultType(17);
    public static final SapScriptingResultType SapVContainerTarget = new SapScriptingResultType(18);
    public static final SapScriptingResultType SapScreenTarget = new SapScriptingResultType(19);
    public static final SapScriptingResultType SapScrollbarTarget = new SapScriptingResultType(20);
    public static final SapScriptingResultType SapContextMenuTarget = new SapScriptingResultType(21);
    public static final SapScriptingResultType SapButtonTarget = new SapScriptingResultType(22);
    public static final SapScriptingResultType SapStatusPaneTarget = new SapScriptingResultType(23);
    public static final SapScriptingResultType SapRadioButtonTarget = new SapScriptingResultType(24);
    public static final SapScriptingResultType SapCheckBoxTarget = new SapScriptingResultType(25);
    public static final SapScriptingResultType SapLabelTarget = new SapScriptingResultType(26);
    public static final SapScriptingResultType SapTextFieldTarget = new SapScriptingResultType(27);
    public static final SapScriptingResultType SapCTextField = new SapScriptingResultType(28);
    public static final SapScriptingResultType SapPasswordField = new SapScriptingResultType(29);
    public static final SapScriptingResultType SapComboBoxTarget = new SapScriptingResultType(30);
    public static final SapScriptingResultType SapComboBoxEntryTarget = new SapScriptingResultType(31);
    public static final SapScriptingResultType SapShell = new SapScriptingResultType(32);
    public static final SapScriptingResultType SapTabbedPane = new SapScriptingResultType(33);
    public static final SapScriptingResultType SapTabTarget = new SapScriptingResultType(34);
    public static final SapScriptingResultType SapCustomControlTarget = new SapScriptingResultType(35);
    public static final SapScriptingResultType SapToolbarTarget = new SapScriptingResultType(36);
    /**
     * GuiMenubarTarget and GuiMenuTarget keep the Gui prefix, unlike their Sap-prefixed
     * neighbours, so references must spell them as declared.
     */
    public static final SapScriptingResultType GuiMenubarTarget = new SapScriptingResultType(37);
    public static final SapScriptingResultType GuiMenuTarget = new SapScriptingResultType(38);
    public static final SapScriptingResultType SapSimpleContainerTarget = new SapScriptingResultType(39);
    public static final SapScriptingResultType SapScrollContainerTarget = new SapScriptingResultType(40);
    public static final SapScriptingResultType SapOkCodeFieldTarget = new SapScriptingResultType(41);
    public static final SapScriptingResultType SapStatusbarTarget = new SapScriptingResultType(42);
    public static final SapScriptingResultType SapTableColumnTarget = new SapScriptingResultType(43);
    public static final SapScriptingResultType SapTableRowTarget = new SapScriptingResultType(44);
    public static final SapScriptingResultType SapTableControlTarget = new SapScriptingResultType(45);
    public static final SapScriptingResultType SapBoxTarget = new SapScriptingResultType(46);
    public static final SapScriptingResultType SapDialogShell = new SapScriptingResultType(47);
    public static final SapScriptingResultType SapGridViewTarget = new SapScriptingResultType(48);
    public static final SapScriptingResultType SapTreeTarget = new SapScriptingResultType(49);
    public static final SapScriptingResultType SapPictureTarget = new SapScriptingResultType(50);
    public static final SapScriptingResultType SapToolbarControlTarget = new SapScriptingResultType(51);
    /**
     * SapCalendar holds the highest code; any new constant needs an unused code to keep toInt and
     * equals unambiguous.
     */
    public static final SapScriptingResultType SapCalendar = new SapScriptingResultType(52);
}
