/*
 * Runs a step-by-step form shown inside a chat message. It walks the message's fields through a
 * FormState and shows one field at a time in the bound layout. A FieldValidator checks the current
 * input to enable or disable the Next and Submit buttons. Button presses arrive through the
 * FormActionListener set on the binding: Next saves the widget value then advances, Back saves
 * text, date or time then steps back, Cancel resets and sends the cancel command, and Submit saves
 * and passes all values and files to the callback. Validation is delayed 250 ms on a shared
 * scheduler, and its view updates are posted to the main thread.
 */
package im.bato.bot.adapter.view;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import im.bato.R;
import im.bato.common.model.bot.form.Field;
import im.bato.common.model.bot.form.FieldType;
import im.bato.common.model.bot.form.FieldValue;
import im.bato.common.model.bot.form.FormMessage;
import im.bato.common.ui.FontManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import garteto.adapter.FileListAdapter;
import garteto.adapter.SelectAdapter;
import garteto.binding.FormBaseBinding;
import garteto.format.StringUtils;
import garteto.messages.ConversationAdapter;
import garteto.model3.Message;

public class FormFieldViewModel extends BaseObservable {

    /**
     * Both formats use Locale.US and produce the yyyy-MM-dd and HH:mm shapes that FieldValidator's
     * DATE and TIME patterns accept.
     */
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat timeFormat;
    private final Handler handler;
    /**
     * Static, so all instances share this pool. It only waits out the 250 ms delays; validateInput
     * moves the real work to the main thread.
     */
    private static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);
    /**
     * Turns a field's mask spec into the string the masked input expects (see the static block).
     */
    private static final MaskFormatter MASK_CONVERTER;

    // Every mask token type is shown as "#" in the input mask.
    static {
        Map<MaskFormatter.TokenType, String> TOKENS = new EnumMap<>(MaskFormatter.TokenType.class);
        TOKENS.put(MaskFormatter.TokenType.ALPHABETIC, "#");
        TOKENS.put(MaskFormatter.TokenType.ALPHABETIC_UPPERCASE, "#");
        TOKENS.put(MaskFormatter.TokenType.ALPHANUMERIC, "#");
        TOKENS.put(MaskFormatter.TokenType.ANYTHING, "#");
        TOKENS.put(MaskFormatter.TokenType.NUMERIC, "#");

        MASK_CONVERTER = new MaskFormatter(TOKENS);
    }

    /**
     * Set from formState.hasNext() in updateProgress; pending is likewise set from hasPrevious().
     * Both are exposed through public getters.
     */
    private boolean busy;

    private boolean pending;

    private FormState formState;
    private Message message;
    private FormMessage formMessage;

    private FieldValidator validator;

    private TextWatcher textWatcher;

    private FormBaseBinding binding;
    private ConversationAdapter.FormListener callback;

    /**
     * The order of steps matters. binding and callback are stored before bindMessage because
     * showNextField uses both. handler is created after bindMessage, so the first validateInput
     * runs while handler is still null and updates the views directly.
     */
    public FormFieldViewModel(FormBaseBinding binding, final Message message, ConversationAdapter.FormListener callback) {

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

        if(binding == null) {
            throw new IllegalArgumentException("binding");
        }

        if(message == null) {
            throw new IllegalArgumentException("message");
        }

        if(message.getForm() == null) {
            throw new IllegalArgumentException("message");
        }

        if(callback == null) {
            throw new IllegalArgumentException("callback");
        }

        this.binding = binding;
        this.callback = callback;

        binding.maskedInput.setTypeface(FontManager.getCurrentTypeface());

        bindMessage(message);

        // new Handler() attaches to the calling thread's Looper. The constructor must therefore
        // run on the main thread for validateInput's thread hop to reach the UI.
        handler = new Handler();

        // Debounce validation after property changes.
        addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            // Each callback keeps its own pending future. A new property change cancels a check
            // that has not run yet, so only the last change within 250 ms triggers validateInput.
            private ScheduledFuture scheduledCheck;

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(scheduledCheck != null && !scheduledCheck.isDone()) {
                    scheduledCheck.cancel(true);
                }

                scheduledCheck = scheduler.schedule(
                        () -> this.validate(),
                        250,
                        TimeUnit.MILLISECONDS);
            }

            private void validate() {
                validateInput();
            }
        });

        binding.setActionListener(new FormActionListener() {
            @Override
            public void onNext() {
                FormFieldViewModel.this.saveAndNext();
            }

            @Override
            public void onBack() {
                FormFieldViewModel.this.goBack();
            }

            @Override
            public void onCancel() {
                FormFieldViewModel.this.resetForm();
                // Resets first, so the form is back on its first field before the cancel command
                // is sent.
                callback.onFormFieldClick(message.getForm().getCancelCommand());
            }

            @Override
            public void onSubmit() {
                FormFieldViewModel.this.confirmSubmit();
            }
        });
    }

    /**
     * Builds a fresh FormState for the message's form and shows its first applicable field, so no
     * earlier answers carry over.
     */
    private void bindMessage(final Message message) {
        this.message = message;
        this.formMessage = message.getForm();

        this.formState = new FormState(formMessage);

        showNextField();
    }

    /**
     * Does nothing when no applicable field follows. FormState.next throws if the current field
     * has no stored value, so callers store a value before calling this.
     */
    private void showNextField() {
        if(formState.hasNext()) {
            bindField(formState.next());
            // bindField runs first so the validator and widgets match the new field before
            // progress and validation read them.
            updateProgress();
            validateInput();
            focusInput();

            callback.onFormCancel();
        }
    }

    private void showPreviousField() {
        if(formState.hasPrevious()) {
            bindField(formState.previous());
            updateProgress();
            validateInput();
            focusInput();

            callback.onFormCancel();
        }
    }

    /**
     * Needs a current field: formState.getCurrentField() is null before the first next(), and this
     * call would then fail. The other is*Field getters share this rule.
     */
    public boolean isTextField() {
        Field field = formState.getCurrentField();

        return field.getType() == FieldType.TEXT ||
               field.getType() == FieldType.LONG_TEXT ||
               field.getType() == FieldType.SECRET ||
               field.getType() == FieldType.NUMBER;
    }

    public boolean isDateField() {
        Field field = formState.getCurrentField();

        return field.getType() == FieldType.DATE;
    }

    public boolean isTimeField() {
        Field field = formState.getCurrentField();

        return field.getType() == FieldType.TIME;
    }

    public boolean isSelectField() {
        Field field = formState.getCurrentField();

        return field.getType() == FieldType.SELECT ||
               field.getType() == FieldType.MULTI_SELECT;
    }

    public boolean isFileField() {
        Field field = formState.getCurrentField();

        return field.getType() == FieldType.FILE;
    }

    /**
     * Sets up the widgets for the field's type, then always replaces the validator. A field with a
     * null type skips widget setup, but its validator rejects every value.
     */
    private void bindField(Field field) {
        if(field.getType() != null) {
            switch (field.getType()) {
                case TEXT:
                case NUMBER:
                case LONG_TEXT:
                case SECRET:
                    bindTextField(field);
                    break;
                case DATE:
                case TIME:
                    bindDateTimeField(field);
                    break;
                case SELECT:
                case MULTI_SELECT:
                    bindSelectField(field);
                    break;
                case FILE:
                    bindFileField(field);
                    break;
            }
        }

        validator = new FieldValidator(field);

        // Makes data binding re-read every getter (label, description, is*Field). It also fires
        // the delayed-validation callback registered in the constructor.
        notifyChange();
    }

    public String getLabel() {
        return formState.getCurrentField().getLabel();
    }

    public String getDescription() {
        return formState.getCurrentField().getDescription();
    }

    /** The form bubble binds the current field's label under this name. */
    public String getLabel2() {
        return getLabel();
    }

    /** The form bubble binds the current field's description under this name. */
    public String getDescription2() {
        return getDescription();
    }

    private void bindTextField(Field field) {
        binding.maskedInput.setText("");
        binding.maskedInput.setMask("");

        String mask = field.getMask();
        // An empty or null mask gives "" (no masking). Otherwise each mask token becomes "#" as
        // mapped in the static block.
        binding.maskedInput.setMask(!StringUtils.isEmpty(mask) ? MASK_CONVERTER.mask(mask) : "");

        binding.maskedInput.setHint(field.getSample());
        // Removing the previous watcher keeps a single watcher on the shared input; otherwise each
        // field visit would add another.
        if(textWatcher != null) {
            binding.maskedInput.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {

            private ScheduledFuture scheduledCheck;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the same 250 ms delay as the property callback: each edit cancels the check
                // still pending, so only the last edit triggers validation.
                if(scheduledCheck != null && !scheduledCheck.isDone()) {
                    scheduledCheck.cancel(true);
                }

                scheduledCheck = scheduler.schedule(
                        () -> this.validate(),
                        250,
                        TimeUnit.MILLISECONDS);
            }

            private void validate() {
                validateInput();
            }
        };
        binding.maskedInput.addTextChangedListener(textWatcher);

        // LONG_TEXT gets a multi-line input of at least 3 lines, SECRET gets the password
        // variation, NUMBER gets the numeric keyboard, and other text types get plain text.
        switch (field.getType()) {
            case LONG_TEXT:
                binding.maskedInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                binding.maskedInput.setMinLines(3);
                break;
            case SECRET:
                binding.maskedInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case NUMBER:
                binding.maskedInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                binding.maskedInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        // Restores the stored answer when the field is shown again after Back. The value is null
        // if the field has not been answered yet.
        String value = formState.getCurrentValue();
        binding.maskedInput.setText(value);

        if(StringUtils.isNotBlank(value)) {
            // Puts the cursor after the restored text.
            binding.maskedInput.setSelection(binding.maskedInput.getText().length());
        }
        binding.getRoot();
    }

    private void bindDateTimeField(Field field) {
        String value = formState.getCurrentValue();

        // Only the picker that matches the field type is shown; both stay bound to listeners that
        // trigger validation.
        binding.datePicker.setVisibility(field.getType() == FieldType.DATE ? View.VISIBLE : View.GONE);
        // Resets the date picker and attaches the change listener before any limits or stored date
        // are applied.
        binding.datePicker.init(0, 0, 0, this::handleDateChanged);

        // Here too, 0 means no limit, as in FieldValidator.isInRange. Non-zero values are passed
        // to DatePicker as millisecond timestamps.
        if(field.getMin() != 0) {
            binding.datePicker.setMinDate(field.getMin());
        }

        if(field.getMax() != 0) {
            binding.datePicker.setMaxDate(field.getMax());
        }

        binding.timePicker.setVisibility(field.getType() == FieldType.TIME ? View.VISIBLE : View.GONE);
        binding.timePicker.setOnTimeChangedListener(this::onTimeChanged);

        if(StringUtils.isNotBlank(value)) {
            try {
                Date jdk = null;
                Calendar calendar = null;

                // DATE parses into a Calendar that sets both pickers. TIME parses into a Date
                // whose hour and minute are read directly, so "14:30" sets hour 14 and minute 30.
                switch (field.getType()) {
                    case DATE:
                        jdk = dateFormat.parse(value);
                        calendar = GregorianCalendar.getInstance();
                        calendar.setTime(jdk);
                        break;
                    case TIME:
                        jdk = timeFormat.parse(value);
                        break;
                }

                if(calendar != null) {
                    binding.datePicker.init(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH),
                            this::handleDateChanged);

                    binding.timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                    binding.timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
                }else if(jdk != null) {

                    binding.timePicker.setCurrentHour(jdk.getHours());
                    binding.timePicker.setCurrentMinute(jdk.getMinutes());
                }
            } catch (ParseException ignored) {
            }
        }
    }
    private void handleDateChanged(DatePicker picker, int year, int month, int dayOfMonth){
        validateInput();
    }
    private void onTimeChanged(TimePicker view, int hourOfDay, int minute){
        validateInput();
    }

    private void bindSelectField(Field field) {
        // Picking an option stores its value and advances at once, with no Next press. The value
        // is stored before showNextField because FormState.next refuses to move past an unanswered
        // field.
        final SelectAdapter adapter = new SelectAdapter(field.getValues()) {
            @Override
            public void onSelect(FieldValue value) {
                formState.setCurrentValue(value.getValue());
                setSelectedValue(value.getValue());
                showNextField();
                validateInput();
            }
        };

        binding.listView.setAdapter(adapter);

        String value = formState.getCurrentValue();

        // Marks the stored answer when the field is revisited.
        adapter.setSelectedValue(value);
    }

    private void bindFileField(Field field) {
        String value = formState.getCurrentValue();

        binding.fileButton.setOnClickListener(FormFieldViewModel::onButtonClick);

        // Starts from FormState's list for this field, which getCurrentFiles creates on first
        // access. onDelete removes the file through FormState, then refreshes the list and
        // validates again.
        FileListAdapter adapter = new FileListAdapter(formState.getCurrentFiles(), false) {

            @Override
            public void onDelete(File file) {
                formState.removeFile(file);
                notifyDataSetChanged();
                validateInput();
            }

            @Override
            public void onDownload(String url, String fileName) {

            }
        };

        binding.filesList.setAdapter(adapter);
    }

    private static void onButtonClick(View view) {

    }

    /**
     * Three dot bars show fields before the current one, the current one and the rest. Example:
     * count 5, position 3 gives 2 dots before (3 - 1) and 2 after (5 - 2 - 1). Position 1 hides
     * the first bar. Positions are raw indexes, so fields skipped by dependencies still count as
     * dots.
     */
    private void updateProgress() {
        binding.requiredText.setVisibility(formState.getCurrentField().isRequired() ? View.VISIBLE : View.GONE);

        setBusy(formState.hasNext());

        setPending(formState.hasPrevious());

        // A form with one field or none shows no progress bars.
        if(formState.getCount() <= 1) {
            binding.progressBar1.setVisibility(View.GONE);
            binding.progressBar2.setVisibility(View.GONE);
            binding.progressBar3.setVisibility(View.GONE);
        } else {

            int numberOfPred = formState.getPosition() - 1;

            if(numberOfPred <= 0) {
                binding.progressBar1.setVisibility(View.GONE);
            } else {
                binding.progressBar1.setVisibility(View.VISIBLE);
                binding.progressBar1.setNumberOfDots(numberOfPred);
                binding.progressBar1.refresh();
            }

            binding.progressBar2.refresh();

            int numberOfSucc = formState.getCount() - numberOfPred - 1;

            if(numberOfSucc <= 0) {
                binding.progressBar3.setVisibility(View.GONE);
            } else {
                binding.progressBar3.setVisibility(View.VISIBLE);
                binding.progressBar3.setNumberOfDots(numberOfSucc);
                binding.progressBar3.refresh();
            }
        }
    }

    public boolean getBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        // Notifying a change re-reads all bound getters and also restarts the delayed validation.
        notifyChange();
    }

    public boolean getPending() {
        return pending;
    }

    private void setPending(boolean pending) {
        this.pending = pending;
        notifyChange();
    }

    /**
     * Reads the answer for the current field type. Text types read the input, and SELECT types
     * read what was stored on tap. DATE formats the picker date. TIME combines the picker's date
     * with the chosen hour and minute, then formats only HH:mm: hour 9, minute 5 gives "09:05".
     * FILE returns "..." when at least one file is attached and null otherwise, so a required file
     * field without files fails validation.
     */
    private String currentValue() {
        Field current = formState.getCurrentField();

        if(current != null) {
            switch (current.getType()) {
                case TEXT:
                case NUMBER:
                case LONG_TEXT:
                case SECRET:
                    return binding.maskedInput.getText().toString();
                case SELECT:
                case MULTI_SELECT:
                    return formState.getCurrentValue();
                case DATE:
                    GregorianCalendar jdkDate = new GregorianCalendar(
                            binding.datePicker.getYear(),
                            binding.datePicker.getMonth(),
                            binding.datePicker.getDayOfMonth());
                    return dateFormat.format(jdkDate.getTime());
                case TIME:
                    GregorianCalendar jdkTime = new GregorianCalendar(
                            binding.datePicker.getYear(),
                            binding.datePicker.getMonth(),
                            binding.datePicker.getDayOfMonth(),
                            binding.timePicker.getCurrentHour(),
                            binding.timePicker.getCurrentMinute());
                    return timeFormat.format(jdkTime.getTime());
                case FILE:
                    List<File> files = formState.getCurrentFiles();

                    return files != null && !files.isEmpty() ? "..." : null;
            }
        }

        // Reached when no field is current.
        throw new IllegalStateException("Current state is null");
    }

    private void validateInput() {

        if(validator == null) {
            return;
        }

        // Debounced checks arrive on a scheduler thread and are moved to the main thread, where
        // the views and date formats are read.
        if(handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(this::validateInput);
            return;
        }

        // valid is computed once here, and the UI task below uses that result.
        boolean valid = validator.isValid(currentValue());

        Runnable task = () -> {

            // Next and Submit are enabled only for valid input, so an empty required field blocks
            // both.
            binding.secondaryButton.setEnabled(valid);
            binding.quaternaryButton.setEnabled(valid);

            Field currentField = formState.getCurrentField();

            if(currentField != null && isTextField()) {

                // The error text and error background show only for non-empty invalid input. An
                // untouched required field is therefore not marked red, though its buttons stay
                // disabled.
                boolean emptyInput = StringUtils.isEmpty(currentValue());

                binding.errorText.setVisibility((!valid && !emptyInput && !isFileField()) ? View.VISIBLE : View.INVISIBLE);

                binding.maskedInput.setBackground(ContextCompat.getDrawable(
                        binding.getRoot().getContext(),
                        (!valid && !emptyInput) ? R.drawable.bot_field_error : R.drawable.bot_form_field));
            } else {
                binding.errorText.setVisibility(View.INVISIBLE);
                binding.maskedInput.setBackground(ContextCompat.getDrawable(
                        binding.getRoot().getContext(),
                        R.drawable.bot_form_field));
            }
        };

        // UI updates go through the main thread handler once it exists.
        if(handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    private void focusInput() {
        Field currentField = formState.getCurrentField();

        if(currentField != null && isTextField()) {
            binding.maskedInput.requestFocus();
        }
    }

    /**
     * Clears all answers and files, moves back before the first field, and shows the first
     * applicable field again. Cancel uses this, and so does the runnable handed to onFormSubmit.
     */
    private void resetForm() {
        formState.reset();

        showNextField();
    }

    /**
     * Select answers are stored on tap and files live in FormState, so only text, date and time
     * are saved from the widgets. That keeps an unsaved entry when going back.
     */
    private void goBack() {
        if(formState.getCurrentField() != null && (isTextField() ||
                isDateField() || isTimeField())) {
            formState.setCurrentValue(currentValue());
        }

        showPreviousField();
    }

    private void saveAndNext() {
        // The value is stored first because FormState.next throws when the current field has no
        // value yet.
        formState.setCurrentValue(currentValue());

        showNextField();
    }

    private void confirmSubmit() {
        formState.setCurrentValue(currentValue());

        // The values and files passed here are FormState's own maps. The reset runnable clears
        // them in place.
        callback.onFormSubmit(
                message,
                formMessage,
                formState.getValues(),
                formState.getFiles(),
                () -> resetForm());
    }

    /**
     * The four form actions. The default on*Click methods map the layout's generic buttons onto
     * them.
     */
    public interface FormActionListener {
        void onNext();
        void onBack();
        void onCancel();
        void onSubmit();

        // The bubble's four buttons (MessageFormBinding): primary is Cancel, secondary shows while
        // a next field exists (Next), tertiary while a previous one does (Back), quaternary on the
        // last field (Submit).
        default void onPrimaryClick() {
            onCancel();
        }

        default void onSecondaryClick() {
            onNext();
        }

        default void onTertiaryClick() {
            onBack();
        }

        default void onQuaternaryClick() {
            onSubmit();
        }
    }
}
