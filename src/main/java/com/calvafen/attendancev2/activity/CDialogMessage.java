/*
 * Shows a message popup with an HTML title, an optional OK button, an optional auto-close timer, a
 * green or red background and an icon picked from the scan mode. The timer is a Runnable posted on
 * a Handler shared by all instances, and when it fires it dismisses the dialog. OK and
 * cancellation remove that Runnable first, so it cannot dismiss the dialog later.
 */
package com.calvafen.attendancev2.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CDialogMessage extends Dialog {

    /**
     * Stays null when no auto-close time is given, which is why each removal checks it first.
     */
    private Runnable                        m_TimeoutRunnable                   = null;
    /**
     * Static, so one Handler serves every message dialog; it is bound to the Looper of the thread
     * that first initializes this class, and removeCallbacks with one dialog's own Runnable leaves
     * other dialogs' timers alone.
     */
    private static final Handler            m_Handler                           = new Handler();

    /**
     * Alias of this for use inside the timer Runnable.
     */
    private Dialog                          m_This                              = this;

    private ImageView                       m_ImageBreak;
    private ImageView                       m_ImageClockIn;
    private ImageView                       m_ImageClockOut;

    private LinearLayout                    m_LinearBackground;

    /**
     * timerAutoClose is a delay in milliseconds counted from construction, not from show(); for
     * example, 3000 dismisses the dialog about three seconds after it is built.
     */
    public CDialogMessage(Context context, String title, boolean isShowOk, Integer timerAutoClose, boolean isGreen, boolean isRed, CActivityMain.SCAN_MODE scanMode) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.setContentView(R.layout.popup_message);
        this.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (m_TimeoutRunnable != null) {
                    m_Handler.removeCallbacks(m_TimeoutRunnable);
                }
            }
        });

        m_ImageBreak                         = (ImageView) findViewById(R.id.Popup_Message_Image_Break);
        m_ImageClockIn                       = (ImageView) findViewById(R.id.Popup_Message_Image_ClockIn);
        m_ImageClockOut                      = (ImageView) findViewById(R.id.Popup_Message_Image_ClockOut);
        m_ImageBreak.setVisibility(View.GONE);
        m_ImageClockIn.setVisibility(View.GONE);
        m_ImageClockOut.setVisibility(View.GONE);

        // SCAN_IN and SCAN_OUT each get their own icon, both break modes share the break icon, and
        // null or any other mode shows no icon.
        if (scanMode != null && scanMode == CActivityMain.SCAN_MODE.SCAN_IN) {
            m_ImageClockIn.setVisibility(View.VISIBLE);
        } else if (scanMode != null && scanMode == CActivityMain.SCAN_MODE.SCAN_OUT) {
            m_ImageClockOut.setVisibility(View.VISIBLE);
        } else if (scanMode != null && scanMode == CActivityMain.SCAN_MODE.BREAK_IN) {
            m_ImageBreak.setVisibility(View.VISIBLE);
        } else if (scanMode != null && scanMode == CActivityMain.SCAN_MODE.BREAK_OUT) {
            m_ImageBreak.setVisibility(View.VISIBLE);
        }

        m_LinearBackground                   = (LinearLayout) findViewById(R.id.Popup_Message_Linear_Background);
        // Both checks run, so when isGreen and isRed are both true the red background wins; with
        // neither, the layout's own background stays.
        if (isGreen) {
            m_LinearBackground.setBackgroundResource(R.drawable.rounded_background_green);
        }
        if (isRed) {
            m_LinearBackground.setBackgroundResource(R.drawable.rounded_background_red);
        }

        TextView    txtTitle                = (TextView) findViewById(R.id.Popup_Message_TextView_Tittle);
        txtTitle.setText(Html.fromHtml(title));

        Button btnOk = (Button) findViewById(R.id.Popup_Message_ButtonOk);
        if (isShowOk) {
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }
        // OK stops the pending timer before dismissing.
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (m_TimeoutRunnable != null) {
                    m_Handler.removeCallbacks(m_TimeoutRunnable);
                }
                dismiss();
            }
        });
        if (timerAutoClose != null) {
            m_TimeoutRunnable = new Runnable() {

                @Override
                public void run() {
                    m_This.dismiss();
                }
            };
            m_Handler.postDelayed(m_TimeoutRunnable, timerAutoClose);
        }
    }
}
