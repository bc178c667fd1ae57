/*
 * Checks one raw string answer against a single form field's type and limits. The constructor
 * works out per-type data once: the option list for SELECT and MULTI_SELECT, and the compiled
 * custom regex for TEXT and SECRET. isValid then branches on the field type. Text lengths and
 * NUMBER values share the same min/max range check. Each instance is tied to one Field, so a new
 * validator is built whenever the shown field changes.
 */
package im.bato.bot.adapter.view;

import im.bato.common.model.bot.form.Field;
import im.bato.common.model.bot.form.FieldType;
import im.bato.common.model.bot.form.FieldValue;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import garteto.format.StringUtils;

public class FieldValidator {

    private final Field field;
    /**
     * Only unsigned digit strings pass, so "-5" or "+5" fail here before any parsing.
     */
    private final static Pattern INTEGER_PATTERN = Pattern.compile("^\\d+$");
    private final static Pattern DATE_PATTERN = Pattern.compile("^\\d+-\\d+-\\d+$");
    /**
     * Accepts shapes such as "9:05", "14:30:00" or "9:05 PM". Digit counts are not limited, so
     * "99:99" also matches.
     */
    private final static Pattern TIME_PATTERN = Pattern.compile("^\\d+:\\d+(:\\d+)?\\s?(AM|PM)?$");

    private List<FieldValue> options = null;

    /**
     * Stays null when the field has no validator, and matchesValidator then accepts every value.
     */
    private Pattern validatorPattern = null;

    public FieldValidator(final Field field) {
        this.field = field;

        if(field.getType() != null) {
            switch (field.getType()) {
                case SELECT:
                case MULTI_SELECT:

                    if (field.getValues() == null) {
                        // Uses an empty list so isOption simply finds no match.
                        options = Arrays.asList(new FieldValue[0]);
                    } else {
                        options = Arrays.asList(field.getValues());
                    }

                    break;
                case TEXT:
                case SECRET:

                    if(field.getValidator() != null) {
                        // Compiled once per validator; an invalid expression makes this
                        // constructor throw PatternSyntaxException.
                        validatorPattern = Pattern.compile(field.getValidator());
                    }

                    break;
            }
        }
    }

    public boolean isValid(String value) {
        if(field.getType() == null) {
            return false;
        }

        // An optional field accepts an empty or null answer before any type check. A required
        // field falls through, so an empty TEXT answer still meets isInRange(0).
        if(!field.isRequired() && StringUtils.isEmpty(value)) {
            return true;
        }

        if(value == null) {
            return false;
        }

        switch (field.getType()) {
            case TEXT:
            case SECRET:
                // Example: min 2, max 0, value "a" gives length 1, which is below 2, so the result
                // is false.
                return isInRange(value.length()) && matchesValidator(value);
            case NUMBER:
                if (!INTEGER_PATTERN.matcher(value).matches()) {
                    return false;
                }
                // Digit strings beyond the int range are treated as invalid input.
                try {
                    return isInRange(Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    return false;
                }
            case LONG_TEXT:
                return isInRange(value.length());
            case SELECT:
            case MULTI_SELECT:
                return isOption(value);
            case DATE:
                return DATE_PATTERN.matcher(value).matches();
            case TIME:
                return TIME_PATTERN.matcher(value).matches();
            case FILE:
                return value != null;
        }

        // Any type the switch does not list is accepted.
        return true;
    }

    private boolean matchesValidator(String value) {
        return validatorPattern == null || validatorPattern.matcher(value).matches();
    }

    /**
     * A max of 0 means no upper bound, while min always applies. Example: min 1, max 0 passes 1
     * and 5000 but fails 0. Callers pass the text length for text types and the parsed number for
     * NUMBER.
     */
    private boolean isInRange(int value) {
        return value >= field.getMin()
                && (field.getMax() == 0 || value <= field.getMax());
    }

    private boolean isOption(String value) {
        if(options == null) {
            return false;
        }

        for(FieldValue option : options) {
            // Exact, case-sensitive comparison with each option's value, so a MULTI_SELECT string
            // must equal one single option value as a whole.
            if(option.getValue().equals(value)) {
                return true;
            }
        }

        return false;
    }
}
