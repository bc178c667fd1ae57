/*
 * Shows a small dialog built from R.layout.mpl_otpinfo_view, with a dismiss button that closes it.
 * The constructor sets a ColorDrawable window background, and onCreate makes the dialog its own
 * button listener.
 */
package com.telnono.lib.mpl.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import garteto.gl.R;

public final class OtpInfoDialog extends Dialog implements android.view.View.OnClickListener {
    public OtpInfoDialog(Context paramContext) {
        super(paramContext);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // Android requires window features to be requested before setContentView; it throws once
        // content is set.
        requestWindowFeature(1);
        setContentView(R.layout.mpl_otpinfo_view);
        ((RelativeLayout) findViewById(R.id.dismissBtn)).setOnClickListener(this);
    }

    // Any click on the dismiss button closes the dialog
    @Override
    public final void onClick(View paramView) {
        dismiss();
    }
}
