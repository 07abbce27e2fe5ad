/*
 * Shows a PIN-style login popup where a ten-digit keypad types into either a staff id field or a
 * password field, whichever m_IsSelectStaffId currently selects; the selected field is highlighted
 * in Wheat and the other in AliceBlue. Tapping a field empties it and selects it. The keypad then
 * appends digits to the matching string and refreshes its text, masking the password with one
 * asterisk per digit unless the show-password box is checked. OK hands the dialog, staff id and
 * password to every registered CIDialogLoginListener and then wipes the password, leaving the
 * dialog open; the Cancel button, Back or an outside touch send actionCancel instead.
 */
package com.calvafen.attendancev2.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Vector;

public class CDialogLogin extends Dialog implements android.view.View.OnClickListener {

    /**
     * Created lazily by addListener, so it stays null until the first listener is added; both
     * notify methods treat null as having no listeners.
     */
    private Vector<CIDialogLoginListener>   m_Listener;

    /**
     * True while keypad digits go to the staff id and false while they go to the password; the
     * constructor sets it from isShowStaff, and tapping either field switches it.
     */
    private boolean                         m_IsSelectStaffId                   = true;
    /**
     * When true the password is masked and the show-password box is offered; when false the box is
     * checked and hidden, so digits show in plain text.
     */
    private boolean                         m_IsHashPassword                    = true;

    /**
     * Alias of this, so the anonymous OK handler can pass the dialog itself to listeners.
     */
    private Dialog                          m_Dialog                            = this;

    /**
     * Raw digit strings behind the two fields; the password view may show asterisks, so these
     * strings, not the views, are what OK sends.
     */
    private String                          m_StaffId;
    private String                          m_Password;

    private TextView                        m_TextViewStaffId;
    private TextView                        m_TextViewStaffIdValue;
    private TextView                        m_TextViewPasswordValue;
    private CheckBox                        m_CheckBoxShowPassword;

    private Button                          m_ButtonOne;
    private Button                          m_ButtonTwo;
    private Button                          m_ButtonThree;
    private Button                          m_ButtonFour;
    private Button                          m_ButtonFive;
    private Button                          m_ButtonSix;
    private Button                          m_ButtonSeven;
    private Button                          m_ButtonEight;
    private Button                          m_ButtonNine;
    private Button                          m_ButtonZero;
    private Button                          m_ButtonClear;


