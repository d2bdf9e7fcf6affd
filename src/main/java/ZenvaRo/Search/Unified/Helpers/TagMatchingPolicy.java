/*
 * Decides whether one element satisfies one selector tag and how closely. match walks the tag's
 * active string attributes, reads each value through the element's AttributeAccessPolicy, scores
 * it and adds the score to the result's running statistics. It then checks the specified numeric
 * attributes for exact equality. Both loops stop at the first failing score, so later attributes
 * are neither read nor scored. getAttributeCount counts the same attributes that match compares,
 * without reading the element.
 */
package ZenvaRo.Search.Unified.Helpers;

import ZenvaRo.Generated.AttributeDefines.MatchingType;
import ZenvaRo.Generated.AttributeDefines.SelectorAttrValue;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.AttributeValue.NumberAttributeValue;
import ZenvaRo.Search.MatchingResult;
import ZenvaRo.Utils.StringUtils;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Scores an element against the attributes of one tag. Each compared attribute adds one score in
 * 0..1 to the result; Normal and Regex score 1 or 0, Fuzzy and FuzzyWords their similarity, which
 * passes at the attribute's fuzzy level. The index is not compared here.
 */
public class TagMatchingPolicy {
    private static final UiPathLogger logger = UiPathLoggerManager.getLogger();
    /**
     * Looked up once; score uses it to compare the state list as a set rather than as a string.
     */
    private static final int JAVASTATE_KEY = AttributeAccessPolicy.getAttributeKey("javastate");

    private final AttributesContainer attributesContainer;

    public TagMatchingPolicy(AttributesContainer attributesContainer) {
        this.attributesContainer = attributesContainer;
    }

    public AttributesContainer getAttributesContainer() {
        return attributesContainer;
    }

    public NumberAttributeValue getExpectedIndex() {
        return attributesContainer.index;
    }

    /**
     * Counts the active string attributes plus the numeric ones that are neither null nor -1;
     * inactive attributes are ignored.
     */
    public int getAttributeCount() {
        int count = 0;
        for (Enumeration values = attributesContainer.attributes.elements(); values.hasMoreElements(); ) {
            if (((SelectorAttrValue)values.nextElement()).isActive) {
                count++;
            }
        }
        NumberAttributeValue[] numbers = getNumberAttributes();
        for (int i = 0; i < numbers.length; i++) {
            if (isSpecified(numbers[i])) {
                count++;
            }
        }
        return count;
    }

    public MatchingResult match(AttributeAccessPolicy attributeAccessPolicy) {
        MatchingResult result = new MatchingResult();

        for (Enumeration names = attributesContainer.attributes.keys(); names.hasMoreElements() && result.success; ) {
            String name = (String)names.nextElement();
            SelectorAttrValue expected = (SelectorAttrValue)attributesContainer.attributes.get(name);
            if (!expected.isActive) {
                continue;
            }
            int key = AttributeAccessPolicy.getAttributeKey(name);
            // A name that is not in AttributeAccessPolicy's list reads as null, so it scores 0
            // unless the tag expects an empty value.
            Object actual = key == -1 ? null : attributeAccessPolicy.GetValue(new Integer(key));
            accept(result, score(expected, key, actual == null ? null : actual.toString()), expected);
        }

        NumberAttributeValue[] numbers = getNumberAttributes();
        String[] numberNames = { "tableRow", "tableCol", "hasTableAncestor" };
        for (int i = 0; i < numbers.length && result.success; i++) {
            if (isSpecified(numbers[i])) {
                Object actual = attributeAccessPolicy.GetValue(new Integer(AttributeAccessPolicy.getAttributeKey(numberNames[i])));
                // Numeric attributes are all-or-nothing: a null read, such as tableRow outside a
                // table, scores 0.
                double score = actual != null && ((Integer)actual).intValue() == numbers[i].value ? 1.0 : 0.0;
                result.matchingScore.Accept(score);
                result.success = score == 1.0;
            }
        }

        return result;
    }

    private NumberAttributeValue[] getNumberAttributes() {
        return new NumberAttributeValue[] { attributesContainer.tableRow, attributesContainer.tableCol, attributesContainer.hasTableAncestor };
    }

    private boolean isSpecified(NumberAttributeValue number) {
        // -1 is treated as unspecified for all three numbers.
        return number != null && number.value != -1;
    }

