/*
 * Attaches a watcher to an amount field that corrects the text after every edit, so the field
 * never holds a leading dot or more than two decimals.
 */
package com.garrinex.commonlib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入校验
 */
public class VerifyUtil {

    /**
     * 金额输入：小数点后最多两位，以“.”开头时补“0”
     */
    public static void judgeEdit(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // Typing "." into an empty field becomes "0.". The insert runs afterTextChanged
                // again, where dot is 1 and no decimals follow, so nothing more changes.
                if (dot == 0) {
                    s.insert(0, "0");
                } else if (dot > 0 && text.length() - dot - 1 > 2) {
                    // Keeps two digits after the dot. In "12.345" the dot is at 2, so characters
                    // from index 5 onward are deleted, leaving "12.34". The delete re-enters this
                    // method, which then finds two decimals and stops.
                    s.delete(dot + 3, text.length());
                }
            }
        });
    }
}