    /**
     * When isShowStaff is false the staff row is hidden and cannot be tapped, so every digit goes
     * to the password and OK always reports an empty staff id; isHashPassword picks masked or
     * plain password display, and the title is parsed as HTML.
     */
    public CDialogLogin(Context context, String title, boolean isShowStaff, boolean isHashPassword) {
        super(context);
        m_IsHashPassword = isHashPassword;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.setContentView(R.layout.popup_login);
        this.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Covers Back and outside touches; the Cancel button calls dismiss, which does not fire
        // this listener, so it notifies on its own and listeners hear one actionCancel either way.
        this.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                processListenerCancel();
            }
        });

        // These must be set before the checkbox listener can run, because setChecked(true) in the
        // non-hashed branch below fires that listener and it reads m_Password.length().
        m_StaffId                           = "";
        m_Password                          = "";
        TextView    txtTitle                = (TextView) findViewById(R.id.Popup_Login_TextView_Tittle);
        txtTitle.setText(Html.fromHtml(title));

        m_TextViewStaffId                   = (TextView) findViewById(R.id.Popup_Login_TextView_StaffId);
        m_TextViewStaffIdValue              = (TextView) findViewById(R.id.Popup_Login_TextView_StaffIdValue);
        m_TextViewPasswordValue             = (TextView) findViewById(R.id.Popup_Login_TextView_StaffPasswordValue);
        m_TextViewStaffIdValue.setOnClickListener(this);
        m_TextViewPasswordValue.setOnClickListener(this);
        m_TextViewStaffIdValue.setBackgroundResource(R.color.AliceBlue);

        m_CheckBoxShowPassword               = (CheckBox) findViewById(R.id.Popup_Login_CheckBox_ShowPassword);
        m_CheckBoxShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Rebuilds the display from the stored password, e.g. "4321" shows as "****" when
                // unchecked and as "4321" again when checked, so toggling never loses digits.
                if (!isChecked) {
                    String temp = "";
                    for (int i = 0; i < m_Password.length(); ++i) {
                        temp += "*";
                    }
                    m_TextViewPasswordValue.setText(temp);
                } else {
                    m_TextViewPasswordValue.setText(m_Password);
                }
            }
        });
        m_TextViewStaffIdValue.setText("");
        m_TextViewPasswordValue.setText("");

        // In the non-hashed branch the box is checked before being hidden, so the password always
        // shows in plain text and the user cannot mask it.
        if (m_IsHashPassword) {
            m_CheckBoxShowPassword.setChecked(false);
        } else {
            m_CheckBoxShowPassword.setChecked(true);
            m_CheckBoxShowPassword.setVisibility(View.GONE);
        }

        // Highlights the field that will receive keypad input; without the staff row the password
        // is selected from the start.
        if (isShowStaff) {
            m_TextViewStaffId.setVisibility(View.VISIBLE);
            m_TextViewStaffIdValue.setVisibility(View.VISIBLE);
            m_TextViewStaffIdValue.setBackgroundResource(R.color.Wheat);
            m_TextViewPasswordValue.setBackgroundResource(R.color.AliceBlue);
            m_IsSelectStaffId = true;
        } else {
            m_TextViewStaffId.setVisibility(View.GONE);
            m_TextViewStaffIdValue.setVisibility(View.GONE);
            m_TextViewStaffIdValue.setBackgroundResource(R.color.AliceBlue);
            m_TextViewPasswordValue.setBackgroundResource(R.color.Wheat);
            m_IsSelectStaffId = false;
        }

        Button btnClose = (Button) findViewById(R.id.Popup_Login_Button_Cancel);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                processListenerCancel();
                dismiss();
            }
        });
        // OK does not dismiss; after listeners run only the password is cleared, so the next
        // attempt re-enters the password while the staff id is kept.
        Button btnOK = (Button) findViewById(R.id.Popup_Login_Button_Ok);
        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                processListenerPressedOk(m_Dialog, m_StaffId, m_Password);
                clearPassword();
            }
        });

        // Every digit key and Clear share this dialog's onClick, which tells them apart by object
        // identity.
        m_ButtonOne          = (Button) findViewById(R.id.Login_Button_One);
        m_ButtonTwo          = (Button) findViewById(R.id.Login_Button_Two);
        m_ButtonThree        = (Button) findViewById(R.id.Login_Button_Three);
        m_ButtonFour         = (Button) findViewById(R.id.Login_Button_Four);
        m_ButtonFive         = (Button) findViewById(R.id.Login_Button_Five);
        m_ButtonSix          = (Button) findViewById(R.id.Login_Button_Six);
        m_ButtonSeven        = (Button) findViewById(R.id.Login_Button_Seven);
        m_ButtonEight        = (Button) findViewById(R.id.Login_Button_Eight);
        m_ButtonNine         = (Button) findViewById(R.id.Login_Button_Nine);
        m_ButtonZero         = (Button) findViewById(R.id.Login_Button_Zero);
        m_ButtonClear        = (Button) findViewById(R.id.Login_Button_Clear);
        m_ButtonOne.setOnClickListener(this);
        m_ButtonTwo.setOnClickListener(this);
        m_ButtonThree.setOnClickListener(this);
        m_ButtonFour.setOnClickListener(this);
        m_ButtonFive.setOnClickListener(this);
        m_ButtonSix.setOnClickListener(this);
        m_ButtonSeven.setOnClickListener(this);
        m_ButtonEight.setOnClickListener(this);
        m_ButtonNine.setOnClickListener(this);
        m_ButtonZero.setOnClickListener(this);
        m_ButtonClear.setOnClickListener(this);
    }

    /**
     * A field tap clears that field and selects it; any other view is treated as a keypad key
     * applied to the selected value. For example, with the staff id selected and "12" entered,
     * pressing Three gives "123", while Clear empties only the selected value.
     */
    @Override
    public void onClick(View v) {
        if (v == m_TextViewStaffIdValue) {
            m_TextViewStaffIdValue.setText("");
            m_StaffId = "";
            m_TextViewStaffIdValue.setBackgroundResource(R.color.Wheat);
            m_TextViewPasswordValue.setBackgroundResource(R.color.AliceBlue);
            m_IsSelectStaffId = true;
        } else if (v == m_TextViewPasswordValue){
            m_TextViewPasswordValue.setText("");
            m_Password = "";
            m_TextViewStaffIdValue.setBackgroundResource(R.color.AliceBlue);
            m_TextViewPasswordValue.setBackgroundResource(R.color.Wheat);
            m_IsSelectStaffId = false;
        } else {
            // Works on a copy of the selected value and writes it back below, so one code path
            // serves both fields.
            String temp = "";

            if (m_IsSelectStaffId) {
                temp = m_StaffId;
            } else {
                temp = m_Password;
            }

            if (v == m_ButtonOne) {
                temp += "1";
            } else if (v == m_ButtonTwo) {
                temp += "2";
            } else if (v == m_ButtonThree) {
                temp += "3";
            } else if (v == m_ButtonFour) {
                temp += "4";
            } else if (v == m_ButtonFive) {
                temp += "5";
            } else if (v == m_ButtonSix) {
                temp += "6";
            } else if (v == m_ButtonSeven) {
                temp += "7";
            } else if (v == m_ButtonEight) {
                temp += "8";
            } else if (v == m_ButtonNine) {
                temp += "9";
            } else if (v == m_ButtonZero) {
                temp += "0";
            } else if (v == m_ButtonClear) {
                temp = "";
            }

            if (m_IsSelectStaffId) {
                m_StaffId = temp;
                m_TextViewStaffIdValue.setText(m_StaffId);
            } else {
                m_Password = temp;
                // Masks with one asterisk per digit when the box is unchecked, matching the
                // checkbox listener, so both paths show the same text.
                if (!m_CheckBoxShowPassword.isChecked()) {
                    temp = "";
                    for (int i = 0; i < m_Password.length(); ++i) {
                        temp += "*";
                    }
                    m_TextViewPasswordValue.setText(temp);
                } else {
                    m_TextViewPasswordValue.setText(m_Password);
                }
            }
        }
    }

    /**
     * Empties the password value and its text view but leaves the selected field and the staff id
     * unchanged; OK calls it after notifying listeners.
     */
    public void clearPassword() {
        m_Password = "";
        m_TextViewPasswordValue.setText("");
    }

    /**
     * Duplicates are allowed, so adding the same listener twice makes it receive each event twice.
     */
    public void addListener(CIDialogLoginListener listener) {
        if (m_Listener == null) {
            m_Listener = new Vector<CIDialogLoginListener>();
        }
        m_Listener.add(listener);
    }

    /**
     * Vector.remove(Object) drops only the first matching entry, so a listener added twice stays
     * registered once; an unknown listener is ignored.
     */
    public void removeListener(CIDialogLoginListener listener) {
        if (m_Listener != null && m_Listener.size() >= 1 && m_Listener.contains(listener)) {
            m_Listener.remove(listener);
        }
    }

    /**
     * Calls listeners in registration order and passes the raw, unmasked password.
     */
    private void processListenerPressedOk(Dialog dialog, String staffId, String password) {
        if (m_Listener != null) {
            for (int i = 0; i < m_Listener.size(); ++i) {
                CIDialogLoginListener listener = m_Listener.get(i);
                listener.actionPressedOk(dialog, staffId, password);
            }
        }
    }

    /**
     * Shared by the Cancel button and the cancel listener; each listener's actionCancel runs once
     * per cancellation.
     */
    private void processListenerCancel() {
        if (m_Listener != null) {
            for (int i = 0; i < m_Listener.size(); ++i) {
                CIDialogLoginListener listener = m_Listener.get(i);
                listener.actionCancel();
            }
        }
    }
}
