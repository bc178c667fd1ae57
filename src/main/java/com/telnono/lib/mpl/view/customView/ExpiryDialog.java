package com.telnono.lib.mpl.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import garteto.listeners.OtpSendListener;

/**
 * Asks before a dynamic password is requested: the password goes to the mobile number the card's
 * bank holds and expires after two minutes (the dialog's resend timer runs as long). For a Dey
 * bank card (isDey) it adds that the card's expiry date must be typed as the bank issued it.
 * Confirming tells the listener to request the password.
 */
public final class ExpiryDialog extends Dialog {
    private final boolean isDey;
    private final OtpSendListener listener;

    public ExpiryDialog(Context context, boolean isDey, OtpSendListener listener) {
        super(context);
        this.isDey = isDey;
        this.listener = listener;
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String text = "رمز پویا به شماره همراهی که نزد بانک صادرکننده کارت ثبت شده است پیامک می شود و تا دو دقیقه اعتبار دارد.";
        if (isDey) {
            text += "\nبرای کارت های بانک دی، تاریخ انقضای کارت را همان گونه که روی کارت درج شده وارد کنید.";
        }
        DialogContent content = new DialogContent(getContext(), "رمز پویا", text);
        content.addButton("انصراف").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addButton("دریافت رمز").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.requestOtp();
            }
        });
        setContentView(content.root);
    }
}
