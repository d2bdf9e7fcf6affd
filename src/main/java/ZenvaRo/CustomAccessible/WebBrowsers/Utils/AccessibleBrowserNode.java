/*
 * Wraps one element of a browser page, found by an id string, as an accessibility node, and
 * answers every query by running a named script function through the AccessibleBrowser with that
 * id embedded in the call. The tag is fetched once in the constructor and mapped to a cached role.
 * That role gates the other interfaces: PUSH_BUTTON nodes expose a click action, and TEXT nodes
 * expose editing and selection. Parents and children are built as fresh node objects on each call,
 * and equality by id makes wrappers of the same element interchangeable.
 */
package ZenvaRo.CustomAccessible.WebBrowsers.Utils;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

public class AccessibleBrowserNode extends AccessibleCustomComponent implements AccessibleAction, AccessibleEditableText {
    /**
     * Id that marks the top node; its parent is the browser component itself rather than another
     * node.
     */
    public static final String ROOT_ID = "root";

    public final String elementId;
    private final AccessibleBrowser accBrowser;
    private String tagName;
    private AccessibleRole role;

    /**
     * Makes two script calls up front, one for the tag and, for input tags, one for the input
     * type, so constructing nodes while walking a tree is not free.
     */
    public AccessibleBrowserNode(AccessibleBrowser accBrowser, String elementId) {
        super(accBrowser);
        this.accBrowser = accBrowser;
        this.elementId = elementId;
        tagName = (String) this.accBrowser.executeScript("getTag('" + elementId + "');");
        logger.trace("Node " + elementId + " tag: " + tagName);
        // Must run after tagName and accBrowser are assigned, because getRole reads both; the role
        // is cached, so later changes to the element's type are not seen.
        role = getRole();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof AccessibleBrowserNode))
            return false;

        AccessibleBrowserNode node = (AccessibleBrowserNode) obj;
        // A node whose id is null never equals another object, only itself; this matches hashCode,
        // which falls back to identity for a null id.
        return node.elementId != null && node.elementId.equals(this.elementId);
    }

    @Override
    public int hashCode() {
        return elementId != null ? elementId.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String getAccessibleName() {
        String name = null;
        // Buttons and links are named by their visible inner text, and button-like inputs by their
        // value; for example, an input of type submit with value "Send" is named "Send".
        if (role == AccessibleRole.PUSH_BUTTON) {
            if (tagName.equalsIgnoreCase("button") || tagName.equalsIgnoreCase("a"))
                name = (String) accBrowser.executeScript("getInnerText('" + elementId + "');");
            else if (tagName.equalsIgnoreCase("input"))
                name = (String) accBrowser.executeScript("getValue('" + elementId + "');");
        } else if (role == AccessibleRole.TEXT) {
            String nameAttribute = (String) accBrowser.executeScript("getNameAttribute('" + elementId + "');");
            // An empty name attribute counts as missing, so a text field with name "" is named by
            // its id attribute instead.
            if (nameAttribute == null || nameAttribute.length() <= 0) {
                name = (String) accBrowser.executeScript("getIdAttribute('" + elementId + "');");
            }else{
                name = nameAttribute;
            }
        } else{
                // Every other role, including LABEL, takes its name from the getDirectText script.
                name = (String) accBrowser.executeScript("getDirectText('" + elementId + "');");
        }
        return name;
    }

    @Override
    public String getAccessibleDescription() {
        return tagName;
    }

    private AccessibleRole getRole() {
        // Maps tags case-insensitively: a and button become PUSH_BUTTON; input depends on its
        // type; textarea and select become TEXT; anything else becomes LABEL.
        String lowerTag = tagName.toLowerCase();
        if (lowerTag.equals("a") || lowerTag.equals("button"))
            return AccessibleRole.PUSH_BUTTON;
        if (lowerTag.equals("input")) {
            String inputType = (String) accBrowser.executeScript("getInputType('" + elementId + "');");
            // Input types listed here act like buttons, while any other type, such as text or
            // password, is treated as editable TEXT.
            if (inputType.equals("button") || inputType.equals("checkbox") || inputType.equals("color") || inputType.equals("file") || inputType.equals("image") || inputType.equals("radio") || inputType.equals("reset") || inputType.equals("submit"))
                return AccessibleRole.PUSH_BUTTON;
            else
                return AccessibleRole.TEXT;
        }
        if (lowerTag.equals("textarea"))
            return AccessibleRole.TEXT;
        if (lowerTag.equals("select"))
            return AccessibleRole.TEXT;
        return AccessibleRole.LABEL;
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return role;
    }

    @Override
    public Accessible getAccessibleParent() {
        // The root node reports the browser component as its parent, which links the script-side
        // tree into the Swing accessibility tree.
        if (elementId.equals(ROOT_ID))
            return accBrowser;
        String parentId = (String) accBrowser.executeScript("getParentId('" + elementId + "');");
        if (parentId == null) 
            return null;
        return new AccessibleBrowserNode(accBrowser, parentId);
    }

    /**
     * Script results can come back as Integer or Double; a Double is truncated, so 3.7 becomes 3,
     * and any other type, including null, yields null.
     */
    private Integer tryGetAsInteger(Object object){
        if(object instanceof Integer){
            return (Integer)object;
        }else if(object instanceof Double){
            Double value = (Double)object;
            return new Integer(value.intValue());
        }else{
            return null;
        }
        
    }

    // Escapes a value for use inside a single-quoted script string literal
    private static String escapeForScript(String value) {
        if (value == null)
            return null;
        // Backslashes are doubled first so that the escapes added afterwards are not escaped
        // again; for example, it's becomes it\'s. U+2028 and U+2029 are escaped because JavaScript
        // treats them as line terminators.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    public int getAccessibleIndexInParent() {
        Integer res = tryGetAsInteger(accBrowser.executeScript("getIndexInParent('" + elementId + "');"));
        // A non-numeric or null result is reported as index 0.
        if (res == null)
            return 0;
        else
            return res.intValue();
    }

    @Override
    public int getAccessibleChildrenCount() {
        Integer res = tryGetAsInteger(accBrowser.executeScript("getChildCount('" + elementId + "');"));
        if (res == null) {
            logger.error("Parent node id " + elementId + " not found");
            return 0;
        }
        return res.intValue();
    }

    @Override
    public Accessible getAccessibleChild(int pos) {
        // Checking the bounds costs an extra script call for the child count before the child is
        // fetched; an out-of-range pos returns null instead of calling the script.
        if (pos < 0 || pos >= getAccessibleChildrenCount())
            return null;
        return getChild(pos);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public AccessibleStateSet getAccessibleStateSet() {
        AccessibleStateSet states = super.getAccessibleStateSet();
        // ENABLED is always added, to agree with isEnabled, and EDITABLE is added only for TEXT
        // nodes.
        states.add(AccessibleState.ENABLED);
        if (getAccessibleRole() == AccessibleRole.TEXT)
            states.add(AccessibleState.EDITABLE);
        return states;
    }

    // from AccessibleComponent

    @Override
    public Rectangle getBounds() {
        // Expects a comma-separated string of x, y, width and height, each parsed as a decimal and
        // truncated; for example, "10.5,20,100.9,30" becomes Rectangle(10, 20, 100, 30).
        String rect = (String) accBrowser.executeScript("getRect('" + elementId + "');");
        if (rect == null) {
            logger.trace("Element " + elementId + " not found");
            return null;
        }
        String[] tokens = rect.split(",");
        int x = Double.valueOf(tokens[0]).intValue();
        int y = Double.valueOf(tokens[1]).intValue();
        int w = Double.valueOf(tokens[2]).intValue();
        int h = Double.valueOf(tokens[3]).intValue();
        return new Rectangle(x, y, w, h);
    }

    @Override
    public Point getLocation() {
        Rectangle rect = getBounds();
        if (rect != null) {
            return rect.getLocation();
        }
        return null;
    }

    @Override
    public Point getLocationOnScreen() {
        Point p = accBrowser.getLocationOnScreen();
        Point location = getLocation();
        if (p != null && location != null) {
            // Element coordinates are relative to the browser, so the browser's screen origin is
            // offset by them; a browser at (100,50) and an element at (10,20) give (110,70).
            p.translate(location.x, location.y);
            return p;
        }
        return null;
    }

    @Override
    public Dimension getSize() {
        Rectangle rect = getBounds();
        if (rect != null) {
            return rect.getSize();
        }
        return null;
    }

    // from AccessibleAction
    @Override
    public int getAccessibleActionCount() {
        // Only button-like nodes have an action, and they have exactly one: the click at index 0.
        if (getAccessibleRole() == AccessibleRole.PUSH_BUTTON)
            return 1;
        return 0;
    }

    @Override
    public boolean doAccessibleAction(int i) {
        // The index i is not examined, so for a button-like node every index triggers the click.
        if (getAccessibleRole() == AccessibleRole.PUSH_BUTTON) {
            accBrowser.executeScript("clickElement('" + elementId + "');");
            return true;
        }
        return false;
    }

    @Override
    public String getAccessibleActionDescription(int i) {
        if (i == 0 && getAccessibleRole() == AccessibleRole.PUSH_BUTTON)
            return "click";
        return null;
    }

    @Override
    public void setTextContents(String t) {
        if (getAccessibleRole() == AccessibleRole.TEXT)
            accBrowser.executeScript("setValue('" + elementId + "', '" + escapeForScript(t) + "');");
    }

    @Override
    public void insertTextAtIndex(int i, String t) {
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            String value = (String) accBrowser.executeScript("getValue('" + elementId + "');");
            if (value == null)
                return;
            // Rebuilds the value in Java and writes it back: inserting "X" at 2 in "abcd" gives
            // "abXcd"; i must be between 0 and the value's length, or substring throws.
            String newVal = value.substring(0, i) + t + value.substring(i);
            accBrowser.executeScript("setValue('" + elementId + "', '" + escapeForScript(newVal) + "');");
        }
    }

    @Override
    public String getTextRange(int startIndex, int endIndex) {
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            String value = (String) accBrowser.executeScript("getValue('" + elementId + "');");
            if (value == null)
                return null;
            // Indices follow String.substring rules, so endIndex is exclusive; for "abcd", the
            // range 1 to 3 gives "bc".
            return value.substring(startIndex, endIndex);
        }
        return null;
    }

    @Override
    public void delete(int startIndex, int endIndex) {
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            String value = (String) accBrowser.executeScript("getValue('" + elementId + "');");
            if (value == null)
                return;
            // Removes the half-open range: delete(1, 3) on "abcd" leaves "ad".
            String newVal = value.substring(0, startIndex) + value.substring(endIndex);
            accBrowser.executeScript("setValue('" + elementId + "', '" + escapeForScript(newVal) + "');");
        }
    }

    @Override
    public void cut(int startIndex, int endIndex) {
        if (getAccessibleRole() == AccessibleRole.TEXT) 
            accBrowser.executeScript("cutSelectedText('" + elementId + "', " + startIndex + ", " + endIndex + ");");
    }

    @Override
    public void paste(int startIndex) {
        if (getAccessibleRole() == AccessibleRole.TEXT) 
            accBrowser.executeScript("pasteText('" + elementId + "', " + startIndex + ");");
    }

    @Override
    public void replaceText(int startIndex, int endIndex, String s) {
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            String value = (String) accBrowser.executeScript("getValue('" + elementId + "');");
            if (value == null)
                return;
            // Replaces the half-open range with s: replaceText(1, 3, "Z") on "abcd" gives "aZd".
            String newVal = value.substring(0, startIndex) + s + value.substring(endIndex);
            accBrowser.executeScript("setValue('" + elementId + "', '" + escapeForScript(newVal) + "');");
        }
    }

    @Override
    public void selectText(int startIndex, int endIndex) {
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            accBrowser.executeScript("selectText('" + elementId + "', " + startIndex + ", " + endIndex + ");");
        }
    }

    @Override
    public int getCaretPosition() {
        // The caret is reported as the selection start, so with a selection the caret sits at its
        // beginning.
        return getSelectionStart();
    }

    @Override
    public void setAttributes(int startIndex, int endIndex, AttributeSet as) {
        // NO OP
    }

    @Override
    public String getAtIndex(int part, int index) {
        // Only the CHARACTER part is supported; WORD and SENTENCE queries return null.
        if (getAccessibleRole() == AccessibleRole.TEXT && part == AccessibleText.CHARACTER) {
            String value = (String) accBrowser.executeScript("getValue('" + elementId + "');");
            if (value == null)
                return null;
            // No bounds check here, so index must be below the value's length or substring throws.
            return value.substring(index, index + 1);
        }
        return null;
    }

    @Override
    public String getAfterIndex(int part, int index) {
        if (getAccessibleRole() == AccessibleRole.TEXT && part == AccessibleText.CHARACTER) {
            String value = (String) accBrowser.executeScript("getValue('" + elementId + "');");
            // Returns null when index is the last character or beyond; for "abc", index 1 gives
            // "c" and index 2 gives null.
            if (value == null || index + 1 >= value.length())
                return null;
            return value.substring(index + 1, index + 2);
        }
        return null;
    }

    @Override
    public String getBeforeIndex(int part, int index) {
        if (getAccessibleRole() == AccessibleRole.TEXT && part == AccessibleText.CHARACTER) {
            String value = (String) accBrowser.executeScript("getValue('" + elementId + "');");
            // Returns null at index 0, because no character comes before it; for "abc", index 2
            // gives "b".
            if (value == null || index < 1)
                return null;
            return value.substring(index - 1, index);
        }
        return null;
    }

    @Override
    public int getIndexAtPoint(Point point) {
        return -1;
    }

    @Override
    public Rectangle getCharacterBounds(int i) {
        return null;
    }

    @Override
    public int getCharCount() {
        // Non-text nodes, and text nodes whose value is null, report zero characters.
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            String value = (String) accBrowser.executeScript("getValue('" + elementId + "');");
            if (value == null)
                return 0;
            return value.length();
        }
        return 0;
    }

    @Override
    public AttributeSet getCharacterAttribute(int index) {
        return null;
    }

    @Override
    public int getSelectionStart() {
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            // A missing or non-numeric selection start falls back to 0, as do non-text nodes.
            Integer res = tryGetAsInteger(accBrowser.executeScript("getSelectionStart('" + elementId + "');"));
            if (res != null)
                return res.intValue();
        }
        return 0;
    }

    @Override
    public int getSelectionEnd() {
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            Integer res = tryGetAsInteger(accBrowser.executeScript("getSelectionEnd('" + elementId + "');"));
            if (res != null)
                return res.intValue();
        }
        return 0;
    }

    @Override
    public String getSelectedText() {
        if (getAccessibleRole() == AccessibleRole.TEXT) {
            // This script call takes no element id, so the result does not depend on which node
            // asks.
            return (String) accBrowser.executeScript("getSelectedText();");
        }
        return null;
    }

    private AccessibleBrowserNode getChild(int index) {
        // Each call creates a new wrapper that fetches its own tag and role, so repeated child
        // lookups repeat those script calls.
        String childId = (String) accBrowser.executeScript("getChild('" + elementId + "', " + index + ");");
        if (childId == null) {
            logger.error("Could not retrieve child node at index " + index + " from parent " + elementId);
            return null;
        }
        logger.trace("Child with index " + index + " from element " + elementId + " is " + childId);
        return new AccessibleBrowserNode(accBrowser, childId);
    }
}
