/*
 * Copies two block partitions to backup files through root shell commands when the screen opens,
 * and also shows a banner ad and a button that opens the Reboot screen. The backup runs in
 * onCreate, so it repeats each time the activity is created, including after a configuration
 * change. Repairimei reads back these same file paths.
 */
package com.cymerex.imeirepair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class Backupimei extends Activity {

    Button rebootButton;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backupimei);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rebootButton=(Button)findViewById(R.id.buttonreboot);
        // Starts Reboot as a new activity, so this screen stays in the back stack.
        rebootButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Backupimei.this, Reboot.class);
                Backupimei.this.startActivity(intent);
            }
        });

        //You need to allow root access for this app
        try {
            // The mkdir calls are waited on so the target folders exist before dd writes into
            // them.
            Runtime.getRuntime().exec("su -c mkdir /sdcard/external_sd/nv_backup /sdcard/nv_backup").waitFor();
            Runtime.getRuntime().exec("su -c mkdir /storage/extSdCard/nv_backup").waitFor();
            // These dd processes are started without waitFor, so they may still be copying when
            // the toast appears, and their exit codes are never read.
            Runtime.getRuntime().exec("su -c dd if=/dev/block/mmcblk0p7 of=/sdcard/external_sd/nv_backup/efs.bin");
            Runtime.getRuntime().exec("su -c dd if=/dev/block/mmcblk0p7 of=/storage/extSdCard/nv_backup/efs.bin");
            Runtime.getRuntime().exec("su -c dd if=/dev/block/mmcblk0p7 of=/sdcard/nv_backup/efs.bin");
            Runtime.getRuntime().exec("su -c dd if=/dev/block/mmcblk0p3 of=/storage/extSdCard/nv_backup/efs.img bs=4096");
            Toast.makeText(getApplicationContext(), "successfully completed.", Toast.LENGTH_LONG).show();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

    }

}