    private void accept(MatchingResult result, double score, SelectorAttrValue expected) {
        result.matchingScore.Accept(score);
        boolean fuzzy = MatchingType.Fuzzy.equals(expected.matchingType) || MatchingType.FuzzyWords.equals(expected.matchingType);
        // Fuzzy types pass at their threshold; for example, a similarity of 0.8 with a fuzzyLevel
        // of 0.75 passes. Every other type needs a full 1.0, and the score is recorded even when
        // it fails.
        if (fuzzy ? score < expected.fuzzyLevel : score < 1.0) {
            result.success = false;
        }
    }

    /**
     * How well the element's value fits the expected one, 0..1.
     */
    private double score(SelectorAttrValue expected, int key, String actual) {
        // A tag that expects no value accepts null or empty text and rejects anything else,
        // whatever the matching type.
        if (expected.isNull) {
            return actual == null || actual.length() == 0 ? 1.0 : 0.0;
        }
        if (actual == null) {
            return 0.0;
        }

        // Regex is handled before the lower-casing below. Its case rule comes from the pattern
        // flags, and matches() requires the whole value to fit, not just a substring.
        String expectedValue = expected.value == null ? "" : expected.value;
        if (MatchingType.Regex.equals(expected.matchingType)) {
            try {
                Pattern pattern = Pattern.compile(expectedValue, expected.isCaseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                return pattern.matcher(actual).matches() ? 1.0 : 0.0;
            } catch (Exception ex) {
                logger.exception("Invalid regular expression " + expectedValue, ex);
                return 0.0;
            }
        }

        if (!expected.isCaseSensitive) {
            expectedValue = expectedValue.toLowerCase(Locale.US);
            actual = actual.toLowerCase(Locale.US);
        }
        if (MatchingType.Fuzzy.equals(expected.matchingType)) {
            return similarity(expectedValue, actual);
        }
        if (MatchingType.FuzzyWords.equals(expected.matchingType)) {
            return wordsSimilarity(expectedValue, actual);
        }
        // For the state key the test is containment of the sets from parseJState, so extra states
        // on the element do not matter, and a null expected set always passes.
        if (key == JAVASTATE_KEY) {
            // the element must have every state the selector names
            Set expectedStates = StringUtils.parseJState(expectedValue);
            Set actualStates = StringUtils.parseJState(actual);
            return expectedStates == null || (actualStates != null && actualStates.containsAll(expectedStates)) ? 1.0 : 0.0;
        }
        return expectedValue.equals(actual) ? 1.0 : 0.0;
    }

    /**
     * 1 - edit distance / length of the longer text.
     */
    private static double similarity(String first, String second) {
        // Dividing by the longer length keeps the result in 0..1. For example, kitten against
        // sitting has a distance of 3 over 7, which gives about 0.571.
        int maxLength = Math.max(first.length(), second.length());
        if (maxLength == 0) {
            return 1.0;
        }
        // Two rolling rows of the edit-distance table keep memory at the second string's length;
        // after each swap, previous holds the last row computed.
        int[] previous = new int[second.length() + 1];
        int[] current = new int[second.length() + 1];
        for (int j = 0; j <= second.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= first.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= second.length(); j++) {
                int substitution = previous[j - 1] + (first.charAt(i - 1) == second.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return 1.0 - (double)previous[second.length()] / maxLength;
    }

    /**
     * The average, over the expected words, of each word's best similarity to a word of the value.
     */
    private static double wordsSimilarity(String expected, String actual) {
        String[] expectedWords = StringUtils.splitString1_3(expected, " \t");
        String[] actualWords = StringUtils.splitString1_3(actual, " \t");
        // An empty expected text matches only an empty value, which also avoids dividing by zero.
        if (expectedWords.length == 0) {
            return actualWords.length == 0 ? 1.0 : 0.0;
        }
        double total = 0;
        for (int i = 0; i < expectedWords.length; i++) {
            double best = 0;
            for (int j = 0; j < actualWords.length; j++) {
                // Each expected word takes its best match independently, so one value word can
                // serve several expected words, and extra value words cost nothing.
                best = Math.max(best, similarity(expectedWords[i], actualWords[j]));
            }
            total += best;
        }
        return total / expectedWords.length;
    }
}
