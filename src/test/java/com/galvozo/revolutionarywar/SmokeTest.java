package com.galvozo.revolutionarywar;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.galvozo.revolutionarywar_demo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Main m = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("x", ((TextView) m.findViewById(R.id.main_version)).getText().toString());
    }
}
