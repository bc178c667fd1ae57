package com.telnono.lib.mpl.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Shows a message from the payment server (for example the answer to a dynamic-password request)
 * with one button that closes it.
 */
public final class MessageDialog extends Dialog {
    private final String message;

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogContent content = new DialogContent(getContext(), null, message);
        content.addButton("تایید").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content.root);
    }
}
