/*
 * Action run when a PrivacyDialog agree or refuse button is clicked.
 */
package com.vallatia;

public interface DialogButtonListener {
    void OnClick();
}
