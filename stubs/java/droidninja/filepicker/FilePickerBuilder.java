// Stand-in for Android-FilePicker (droidninja.filepicker, not served here): only the members the app calls.
package droidninja.filepicker;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Collects the picker options and starts FilePickerActivity, which lets the system picker choose
 * the files and hands their local paths back to the fragment's onActivityResult.
 */
public class FilePickerBuilder {

    private final Bundle options = new Bundle();
    private final ArrayList<String> extensions = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        options.putInt(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    /**
     * Paths already chosen; they are returned together with the newly picked ones.
     */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        options.putStringArrayList(FilePickerActivity.EXTRA_SELECTED_FILES, selectedFiles);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        options.putInt(FilePickerActivity.EXTRA_THEME, theme);
        return this;
    }

    /**
     * Offers files with these extensions in the document picker; an empty extension offers all
     * files. The title is not shown by the system picker.
     */
    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        for (String extension : extensions) {
            this.extensions.add(extension);
        }
        return this;
    }

    /**
     * When true, the common document types (PDF, Word, Excel, PowerPoint, text) are offered too.
     */
    public FilePickerBuilder enableDocSupport(boolean enabled) {
        options.putBoolean(FilePickerActivity.EXTRA_DOC_SUPPORT, enabled);
        return this;
    }

    /**
     * The system picker has no camera entry, so this only records the choice.
     */
    public FilePickerBuilder enableCameraSupport(boolean enabled) {
        options.putBoolean(FilePickerActivity.EXTRA_CAMERA_SUPPORT, enabled);
        return this;
    }

    /**
     * When true, the media picker offers videos next to images.
     */
    public FilePickerBuilder enableVideoPicker(boolean enabled) {
        options.putBoolean(FilePickerActivity.EXTRA_VIDEO_SUPPORT, enabled);
        return this;
    }

    public void pickPhoto(Fragment fragment, int requestCode) {
        start(fragment, FilePickerActivity.MEDIA_PICKER, requestCode);
    }

    public void pickFile(Fragment fragment, int requestCode) {
        start(fragment, FilePickerActivity.DOC_PICKER, requestCode);
    }

    private void start(Fragment fragment, int pickerType, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), FilePickerActivity.class);
        intent.putExtras(options);
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_EXTENSIONS, extensions);
        intent.putExtra(FilePickerActivity.EXTRA_PICKER_TYPE, pickerType);
        fragment.startActivityForResult(intent, requestCode);
    }
}
