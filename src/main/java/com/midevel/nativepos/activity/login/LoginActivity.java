/*
 * The login screen. A tap on the button puts the trimmed phone number and PIN into a JSON object
 * and posts it through WalletRequest. The answer goes to ActivityCallback kind 0, which is given
 * this activity. The last two arguments of postRequest are a true flag and the text shown while
 * logging in.
 */
package com.midevel.nativepos.activity.login;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.midevel.nativepos.R;

import app.callbacks2.ActivityCallback;
import app.views.InputRowBinding;
import app.wallet.WalletRequest;

/**
 * The launcher screen: the agent logs in with phone number and PIN.
 */
public class LoginActivity extends AppCompatActivity {
    public InputRowBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        binding = new InputRowBinding((LinearLayout) findViewById(R.id.login_root), findViewById(R.id.login_button),
                findViewById(R.id.label_text), findViewById(R.id.phone_input), findViewById(R.id.pin_input), findViewById(R.id.hint_text));
        binding.loginButton.setOnClickListener(view -> {
            JsonObject credentials = new JsonObject();
            // Trimmed so that spaces typed around the number or PIN are not sent. Nothing here
            // checks the input, so an empty field is posted as it is.
            credentials.addProperty("phone", binding.phoneInput.getText().toString().trim());
            credentials.addProperty("pin", binding.pinInput.getText().toString().trim());
            WalletRequest request = new WalletRequest();
            // Kind 0 is the login branch of ActivityCallback.
            request.callback = new ActivityCallback(0, this);
            request.postRequest("https://core.wallet-service.example/api/v2/auth/login", this, credentials, true, getString(R.string.logging_in));
        });
    }
}
