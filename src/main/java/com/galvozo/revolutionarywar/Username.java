/*
 * onCreate fills the single field from the intent and wires the SAVE button, and that button's
 * click replaces username.txt and closes the screen.
 */
package com.galvozo.revolutionarywar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.galvozo.revolutionarywar_demo.R;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Username screen, opened with the current name as the "iUN" extra. SAVE writes the name as the
 * first line of username.txt, which Main reads, and closes the screen.
 */
public class Username extends Activity implements OnClickListener {

    private EditText nameField;
    private final FileResetHelper store = new FileResetHelper();

    /**
     * SAVE is the only view given this listener, so every click is a save.
     */
    public void onClick(View v) {
        // The old file is removed before it is reopened, so afterwards it holds only what this
        // write puts in.
        store.resetFile(this, "username.txt");
        try {
            OutputStreamWriter osw = new OutputStreamWriter(openFileOutput("username.txt", Context.MODE_PRIVATE));
            osw.write(nameField.getText().toString() + "\n");
            osw.close();
        } catch (IOException ignored) {
        }
        // Closes even when the write failed. The title screen shows the new name once its window
        // regains focus, as TitleScreenTest checks.
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.username);

        nameField = (EditText) findViewById(R.id.username_name);
        nameField.setText(getIntent().getStringExtra("iUN"));
        findViewById(R.id.username_save).setOnClickListener(this);
    }
}
