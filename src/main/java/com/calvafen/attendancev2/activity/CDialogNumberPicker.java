/*
 * Shows a number picker in a popup and reports the chosen value to registered
 * CIDialogNumberPickerListener objects. OK sends actionPicker with the picker's current value and
 * closes the dialog. The Cancel button, Back or an outside touch send actionCancel and close it.
 * Listeners live in a Vector that is created on the first addListener call.
 */
package com.calvafen.attendancev2.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import java.util.Vector;

public class CDialogNumberPicker extends Dialog {

    private Vector<CIDialogNumberPickerListener>    m_Listener;

    private Dialog                          m_This                              = this;

    private NumberPicker                    m_NumberPicker;

    private Button                          m_ButtonOk;
    private Button                          m_ButtonCancel;

    /**
     * Null bounds fall back to 0 and 100, so passing null, 10, null offers 0 to 10; a null
     * defaultValue leaves the picker at its initial value.
     */
    public CDialogNumberPicker(Context context, Integer start, Integer end, Integer defaultValue) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.setContentView(R.layout.popup_number_picker);
        this.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // dismiss() does not fire this listener again, so one actionCancel is sent per
        // cancellation.
        this.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                processListenerCancel();
                dismiss();
            }
        });

        int startPicker = 0;
        int endPicker   = 100;
        if (start != null) {
            startPicker = start;
        }
        if (end != null) {
            endPicker = end;
        }

        m_NumberPicker                      = (NumberPicker) findViewById(R.id.Popup_Number_Picker_Picker);
        // The range is set before setValue, so the default is applied against the new bounds.
        m_NumberPicker.setMinValue(startPicker);
        m_NumberPicker.setMaxValue(endPicker);
        if (defaultValue != null) {
            m_NumberPicker.setValue(defaultValue);
        }
        // Keep the value from being edited through the keyboard
        m_NumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        m_ButtonOk = (Button) findViewById(R.id.Popup_Number_Picker_Button_OK);
        m_ButtonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Listeners are told before dismiss, so they run while the dialog is still
                // showing.
                processOk();
                dismiss();
            }
        });
        m_ButtonCancel = (Button) findViewById(R.id.Popup_Number_Picker_Button_Cancel);
        m_ButtonCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                processListenerCancel();
                dismiss();
            }
        });
    }

    /**
     * value is null only when the picker was not found, and then no listener is called; getValue
     * returns an int that is boxed here.
     */
    private void processOk() {
        Integer value = null;
        if (m_NumberPicker != null) {
            value = m_NumberPicker.getValue();
        }
        if (value != null) {
            processListenerPicker(value);
        }
    }

    /**
     * Duplicates are allowed, and each copy is notified.
     */
    public void addListener(CIDialogNumberPickerListener listener) {
        if (m_Listener == null) {
            m_Listener = new Vector<CIDialogNumberPickerListener>();
        }
        m_Listener.add(listener);
    }

    /**
     * Removes only the first matching entry; an unknown listener is ignored.
     */
    public void removeListener(CIDialogNumberPickerListener listener) {
        if (m_Listener != null && m_Listener.size() >= 1 && m_Listener.contains(listener)) {
            m_Listener.remove(listener);
        }
    }

    private void processListenerCancel() {
        if (m_Listener != null) {
            for (int i = 0; i < m_Listener.size(); ++i) {
                CIDialogNumberPickerListener listener = m_Listener.get(i);
                listener.actionCancel();
            }
        }
    }

    /**
     * Calls listeners in registration order with the same value.
     */
    private void processListenerPicker(Integer value) {
        if (m_Listener != null) {
            for (int i = 0; i < m_Listener.size(); ++i) {
                CIDialogNumberPickerListener listener = m_Listener.get(i);
                listener.actionPicker(value);
            }
        }
    }
}
