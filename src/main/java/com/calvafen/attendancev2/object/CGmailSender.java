/*
 * Checks an email address against Android's standard address pattern, and rejects null without
 * matching it.
 */
package com.calvafen.attendancev2.object;

import android.util.Patterns;

public class CGmailSender {

    public static boolean isValidEmailAddress(String emailAddress) {
        return emailAddress != null && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }
}
