/*
 * Shows a dialog without a title and with one text field, filled in with the given name, and keeps
 * the public name field in step with what the user types. An empty field sets name to a default
 * string resource instead of the empty text. Tapping the field clears it.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

public class ProfileNameDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Public so the owner can read it. It holds the typed text, or the default string when the
     * field is empty.
     */
    public String name;
    public Activity owner;

    private EditText nameEditText;

    ProfileNameDialog(Activity o, String namem) {
        super(o);
        owner = o;
        name = namem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android requires window features to be
        // requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // USE THE XML LAYOUT FILE
        setContentView(R.layout.profile_name_dialog);

        nameEditText = findViewById(R.id.profilename_editText);
        nameEditText.setText(name);

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // Here s is the text before the change, so name holds the old value for a moment;
                // onTextChanged and afterTextChanged then overwrite it with the new text.
                name = s.toString();

                if (s.toString().length() == 0) {

                    name = owner.getApplicationContext().getResources().getString(R.string.insertmanager_thenewmister);

                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                name = s.toString();

                if (s.toString().length() == 0) {

                    name = owner.getApplicationContext().getResources().getString(R.string.insertmanager_thenewmister);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                name = s.toString();

                if (s.toString().length() == 0) {

                    name = owner.getApplicationContext().getResources().getString(R.string.insertmanager_thenewmister);

                }
            }
        });

        nameEditText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v == nameEditText) {
            // Clearing the text fires the TextWatcher, so name falls back to the default string.
            nameEditText.getText().clear();
        }

    }

}
