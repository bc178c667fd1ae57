package im.bato.common.model.bot.form;

/**
 * One question of a bot form. id keys the answer. min and max bound the length of text, the value
 * of a number, or a date or time in epoch milliseconds; 0 for max means no upper bound.
 * validator is an optional regular expression for TEXT and SECRET; mask an optional input mask.
 * A field with dependencies is asked only when the answers given so far satisfy them.
 */
public final class Field {
    private String id;
    private FieldType type;
    private String label;
    private String description;
    /**
     * Shown as the input's hint.
     */
    private String sample;
    private String mask;
    private String validator;
    private boolean required;
    private long min;
    private long max;
    /**
     * The choices of a SELECT or MULTI_SELECT field; null for other types.
     */
    private FieldValue[] values;
    private FieldDependencies dependencies;

    public Field() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FieldType getType() {
        return type;
    }

    public void setType(FieldType type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getValidator() {
        return validator;
    }

    public void setValidator(String validator) {
        this.validator = validator;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public FieldValue[] getValues() {
        return values;
    }

    public void setValues(FieldValue[] values) {
        this.values = values;
    }

    /**
     * Null when the field is always asked.
     */
    public FieldDependencies getDependencies() {
        return dependencies;
    }

    public void setDependencies(FieldDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
