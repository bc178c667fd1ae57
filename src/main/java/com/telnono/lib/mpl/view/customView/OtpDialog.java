package com.telnono.lib.mpl.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import garteto.callbacks.ValueCallback;
import garteto.listeners.OtpResultListener;
import garteto.payment.PaymentManager;
import garteto.security.OtpRequest;

/**
 * Sends a dynamic-password request through PaymentManager.submitPayment and shows that it is
 * waiting; the server's Message and Status then go to the listener and the dialog closes. A
 * client that cannot be started reports Status -1, as a failed request does.
 */
public final class OtpDialog extends Dialog implements ValueCallback {
    private final OtpRequest request;
    private final OtpResultListener listener;
    private boolean delivered;

    public OtpDialog(Context context, OtpRequest request, OtpResultListener listener) {
        super(context);
        this.request = request;
        this.listener = listener;
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        final DialogContent content = new DialogContent(getContext(), "رمز پویا", "در حال درخواست رمز پویا، شکیبا باشید");
        Button cancel = content.addButton("انصراف");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply that comes after the user gave up is dropped.
                delivered = true;
                dismiss();
            }
        });
        setContentView(content.root);
        try {
            PaymentManager.getInstance(getContext()).submitPayment(request, this);
        } catch (Throwable error) {
            // The payment clients' string table is not in this tree (StringConstants), so the
            // client may fail to start; that is reported like a request that failed.
            error.printStackTrace();
            content.root.post(new Runnable() {
                @Override
                public void run() {
                    onValueChanged("", -1);
                }
            });
        }
    }

    @Override
    public void onValueChanged(String message, int status) {
        if (!delivered) {
            delivered = true;
            dismiss();
            listener.onOtpResult(message, status);
        }
    }
}
