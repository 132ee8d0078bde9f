/*
 * A two-button confirmation dialog built from withdraw_dialog_layout. The confirm button passes
 * the clicked view to the ConfirmListener given at construction and then dismisses the dialog. The
 * cancel button only dismisses it. Both buttons report the click to the analytics click tracker
 * after handling it.
 */
package wallet.gem.com.gem.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import wallet.gem.com.atoken.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm(View view);
    }

    private ConfirmListener listener;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * The listener is not checked for null here; a null listener only fails when confirm is
     * clicked.
     */
    public ConfirmDialog(Context context, int theme, ConfirmListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        listener.onConfirm(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_dialog_layout);
        // The views exist only after setContentView, so the buttons are looked up here rather than
        // in the constructor.
        confirmButton = findViewById(R.id.tv_make_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        LinearLayout linearLayout=findViewById(R.id.dialog_lay);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode,event);
        }

        return super.onKeyDown(keyCode, event);
    }


}
