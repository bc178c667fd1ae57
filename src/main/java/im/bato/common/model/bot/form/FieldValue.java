package im.bato.common.model.bot.form;

/**
 * One choice of a select field: label is shown, value is what the answer stores.
 */
public final class FieldValue {
    private String label;
    private String value;

    public FieldValue() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
