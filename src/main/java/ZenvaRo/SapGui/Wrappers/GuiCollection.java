package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

/**
 * Wraps either a SAP collection, flattened and ordered by screen position, or a plain element list
 * with a fixed type.
 */
public class GuiCollection extends ScriptingBase {

	/** container classes whose children are listed in place of the container itself */
	private static final String[] IGNORED_PARENT_CLASSES = {
		"com.sap.platin.r3.control.GuiGroupContainer",
		"com.sap.platin.r3.control.GuiListContainer",
		"com.sap.platin.r3.cet.GuiSplitterCont",
	};

    /**
     * Type reported by a collection built from a plain element list.
     */
    private static final String DEFAULT_GUI_TYPE = "GuiCollection";

    /**
     * Numeric type reported by a collection built from a plain element list.
     */
    private static final long DEFAULT_GUI_TYPE_AS_NUMBER = 120;

    /**
     * The wrapped elements.
     */
    private final ArrayList elements;

    private final String type;

	private final long typeAsNumber;

	/**
	 * Failures are logged, not thrown. Children read before the failure are kept, otherwise the
	 * list is empty. Type and numeric type keep "" and -1 unless already read.
	 */
	public GuiCollection(Object sapInstance, SapScriptingResultType resultType) {
		super(sapInstance, resultType);

		ArrayList children = null;
		String type = "";
		long typeAsNumber = -1;

		try {
			children = getChildrenElements(sapInstance);
			// Sorting is tried only with at least two children and a first ID ending in a
			// bracketed pair, such as "usr/lbl[3,5]".
			if (children.size() >= 2) {
				Object firstElem = children.get(0);
				String firstElemId = (String) SapReflectionHelper.callMethod(firstElem, "getId", null);
				if (firstElemId != null && firstElemId.endsWith("]") && firstElemId.lastIndexOf(",") != -1) {
					sortChildrenElements(children, firstElemId);
				}
			}

			type = (String) SapReflectionHelper.callMethod(sapInstance, "getType", null);
			typeAsNumber = ((Long) SapReflectionHelper.callMethod(sapInstance, "getTypeAsNumber", null)).longValue();
		} catch (Exception e) {
			logger.exception("Exception while creating a GuiCollection", e);
		}

		elements = (children != null) ? children : new ArrayList();
		this.type = type;
		this.typeAsNumber = typeAsNumber;
	}

	/**
	 * The given list is used as is, not copied, so later changes to it show through this
	 * collection.
	 */
	public GuiCollection(ArrayList elements, SapScriptingResultType resultType) {
		super(null, resultType);

		this.elements = elements;
		this.type = DEFAULT_GUI_TYPE;
		this.typeAsNumber = DEFAULT_GUI_TYPE_AS_NUMBER;
	}

	public Object elementAt(int index) {
		return elements.get(index);
	}

	public int getLength() {
		return elements.size();
	}

	public String getType() {
		return type;
	}

	public long getTypeAsNumber() {
		return typeAsNumber;
	}

	public static boolean shouldSkipParent(String type) {
		for (int i = 0; i < IGNORED_PARENT_CLASSES.length; ++i) 
			if (IGNORED_PARENT_CLASSES[i].equals(type))
				return true;
		
		return false;
	}

	/**
	 * Grouping containers are replaced by their own children, recursively, so nested groups end up
	 * in one flat list. A negative length is treated as empty.
	 */
	private static ArrayList getChildrenElements(Object sapInstance) {
		ArrayList result;

		int length = ((Integer) SapReflectionHelper.callMethod(sapInstance, "getLength", null)).intValue();

		if (length < 0)
			length = 0;

		result = new ArrayList(length);

		for (int i = 0; i < length; ++i) {
			Object element = SapReflectionHelper.callMethod(sapInstance, "elementAt", new Object[]{i});

			// For groupbox, listcontainer, and split container
			// add their children instead of themselves
			if (shouldSkipParent(element.getClass().getName()))	{
				Object elementsCollection = SapReflectionHelper.callMethod(element, "getChildren", null);
				if (elementsCollection != null) {
					result.addAll(getChildrenElements(elementsCollection));
				}
			} else {
				result.add(element);
			}
		}

		return result;
	}

	/**
     * Sort elements of collection.
     * Sorting is based on the component ordinal position in the screen layout, top to bottom and then left to right.
     * The positions are typically encoded in the component ID.
     */
	private static void sortChildrenElements(ArrayList children, String firstElemId) {
		// Each ID is fetched once here rather than on every comparison. The first ID is reused
		// from the caller.
		ArrayList<ElementWrapper> wrappers = new ArrayList<ElementWrapper>(children.size());
		wrappers.add(new ElementWrapper(children.get(0), firstElemId));
		for (int i = 1; i < children.size(); i++) {
			Object elem = children.get(i);
			String elemId = (String) SapReflectionHelper.callMethod(elem, "getId", null);
			wrappers.add(new ElementWrapper(children.get(i), elemId));
		}

		wrappers.sort(new IdComparator());

		for (int i = 0; i < children.size(); i++) {
			children.set(i, wrappers.get(i).sapObject);
		}
	}

    private static class ElementWrapper {
		public final Object sapObject;
		public final String id;
		
		public ElementWrapper(Object sapObject, String id) {
			this.sapObject = sapObject;
			this.id = id;
		}
    }

    /**
     * Class responsible for ordering the SAP components by their onscreen position:
     * top to bottom, left to right (typically stored in their IDs as [x,y]).
     * At same time, ensures UI elements whose ID lacks the coordinates will be sent to the end.
     */
    private static class IdComparator implements Comparator {
		/**
		 * Parses the text between the last "[" and the final character: "wnd[0]/usr/lbl[12,4]"
		 * gives x=12, y=4. An ID with one number, such as "wnd[0]", or any parse failure gives
		 * null.
		 */
		private static Point getXY(String id) {
			try {
				int lastBracket = id.lastIndexOf("[");
				if (lastBracket == -1)
					return null;

				Scanner scanner = new Scanner(id.substring(lastBracket+1, id.length()-1));
				scanner.useDelimiter(",");
				int x = scanner.nextInt();
				int y = scanner.nextInt();
				return new Point(x,y);
			} catch (Exception ignore) {
				return null;
			}
		}

		public int compare(Object o1, Object o2) {
			String id1 = ((ElementWrapper)o1).id;
			String id2 = ((ElementWrapper)o2).id;
			Point xy1 = getXY(id1);
			Point xy2 = getXY(id2);
			// Elements without coordinates sort after those with them. Among themselves they
			// compare as plain strings.
			if (xy1 == null && xy2 == null)
				return id1.compareTo(id2);
			if (xy1 == null)
				return 1;
			if (xy2 == null)
				return -1;

			// primary grid is top to bottom, and only secondary left to right.
			int byY = xy1.y - xy2.y;
			if (byY != 0)
				return byY;			
			return (xy1.x - xy2.x);
		}
    }

}
