/*
 * Reboots the device through a root shell as soon as this screen is created, then closes it.
 */
package com.cymerex.imeirepair;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

public class Reboot extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Launches the command without waiting for it to finish.
            Runtime.getRuntime().exec("su -c reboot");
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
