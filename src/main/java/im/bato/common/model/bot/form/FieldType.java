package im.bato.common.model.bot.form;

/**
 * Kind of input a form field asks for. TEXT, SECRET and LONG_TEXT are checked by length and
 * NUMBER by value against the field's min and max; DATE and TIME use min and max as epoch
 * milliseconds; SELECT and MULTI_SELECT accept only the field's values.
 */
public enum FieldType {
    TEXT,
    LONG_TEXT,
    SECRET,
    NUMBER,
    DATE,
    TIME,
    SELECT,
    MULTI_SELECT,
    FILE,
}
