package im.bato.common.model.bot.form;

/**
 * One answered field of a filled form: the field's type, the label it was asked with and the
 * answer. A FILE answer is a comma-separated list of file paths.
 */
public final class FieldInfo {
    private FieldType type;
    private String label;
    private String value;

    public FieldInfo() {
    }

    public FieldInfo(FieldType type, String label, String value) {
        this.type = type;
        this.label = label;
        this.value = value;
    }

    public FieldType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
