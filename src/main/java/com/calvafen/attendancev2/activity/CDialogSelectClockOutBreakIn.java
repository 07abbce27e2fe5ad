/*
 * Shows a popup offering clock out or break in and reports the choice to
 * CIDialogSelectClockOutBreakInListener objects. Tapping either option area notifies listeners
 * with this dialog but leaves it open. The Cancel button sends actionCancel and dismisses, and
 * Back sends actionCancel through the cancel listener. Outside touches do not close it.
 */
package com.calvafen.attendancev2.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Vector;

public class CDialogSelectClockOutBreakIn extends Dialog implements android.view.View.OnClickListener {

    private Vector<CIDialogSelectClockOutBreakInListener>   m_Listener;

    /**
     * Alias of this, so listeners receive the dialog and can act on it.
     */
    private Dialog                          m_Dialog                            = this;

    private LinearLayout                    m_LayoutClockOut;
    private LinearLayout                    m_LayoutBreakIn;

    private Button                          m_ButtonCancel;


    public CDialogSelectClockOutBreakIn(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches are ignored, so only an option choice, the Cancel button or Back can end
        // this popup.
        this.setCanceledOnTouchOutside(false);
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.setContentView(R.layout.popup_clockout_breakin);
        this.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Runs for Back; the Cancel button uses dismiss, which does not reach here, so it notifies
        // on its own.
        this.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                processListenerCancel();
            }
        });

        m_LayoutClockOut       = (LinearLayout) findViewById(R.id.Popup_Select_ClockOut);
        m_LayoutBreakIn        = (LinearLayout) findViewById(R.id.Popup_Select_BreakIn);
        m_ButtonCancel       = (Button) findViewById(R.id.Popup_Select_ButtonCancel);
        m_LayoutClockOut.setOnClickListener(this);
        m_LayoutBreakIn.setOnClickListener(this);
        m_ButtonCancel.setOnClickListener(this);

        // Replaces the onClick registration two lines up, so the Cancel button never reaches
        // onClick and instead sends actionCancel and dismisses.
        m_ButtonCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                processListenerCancel();
                dismiss();
            }
        });
    }

    /**
     * Handles only the two option areas; neither branch dismisses, so closing is left to the
     * listeners through the dialog they are given.
     */
    @Override
    public void onClick(View v) {
        if (v == m_LayoutClockOut) {
            processListenerPressedClockOut(m_Dialog);
        } else if (v == m_LayoutBreakIn) {
            processListenerPressedBreakIn(m_Dialog);
        }
    }

    /**
     * Duplicates are allowed, and each copy is notified.
     */
    public void addListener(CIDialogSelectClockOutBreakInListener listener) {
        if (m_Listener == null) {
            m_Listener = new Vector<CIDialogSelectClockOutBreakInListener>();
        }
        m_Listener.add(listener);
    }

    /**
     * Vector.remove drops only the first matching entry; an unknown listener is ignored.
     */
    public void removeListener(CIDialogSelectClockOutBreakInListener listener) {
        if (m_Listener != null && m_Listener.size() >= 1 && m_Listener.contains(listener)) {
            m_Listener.remove(listener);
        }
    }

    private void processListenerPressedClockOut(Dialog dialog) {
        if (m_Listener != null) {
            for (int i = 0; i < m_Listener.size(); ++i) {
                CIDialogSelectClockOutBreakInListener listener = m_Listener.get(i);
                listener.actionPressedClockOut(dialog);
            }
        }
    }

    private void processListenerPressedBreakIn(Dialog dialog) {
        if (m_Listener != null) {
            for (int i = 0; i < m_Listener.size(); ++i) {
                CIDialogSelectClockOutBreakInListener listener = m_Listener.get(i);
                listener.actionPressedBreakIn(dialog);
            }
        }
    }

    private void processListenerCancel() {
        if (m_Listener != null) {
            for (int i = 0; i < m_Listener.size(); ++i) {
                CIDialogSelectClockOutBreakInListener listener = m_Listener.get(i);
                listener.actionCancel();
            }
        }
    }
}
