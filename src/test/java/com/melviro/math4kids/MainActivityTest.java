package com.melviro.math4kids;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void freshInstallShowsFourEmptyNameFields() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.dialog_edittext_player1, R.id.dialog_edittext_player2,
                R.id.dialog_edittext_player3, R.id.dialog_edittext_player4}) {
            assertEquals("", ((EditText) main.findViewById(id)).getText().toString());
        }
    }
}
