/*
 * Turns one billing status code into an error or success screen: -1 for a connection or lookup
 * failure, OK, ITEM_ALREADY_OWNED, ITEM_UNAVAILABLE, and a fallback for every other code. Its
 * single button closes the dialog. For any code except the two success codes, it also calls
 * StatusResult.onResult with that code, which the billing caller uses to retry.
 */
package com.misavo.crop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.misavo.crop.R;

public class StatusDialog extends Dialog implements View.OnClickListener {
    /**
     * Chosen at construction and read both when building the view and when the button is clicked.
     */
    private int statusCode;
    private StatusResult statusResult;

    public StatusDialog(Context context, int statusCode, StatusResult statusResult) {
        super(context);
        this.statusCode = statusCode;
        this.statusResult = statusResult;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_status);

        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivStatus = findViewById(R.id.im);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvBtn = findViewById(R.id.tv_btn);
        tvBtn.setOnClickListener(this);

        // Only the OK and ITEM_ALREADY_OWNED branches replace this title.
        String title = "Error!";
        String content;
        int drImg;
        // -1 must stay distinct from the billing constants, because it selects the connection
        // message. Any unlisted code, for example BillingResponseCode.USER_CANCELED, falls to the
        // default branch.
        switch (statusCode) {
            case -1:
                drImg = R.drawable.ic_error_pay;
                tvBtn.setText("TRY AGAIN");
                tvBtn.setTextColor(Color.parseColor("#d41558"));
                tvBtn.setBackgroundResource(R.drawable.sel_btn_error);
                content = "Unable to connect";
                break;
            case BillingClient.BillingResponseCode.OK:
                drImg = R.drawable.ic_success_pay;
                title = "Success!";
                tvBtn.setText("GO BACK");
                tvBtn.setTextColor(Color.parseColor("#019e00"));
                tvBtn.setBackgroundResource(R.drawable.sel_btn_success);
                content = "Application updated to pro versio\nPlease restart application!";
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                drImg = R.drawable.ic_success_pay;
                title = "Success!";
                tvBtn.setText("GO BACK");
                tvBtn.setTextColor(Color.parseColor("#019e00"));
                tvBtn.setBackgroundResource(R.drawable.sel_btn_success);
                content = "The application is already a pro version\nPlease restart application!";
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                drImg = R.drawable.ic_error_pay;
                tvBtn.setText("TRY AGAIN");
                tvBtn.setTextColor(Color.parseColor("#d41558"));
                tvBtn.setBackgroundResource(R.drawable.sel_btn_error);
                content = "Item unavailable";
                break;
            default:
                drImg = R.drawable.ic_error_pay;
                tvBtn.setText("TRY AGAIN");
                tvBtn.setTextColor(Color.parseColor("#d41558"));
                tvBtn.setBackgroundResource(R.drawable.sel_btn_error);
                content = "You have canceled or invalid credit card";
                break;
        }
        ivStatus.setImageResource(drImg);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        cancel();
        // Success screens only close. Every other code, including -1 and the default cases,
        // reports back so the caller can restart the purchase attempt.
        if (statusCode != BillingClient.BillingResponseCode.OK && statusCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
            statusResult.onResult(statusCode);
    }

    public interface StatusResult {
        void onResult(int code);
    }

}
