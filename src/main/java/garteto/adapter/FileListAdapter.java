/*
 * Shows a list of files as rows in one of two modes, set at construction: a delete mode with a
 * delete button and the file size, or a download mode with a download button. For each row,
 * bindItem works out the file and, in download mode, a separate download path. It then finds a
 * MIME type from the file or its extension, picks an icon from that type and wires the buttons.
 * Clicks are passed to the abstract onDownload or onDelete, which a subclass supplies.
 */
package garteto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.bot.adapter.view.FileItemViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import garteto.format.AppUtils;
import garteto.format.FileUtils;
import garteto.format.StringUtils;

public abstract class FileListAdapter extends RecyclerView.Adapter<FileItemViewHolder> {

    /**
     * Kept by reference, so getItemCount and bindItem read the caller's list as it is at bind
     * time; in download mode an entry may hold "downloadPath;localPath".
     */
    private final List<File> files;
    /**
     * Decides which button each row shows, which callback clicks reach, and whether the size is
     * shown.
     */
    private final boolean downloadMode;

    @Override
    public FileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FileItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public FileListAdapter(List<File> files, boolean downloadMode) {
        this.files = files;
        this.downloadMode = downloadMode;
    }

    public FileItemViewHolder inflateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bot_file_item, parent, false);
        return new FileItemViewHolder(view);
    }

    /**
     * Runs on every bind because RecyclerView reuses holders, so the listeners and visibility from
     * a row shown earlier are always overwritten.
     */
    public void bindItem(FileItemViewHolder holder, int position) {
        File file = files.get(position);
        String filePath = null;

        // In download mode an entry may hold the download path and the local file, separated by ';'
        if (downloadMode && file.toString().contains(";")) {
            // For example "docs/a.pdf;/cache/a.pdf" gives filePath "docs/a.pdf" and a file of
            // "/cache/a.pdf" for the icon and label.
            String[] fileName = file.toString().split(";");
            filePath = fileName[0];
            file = new File(fileName[1]);
        } else if (downloadMode) {
            // Without a ';' the same entry serves as both the download path and the file.
            filePath = file.toString();
        }

        String mimeType = null;
        try {
            // An IOException leaves mimeType null, which the extension lookup below then handles.
            mimeType = FileUtils.detectMimeType(file);
        } catch (IOException e) {
            // ignore
        }
        // Falls back to the text after the last dot, so "report.final.pdf" is looked up as "pdf".
        if (StringUtils.isEmpty2(mimeType)) {
            String[] fileName = file.toString().split("\\.");
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName[fileName.length - 1]);
        }
        final String fileMimeType = mimeType;
        // mimeType may still be null here; iconResourceFor then returns the generic icon.
        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.getContext(), iconResourceFor(mimeType)));
        holder.deleteButton.setVisibility(downloadMode ? View.GONE : View.VISIBLE);
        holder.downloadButton.setVisibility(downloadMode ? View.VISIBLE : View.GONE);

        if (downloadMode) {
            // Copied into a final local so the lambdas below can capture it.
            final String filePathFinal = filePath;
            holder.downloadButton.setOnClickListener((v)-> {
                onDownloadClicked(filePathFinal, fileMimeType, v);
            });
            holder.icon.setOnClickListener((v)-> {
                onIconClicked(filePathFinal, fileMimeType, v);
            });
        } else {
            final File finalFile = file;
            holder.deleteButton.setOnClickListener((v)-> {
                onDeleteClicked(finalFile, v);
            });
        }
        String[] residue = holder.label.getContext().getResources().getStringArray(R.array.file_size_unit);
        // Outside download mode the label reads "name - size", with the size unit names taken from
        // the file_size_unit array; in download mode it shows only the name.
        holder.label.setText(file.getName() + (downloadMode ? "" : " - " + AppUtils.formatFileSizeWithUnits(file.length(), residue)));
    }

    /**
     * Receives the download path (not the local file) and the MIME type found during bind.
     */
    public abstract void onDownload(String filePath, String mimeType);

    public abstract void onDelete(File uri);

    private void onDownloadClicked(String filePath, String mimeType, View v) {
        onDownload(filePath, mimeType);
    }

    private void onIconClicked(String filePath, String mimeType, View v) {
        onDownload(filePath, mimeType);
    }

    /**
     * Passes the file resolved in bindItem, not the raw list entry.
     */
    private void onDeleteClicked(File filePath, View v) {
        onDelete(filePath);
    }

    /**
     * Matches substrings in order and the first match wins: "application/pdf" gives the PDF icon,
     * "…spreadsheetml.sheet" gives the Excel icon, and any unmatched or null type gives the
     * generic icon.
     */
    private int iconResourceFor(String mimeType) {
        if (mimeType != null) {
            if (mimeType.contains("image")) {
                return R.drawable.bot_icon_file_image;
            }
            if (mimeType.contains("video")) {
                return R.drawable.bot_icon_file_video;
            }
            if (mimeType.contains("audio")) {
                return R.drawable.bot_icon_file_audio;
            }
            if (mimeType.contains("pdf")) {
                return R.drawable.bot_icon_file_pdf;
            }
            if (mimeType.contains("zip")) {
                return R.drawable.bot_icon_file_zip;
            }
            if (mimeType.contains("word")) {
                return R.drawable.bot_icon_file_word;
            }
            if (mimeType.contains("excel") || mimeType.contains("spreadsheet")) {
                return R.drawable.bot_icon_file_excel;
            }
        }
        return R.drawable.bot_icon_file_other;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
