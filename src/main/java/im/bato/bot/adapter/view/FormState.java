/*
 * Tracks progress through a form's field list. It keeps a cursor index that starts at -1, string
 * answers keyed by field id, and file lists keyed by field id. Navigation in both directions skips
 * fields whose dependencies do not hold against the current answers, so changing an earlier answer
 * can change which fields follow. next() requires the current field to have a stored value, and
 * reset returns to the state before the first field.
 */
package im.bato.bot.adapter.view;

import im.bato.common.model.bot.form.Field;
import im.bato.common.model.bot.form.FormMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormState {

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, List<File>> files = new HashMap<>();
    private final Field[] fields;
    private final FormMessage message;

    /**
     * -1 means no current field. getCurrentField then returns null, and getCurrentValue,
     * setCurrentValue and getCurrentFiles would fail.
     */
    private int index = -1;

    public FormState(FormMessage message) {
        this.message = message;
        this.fields = message.getFields() == null ? new Field[0] : message.getFields();
    }

    /**
     * Every positive pair must equal the stored answer. A missing answer fails, and an empty map
     * passes.
     */
    private boolean matchesPositive(Map<String, String> expected) {
        for(Map.Entry<String, String> e : expected.entrySet()) {
            String current = values.get(e.getKey());
            if(!e.getValue().equals(current)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fails as soon as any negative pair equals the stored answer. For example, {"a": "x"} hides
     * the field once field a is answered "x".
     */
    private boolean excludesAll(Map<String, String> expected) {
        for(Map.Entry<String, String> e : expected.entrySet()) {
            String current = values.get(e.getKey());
            if(e.getValue().equals(current)) {
                return false;
            }
        }

        return true;
    }

    private boolean isApplicable(Field field) {
        // && binds tighter than ||. A field with no dependencies is always applicable; otherwise
        // both maps must be present and both checks must pass.
        return field.getDependencies() == null ||
                matchesPositive(field.getDependencies().getPositive()) &&
                excludesAll(field.getDependencies().getNegative());
    }

    public boolean hasPrevious() {
        for(int c = index - 1; c >= 0; c--) {
            Field field = fields[c];
            if(isApplicable(field)) {
                return true;
            }
        }
        return false;
    }

    public Field previous() {
        for(int c = index - 1; c >= 0; c--) {
            Field field = fields[c];
            if(isApplicable(field)) {
                index = c;
                return getCurrentField();
            }
        }
        return null;
    }

    public Field getCurrentField() {
        return index < 0 || index >= fields.length ? null : fields[index];
    }

    public boolean hasNext() {
        for(int c = index + 1; c < fields.length; c++) {
            Field field = fields[c];
            if(isApplicable(field)) {
                return true;
            }
        }
        return false;
    }

    public Field next() {
        Field current = getCurrentField();
        // Uses containsKey, so a stored null (for example a FILE field with no files) still counts
        // as answered.
        if(current != null && !values.containsKey(getCurrentField().getId())) {
            throw new IllegalStateException("Set value of current field first!");
        }

        for(int c = index + 1; c < fields.length; c++) {
            Field field = fields[c];
            if(isApplicable(field)) {
                index = c;
                return getCurrentField();
            }
        }

        return null;
    }

    /**
     * Returns the raw array index plus one, counting fields skipped by dependencies.
     */
    public int getPosition() {
        return index + 1;
    }

    public int getCount() {
        return fields.length;
    }

    public String getCurrentValue() {
        return values.get(getCurrentField().getId());
    }

    public void setCurrentValue(String value) {
        values.put(getCurrentField().getId(), value);
    }

    public Map<String, String> getValues() {
        return values;
    }

    /**
     * Creates and keeps an empty list on first access, so repeated calls for one field return the
     * same mutable list.
     */
    public List<File> getCurrentFiles() {
        String fieldId = getCurrentField().getId();

        if(!files.containsKey(fieldId)) {
            files.put(fieldId, new ArrayList<>());
        }

        return files.get(fieldId);
    }

    public void removeFile(File file) {
        getCurrentFiles().remove(file);
    }

    public Map<String, List<File>> getFiles() {
        return files;
    }

    /**
     * Clears the maps in place, so maps handed out earlier through getValues and getFiles become
     * empty too.
     */
    public void reset() {
        index = -1;
        values.clear();
        files.clear();
    }
}
